/*
 * Collects a star rating or feedback text with up to three photos and posts it to the server, in
 * one of three modes set by the "type" extra: 1 reviews a restaurant, 2 reviews a dish, 3 sends
 * feedback with a contact field instead of the rating block. Photos are picked through
 * PictureSelector after a storage and camera permission check, kept in selectList and shown in a
 * four-column grid. On submit, the compressed photo paths are first uploaded together to
 * /common/uploadImage, and the returned URLs go to reviewStoreOrFood or updateFeedback, which make
 * the second request. The submit button is disabled while a submission runs and is re-enabled by
 * every error callback; success finishes the activity.
 */
package com.melterio.dcsysapp.reviewedit;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.activity.BaseActivity;
import base.utils.AppSign;
import base.utils.GlideUtils;
import base.utils.LogUtils;
import base.utils.ShowFailToast;
import base.utils.ToolbarUtils;
import base.utils.XToastUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.foodbacklist.FoodBackListActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.body.UIProgressResponseCallBack;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;
import com.zhouyou.http.subsciber.IProgressDialog;
import com.zhouyou.http.utils.HttpLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 评价
 */
public class ReviewEditActivity extends BaseActivity {

    /**
     * Filled in by ReviewEditActivity_ViewBinding during ButterKnife.bind in onCreate, so these
     * view fields are null before that call and after unbind.
     */
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.et_word)
    EditText etWord;
    @BindView(R.id.constraintLayout)
    ConstraintLayout constraintLayout;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.ll_review)
    LinearLayout llReview;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.iv_store_logo)
    ImageView ivStoreLogo;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.rb_stars)
    SimpleRatingBar rbStars;
    @BindView(R.id.rv_add_photo)
    RecyclerView rvAddPhoto;
    @BindView(R.id.et_content)
    MaterialEditText etContent;
    @BindView(R.id.til_content)
    TextInputLayout tilContent;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    /**
     * Mode from the "type" extra, defaulting to 1: 1 restaurant review, 2 dish review, 3 feedback.
     * It picks the title, the visible blocks and which request chain onViewClicked starts.
     */
    private int type;
    /**
     * Dish id sent as food_id whenever the mode is not 1; it is null if the extra is absent,
     * because the "" default is overwritten.
     */
    private String typeId = "";
    private String title;
    /**
     * Stays "" when the intent carries no "orderNo", so order_no is then sent as an empty string
     * rather than null.
     */
    private String orderNo = "";
    private String takeNote = "";
    private String restaurantId;
    /**
     * Rating sent as the stars parameter, kept as text; it starts at "5.0", so a user who never
     * touches the bar submits five stars.
     */
    private String stars = "5.0";
    /**
     * Current picks from PictureSelector; onActivityResult replaces the whole list, and
     * openPhotoView passes it back as the preselection when the picker reopens.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Rebuilt from selectList on each submit and holds only the compressed paths that are
     * uploaded.
     */
    private List<AddPhotoBean> addPhotoBeans = new ArrayList<>();
    private int themeId;
    private GridImageAdapter adapter;
    /**
     * Created lazily by mProgressDialog.getDialog; the upload progress callbacks write their
     * percentage and message into it.
     */
    private ProgressDialog dialog;


    /**
     * setContentView must come before ButterKnife.bind so the ids can be found in the inflated
     * layout, and binding must come before initView, which reads the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_edit);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Reads the mode and display data from the intent, wires the photo grid and the rating bar,
     * then sets the title and the visible blocks for the mode.
     */
    @Override
    protected void initView() {
        StatusBarUtils.setStatusBarLightMode(this);
        Intent intent = getIntent();
        //1，堂食评论 2.菜品评论 3.意见反馈
        type = intent.getIntExtra("type", 1);
        // typeId, takeNote and the display extras are taken as they come, possibly null; only
        // orderNo keeps its "" default when missing.
        typeId = intent.getStringExtra("typeId");
        if (intent.getStringExtra("orderNo") != null) {
            orderNo = intent.getStringExtra("orderNo");
        }
        takeNote = intent.getStringExtra("takeNote");
        String typeImage = intent.getStringExtra("typeImage");
        String typeName = intent.getStringExtra("typeName");
        restaurantId = intent.getStringExtra("restaurantId");
        //设置主题
        themeId = R.style.picture_default_style;
        //使用图片相关
        FullyGridLayoutManager manager = new FullyGridLayoutManager(ReviewEditActivity.this,
                4, GridLayoutManager.VERTICAL, false);
        // setSelectMax(3) here and maxSelectNum(3) in openPhotoView both set a cap of three, which
        // matches the zero-to-three photo cases handled in onViewClicked.
        rvAddPhoto.setLayoutManager(manager);
        adapter = new GridImageAdapter(ReviewEditActivity.this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(3);
        rvAddPhoto.setAdapter(adapter);
        // Tapping a thumbnail opens a full-screen preview of the current selection starting at the
        // tapped position; nothing happens while the selection is empty.
        adapter.setOnItemClickListener((view, position) -> {
            if (selectList.size() > 0) {
                PictureSelector.create(ReviewEditActivity.this)
                        .themeStyle(themeId)
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, selectList);
            }
        });
        // Only the two review modes fill in the logo and name; mode 3 leaves them unset because
        // its review block is hidden below.
        switch (type) {
            case 1:
            case 2:
                GlideUtils.loadImage(ReviewEditActivity.this, typeImage, ivStoreLogo);
                tvStoreName.setText(typeName);
                break;
        }
        // A type other than 1, 2 or 3 matches no case, which leaves title null and the block
        // visibility untouched.
        switch (type) {
            case 1:
                title = getResources().getString(R.string.title_pjdp);
                break;
            case 2:
                title = getResources().getString(R.string.title_pjcp);
                break;
            case 3:
                title = getResources().getString(R.string.string_fankui);
                llReview.setVisibility(View.GONE);
                tilContent.setVisibility(View.VISIBLE);
                break;
        }
        ToolbarUtils.initToolbar(this, this, toolBar, title);
        // Only changes made by the user are stored. A rating of 0 or less is stored as "2.0", and
        // any other value is kept as its text form, so 3.5 becomes "3.5".
        rbStars.setOnRatingBarChangeListener((simpleRatingBar, rating, fromUser) -> {
            if (fromUser) {
                if (rating <= 0) {
                    rating = 2.0f;
                    stars = rating + "";
                } else {
                    stars = rating + "";
                }
                LogUtils.d("starsstars", stars);
            }
        });
    }


    /**
     * Uploads one photo and, on success, hands its URL to the second request. Here type is a route
     * flag, not the mode field: 1 goes to reviewStoreOrFood, which reads the mode field itself to
     * tell a restaurant from a dish, and 2 goes to updateFeedback. Empty strings fill the unused
     * image slots.
     */
    private void setPostPhotoList(int type, String word, File pathFile) {
        UIProgressResponseCallBack responseCallBack = new UIProgressResponseCallBack() {
            @Override
            public void onUIResponseProgress(long bytesRead, long contentLength, boolean done) {
                // Percentage of the upload body sent so far: 512 of 2048 bytes gives 51200 / 2048
                // = 25. Multiplying before dividing, on long values, keeps small fractions from
                // rounding down to zero.
                int progress = (int) ((bytesRead * 100) / contentLength);
                HttpLog.e(progress + "% ");
                // Writes to the dialog field that mProgressDialog.getDialog creates; once done is
                // true the message switches to the finished text.
                dialog.setProgress(progress);
                dialog.setMessage(progress + "%");
                if (done) {
                    dialog.setMessage(getResources().getString(R.string.string_sctpcgtip));
                }
            }
        };
        PostRequest request = EasyHttp.post("/common/uploadImage")
                .params("image[0]", pathFile, responseCallBack)
                .cacheMode(CacheMode.NO_CACHE);
        // ProgressDialogCallBack shows the dialog supplied by mProgressDialog while the request
        // runs.
        request.execute(new ProgressDialogCallBack<UpLoadImageBean>(mProgressDialog, true, true) {

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                // On upload failure the error is shown, and the submit button gets back its normal
                // background and is re-enabled so the user can try again; without this the button
                // would stay disabled.
                ShowFailToast.init(e.getCode(), e.getMessage());
                btnSubmit.setBackground(getResources().getDrawable(R.drawable.btn_diancai_bg_radius, null));
                btnSubmit.setEnabled(true);
            }

            @Override
            public void onSuccess(UpLoadImageBean upLoadImageBean) {
                // getUrl() is read as a list whose entries follow the image[i] order of the
                // request.
                LogUtils.d("OnActivityResult111", upLoadImageBean.getUrl().toString());
                if (type == 1) {
                    reviewStoreOrFood(word, upLoadImageBean.getUrl().get(0), "", "");
                } else if (type == 2) {
                    updateFeedback(word, upLoadImageBean.getUrl().get(0), "", "");
                }
            }
        });
    }


    /**
     * Two-photo variant: both files go in one request as image[0] and image[1] and share one
     * progress callback, and the returned URLs are passed on in that order with the third slot
     * empty.
     */
    private void setPostPhotoList(int type, String word, File pathFile, File pathFile1) {
        //上传图片
        UIProgressResponseCallBack responseCallBack = new UIProgressResponseCallBack() {
            @Override
            public void onUIResponseProgress(long bytesRead, long contentLength, boolean done) {
                int progress = (int) ((bytesRead * 100) / contentLength);
                HttpLog.e(progress + "% ");
                dialog.setProgress(progress);
                dialog.setMessage(progress + "%");
                if (done) {
                    dialog.setMessage(getResources().getString(R.string.string_sctpcgtip));
                }
            }
        };
        PostRequest request = EasyHttp.post("/common/uploadImage")
                .params("image[0]", pathFile, responseCallBack)
                .params("image[1]", pathFile1, responseCallBack)
                .cacheMode(CacheMode.NO_CACHE);
        request.execute(new ProgressDialogCallBack<UpLoadImageBean>(mProgressDialog, true, true) {

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                ShowFailToast.init(e.getCode(), e.getMessage());
                btnSubmit.setBackground(getResources().getDrawable(R.drawable.btn_diancai_bg_radius, null));
                btnSubmit.setEnabled(true);
            }

            @Override
            public void onSuccess(UpLoadImageBean upLoadImageBean) {
                LogUtils.d("OnActivityResult111", upLoadImageBean.getUrl().toString());
                if (type == 1) {
                    reviewStoreOrFood(word, upLoadImageBean.getUrl().get(0),
                            upLoadImageBean.getUrl().get(1), "");
                } else if (type == 2) {
                    updateFeedback(word, upLoadImageBean.getUrl().get(0),
                            upLoadImageBean.getUrl().get(1), "");
                }
            }
        });
    }

    /**
     * Three-photo variant that fills all three image slots; otherwise it follows the same flow as
     * the one- and two-photo versions.
     */
    private void setPostPhotoList(int type, String word, File pathFile, File pathFile1, File pathFile2) {
        //上传
        UIProgressResponseCallBack responseCallBack = new UIProgressResponseCallBack() {
            @Override
            public void onUIResponseProgress(long bytesRead, long contentLength, boolean done) {
                int progress = (int) ((bytesRead * 100) / contentLength);
                HttpLog.e(progress + "% ");
                dialog.setProgress(progress);
                dialog.setMessage(progress + "%");
                if (done) {
                    dialog.setMessage(getResources().getString(R.string.string_sctpcgtip));
                }
            }
        };
        PostRequest request = EasyHttp.post("/common/uploadImage")
                .params("image[0]", pathFile, responseCallBack)
                .params("image[1]", pathFile1, responseCallBack)
                .params("image[2]", pathFile2, responseCallBack)
                .cacheMode(CacheMode.NO_CACHE);
        request.execute(new ProgressDialogCallBack<UpLoadImageBean>(mProgressDialog, true, true) {

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                ShowFailToast.init(e.getCode(), e.getMessage());
                btnSubmit.setBackground(getResources().getDrawable(R.drawable.btn_diancai_bg_radius, null));
                btnSubmit.setEnabled(true);
            }

            @Override
            public void onSuccess(UpLoadImageBean upLoadImageBean) {
                LogUtils.d("OnActivityResult111", upLoadImageBean.getUrl().toString());
                if (type == 1) {
                    reviewStoreOrFood(word, upLoadImageBean.getUrl().get(0),
                            upLoadImageBean.getUrl().get(1), upLoadImageBean.getUrl().get(2));
                } else if (type == 2) {
                    updateFeedback(word, upLoadImageBean.getUrl().get(0),
                            upLoadImageBean.getUrl().get(1), upLoadImageBean.getUrl().get(2));
                }
            }
        });
    }


    //餐厅评论，食品评论
    private void reviewStoreOrFood(String content, String image1, String image2, String image3) {
        // Mode 1 posts a restaurant review with an empty food_id, and any other mode posts a dish
        // review with typeId as food_id. onViewClicked reaches it only for modes 1 and 2, either
        // directly or after an upload.
        String foodId = "";
        String publishType = "";
        if (type == 1) {
            foodId = "";
            publishType = "restaurant";
        } else {
            foodId = typeId;
            publishType = "food";
        }

        LogUtils.d("publishComment", restaurantId + "," + foodId + "," + stars + "," + content + "," + publishType + "," + orderNo + ","
                + image1 + "," + image2 + "," + image3 + ",");
        // All three images[i] parameters are always sent and are empty when fewer photos were
        // uploaded; stars carries the text kept by the rating listener, for example "4.0".
        PostRequest request = EasyHttp.post("/comment/publishComment")
                .params("restaurant_id", restaurantId)
                .params("food_id", foodId)
                .params("stars", stars)
                .params("content", content)
                .params("type", publishType)
                .params("order_no", orderNo)
                .params("images[0]", image1)
                .params("images[1]", image2)
                .params("images[2]", image3)
                .cacheMode(CacheMode.NO_CACHE);

        request.execute(new SimpleCallBack<UpLoadImageBean>() {

            @Override
            public void onError(ApiException e) {
                ShowFailToast.init(e.getCode(), e.getMessage());
                btnSubmit.setBackground(getResources().getDrawable(R.drawable.btn_diancai_bg_radius, null));
                btnSubmit.setEnabled(true);
            }

            @Override
            public void onSuccess(UpLoadImageBean upLoadImageBean) {
                // On success the picker's image cache is cleared, RESULT_OK is returned to the
                // caller and the screen closes; the button stays disabled because the activity is
                // finishing.
                XToastUtils.success(getResources().getString(R.string.string_tijiaochenggong));
                //清空本地图片缓存
                PictureFileUtils.deleteCacheDirFile(ReviewEditActivity.this, PictureMimeType.ofImage());
                setResult(RESULT_OK, new Intent());
                finish();
            }
        });

    }

    //反馈意见
    private void updateFeedback(String content, String image1, String image2, String image3) {
        // Reached in mode 3. Empty URLs are skipped and each remaining one is wrapped in double
        // quotes, so String.valueOf on the list gives JSON-like text: two URLs u1 and u2 give
        // ["u1", "u2"], and none gives [].
        LogUtils.d("updateFeedback", image1 + "," + image2 + "," + image3 + ",");
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(image1)) {
            list.add("\"" + image1 + "\"");
        }
        if (!TextUtils.isEmpty(image2)) {
            list.add("\"" + image2 + "\"");
        }
        if (!TextUtils.isEmpty(image3)) {
            list.add("\"" + image3 + "\"");
        }
        // The contact field is only shown in mode 3. Its trimmed text, possibly empty, is sent
        // together with a request signature from AppSign.getSign.
        String contact = Objects.requireNonNull(etContent.getText()).toString().trim();
        PostRequest request = EasyHttp.post("/foodback/userFoodback")
                .params("signYugu", AppSign.getSign())
                .params("foodback_content", content)
                .params("contact", TextUtils.isEmpty(contact) ? "" : contact)
                .params("images", String.valueOf(list))
                .cacheMode(CacheMode.NO_CACHE);

        request.execute(new SimpleCallBack<UpLoadImageBean>() {

            @Override
            public void onError(ApiException e) {
                ShowFailToast.init(e.getCode(), e.getMessage());
                btnSubmit.setBackground(getResources().getDrawable(R.drawable.btn_diancai_bg_radius, null));
                btnSubmit.setEnabled(true);
            }

            @Override
            public void onSuccess(UpLoadImageBean upLoadImageBean) {
                // Unlike reviewStoreOrFood, this finishes without setting a result or clearing the
                // picture cache; onDestroy clears the cache afterwards.
                XToastUtils.success(getResources().getString(R.string.string_editsuccesstip));
                finish();
            }
        });

    }

    /**
     * 选中未到最大数的回调
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = () -> {
        // Runs when the add tile is tapped. If storage read and camera are both already granted,
        // the picker opens at once. Otherwise both are requested, and the picker opens only when
        // all of them are granted, while a denial shows an error toast.
        if (XXPermissions.isHasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) &&
                XXPermissions.isHasPermission(this, Manifest.permission.CAMERA)) {
            //具有拍照和读写权限
            openPhotoView();
        } else {
            XXPermissions.with(this)
                    .permission(Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA)
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean isAll) {
                            if (isAll) {
                                openPhotoView();
                            }
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {
                            XToastUtils.error(getResources().getString(R.string.meiyouquanxian));
                        }
                    });
        }
    };

    /**
     * Opens a multi-select image gallery capped at three, with a camera entry, compression on and
     * GIFs off. Passing selectList preselects the current picks, and the result comes back through
     * onActivityResult under CHOOSE_REQUEST. Submit uploads the compressed paths, which relies on
     * compression being turned on here.
     */
    private void openPhotoView() {
        PictureSelector.create(ReviewEditActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(themeId)
                .maxSelectNum(3)
                .minSelectNum(0)
                .imageSpanCount(4)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .isWeChatStyle(true)
                .compress(true)
                .synOrAsy(true)
                .hideBottomControls(true)
                .isGif(false)
                .selectionMedia(selectList)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    /**
     * Submit rebuilds the upload list from the compressed paths, requires non-empty trimmed text,
     * then disables the button and routes by mode and photo count. With zero photos the final
     * request is made directly; with one to three the photos are uploaded first. The record text
     * opens the feedback list screen.
     */
    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.btn_submit, R.id.tv_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Cleared first, so a submit that follows an error does not add to the entries
                // from the earlier attempt.
                addPhotoBeans.clear();
                for (LocalMedia localMedia : selectList) {
                    AddPhotoBean addPhotoBean = new AddPhotoBean();
                    addPhotoBean.setImage(localMedia.getCompressPath());
                    addPhotoBeans.add(addPhotoBean);
                }
                for (int i = 0; i < addPhotoBeans.size(); i++) {
                    LogUtils.d("PictureSelector", "最终---->" + addPhotoBeans.get(i).getImage());
                }

                String word = etWord.getText().toString().trim();
                if (TextUtils.isEmpty(word)) {
                    XToastUtils.warning(getResources().getString(R.string.string_shuruneirong));
                } else {
                    //设置按钮禁用
                    btnSubmit.setBackground(getResources().getDrawable(R.drawable.btn_diancai_bg_radius_black, null));
                    // Disabling the button blocks a second submission while the requests run;
                    // every onError callback restores it.
                    btnSubmit.setEnabled(false);
                    switch (type) {
                        //堂食评论、菜品评论
                        case 1:
                        case 2:
                            // For example, two photos call the two-file setPostPhotoList with flag
                            // 1, and its URLs are then posted by reviewStoreOrFood as a restaurant
                            // or dish review according to the mode field.
                            if (addPhotoBeans.size() == 0) {
                                reviewStoreOrFood(word, "", "", "");
                            } else if (addPhotoBeans.size() == 1) {
                                setPostPhotoList(1, word, new File(addPhotoBeans.get(0).getImage()));
                            } else if (addPhotoBeans.size() == 2) {
                                setPostPhotoList(1, word, new File(addPhotoBeans.get(0).getImage()), new File(addPhotoBeans.get(1).getImage()));
                            } else if (addPhotoBeans.size() == 3) {
                                setPostPhotoList(1, word, new File(addPhotoBeans.get(0).getImage()), new File(addPhotoBeans.get(1).getImage()), new File(addPhotoBeans.get(2).getImage()));
                            }
                            break;
                        //意见反馈
                        case 3:
                            // Same branching with flag 2, so the uploaded URLs end up in
                            // updateFeedback.
                            if (addPhotoBeans.size() == 0) {
                                updateFeedback(word, "", "", "");
                            } else if (addPhotoBeans.size() == 1) {
                                setPostPhotoList(2, word, new File(addPhotoBeans.get(0).getImage()));
                            } else if (addPhotoBeans.size() == 2) {
                                setPostPhotoList(2, word, new File(addPhotoBeans.get(0).getImage()), new File(addPhotoBeans.get(1).getImage()));
                            } else if (addPhotoBeans.size() == 3) {
                                setPostPhotoList(2, word, new File(addPhotoBeans.get(0).getImage()), new File(addPhotoBeans.get(1).getImage()), new File(addPhotoBeans.get(2).getImage()));
                            }
                            break;
                    }
                }
                break;
            case R.id.tv_record:
                startActivity(new Intent(ReviewEditActivity.this, FoodBackListActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker return is handled; a cancelled picker leaves the previous
        // selection in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
                    for (LocalMedia media : selectList) {
                        LogUtils.d("PictureSelector", "压缩---->" + media.getCompressPath());
                        LogUtils.d("PictureSelector", "原图---->" + media.getPath());
                        LogUtils.d("PictureSelector", "裁剪---->" + media.getCutPath());
                    }
                    // selectList now refers to a new list, so the adapter is given that list again
                    // and redrawn; otherwise the grid would go on showing the old picks.
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();

                    break;
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Clears the picker's image cache when the screen is destroyed, however it was closed.
        super.onDestroy();
        // 清除缓存
        PictureFileUtils.deleteCacheDirFile(ReviewEditActivity.this, PictureMimeType.ofImage());
    }

    /**
     * Supplies one horizontal progress dialog ranging from 0 to 100, built on the first request
     * and reused by later uploads; the upload progress callbacks depend on the dialog field it
     * fills.
     */
    private IProgressDialog mProgressDialog = new IProgressDialog() {

        @Override
        public Dialog getDialog() {
            if (dialog == null) {
                dialog = new ProgressDialog(ReviewEditActivity.this);
                dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                dialog.setMessage(getResources().getString(R.string.string_zhengzaichuli));
                dialog.setTitle(getResources().getString(R.string.string_sctptip));
                dialog.setMax(100);
            }
            return dialog;
        }
    };
}
