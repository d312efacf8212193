/*
 * Builds the home screen: it binds views, gives each RecyclerView section an adapter over a list
 * field it owns, and fills those lists from network responses. A pull-to-refresh, also started
 * automatically, runs the location lookup, the main index request and the launch-image request.
 * updateUI handles the index response section by section, keyed on each section's type string, and
 * then ends the refresh, updates the unread-message badge and may show a one-time scan guide.
 * Location comes from the fused provider when Google Play services are available and from the
 * Baidu client otherwise. The first fix after each refresh, tracked by isLocation, fetches nearby
 * restaurants. The scan button's popup leads to either the camera scanner or a gallery image, and
 * both paths end in checkQRCode, which turns the code into a router navigation.
 */
package com.melterio.dcsysapp.main.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import base.activity.BaseFragment;
import base.adapter.ExamplePagerAdapter;
import base.eventbus.AddressEvent;
import base.http.HttpUrl;
import base.utils.BigPictureUtils;
import base.utils.GlideUtils;
import base.utils.LogUtils;
import base.utils.MMKVUtils;
import base.utils.SetThemeColor;
import base.utils.ShowFailToast;
import base.utils.StaticUtils;
import base.utils.XToastUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.main.adapter.CpflAdapter;
import com.melterio.dcsysapp.main.adapter.CtxcAdapter;
import com.melterio.dcsysapp.main.adapter.CtxcNewAdapter;
import com.melterio.dcsysapp.main.adapter.CustomCaptureActivity;
import com.melterio.dcsysapp.main.adapter.FjctAdapter;
import com.melterio.dcsysapp.main.adapter.TjcpAdapter;
import com.melterio.dcsysapp.main.adapter.TjctAdapter;
import com.melterio.dcsysapp.main.adapter.XptjAdapter;
import com.melterio.dcsysapp.main.adapter.YclxAdapter;
import com.melterio.dcsysapp.main.bean.AddressTranslateBean;
import com.melterio.dcsysapp.main.bean.BannerDataBean;
import com.melterio.dcsysapp.main.bean.CaiPinFenLeiBean;
import com.melterio.dcsysapp.main.bean.FuJinCanTingBean;
import com.melterio.dcsysapp.main.bean.GetRequestAddress;
import com.melterio.dcsysapp.main.bean.GetRequestGoogleMap;
import com.melterio.dcsysapp.main.bean.GoogleMapAddress;
import com.melterio.dcsysapp.main.bean.IndexBean;
import com.melterio.dcsysapp.main.bean.ScanBean;
import com.melterio.dcsysapp.main.location.MyLocationListener;
import com.melterio.dcsysapp.message.MessageBean;
import com.melterio.dcsysapp.reviewedit.GlideEngine;
import com.melterio.dcsysapp.splash.SplashBean;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;
import com.stx.xhb.androidx.transformers.Transformer;
import com.xuexiang.xqrcode.XQRCode;
import com.xuexiang.xqrcode.util.QRCodeAnalyzeUtils;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.guidview.GuideCaseView;
import com.xuexiang.xui.widget.popupwindow.popup.XUIListPopup;
import com.xuexiang.xui.widget.popupwindow.popup.XUIPopup;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import q.rorbin.badgeview.QBadgeView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 *  comment: 首页
 */

public class MainFragment extends BaseFragment {
    /**
     * Spacer whose height initView sets to the status bar height, so the header content starts
     * below the status bar.
     */
    @BindView(R.id.iv_height)
    ImageView ivHeight;
    /**
     * Location label: it first shows a locating tip or a permission-failure tip, then an address
     * from Google reverse geocoding, from translation or from an AddressEvent.
     */
    @BindView(R.id.dingweidizhi)
    TextView dingweidizhi;
    @BindView(R.id.iv_scanner)
    ImageView ivScanner;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rv_tjct)
    RecyclerView rvTjct;
    @BindView(R.id.iv_message)
    ImageView ivMessage;

    @BindView(R.id.rv_fjct)
    RecyclerView rvFjct;
    @BindView(R.id.rv_ctfl)
    RecyclerView rvCtfl;
    @BindView(R.id.rv_cpfl)
    RecyclerView rvCpfl;
    @BindView(R.id.rv_ctxc)
    RecyclerView rvCtxc;
    @BindView(R.id.rv_ctxc_new)
    RecyclerView rvCtxcNew;
    @BindView(R.id.rv_tjcp)
    RecyclerView rvTjcp;
    @BindView(R.id.rv_xptj)
    RecyclerView rvXptj;

    @BindView(R.id.tv_ctxc)
    TextView tvCtxc;
    @BindView(R.id.tv_tjcp)
    TextView tvTjcp;
    @BindView(R.id.tv_xptj)
    TextView tvXptj;
    @BindView(R.id.tv_fjct)
    TextView tvFjct;
    @BindView(R.id.ll_fjct)
    ConstraintLayout llFjct;
    @BindView(R.id.tv_ctxc_more)
    TextView tvCtxcMore;
    @BindView(R.id.tv_tjct)
    TextView tvTjct;
    @BindView(R.id.ll_tjct)
    ConstraintLayout llTjct;
    @BindView(R.id.tv_cpfl)
    TextView tvCpfl;
    @BindView(R.id.ll_cpfl)
    ConstraintLayout llCpfl;
    @BindView(R.id.ll_tjcp)
    ConstraintLayout llTjcp;
    @BindView(R.id.ll_ctxc)
    ConstraintLayout llCtxc;
    @BindView(R.id.ll_ctxc_more)
    ConstraintLayout llCtxcMore;
    @BindView(R.id.ll_xptj)
    ConstraintLayout llXptj;



    private List<String> titleList = new ArrayList<>();
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private boolean isFirst = true;

    @BindView(R.id.banner)
    XBanner banner;

    /**
     * Baidu location client; locationStart creates a new one on each refresh, but only when Google
     * Play services are unavailable, so it stays null on devices that have them.
     */
    public LocationClient mLocationClient = null;

    private Unbinder unbinder;

    private ExamplePagerAdapter examplePagerAdapter;


    /**
     * 附近餐厅适配器
     **/
    private FjctAdapter fjctAdapter;
    /**
     * 推荐餐厅适配器
     **/
    private TjctAdapter tjctAdapter;
    /**
     * 用餐类型适配器
     **/
    private YclxAdapter yclxAdapter;
    /**
     * 餐厅相册适配器
     **/
    private CtxcAdapter ctxcAdapter;

    /**
     * Adapter for the album section whose group is 1; each item carries a restaurant id and its
     * own list of album images.
     */
    private CtxcNewAdapter ctxcNewAdapter;

    /**
     * 菜品分类适配器
     **/
    private CpflAdapter cpflAdapter;
    /**
     * 推荐菜品适配器
     **/
    private TjcpAdapter tjcpAdapter;
    /**
     * 新品推荐适配器
     **/
    private XptjAdapter xptjAdapter;


    /**
     * 扫码请求码
     **/
    public static final int REQUEST_CODE = 111;


    /**
     * 附近餐厅列表
     **/
    private List<FuJinCanTingBean.NearbyListBean> fuJinCanTingList = new ArrayList<>();
    /**
     * 推荐餐厅列表
     **/
    private List<IndexBean.DataDetailBean.RestaurantListBean> tuiJianCanTingList = new ArrayList<>();
    /**
     * 用餐类型列表
     **/
    private List<IndexBean.DataDetailBean.TypeListBean> yongCanLeiXingList = new ArrayList<>();
    /**
     * 菜品分类列表
     **/
    private List<CaiPinFenLeiBean.TypeListBean> caiPingFenLeiList = new ArrayList<>();
    /**
     * 餐厅相册列表
     **/
    private List<IndexBean.DataDetailBean.AlbumListBean> canTingXiangCeList = new ArrayList<>();

    /**
     * Backing list for ctxcNewAdapter, replaced from info_list of the album section whose group is
     * 1.
     */
    private List<IndexBean.DataDetailBean.InfoListBean> canTingXiangCeNewList = new ArrayList<>();
    /**
     * 推荐菜品列表
     **/
    private List<IndexBean.DataDetailBean.FoodListBean> tuiJianCaiPinList = new ArrayList<>();
    /**
     * 新品推荐列表
     **/
    private List<IndexBean.DataDetailBean.FoodListBean> xinPinTuiJianList = new ArrayList<>();
    /**
     * 首页Banner数据
     **/
    private List<BannerDataBean> bannerData = new ArrayList<>();
    /**
     * Fused location client; locationStart recreates it, along with the request and callback
     * below, whenever Play services are available.
     */
    private FusedLocationProviderClient fusedLocationProviderClient;
    private LocationRequest locationRequest;
    /**
     * Removes itself from the fused client after its first non-null result, so each refresh gets a
     * single fix.
     */
    private LocationCallback locationCallback;
    /**
     * True from initLocation until the first fused fix or AddressEvent that follows, so nearby
     * restaurants are fetched once per refresh instead of once per location update.
     */
    private boolean isLocation;
    /**
     * Unread-message badge; it is created in initView but attached to ivMessage only when getPush
     * counts at least one unread message.
     */
    private QBadgeView qBadgeView;
    /**
     * Search keyword pool: names of the recommended restaurants from the last index update, or
     * three fallback strings added on the first search tap while it is empty.
     */
    private List<String> texts = new ArrayList<>();
    private GuideCaseView guideCaseView;
    /**
     * Set once the scan guide is shown, so a later index update during the same fragment life does
     * not show it again.
     */
    private boolean guideCaseViewisShow;
    /**
     * Scanner popup menu; initListPopupIfNeed builds it on the first scanner tap and it is reused
     * after that.
     */
    private XUIListPopup mListPopup;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, null);
        // Binding must happen before initView, which dereferences the bound views; the Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        initView();

        return view;
    }
    @SuppressLint("ResourceAsColor")
    private void initView() {

        // The cast requires ivHeight's parent to be a LinearLayout; any other parent type would
        // throw ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivHeight.getLayoutParams();
        layoutParams.height = StatusBarUtils.getStatusBarHeight(getActivity());
        ivHeight.setLayoutParams(layoutParams);

        //主题框架色加载
        SetThemeColor.setFragment(this,refreshLayout);


        qBadgeView = new QBadgeView(getActivity());
        // The nearby section starts hidden, and only getFuJinCanTing reveals it, when a non-empty
        // list arrives.
        rvFjct.setVisibility(View.GONE);
        llFjct.setVisibility(View.GONE);

        //附近餐厅数据加载
        initFuJinCanTing();

        //推荐餐厅数据加载
        initTuiJianCanTing();
        //用餐类型数据加载
        initYongCanLeiXing();
        //菜品分类数据加载
        initCaiPinFenLei();
        //餐厅相册数据加载
        initCanTingXiangCe();
        //餐厅相册（新版起用）数据加载
        initNewCanTingXiangCe();

        //推荐菜品数据加载
        initTuiJianCaiPin();
        //新品推荐数据加载
        initXinPinTuiJian();

        refreshLayout.setEnableHeaderTranslationContent(true);
        StatusBarUtils.setStatusBarDarkMode(getActivity());

        // autoRefresh fires the listener registered just below, so the first load and every manual
        // pull both run the same three requests.
        refreshLayout.autoRefresh();
        // Each refresh restarts location (re-arming isLocation), reloads the index sections and
        // updates the stored launch image. Only the index request ends the refresh animation,
        // either in updateUI or in its onError.
        refreshLayout.setOnRefreshListener(refreshLayout -> {

                initLocation();
                getShowYeJieKou();
                getSplash();

        });

    }

    /**
     * 首页Banner数据适配
     **/
    private void initBanner() {
        // initBanner runs on every index update with banners. The click and image callbacks read
        // bannerData by position, so that list must still hold the items passed to setBannerData.
        banner.setOnItemClickListener((banner, model, view, position) -> {
            Uri uri = Uri.parse(bannerData.get(position).getRoute());
            ARouter.getInstance().build(uri).navigation();
        });
        banner.loadImage((banner, model, view, position) -> GlideUtils.loadRoundImage(getActivity(),bannerData.get(position).getUrl(), ((ImageView) view)));
        banner.setPageTransformer(Transformer.Default);
        // Auto-play only with two or more items; for example, a single ad stays still.
        banner.setAutoPlayAble(bannerData.size() > 1);
        banner.setIsClipChildrenMode(true);//设置了创建 XBanner 的时候，背景颜色为透明色，然后设置了该属性为 true， 这样就可以直接遮挡其他页面了，同时不影响 Indicator 的显示
        banner.setShowIndicatorOnlyOne(false);//设置当只有一张图片或者没有图片的时候是否隐藏Indicator
        banner.setBannerData(bannerData);
    }

    /**
     * 附近餐厅适配
     **/
    private void initFuJinCanTing() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvFjct.setLayoutManager(linearLayoutManager);
        // The adapter is built over fuJinCanTingList itself, so later clear, addAll and
        // notifyDataSetChanged calls update the list in place. Every section below follows the
        // same pattern.
        fjctAdapter = new FjctAdapter(R.layout.item_fujincanting, fuJinCanTingList);
        rvFjct.setAdapter(fjctAdapter);
        fjctAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Nearby restaurants, recommended restaurants and both album sections open the
                // store page, passing the restaurant id as the RID query parameter.
                Uri uri = Uri.parse("router://yugu/store/a?RID=" + fuJinCanTingList.get(position).getId());
                ARouter.getInstance().build(uri).navigation();
        });
    }

    /**
     * 推荐餐厅适配
     **/
    private void initTuiJianCanTing() {
        // Two-column vertical grid of recommended restaurants.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvTjct.setLayoutManager(layoutManager);
        tjctAdapter = new TjctAdapter(R.layout.item_tuijiancanting, tuiJianCanTingList);
        rvTjct.setAdapter(tjctAdapter);
        tjctAdapter.setOnItemClickListener((adapter, view, position) -> {
                Uri uri = Uri.parse("router://yugu/store/a?RID=" + tuiJianCanTingList.get(position).getId());
                ARouter.getInstance().build(uri).navigation();
        });
    }

    /**
     * 用餐类型适配
     **/
    private void initYongCanLeiXing() {
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 5);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvCtfl.setLayoutManager(layoutManager);
        yclxAdapter = new YclxAdapter(R.layout.item_yongcanleixing, yongCanLeiXingList);
        rvCtfl.setAdapter(yclxAdapter);
        yclxAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Id 0 is how the appended 'more' item is recognised, and it opens the full type list;
            // any other id opens the store list filtered by TID.
            if (yongCanLeiXingList.get(position).getId() == 0){
                //更多
                ARouter.getInstance().build("/type_list/a").navigation();
            }else{
                Uri uri = Uri.parse("router://yugu/store_list/a?TID=" + yongCanLeiXingList.get(position).getId());
                ARouter.getInstance().build(uri).navigation();
            }

        });
    }

    /**
     * 菜品分类适配
     **/
    private void initCaiPinFenLei() {
        // Single-column vertical list. Each row is one CaiPinFenLeiBean.TypeListBean, carrying the
        // food list that updateUI builds for it.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvCpfl.setLayoutManager(layoutManager);
        cpflAdapter = new CpflAdapter(R.layout.item_caipinfenlei, caiPingFenLeiList);
        rvCpfl.setAdapter(cpflAdapter);
    }

    /**
     * 餐厅相册适配
     **/
    private void initCanTingXiangCe() {
        // Two-column staggered grid, so album images of different heights pack without row gaps.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        rvCtxc.setLayoutManager(layoutManager);
        ctxcAdapter = new CtxcAdapter(R.layout.item_cantingxiangce, canTingXiangCeList);
        rvCtxc.setAdapter(ctxcAdapter);
        // A tap opens the full-screen viewer over every image in the section, starting at the
        // tapped position; for example, tapping item 2 of 5 opens a 5-image gallery at index 2.
        ctxcAdapter.setOnItemClickListener((adapter, view, position) -> {
            ArrayList<String> images = new ArrayList<>();
            for (int i = 0; i < canTingXiangCeList.size(); i++) {
                images.add(canTingXiangCeList.get(i).getImage());
            }
            BigPictureUtils.init(getActivity(), position, images);
        });
        // A child-view click opens the album item's restaurant instead of the image viewer.
        ctxcAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Uri uri = Uri.parse("router://yugu/store/a?RID=" + canTingXiangCeList.get(position).getId());
            ARouter.getInstance().build(uri).navigation();
        });
    }

    private void initNewCanTingXiangCe() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

        rvCtxcNew.setLayoutManager(linearLayoutManager);
        ctxcNewAdapter = new CtxcNewAdapter(R.layout.item_new_album, canTingXiangCeNewList);
        rvCtxcNew.setAdapter(ctxcNewAdapter);
        // Navigation happens only for the store card, name and type views, and uses restaurant_id;
        // other child ids fall through the switch with no effect.
        ctxcNewAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            List<String> images = new ArrayList<>();
            for (int i = 0; i < canTingXiangCeNewList.get(position).getAlbum().size(); i++) {
                images.add(canTingXiangCeNewList.get(position).getAlbum().get(i).getImage());
            }
            switch (view.getId()){
                case R.id.cv_store:
                case R.id.tv_store_name:
                case R.id.tv_store_type:
                    Uri uri = Uri.parse("router://yugu/store/a?RID=" + canTingXiangCeNewList.get(position).getRestaurant_id());
                    ARouter.getInstance().build(uri).navigation();
                    break;
            }

        });
    }

    /**
     * 推荐菜品适配
     **/
    private void initTuiJianCaiPin() {
        // Single-column vertical list of recommended dishes; a tap opens the food page, passing
        // the dish id as foodId.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvTjcp.setLayoutManager(layoutManager);
        tjcpAdapter = new TjcpAdapter(R.layout.item_main_tuijian_caipin, tuiJianCaiPinList);
        rvTjcp.setAdapter(tjcpAdapter);
        tjcpAdapter.setOnItemClickListener((adapter, view, position) -> {
            Uri uri = Uri.parse("router://yugu/food/a?foodId=" + tuiJianCaiPinList.get(position).getId());
            ARouter.getInstance().build(uri).navigation();
        });
    }

    /**
     * 新品推荐适配
     **/
    private void initXinPinTuiJian() {
        // One-row grid with horizontal orientation, so new dishes scroll sideways.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvXptj.setLayoutManager(layoutManager);
        xptjAdapter = new XptjAdapter(R.layout.item_main_xinpin_tuijian, xinPinTuiJianList);
        rvXptj.setAdapter(xptjAdapter);
        xptjAdapter.setOnItemClickListener((adapter, view, position) -> {
            Uri uri = Uri.parse("router://yugu/food/a?foodId=" + xinPinTuiJianList.get(position).getId());
            ARouter.getInstance().build(uri).navigation();
        });
    }

    /**
     * 异步获取附近餐厅信息
     **/
    private void getFuJinCanTing() {
        // Skips the request while either coordinate stored in StaticUtils is exactly 0. In this
        // class the fused location callback writes those coordinates.
        if (StaticUtils.MY_LAT != 0 && StaticUtils.MY_LNG != 0){
            // The response is cached under StaticUtils.NEARBY. Errors are ignored, so the section
            // keeps whatever it showed before.
            EasyHttp.get("/index/nearbyRestaurant")
                    .params("lat", StaticUtils.MY_LAT + "")
                    .params("lng", StaticUtils.MY_LNG + "")
                    .cacheKey(StaticUtils.NEARBY).execute(new SimpleCallBack<FuJinCanTingBean>() {
                @Override
                public void onError(ApiException e) {
                }

                @Override
                public void onSuccess(FuJinCanTingBean bean) {
                    // getView() is null once the view is destroyed, which keeps late responses
                    // from touching views ButterKnife has unbound.
                    if (getView() != null){
                        tvFjct.setText(getResources().getString(R.string.string_fujincanting));
                        // An empty list leaves the section as it was, hidden on first load. A
                        // non-empty list replaces the data and reveals both the header and the
                        // RecyclerView.
                        if (bean.getNearby_list().size() > 0){
                            //餐厅列表有数据的情况下，显示附件餐厅
                            rvFjct.setVisibility(View.VISIBLE);
                            llFjct.setVisibility(View.VISIBLE);
                            fuJinCanTingList.clear();
                            fuJinCanTingList.addAll(bean.getNearby_list());
                            fjctAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }

    /**
     * 获取推送消息
     **/
    private void getPush() {
        // Only logged-in users are queried; otherwise any badge is hidden. Only page 1 of the
        // messages is fetched, so the unread count covers that page alone.
        if (MMKVUtils.isLogin()) {
            EasyHttp.get("/user/myMessage")
                    .params("pageNo", "1")
                    .cacheKey(StaticUtils.PUSH).execute(new SimpleCallBack<MessageBean>() {
                @Override
                public void onError(ApiException e) {
                }

                @Override
                public void onSuccess(MessageBean bean) {
                    if (!isDetached()) {
                        // An empty message list leaves the badge unchanged; a non-empty list with
                        // no unread entries hides it.
                        if (bean.getMessage_list().size() > 0) {
                            // A message counts as unread when its status is 0; for example,
                            // statuses 0, 1, 0 give a badge of 2.
                            int unreadCount = 0;
                            for (int i = 0; i < bean.getMessage_list().size(); i++) {
                                if (bean.getMessage_list().get(i).getStatus() == 0) {
                                    unreadCount++;
                                }
                            }
                            if (unreadCount > 0) {
                                // ivMessage is checked separately because ButterKnife's unbind
                                // sets bound fields to null after onDestroyView.
                                if (ivMessage != null) {
                                    qBadgeView.bindTarget(ivMessage)
                                            .setBadgeNumber(unreadCount).setBadgeTextSize(6, true);
                                }
                            } else {//消息数量为0，隐藏小红点
                                if (qBadgeView != null){
                                    qBadgeView.hide(false);
                                }
                            }
                        }
                    }
                }
            });
        }else{
            if (qBadgeView != null){
                qBadgeView.hide(false);
            }
        }

    }

    /**
     * 异步获取首页所有信息
     **/
    private void getShowYeJieKou() {
        // Posts the platform name and the get_new flag. The response, cached under
        // StaticUtils.INDEX, is a list of typed sections that updateUI dispatches.
        EasyHttp.post("/index/indexInterfaceNew")
                .params("system_type", "android")
                .params("get_new", "true")
                .cacheKey(StaticUtils.INDEX).execute(new SimpleCallBack<IndexBean>() {
            @Override
            public void onError(ApiException e) {
                // Shows the API code and message through ShowFailToast. The refresh is stopped
                // here because updateUI will not run on this path.
                ShowFailToast.init(e.getCode(), e.getMessage());
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onSuccess(IndexBean bean) {

                // The UI is updated only while the view exists; updateUI also stops the refresh
                // animation.
                if (getView() != null) {
                    updateUI(bean);
                }

            }
        });
    }

    private void getSplash() {
        // Read before the request, so onSuccess compares the new launch image against the value
        // stored before this call.
        String splashKey = MMKVUtils.decodeString("splash");
        EasyHttp.post("/index/getLaunchPageImage")
                .params("system_type", "android")
                .cacheKey(StaticUtils.SPLASH).execute(new SimpleCallBack<SplashBean>() {

            @Override
            public void onSuccess(SplashBean bean) {
                // Stores the image under the 'splash' key when no value is stored or the stored
                // one differs; an equal value is not rewritten. Errors are ignored.
                if (!isDetached()){
                    if (TextUtils.isEmpty(splashKey)) {
                        MMKVUtils.encode("splash", bean.getImage());
                    }else {
                        if (!splashKey.equals(bean.getImage())) {
                            MMKVUtils.encode("splash", bean.getImage());
                        }
                    }
                }
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    /**
     * Rebuilds every section list from the response. Dish categories are cleared up front because
     * each type_food section appends one category rather than replacing the list.
     */
    private void updateUI(IndexBean bean) {
        caiPingFenLeiList.clear();
        cpflAdapter.notifyDataSetChanged();
        titleList.clear();

        // Sections are matched by type string, and album sections also by group: group 2 fills the
        // staggered album grid and group 1 the per-restaurant album list. Unmatched types are
        // skipped.
        for (int i = 0; i < bean.getData_detail().size(); i++) {
            if ("scollview".equals(bean.getData_detail().get(i).getType())) {
                //首页Banner数据加载
                bannerData.clear();
                // A banner section with no ads hides the banner. Otherwise each ad becomes a
                // BannerDataBean holding its image URL and route, and initBanner reapplies the
                // data.
                if (bean.getData_detail().get(i).getAd_info().size() > 0) {
                    for (int j = 0; j < bean.getData_detail().get(i).getAd_info().size(); j++) {
                        BannerDataBean bannerDataBean = new BannerDataBean();
                        bannerDataBean.setUrl(bean.getData_detail().get(i).getAd_info().get(j).getImage());
                        bannerDataBean.setRoute(bean.getData_detail().get(i).getAd_info().get(j).getRoute_url());
                        bannerData.add(bannerDataBean);
                    }
                    initBanner();
                } else {
                    banner.setVisibility(View.GONE);
                }
            }
            if ("restaurant".equals(bean.getData_detail().get(i).getType())) {
                tvTjct.setText(getResources().getString(R.string.string_tuijiancanting));
                //餐厅推荐

                tuiJianCanTingList.clear();
                tuiJianCanTingList.addAll(bean.getData_detail().get(i).getRestaurant_list());
                tjctAdapter.notifyDataSetChanged();

                // texts is refilled with the recommended restaurant names, so the search button
                // can pick one of them as a keyword.
                texts.clear();
                for (int j = 0; j < tuiJianCanTingList.size(); j++) {
                    texts.add(tuiJianCanTingList.get(j).getName());
                }
            }
            if ("type".equals(bean.getData_detail().get(i).getType())) {
                //用餐类型
                yongCanLeiXingList.clear();
                yongCanLeiXingList.addAll(bean.getData_detail().get(i).getType_list());
                // Appends a 'more' entry with id 0 after the server's types; for example, 4 types
                // from the server give 5 grid cells, and the last one opens the type list.
                IndexBean.DataDetailBean.TypeListBean moreItem = new IndexBean.DataDetailBean.TypeListBean();
                moreItem.setName(getResources().getString(R.string.string_gengduo));
                moreItem.setId(0);
                yongCanLeiXingList.add(moreItem);
                yclxAdapter.notifyDataSetChanged();
            }
            if ("album".equals(bean.getData_detail().get(i).getType()) && bean.getData_detail().get(i).getGroup() == 2) {
                tvCtxc.setText(getResources().getString(R.string.string_cantingxiangce_more));
                //餐厅相册
                canTingXiangCeList.clear();
                canTingXiangCeList.addAll(bean.getData_detail().get(i).getAlbum_list());
                ctxcAdapter.notifyDataSetChanged();
            }
            if ("push_food".equals(bean.getData_detail().get(i).getType())) {
                tvTjcp.setText(getResources().getString(R.string.string_tuijiancaip));
                //推荐菜品
                tuiJianCaiPinList.clear();
                tuiJianCaiPinList.addAll(bean.getData_detail().get(i).getFood_list());
                tjcpAdapter.notifyDataSetChanged();
            }
            if ("new_food".equals(bean.getData_detail().get(i).getType())) {
                tvXptj.setText(getResources().getString(R.string.string_xinpintuijian));
                //新品推荐
                xinPinTuiJianList.clear();
                xinPinTuiJianList.addAll(bean.getData_detail().get(i).getFood_list());
                xptjAdapter.notifyDataSetChanged();
            }
            if ("type_food".equals(bean.getData_detail().get(i).getType())) {
                tvCpfl.setText(R.string.caipinfenlei);
                //菜品分类
                CaiPinFenLeiBean.TypeListBean typeListBean = new CaiPinFenLeiBean.TypeListBean();
                typeListBean.setName(bean.getData_detail().get(i).getTitle());
                List<CaiPinFenLeiBean.TypeListBean.FoodListBean> foodListBeanList = new ArrayList<>();
                for (int j = 0; j < bean.getData_detail().get(i).getType_food_list().size(); j++) {
                    CaiPinFenLeiBean.TypeListBean.FoodListBean foodListBean = new CaiPinFenLeiBean.TypeListBean.FoodListBean();
                    foodListBean.setName(bean.getData_detail().get(i).getType_food_list().get(j).getName());
                    foodListBean.setLogo(bean.getData_detail().get(i).getType_food_list().get(j).getLogo());
                    foodListBean.setId(bean.getData_detail().get(i).getType_food_list().get(j).getId());
                    foodListBean.setPrice(bean.getData_detail().get(i).getType_food_list().get(j).getPrice());
                    foodListBean.setBrief(bean.getData_detail().get(i).getType_food_list().get(j).getBrief());
                    foodListBean.setStars(bean.getData_detail().get(i).getType_food_list().get(j).getStars());
                    foodListBeanList.add(foodListBean);
                }
                typeListBean.setFood_list(foodListBeanList);
                caiPingFenLeiList.add(typeListBean);

                // Notifies after each append, so three type_food sections produce three rows in
                // response order.
                cpflAdapter.notifyDataSetChanged();
            }
            if ("album".equals(bean.getData_detail().get(i).getType()) && bean.getData_detail().get(i).getGroup() == 1) {
                tvCtxcMore.setText(getResources().getString(R.string.string_cantingxiangce));
                //餐厅相册
                canTingXiangCeNewList.clear();
                canTingXiangCeNewList.addAll(bean.getData_detail().get(i).getInfo_list());
                ctxcNewAdapter.notifyDataSetChanged();
            }
        }

        // The null check covers a refresh layout that ButterKnife has already unbound.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }

        // The badge is refreshed after each successful index load as well as in onStart.
        getPush();

        // Shows the scanner guide while the guide_scan flag is unset in MMKV; the flag is written
        // at once, so later loads skip the guide even if it is closed immediately.
        if (!MMKVUtils.decodeBool("guide_scan") && !guideCaseViewisShow){
            focusWithCustomView(ivScanner);
            MMKVUtils.encode("guide_scan", true);
        }
    }

    /**
     * 谷歌地址解析
     * @param location 地址经纬度
     */
    private void getGoogleAddress(String location){
        LogUtils.d("GoogleMapAddress", "执行");
        // Builds a new Retrofit instance on each call against HttpUrl.GOOGLE_MAP_ADDRESS; location
        // is the "lat,lng" string from the fused callback.
        Retrofit retrofit = new Retrofit.Builder().
                baseUrl(HttpUrl.GOOGLE_MAP_ADDRESS).
                addConverterFactory(GsonConverterFactory.create()).
                build();

        GetRequestGoogleMap getRequestGoogleMap = retrofit.create(GetRequestGoogleMap.class);
        Call<GoogleMapAddress> call;
        // Language setting "1" requests English results and any other value Chinese; Event uses
        // the same "1" check to decide on translation.
        if ("1".equals(MMKVUtils.getLanguage())) {
            call = getRequestGoogleMap.getCall(location, "en-US");
        }else {
            call = getRequestGoogleMap.getCall(location, "zh-CN");
        }
        call.enqueue(new Callback<GoogleMapAddress>(){

            @Override
            public void onResponse(Call<GoogleMapAddress> call, Response<GoogleMapAddress> response) {
                // Ignores an empty body and any response that arrives after the view is destroyed.
                if (response.body() == null || getView() == null) return;
                for (int i = 0; i < response.body().getResults().size(); i++) {
                    LogUtils.d("GoogleMapAddress", response.body().getResults().get(i).getFormatted_address());
                }
                // Picks the address to show by result count: with 7 or more results it takes index
                // 3, with 2 to 6 index 1, and with exactly 1 index 0. For example, 5 results show
                // the second entry.
                if(response.body().getResults().size() >= 1 && !isDetached()){
                    if (response.body().getResults().size() >= 7){
                        dingweidizhi.setText(response.body().getResults().get(3).getFormatted_address());
                    }else{
                        //只有一条结果时取第一条
                        dingweidizhi.setText(response.body().getResults().get(response.body().getResults().size() >= 2 ? 1 : 0).getFormatted_address());
                    }
                }
            }

            @Override
            public void onFailure(Call<GoogleMapAddress> call, Throwable throwable) {
            }
        });
    }

    /**
     * 开始定位：有谷歌服务时用谷歌定位，否则用百度定位
     */
    private void locationStart(){
        // Uses Google Play services only when availability is SUCCESS; any other status falls back
        // to the Baidu client.
        if(GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getActivity()) == ConnectionResult.SUCCESS){
            LogUtils.d("GoogleMapAddress", "执行外部");
            //谷歌地图定位
            fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(Objects.requireNonNull(getActivity()));
            // High-accuracy updates every 10000 ms, at most every 5000 ms, although the callback
            // stops them after the first result.
            locationRequest = LocationRequest.create()
                    .setInterval(10000)
                    .setFastestInterval(5000)
                    .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            locationCallback = new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult locationResult) {
                    super.onLocationResult(locationResult);
                    // Stores the fix in StaticUtils, fetches nearby restaurants if this is the
                    // first fix since initLocation, then reverse-geocodes it; a null result only
                    // logs.
                    if (locationResult != null) {
                        LogUtils.d("GoogleMapAddress", "执行");
                        StaticUtils.MY_LAT = locationResult.getLastLocation().getLatitude();
                        StaticUtils.MY_LNG = locationResult.getLastLocation().getLongitude();
                        if (isLocation){
                            // Must run after the two assignments above, because getFuJinCanTing
                            // reads the coordinates from StaticUtils.
                            getFuJinCanTing();
                            isLocation = false;
                        }
                        getGoogleAddress(StaticUtils.MY_LAT + "," + StaticUtils.MY_LNG);

                        fusedLocationProviderClient.removeLocationUpdates(locationCallback);
                    }else{
                        LogUtils.d("GoogleMapAddress", "定位错误");
                    }
                }
            };
            // Looper.myLooper() delivers callbacks on the looper of whichever thread calls
            // locationStart.
            fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
        } else{
            // This path writes no coordinates in this class. Event handles the AddressEvent that
            // fills the label and triggers the nearby fetch, and that fetch still skips while
            // StaticUtils coordinates are 0.
            myListener = new MyLocationListener();
            mLocationClient = new LocationClient(Objects.requireNonNull(getActivity()).getApplicationContext());


            //注册监听函数
            mLocationClient.registerLocationListener(myListener);
            LocationClientOption option = new LocationClientOption();
            //可选，是否需要地址信息，默认为不需要，即参数为false
            //如果开发者需要获得当前点的地址信息，此处必须为true
            option.setIsNeedAddress(true);
            mLocationClient.setLocOption(option);
            mLocationClient.start();
        }
    }

    /**
     * Baidu listener registered with mLocationClient; the Baidu path replaces it with a new
     * instance each time it runs.
     */
    private MyLocationListener myListener;
    /**
     * 初始化定位
     */
    private void initLocation() {
        // Arms the one-time nearby fetch before locating starts, so the first fix or AddressEvent
        // of this refresh triggers it.
        isLocation = true;
        // With fine location granted, shows the locating tip and starts. Otherwise it shows the
        // failure tip and asks, starting on grant; a denial only shows a toast, and the failure
        // tip stays.
        if (XXPermissions.isHasPermission(getActivity(), Permission.ACCESS_FINE_LOCATION)){
            dingweidizhi.setText(getResources().getString(R.string.string_dwtip));
            locationStart();
        }else{
            dingweidizhi.setText(getResources().getString(R.string.string_dwsbtip));
            XXPermissions.with(getActivity())
                    .permission(Permission.ACCESS_FINE_LOCATION)
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean isAll) {
                            dingweidizhi.setText(getResources().getString(R.string.string_dwtip));
                            locationStart();
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {
                            XToastUtils.error(getResources().getString(R.string.meiyouquanxian));
                        }
                    });
        }
    }

    /**
     * 跳转到自定义的Activity
     **/
    private void initScan() {
        // Both branches start a scanner for REQUEST_CODE, which onActivityResult matches:
        // CustomCaptureActivity with its theme when the camera is already allowed, or XQRCode's
        // own scanner right after a grant.
        if (XXPermissions.isHasPermission(getActivity(), Permission.CAMERA)) {
            CustomCaptureActivity.start(this, REQUEST_CODE, R.style.XQRCodeTheme_Custom);
        } else {
            XXPermissions.with(getActivity())
                    .permission(Permission.CAMERA)
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean isAll) {
                            XQRCode.startScan(Objects.requireNonNull(getActivity()), REQUEST_CODE);
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {
                            XToastUtils.error(getResources().getString(R.string.meiyouquanxian));
                        }
                    });
        }
    }

    /**
     * 解析二维码图片操作
     **/
    @SuppressLint("CheckResult")
    private void getAnalyzeQRCodeResult(String path) {
        // Decodes a QR code from an image file. A non-null result goes through the same
        // checkQRCode routing as a camera scan, and a failure shows the QR error toast.
        XQRCode.analyzeQRCode(path, new QRCodeAnalyzeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap bitmap, String result) {
                LogUtils.d("解析结果:", result);
                if (result != null) {
                    checkQRCode(result);
                }
            }

            @Override
            public void onAnalyzeFailed() {
                LogUtils.d("解析二维码失败", "");
                XToastUtils.error(getResources().getString(R.string.string_qrcodeerrortip));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d("解析结果:", requestCode + "," + resultCode);
        // Only successful results for REQUEST_CODE are handled; cancelled scans and other request
        // codes just log.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            handleScanResult(data);
        }
    }

    /**
     * 处理扫描结果
     */
    private void handleScanResult(Intent data) {
        //返回的是String类型代表是二维码处理
        if (data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // result_type 1 carries the decoded text in result_data and 2 means decoding
                // failed; any other value, or a missing intent or bundle, does nothing.
                if (bundle.getInt("result_type") == 1) {
                    String scanData = bundle.getString("result_data");
                    LogUtils.d("handleScanResult",scanData);
                    if (scanData != null) {
                        //判断二维码内容，跳转页面
                        checkQRCode(scanData);

                        LogUtils.d("scanData", "scanData" + data.getStringExtra("result_data"));
                    }
                } else if (bundle.getInt("result_type") == 2) {
                    XToastUtils.error(getResources().getString(R.string.jiexishibai));
                }
            }

        }
    }

    /**
     * 判断二维码内容，跳转页面
     **/
    private void checkQRCode(String qrCode) {
        // Accepts two formats. JSON with both restaurant_id and number opens the dishes page with
        // RID and TID, while JSON missing either key is ignored. Text that is not JSON goes to the
        // prefix check in the catch block.
        try {
            JSONObject jsonObject = new JSONObject(qrCode);
            if (jsonObject.has("restaurant_id") && jsonObject.has("number")) {
                ScanBean scanBean = ScanBean.toScanBean(qrCode);
                Uri uri = Uri.parse("router://yugu/dishes/a?RID=" + scanBean.getRestaurant_id() + "&TID=" + scanBean.getNumber());
                ARouter.getInstance().build(uri).navigation();
            }

        } catch (JSONException e) {
            e.printStackTrace();

            // Needs more than 29 characters: the first 28 must equal the fixed prefix, character
            // 28 is skipped as the separator, and the rest is the ARouter URI. For example, a
            // 40-character code yields an 11-character route.
            if (qrCode.length() > 29){
                //前28位是扫码前缀时，跳过分隔符后的内容为路由地址
                if ("http://scan.qr.example/dw?ct".equals(qrCode.substring(0, 28))){
                    Uri uri = Uri.parse(qrCode.substring(29));
                    ARouter.getInstance().build(uri).navigation();
                }else{
                    //没有url则提示二维码内容有误
                    XToastUtils.error(getResources().getString(R.string.string_qrcodeerrortip));
                }

                LogUtils.d("testUriMix", qrCode.substring(0, 28));
                LogUtils.d("testUriMix", qrCode.substring(29));
            }else{
                //没有url则提示二维码内容有误
                XToastUtils.error(getResources().getString(R.string.string_qrcodeerrortip));
            }
        }
    }

    /**
     * 高亮某个View
     **/
    private void focusWithCustomView(View view) {
        //带提示框的引导GuideView
        guideCaseView = new GuideCaseView.Builder(getActivity())
                .focusOn(view)
                .customView(R.layout.dialog_guide_scan1, v -> {
                    // The button in the custom layout is the only way to close the guide, because
                    // closeOnTouch(false) disables closing by touch.
                    v.findViewById(R.id.btn_close)
                            .setOnClickListener(button -> guideCaseView.hide());
                })
                .fitWindowsAuto()
                .closeOnTouch(false)
                .build();
        guideCaseView.show();
        guideCaseViewisShow = true;
    }

    /**
     * 打开本地相册
     */
    final void openPhotoView() {
        // Opens the gallery for one image, with a camera button and asynchronous compression; the
        // first result's compressed path is passed to QR analysis.
        PictureSelector.create(getActivity())
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)						// 主题样式设置 具体参考 values/styles   用法：R.style.picture.white.style
                .maxSelectNum(1)									// 最大图片选择数量
                .minSelectNum(0)									// 最小选择数量
                .imageSpanCount(4)									// 每行显示个数
                .loadImageEngine(GlideEngine.createGlideEngine())	// 自定义图片加载引擎
                .selectionMode(PictureConfig.SINGLE)				// 多选 or 单选
                .previewImage(true)									// 是否可预览图片
                .isCamera(true)										// 是否显示拍照按钮
                .isZoomAnim(true)									// 图片列表点击 缩放效果 默认true
                .isWeChatStyle(true)
                .compress(true)										// 是否压缩
                .synOrAsy(true)										// 同步false或异步true 压缩
                .hideBottomControls(false)							// 是否显示uCrop工具栏，默认不显示
                .isGif(false)										// 是否显示gif
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Reads only the first item, since SINGLE selection mode allows one at
                        // most.
                        LogUtils.d("解析结果:", result.get(0).getPath() + "");
                        LogUtils.d("解析结果:", result.get(0).getCompressPath() + "");
                        LogUtils.d("解析结果:", result.get(0).getCutPath() + "");

                        getAnalyzeQRCodeResult(result.get(0).getCompressPath());

                    }
                    @Override
                    public void onCancel() {
                        LogUtils.d("解析结果:", "123取消");
                    }
                });
    }
    /**
     * android 本地文件路径 转uri
     * eg:/storage/emulated/0/Pictures 目录下的 eg.png 图片
     */
    public static Uri getImageStreamFromExternal(String imageName) {
        // Returns a file Uri for a file with that name in the public Pictures directory, or null
        // when no such file exists.
        Uri uri = null;

        File externDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File imageFile = new File(externDir, imageName);

        if(imageFile.exists()) {
            uri = Uri.fromFile( imageFile );
        }

        return uri;
    }

    /** onClick **/
    @OnClick({R.id.iv_scanner, R.id.iv_search, R.id.iv_message, R.id.ll_ctxc_more})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            // The scanner icon opens the scan-or-album popup, shown above the icon, instead of
            // scanning directly.
            case R.id.iv_scanner:
                //扫描二维码
                initListPopupIfNeed();
                mListPopup.setAnimStyle(XUIPopup.ANIM_GROW_FROM_CENTER);
                mListPopup.setPreferredDirection(XUIPopup.DIRECTION_TOP);
                mListPopup.setHasDivider(true);
                mListPopup.show(view);
                break;
            case R.id.iv_search:
                //搜索
                if (texts.size() <= 0){
                    texts.add(getResources().getString(R.string.string_dianpu1));
                    texts.add(getResources().getString(R.string.string_dianpu2));
                    texts.add(getResources().getString(R.string.string_dianpu3));
                }
                // Math.random() * size truncates to 0..size-1; for example, with 3 names, 0.7 * 3
                // = 2.1 gives index 2.
                int random = (int)(Math.random() * (texts.size() - 1 + 1)) + 0;
                Uri uri = Uri.parse("router://yugu/search/a?WORD=" + texts.get(random));
                ARouter.getInstance().build(uri).navigation();
                break;
            case R.id.iv_message:
                //消息
                if (!MMKVUtils.intentLogin()) {
                    return;
                }
                Uri messageUri = Uri.parse("router://yugu/message/a");
                ARouter.getInstance().build(messageUri).navigation();
                break;
            case R.id.ll_ctxc_more:
                //点击更多暂不执行任何操作
                break;
        }
    }

    /**
     * 地址转译
     **/
    private void getAddressTranslate(String addressOut) {
        // Sends the address text to the HttpUrl.fanYi service and shows content.out as the label;
        // a failure or empty body leaves the label unchanged.
        Retrofit retrofit = new Retrofit.Builder().
                baseUrl(HttpUrl.fanYi).
                addConverterFactory(GsonConverterFactory.create()).
                build();

        GetRequestAddress getRequestAddress = retrofit.create(GetRequestAddress.class);

        Call<AddressTranslateBean> call = getRequestAddress.getCall(addressOut);
        call.enqueue(new Callback<AddressTranslateBean>(){

            @Override
            public void onResponse(Call<AddressTranslateBean> call, Response<AddressTranslateBean> response) {
                if (dingweidizhi != null && response.body() != null){
                    dingweidizhi.setText(response.body().getContent().getOut() + "");
                }
            }

            @Override
            public void onFailure(Call<AddressTranslateBean> call, Throwable throwable) {
            }
        });
    }

    /**
     * EventBus runs this on the main thread, so the label can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(AddressEvent event){
        // With language "1", the label is filled later by the asynchronous translation; otherwise
        // the raw address appears at once. In both cases the first event after initLocation
        // triggers the nearby fetch.
        if (MMKVUtils.getLanguage().equals("1")){
            getAddressTranslate(event.getAddress());//英文的
        }else{
            dingweidizhi.setText(event.getAddress() + "");
        }

        LogUtils.d("BDLocation", "收到定位经纬度，准备解析:" + event.getLatLng());
        if (isLocation){
            getFuJinCanTing();
            isLocation = false;
        }
    }


    @Override
    public void onStart() {
        super.onStart();

        // Refreshes the badge each time the fragment starts, for example after returning from
        // another activity such as the message page.
        getPush();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields are null, which is why the asynchronous callbacks above
        // check getView() or test views for null.
        unbinder.unbind();
    }



    /**
     * 初始化弹出菜单
     */
    private void initListPopupIfNeed() {
        // Built once per fragment instance, on the first tap; dp2px converts the 200 by 150 dp
        // popup size to pixels for the current density.
        if (mListPopup == null) {
            String[] listItems = new String[]{
                    getResources().getString(R.string.string_shouye_saoma),
                    getResources().getString(R.string.string_shouye_xiangce),
            };

            XUISimpleAdapter adapter = XUISimpleAdapter.create(getActivity(), listItems);

            mListPopup = new XUIListPopup(Objects.requireNonNull(getActivity()), adapter);
            mListPopup.create(DensityUtils.dp2px( 200), DensityUtils.dp2px( 150), (adapterView, view, position, id) -> {
                // Item 0 scans with the camera. Item 1 picks a gallery image; it requires both
                // storage and camera permissions and opens only when every requested permission is
                // granted.
                if (position == 0){
                    XToastUtils.info(getResources().getString(R.string.string_zhengzaichuli));
                    initScan();
                }else if (position == 1){
                    if (XXPermissions.isHasPermission(getActivity(), Permission.READ_EXTERNAL_STORAGE) && XXPermissions.isHasPermission(getActivity(), Permission.CAMERA)){
                        openPhotoView();
                    }else{
                        XXPermissions.with(getActivity())
                                .permission(Permission.READ_EXTERNAL_STORAGE,Permission.CAMERA)
                                .request(new OnPermission() {
                                    @Override
                                    public void hasPermission(List<String> granted, boolean isAll) {
                                        if (isAll){
                                            openPhotoView();
                                        }
                                    }

                                    @Override
                                    public void noPermission(List<String> denied, boolean quick) {
                                        XToastUtils.error(getResources().getString(R.string.meiyouquanxian));
                                    }
                                });
                    }
                }
                // Dismisses right after dispatching the choice, so the popup is already closed
                // while any permission request is pending.
                mListPopup.dismiss();
            });
        }
    }
}
