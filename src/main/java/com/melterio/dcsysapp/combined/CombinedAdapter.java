/*
 * Binds each combo type as a row of selectable food labels and keeps one selection across all
 * rows. Selecting or deselecting a label updates parallel lists of food id, name and counted
 * price, re-adds the prices and posts a CombinedEvent with the joined ids, names and total.
 * Tapping a food that has sides requests them. On success a dialog opens, and a FoodSideEvent
 * brings back the picked side. The dialog's button records that side per combo type, adjusts the
 * price, posts again and saves food and side pairs as JSON through MMKVUtils. Every row shares
 * these fields, so the button acts on the last clicked row.
 */
package com.melterio.dcsysapp.combined;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.eventbus.CombinedEvent;
import base.eventbus.FoodSideEvent;
import base.utils.BigPictureUtils;
import base.utils.DensityUtil;
import base.utils.DoubleUtils;
import base.utils.GetScreenSize;
import base.utils.GlideRoundedCornersTransform;
import base.utils.GlideUtils;
import base.utils.LogUtils;
import base.utils.MMKVUtils;
import base.utils.ShowFailToast;
import base.utils.StaticUtils;
import base.utils.TextViewDrawableTarget;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.donkingliang.labels.LabelsView;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.coupon.CouponDialog;
import com.melterio.dcsysapp.diancai.adapter.FoodSideAdapter;
import com.melterio.dcsysapp.diancai.bean.FoodSideBean;
import com.melterio.dcsysapp.diancai.bean.FoodSideData;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CombinedAdapter extends BaseQuickAdapter<CombinedBean.ListBean, BaseViewHolder> {


    private double foodMoney;
    private double packageMoney;
    private String addFoodId;
    private String addFoodSideId;
    private String addFoodSideName;
    private String addFoodSidePrice;
    private String addTypeName;
    private int clickedPosition;
    private String changeFoodSidePrice;

    private double moneySum;
    private String moneySumString;
    private String moneySumOneChooseString;
    /**
     * The same index in this list, the name list and the price list is the same selected food: its
     * id, its name and the price counted for it in the total. A removal must hit all three at one
     * index.
     */
    private ArrayList<String> chooseCombinedIdList = new ArrayList<>();
    /**
     * Rebuilt from the choose lists before each post. The id list itself is handed to
     * CombinedEvent, so a receiver holding it sees the next rebuild.
     */
    private ArrayList<String> postedCombinedIdList = new ArrayList<>();
    private ArrayList<String> chooseCombinedNameList = new ArrayList<>();
    private ArrayList<String> postedCombinedNameList = new ArrayList<>();
    private ArrayList<String> choosePackagePriceList = new ArrayList<>();

    /**
     * Side name and price text from the last FoodSideEvent, written into the clicked row when the
     * dialog's button is pressed.
     */
    private String tempFoodSideName;
    private String tempFoodSidePrice;

    /**
     * Refilled on each bind with one entry per food, holding that food's name, id and price.
     */
    private List<FoodSideData> foodSideData = new ArrayList<>();

    private FoodSideAdapter foodSideAdapter;
    private CouponDialog foodSideDialog;
    private TextView tvFoodName;
    private TextView tvFoodPrice;
    private RecyclerView rvFoodSide;
    private Button btnFoodNext;
    private ImageView ivClose;
    private ImageView ivFoodSide;
    private TextView tvFoodChooseSide;
    /**
     * List given to FoodSideAdapter; a successful getFoodSide replaces it with the response's
     * list.
     */
    private List<FoodSideBean.SideBean> sideBeans = new ArrayList<>();

    /**
     * Stays true until the first label click in any row; until then a selection fetches no sides.
     */
    private boolean isFirst = true;

    /**
     * Side price to count for the clicked food instead of its own; 0 means keep the counted price.
     * Stays 0 in fixed-price combos.
     */
    private Double changeFoodPrice = 0.00;

    /**
     * Name and price views of the row last clicked, set in the click listener and written by the
     * dialog's button.
     */
    private TextView tvSelectFoodSideName;
    private TextView tvSelectFoodPrice;

    /**
     * True when the clicked row's combo has a non-zero fixed price; such a combo ignores side
     * prices in the total.
     */
    private boolean isNormalPrice;


    /**
     * One entry per combo type name, holding the food id and the chosen side id; the source of the
     * JSON saved through MMKVUtils.
     */
    private List<CombinedFoodSideBean> combinedFoodSideList = new ArrayList<>();

    CombinedAdapter(int layoutResId, List<CombinedBean.ListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, CombinedBean.ListBean item) {
        // Runs on every bind, so the dialog and its view fields are rebuilt and the most recently
        // bound row's dialog is the one getFoodSide opens.
        initFoodSideDialog(item);
        // EventBus rejects a second registration of the same subscriber, so the check keeps later
        // binds from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        LabelsView labelsView = helper.getView(R.id.labels);
        helper.setText(R.id.tv_package_name, item.getType_name());


        foodSideData.clear();
        for (int i = 0; i < item.getFood_list().size(); i++) {
            FoodSideData foodSideData = new FoodSideData();
            foodSideData.setFoodSideName(item.getFood_list().get(i).getName());
            foodSideData.setFoodSideId(item.getFood_list().get(i).getId());
            foodSideData.setFoodSidePrice(item.getFood_list().get(i).getPrice());
            // The loop's local variable shadows this field, hence the qualified name when adding.
            CombinedAdapter.this.foodSideData.add(foodSideData);
        }

        // Each label shows the price above the name, e.g. "$12.5\nRice" for price "12.5", with the
        // food's image at the same index loaded as a drawable of the label at 122x104 dp.
        labelsView.setLabels(foodSideData, (label, position, data) -> {
            RequestOptions options = new RequestOptions().optionalTransform(new GlideRoundedCornersTransform(getContext(), 6, GlideRoundedCornersTransform.CornerType.ALL));

            Glide.with(getContext()).load(item.getFood_list().get(position).getImage()).override(DensityUtil.dip2px(122), DensityUtil.dip2px(104)).apply(options).into(new TextViewDrawableTarget(label));
            label.setMaxLines(2);
            return "$" + data.getFoodSidePrice() + "\n" + data.getFoodSideName();
        });


        // Records which food and combo type the dialog's button will act on and which row views it
        // writes to.
        labelsView.setOnLabelClickListener((label, data, position) -> {
            isFirst = false;
            clickedPosition = position;
            addFoodId = item.getFood_list().get(position).getId();
            addTypeName = item.getType_name();


            tvSelectFoodSideName = null;
            tvSelectFoodSideName = helper.getView(R.id.tv_select_food_side);
            tvSelectFoodSideName.setText("");

            tvSelectFoodPrice = null;
            // A new pick starts with no side, side name or side price from an earlier food.
            addFoodSideId = "";
            tempFoodSideName = "";
            changeFoodPrice = 0.00;

            // The food's own price, as the price views show it. A side choice later overwrites it.
            tempFoodSidePrice = "$" + DoubleUtils.turn(Double.parseDouble(item.getFood_list().get(position).getPrice()));

            // A zero combo price means each food is charged at its own price; otherwise the row
            // shows the fixed price and the food's own price separately.
            if (item.getPrice() == 0) {
                tvSelectFoodPrice = helper.getView(R.id.tv_food_price);
                isNormalPrice = false;
            } else {
                tvSelectFoodPrice = helper.getView(R.id.tv_food_price_normal);
                isNormalPrice = true;
            }
            LogUtils.d("foodSideLabels:", "label:点击" + clickedPosition + ":");
            // A tap that deselects the food asks for no sides.
            if (item.getFood_list().get(position).getHas_side() == 1 && label.isSelected()) {
                getFoodSide(item.getFood_list().get(position).getId(), item.getFood_list().get(position).getName(), Double.parseDouble(item.getFood_list().get(position).getPrice()), item.getFood_list().get(position).getImage());
            }
        });


        // The value carries the food's id, name and price, as built in the loop above.
        labelsView.setOnLabelSelectChangeListener((label, data, isSelect, position) -> {

            FoodSideData value = (FoodSideData) data;
            if (!isSelect) {

                // Only the first matching id is removed, from all three lists at that index.
                for (int i = 0; i < chooseCombinedIdList.size(); i++) {
                    if (chooseCombinedIdList.get(i).equals(value.getFoodSideId())) {
                        chooseCombinedNameList.remove(i);
                        chooseCombinedIdList.remove(i);
                        choosePackagePriceList.remove(i);
                        break;
                    }
                }
                // The food's confirmed side goes with it, from the list and from the saved sides.
                JSONArray arrayFoodSide = new JSONArray();
                for (int i = 0; i < combinedFoodSideList.size(); i++) {
                    if (value.getFoodSideId().equals(combinedFoodSideList.get(i).getFoodId())) {
                        // The i-- keeps the entry that moves into slot i from being skipped.
                        combinedFoodSideList.remove(i--);
                    } else if (!TextUtils.isEmpty(combinedFoodSideList.get(i).getFoodSideId())) {
                        try {
                            arrayFoodSide.put(new JSONObject().put("food_id", combinedFoodSideList.get(i).getFoodId()).put("side", combinedFoodSideList.get(i).getFoodSideId()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                MMKVUtils.setCombinedFoodSide(arrayFoodSide.toString());
            } else {
                // The price list gets its entry in the branch below, so all three lists grow
                // together.
                chooseCombinedNameList.add(value.getFoodSideName());
                chooseCombinedIdList.add(value.getFoodSideId());

                helper.setText(R.id.tv_select_food_name, item.getFood_list().get(position).getName());
                // Example: with combo price 0 and a food at "8", "8" is counted. With combo price
                // 5.0 the same food counts "5.0" and its own price is shown struck through.
                if (item.getPrice() == 0) {
                    helper.setText(R.id.tv_food_price, "$" + DoubleUtils.turn(Double.parseDouble(value.getFoodSidePrice())));
                    helper.setGone(R.id.tv_food_price_normal, true);
                    addFoodSidePrice = DoubleUtils.turn(Double.parseDouble(value.getFoodSidePrice()));
                    choosePackagePriceList.add(value.getFoodSidePrice());
                } else {
                    helper.setText(R.id.tv_food_price, "$" + DoubleUtils.turn(item.getPrice()));
                    helper.setVisible(R.id.tv_food_price_normal, true);
                    TextView textView = helper.getView(R.id.tv_food_price_normal);
                    textView.setText("$" + DoubleUtils.turn(Double.parseDouble(value.getFoodSidePrice())));
                    textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    textView.getPaint().setAntiAlias(true);
                    addFoodSidePrice = DoubleUtils.turn(Double.parseDouble(value.getFoodSidePrice()));
                    choosePackagePriceList.add(String.valueOf(item.getPrice()));
                }


                LogUtils.d("foodSideLabels:", "label:" + value.getFoodSideName());
                // Before the first click, such as for a selection made in code, no sides are
                // fetched.
                if (item.getFood_list().get(position).getHas_side() == 1 && !isFirst) {
                    getFoodSide(item.getFood_list().get(position).getId(), item.getFood_list().get(position).getName(), Double.parseDouble(item.getFood_list().get(position).getPrice()), item.getFood_list().get(position).getImage());
                }
            }


            // The total is rebuilt from the price list on every change, not adjusted by a
            // difference.
            moneySum = 0;
            postedCombinedIdList.clear();
            postedCombinedNameList.clear();
            for (int i = 0; i < chooseCombinedIdList.size(); i++) {
                moneySum += Double.parseDouble(choosePackagePriceList.get(i));
                postedCombinedIdList.add(chooseCombinedIdList.get(i));
                postedCombinedNameList.add(chooseCombinedNameList.get(i));


            }

            LogUtils.d("chooseCombinedIdList", postedCombinedIdList.toString());

            String textChooseSideId = postedCombinedIdList.toString();
            String textChooseSideName = postedCombinedNameList.toString();

            moneySumString = DoubleUtils.turn(moneySum);
            // List.toString gives "[12, 15]"; dropping the first and last character leaves "12,
            // 15", and an empty list gives "". Counted prices "8" and "5.0" make a total of 13.0
            // before DoubleUtils.turn.
            EventBus.getDefault().post(new CombinedEvent(postedCombinedIdList, textChooseSideId.substring(1, textChooseSideId.length() - 1), textChooseSideName.substring(1, textChooseSideName.length() - 1), moneySumString));

        });


    }


    //初始化副食品的Dialog
    private void initFoodSideDialog(CombinedBean.ListBean item) {
        int screenHeight = GetScreenSize.height(getContext());
        Double dialogHeight = (screenHeight * 0.75);
        // Height is three quarters of the screen height, e.g. 1440 for a 1920-pixel screen;
        // intValue drops any fraction.
        foodSideDialog = new CouponDialog(getContext(), 1080, dialogHeight.intValue(), R.layout.dialog_food_side, R.style.MyDialog, Gravity.CENTER, R.style.pop_anim_style);
        tvFoodName = foodSideDialog.findViewById(R.id.tv_food_name);
        tvFoodChooseSide = foodSideDialog.findViewById(R.id.tv_food_choose_side);
        tvFoodPrice = foodSideDialog.findViewById(R.id.tv_food_price);
        rvFoodSide = foodSideDialog.findViewById(R.id.rv_food_side);
        btnFoodNext = foodSideDialog.findViewById(R.id.btn_food_next);
        ivClose = foodSideDialog.findViewById(R.id.iv_close);
        ivFoodSide = foodSideDialog.findViewById(R.id.iv_food_side);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rvFoodSide.setLayoutManager(gridLayoutManager);
        foodSideAdapter = new FoodSideAdapter(R.layout.item_food_side, sideBeans);
        rvFoodSide.setAdapter(foodSideAdapter);


        // Hidden on each rebuild; openFoodSideDialog makes it visible once sides have loaded.
        btnFoodNext.setVisibility(View.INVISIBLE);
        btnFoodNext.setOnClickListener(v -> {


            //判断数据是否存在
            if (combinedFoodSideList.size() > 0) {

                // Counts entries of other combo types; reaching the list size means none matched,
                // so a new entry is appended. With entries for "A" and "B", a choice in "C" hits 2
                // at the last entry and is appended, while a choice in "B" replaces that entry.
                int selectSameTypeNameCount = 0;

                for (int i = 0; i < combinedFoodSideList.size(); i++) {
                    LogUtils.d("arrayFoodSideList", addTypeName + "：" + combinedFoodSideList.get(i).getTypeName());
                    //对比套餐名称，如果有就修改，没有就添加
                    if (addTypeName.equals(combinedFoodSideList.get(i).getTypeName())) {


                        //没有选择副食品时移除该套餐的记录
                        if (TextUtils.isEmpty(addFoodSideId)) {
                            combinedFoodSideList.remove(i);
                            LogUtils.d("arrayFoodSideList", "超过第一次,没有选择");
                            break;
                        } else {
                            addList(i);
                            LogUtils.d("arrayFoodSideList", "超过第一次,重置");
                        }

                        LogUtils.d("arrayFoodSideList", "超过第一次,同一个套餐");

                    } else {
                        selectSameTypeNameCount++;

                        if (selectSameTypeNameCount == combinedFoodSideList.size()) {

                            addList(-1);
                            LogUtils.d("arrayFoodSideList", "超过第一次,不同套餐");
                        }


                    }
                }
                LogUtils.d("arrayFoodSideList", "超过第一次");
            } else {
                // The first record is added even with no side picked; entries with an empty side
                // are left out of the saved JSON.
                addList(-1);
                LogUtils.d("arrayFoodSideList", "第一次");

            }


            for (int i = 0; i < chooseCombinedIdList.size(); i++) {
                LogUtils.d("changeFoodSidePrice", changeFoodSidePrice);
            }

            // Only the clicked food's counted price changes, and only when a side price was staged
            // in a combo without a fixed price.
            for (int i = 0; i < chooseCombinedIdList.size(); i++) {
                if (chooseCombinedIdList.get(i).equals(addFoodId)) {
                    if (changeFoodPrice!=0){
                        choosePackagePriceList.set(i, String.valueOf(changeFoodPrice));
                    }
                    break;
                }
            }


            moneySum = 0;
            postedCombinedIdList.clear();
            postedCombinedNameList.clear();
            for (int i = 0; i < chooseCombinedIdList.size(); i++) {
                moneySum += Double.parseDouble(choosePackagePriceList.get(i));
                postedCombinedIdList.add(chooseCombinedIdList.get(i));
                postedCombinedNameList.add(chooseCombinedNameList.get(i));
            }

            String textChooseSideId = postedCombinedIdList.toString();
            String textChooseSideName = postedCombinedNameList.toString();

            moneySumString = DoubleUtils.turn(moneySum);
            // The id list is passed as null here, unlike the post from the label listener.
            EventBus.getDefault().post(new CombinedEvent(null, textChooseSideId.substring(1, textChooseSideId.length() - 1), textChooseSideName.substring(1, textChooseSideName.length() - 1), moneySumString));
            // Must come after addList and the price update, which still read addFoodId,
            // addFoodSideId and addTypeName.
            clearFoodSideList();
            // Each kept entry becomes an object with "food_id" and "side"; entries whose side id
            // is empty are skipped.
            JSONArray arrayFoodSide = new JSONArray();
            for (int i = 0; i < combinedFoodSideList.size(); i++) {
                JSONObject object = new JSONObject();
                try {
                    if (!TextUtils.isEmpty(combinedFoodSideList.get(i).getFoodSideId())) {
                        object.put("food_id", combinedFoodSideList.get(i).getFoodId());
                        object.put("side", combinedFoodSideList.get(i).getFoodSideId());
                        arrayFoodSide.put(object);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            MMKVUtils.setCombinedFoodSide(arrayFoodSide.toString().trim());

            LogUtils.d("arrayFoodSideList", arrayFoodSide.toString().trim());

            LogUtils.d("arrayFoodSideList", combinedFoodSideList.size());



            // Writes the picked side's name and price into the clicked row. If no side event came,
            // these are an empty name and the food's own price set at click time.
            tvSelectFoodSideName.setText(tempFoodSideName);
            tvSelectFoodPrice.setText(tempFoodSidePrice);

            if (foodSideDialog.isShowing()) {
                foodSideDialog.dismiss();
            }

        });
    }

    /**
     * An index of -1 appends a new record; any other value replaces the record at that index. It
     * reads the add fields, so it must run before clearFoodSideList.
     */
    private void addList(int index) {
        CombinedFoodSideBean foodSideChoice = new CombinedFoodSideBean();
        foodSideChoice.setFoodId(addFoodId);
        foodSideChoice.setFoodSideId(addFoodSideId);
        foodSideChoice.setTypeName(addTypeName);
        if (index==-1){
            combinedFoodSideList.add(foodSideChoice);
        }else {
            combinedFoodSideList.set(index,foodSideChoice);
        }

    }

    /*
    打开副食品的Dialog
     */
    private void openFoodSideDialog(String foodName, double money, String imageUrl) {
        // Sets up the shared dialog views for one food and shows it. The price is also stored
        // through MMKVUtils as money + "", e.g. "12.5".
        GlideUtils.loadImage(getContext(), imageUrl, ivFoodSide);
        ivFoodSide.setOnClickListener(v -> {
            BigPictureUtils.init(getContext(), imageUrl);
        });

        btnFoodNext.setVisibility(View.VISIBLE);


        MMKVUtils.setFoodPrice(money + "");
        ivClose.setOnClickListener(view -> foodSideDialog.dismiss());
        tvFoodName.setText(foodName);
        tvFoodPrice.setText("$" + DoubleUtils.turn(money));
        // Clears any side text left from an earlier food.
        tvFoodChooseSide.setText("");
        if (!foodSideDialog.isShowing()) {
            foodSideDialog.show();
        }

    }

    /*
    接口：获取副食品
     */
    private void getFoodSide(String foodId, String foodName, double money, String imageUrl) {
        // The cache key includes the food id, so each food's sides are cached separately.
        EasyHttp.get("/food/getFoodSide")
                .params("food_id", foodId)
                .cacheKey(StaticUtils.ALL_FOOD_SIDE + foodId)
                .cacheTime(1000 * 60 * 20)
                .execute(new SimpleCallBack<FoodSideBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // On failure only a toast is shown; the dialog stays closed and no side is
                        // recorded.
                        ShowFailToast.init(e.getCode(), e.getMessage());
                    }

                    @Override
                    public void onSuccess(FoodSideBean foodSideBean) {
                        sideBeans.clear();
                        // The field now holds the response's list. An empty list opens no dialog,
                        // so the food keeps no side.
                        sideBeans = foodSideBean.getSide();
                        if (sideBeans.size() > 0) {
                            foodSideAdapter.setNewData(sideBeans);
                            //显示副食品选择
                            openFoodSideDialog(foodName, money, imageUrl);
                        }

                    }
                });
    }

    /**
     * Resets the pending choice after the button has used it; the price strings go back to "0.00".
     */
    private void clearFoodSideList() {
        addFoodId = "";
        addFoodSideId = "";
        addFoodSideName = "";
        addFoodSidePrice = "0.00";
        addTypeName = "";
        changeFoodSidePrice = "0.00";
    }


    /**
     * 选择完毕返回
     *
     * @param event 附加
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FoodSideEvent event) {
        tvFoodChooseSide.setText("" + event.getFoodSideName());
        tvFoodPrice.setText("$" + event.getFoodSidePrice());
        tempFoodSideName = "" + event.getFoodSideName();
        tempFoodSidePrice = "$" + event.getFoodSidePrice();

        // In a fixed-price combo, side prices never change the total, so 0 leaves the counted
        // price as is.
        if (isNormalPrice){
            changeFoodPrice = 0.00;
        }else {
            changeFoodPrice = Double.valueOf(event.getFoodSidePrice().trim());
        }

        LogUtils.d("combinedFoodSideName2", changeFoodPrice.doubleValue());
        LogUtils.d("combinedFoodSideName2", event.getFoodSidePrice());

        // Drops the first and last character of the id's string form, e.g. "[3, 7]" becomes "3,
        // 7"; "[]" also ends as "".
        String textChooseSideId = event.getFoodSideId().toString();
        if (TextUtils.isEmpty(textChooseSideId)) {
            addFoodSideId = "";
        } else {
            addFoodSideId = textChooseSideId.substring(1, textChooseSideId.length() - 1);
        }

        LogUtils.d("combinedFoodSideName2", event.getFoodSideName());
        LogUtils.d("combinedFoodSideList2", addFoodSideId);


    }
}
