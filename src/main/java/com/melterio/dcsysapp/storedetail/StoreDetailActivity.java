/*
 * Shows one restaurant's detail screen and lets the user rate it, favourite it, share it, call it,
 * navigate to it, take or cancel a queue number, open coupons, upload album photos and write a
 * review. A pull-to-refresh, started once automatically from initView, calls getStoreDetail, and
 * its response goes to updateUI. updateUI then starts a chain in which each response handler
 * requests the next section: reservations (when enabled), album, recommended dishes, then
 * comments. Fields such as the name, logo, phone, coordinates, favourite flag and queue id are
 * filled by updateUI or updateYuYue and read later by the click handlers. A Google map or a Baidu
 * map is shown, chosen in onCreate by whether Google Play services are available, and the
 * lifecycle callbacks forward to the map views.
 */
package com.melterio.dcsysapp.storedetail;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.activity.BaseActivity;
import base.http.HttpUrl;
import base.utils.AppSign;
import base.utils.BigPictureUtils;
import base.utils.ChangeAppBrightness;
import base.utils.CheckPackageUtils;
import base.utils.GetScreenSize;
import base.utils.GlideUtils;
import base.utils.LogUtils;
import base.utils.MMKVUtils;
import base.utils.ShareDialogUtils;
import base.utils.ShowFailToast;
import base.utils.StaticUtils;
import base.utils.XToastUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.coupon.CouponDialog;
import com.melterio.dcsysapp.coupon.adapter.CouponItemAdapter;
import com.melterio.dcsysapp.coupon.bean.ThisCouponBean;
import com.melterio.dcsysapp.coupon.bean.ThisCouponDetailBean;
import com.melterio.dcsysapp.login.LoginBean;
import com.melterio.dcsysapp.main.bean.BannerDataBean;
import com.melterio.dcsysapp.reviewedit.GlideEngine;
import com.melterio.dcsysapp.reviewedit.ReviewEditActivity;
import com.melterio.dcsysapp.reviewedit.UpLoadImageBean;
import com.melterio.dcsysapp.storedetail.adapter.PingLunAdapter;
import com.melterio.dcsysapp.storedetail.adapter.TjcpAdapter;
import com.melterio.dcsysapp.storedetail.adapter.YuYueAdapter;
import com.melterio.dcsysapp.storedetail.bean.CanTingPingLunBean;
import com.melterio.dcsysapp.storedetail.bean.CanTingTuiJianBean;
import com.melterio.dcsysapp.storedetail.bean.CanTingXiangCeBean;
import com.melterio.dcsysapp.storedetail.bean.CanTingYuYueBean;
import com.melterio.dcsysapp.storedetail.bean.CanTingYuYueSuccessBean;
import com.melterio.dcsysapp.storedetail.bean.StoreDetailBean;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;
import com.stx.xhb.androidx.transformers.Transformer;
import com.xuexiang.xaop.annotation.IOThread;
import com.xuexiang.xaop.annotation.MainThread;
import com.xuexiang.xaop.enums.ThreadType;
import com.xuexiang.xqrcode.XQRCode;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.guidview.FocusShape;
import com.xuexiang.xui.widget.guidview.GuideCaseView;
import com.xuexiang.xui.widget.progress.CircleProgressView;
import com.xuexiang.xui.widget.progress.HorizontalProgressView;
import com.xuexiang.xui.widget.textview.ExpandableTextView;
import com.xuexiang.xui.widget.textview.autofit.AutoFitTextView;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.body.UIProgressResponseCallBack;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.GetRequest;
import com.zhouyou.http.request.PostRequest;
import com.zhouyou.http.subsciber.IProgressDialog;
import com.zhouyou.http.utils.HttpLog;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the Google map-ready callback, the progress listeners of the rating bars and the
 * share-result listener; every progress and share callback below has an empty body, so only
 * onMapReady does work.
 */
public class StoreDetailActivity extends BaseActivity
        implements OnMapReadyCallback,
        HorizontalProgressView.HorizontalProgressUpdateListener,
        CircleProgressView.CircleProgressUpdateListener,
        PlatformActionListener {
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.baidu_map)
    MapView baiduMap;
    @BindView(R.id.banner)
    XBanner banner;
    @BindView(R.id.collapse_layout)
    CollapsingToolbarLayout collapseLayout;
    @BindView(R.id.expand_text_view)
    ExpandableTextView expandTextView;
    @BindView(R.id.expand_collapse)
    ImageButton expandCollapse;
    @BindView(R.id.expandable_text)
    TextView expandableText;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.textView5)
    TextView textView5;
    @BindView(R.id.tv_stars)
    TextView tvStars;
    @BindView(R.id.textView6)
    TextView textView6;
    /**
     * Overall rating ring; updateUI animates it to stars × 20, so a rating of 4.5 ends at 90 on
     * its 0–100 scale.
     */
    @BindView(R.id.progressView_circle_small)
    CircleProgressView progressViewCircleSmall;
    /**
     * hpv1–hpv5 and tvPercent1–tvPercent5 are the per-star-level bars and labels; updateUI picks
     * them by the star level in each start_count entry, not by list position.
     */
    @BindView(R.id.hpv_5)
    HorizontalProgressView hpv5;
    @BindView(R.id.tv_percent_5)
    TextView tvPercent5;
    @BindView(R.id.hpv_4)
    HorizontalProgressView hpv4;
    @BindView(R.id.tv_percent_4)
    TextView tvPercent4;
    @BindView(R.id.hpv_3)
    HorizontalProgressView hpv3;
    @BindView(R.id.tv_percent_3)
    TextView tvPercent3;
    @BindView(R.id.hpv_2)
    HorizontalProgressView hpv2;
    @BindView(R.id.tv_percent_2)
    TextView tvPercent2;
    @BindView(R.id.hpv_1)
    HorizontalProgressView hpv1;
    @BindView(R.id.tv_percent_1)
    TextView tvPercent1;
    @BindView(R.id.imageView3)
    ImageView imageView3;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.imageView4)
    ImageView imageView4;
    @BindView(R.id.tv_dianpudianhua)
    AutoFitTextView tvDianpudianhua;
    @BindView(R.id.imageView5)
    ImageView imageView5;
    @BindView(R.id.tv_dianpudizhi)
    TextView tvDianpudizhi;
    @BindView(R.id.textView14)
    TextView textView14;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.tv_yingyeshijian)
    AutoFitTextView tvYingyeshijian;
    @BindView(R.id.textView8)
    TextView textView8;
    @BindView(R.id.tv_cantingleixing)
    AutoFitTextView tvCantingleixing;
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.tv_renjunxiaofei)
    AutoFitTextView tvRenjunxiaofei;
    @BindView(R.id.textView7)
    TextView textView7;
    @BindView(R.id.tv_zhifufangshi)
    AutoFitTextView tvZhifufangshi;
    @BindView(R.id.imageView6)
    ImageView imageView6;
    @BindView(R.id.textView66)
    TextView textView66;
    @BindView(R.id.tv_tingchewei)
    AutoFitTextView tvTingchewei;
    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.appbar_layout_toolbar)
    Toolbar appbarLayoutToolbar;
    @BindView(R.id.iv_favourite)
    ImageView ivFavourite;
    @BindView(R.id.iv_dianhua)
    ImageView ivDianhua;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.fab_diancan)
    Button fabDiancan;
    @BindView(R.id.ll_is_yuyue)
    LinearLayout llIsYuyue;
    @BindView(R.id.iv_daohang)
    ImageView ivDaohang;
    @BindView(R.id.ll_daohang)
    LinearLayout llDaohang;
    @BindView(R.id.iv_photo1)
    ImageView ivPhoto1;
    @BindView(R.id.cv_photo1)
    CardView cvPhoto1;
    @BindView(R.id.cardView)
    CardView cardView;
    @BindView(R.id.iv_photo2)
    ImageView ivPhoto2;
    @BindView(R.id.cv_photo2)
    CardView cvPhoto2;
    @BindView(R.id.iv_photo3)
    ImageView ivPhoto3;
    @BindView(R.id.cv_photo3)
    CardView cvPhoto3;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.btn_quhao)
    Button btnQuhao;
    @BindView(R.id.rb_my_stars)
    SimpleRatingBar rbMyStars;
    @BindView(R.id.iv_add_review)
    ImageView ivAddReview;
    @BindView(R.id.ll_add_review)
    LinearLayout llAddReview;
    @BindView(R.id.textView9)
    TextView textView9;
    @BindView(R.id.textView10)
    TextView textView10;
    @BindView(R.id.textView11)
    TextView textView11;
    @BindView(R.id.tv_tuijiancaipin)
    TextView tvTuijiancaipin;
    @BindView(R.id.rv_tuijiancaipin)
    RecyclerView rvTuijiancaipin;
    @BindView(R.id.ll_tuijiancaipin)
    LinearLayout llTuijiancaipin;
    @BindView(R.id.tv_xiangce)
    TextView tvXiangce;
    @BindView(R.id.iv_add_photo)
    ImageView ivAddPhoto;
    @BindView(R.id.ll_add_photo)
    LinearLayout llAddPhoto;
    @BindView(R.id.ll_have_photo)
    LinearLayout llHavePhoto;
    @BindView(R.id.ll_have_photo_2)
    LinearLayout llHavePhoto2;
    @BindView(R.id.ll_xiangce)
    LinearLayout llXiangce;
    @BindView(R.id.tv_yonghupinglun)
    TextView tvYonghupinglun;
    @BindView(R.id.rv_yonghupinglun)
    RecyclerView rvYonghupinglun;
    @BindView(R.id.ll_yonghupinglun)
    LinearLayout llYonghupinglun;
    /**
     * Server's favourite state for this restaurant. It decides which heart icon updateUI and the
     * app bar listener load, and which endpoint shouCangCanTing calls; updateFavorite flips it
     * only after the server confirms.
     */
    private boolean isFavorite;
    @BindView(R.id.tv_yuyue)
    TextView tvYuyue;
    @BindView(R.id.rv_yuyue)
    RecyclerView rvYuyue;
    @BindView(R.id.ll_yuyue)
    LinearLayout llYuyue;
    @BindView(R.id.tv_dengdai_number)
    TextView tvDengdaiNumber;
    @BindView(R.id.tv_yuyue_no)
    TextView tvYuyueNo;
    @BindView(R.id.ll_yuyue_success)
    LinearLayout llYuyueSuccess;
    /**
     * The logo, name and brief are copied from the detail response in updateUI and reused by
     * sharing and by the review screen; while the logo is empty, the add-review buttons do
     * nothing.
     */
    private String restaurantLogo;
    private String restaurantName;
    private String restaurantContent;
    /**
     * Empty or null means the call button shows a "no phone" toast instead of opening the dialer.
     */
    private String restaurantPhone;
    @BindView(R.id.iv_refresh)
    ImageView ivRefresh;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_no_ctxc)
    LinearLayout llNoCtxc;
    @BindView(R.id.ll_fjct_more)
    LinearLayout llFjctMore;
    @BindView(R.id.tv_more_status)
    TextView tvMoreStatus;
    @BindView(R.id.iv_fjct_more)
    ImageView ivFjctMore;
    @BindView(R.id.rv_coupon)
    RecyclerView rvCoupon;
    @BindView(R.id.tv_youhuiquan)
    TextView tvYouhuiquan;
    @BindView(R.id.ll_youhuiquan)
    LinearLayout llYouhuiquan;
    @BindView(R.id.google_map)
    com.google.android.gms.maps.MapView googleMap;
    /**
     * Assigned only on the Baidu path, in initBaiduMap.
     */
    private BaiduMap mBaiduMap;
    private String tableId;
    /**
     * Restaurant id sent with every restaurant request and appended to each per-restaurant cache
     * key; it must hold a value before the first refresh, because every load reads it.
     */
    public String RID;
    /**
     * Mirrors open_order from the last detail load; the order button opens the dishes route only
     * while this is true and otherwise shows an info toast.
     */
    private boolean isOpenOrder;
    public static StoreDetailActivity storeDetailActivity;
    private TjcpAdapter tjcpAdapter;
    private PingLunAdapter pingLunAdapter;
    /**
     * True when updateYuYue saw both a login token and a user queue number; the queue button then
     * asks to cancel rather than offering the party-size picker.
     */
    private boolean isYuyue = false;
    private List<CanTingYuYueBean.InfoBean> yuYueList = new ArrayList<>();
    private YuYueAdapter yuYueAdapter;
    /**
     * User's last score on the server's 0–10 scale (stars × 2). The rating listener sends nothing
     * when a new value equals it, so dragging back to 3.5 stars when it already holds 7 makes no
     * request.
     */
    private int myScore = 0;
    /**
     * Id of the user's current queue entry, stored by updateYuYue and sent by cancelRestaurantNum.
     */
    private String yuYueID;
    /**
     * bannerData feeds the banner and bannerBigPictureData feeds the full-screen viewer; updateUI
     * fills both in the same order, so a banner position is also the viewer index.
     */
    private List<BannerDataBean> bannerData = new ArrayList<>();
    private ArrayList<String> bannerBigPictureData = new ArrayList<>();
    private GuideCaseView guideCaseView;
    private ImageView ivQuanCode;
    private boolean isQRCodeCreated = false;
    /**
     * Starts true and is cleared in onCreate when Play services are unavailable. It decides which
     * map view is drawn, whether the Google map's lifecycle calls run, and which navigation list
     * is offered.
     */
    private boolean isGoogleService = true;
    private List<CanTingXiangCeBean.ImageListBean> imageListBeanList = new ArrayList<>();
    /**
     * Up to three album URLs in slot order; the three photo cards open the viewer at index 0, 1
     * and 2 of this list.
     */
    private ArrayList<String> imgXiangceList = new ArrayList<>();
    private List<CanTingTuiJianBean.FoodListBean> tjcpList = new ArrayList<>();
    private List<CanTingPingLunBean.CommentListBean> pingLunList = new ArrayList<>();
    /**
     * Set once the guide overlay has been shown by this instance; together with the stored guide
     * flag it keeps later refreshes from showing the overlay again.
     */
    private boolean guideCaseViewisShow;
    private List<LocalMedia> selectList = new ArrayList<>();
    private int themeId;
    private CouponItemAdapter couponAdapter;
    /**
     * couponBeansAll holds every coupon from the last detail load; couponBeans backs the adapter
     * and holds only the first coupon when collapsed or all of them when expanded. Item clicks
     * index into couponBeans, so a position always matches the row shown.
     */
    private List<ThisCouponBean.ListBean.CouponBean> couponBeans = new ArrayList<>();
    private List<ThisCouponBean.ListBean.CouponBean> couponBeansAll = new ArrayList<>();
    /**
     * Kept so onStop can dismiss the share dialog when the screen leaves the foreground.
     */
    private CouponDialog shareDialog;
    /**
     * Upload progress dialog, created lazily by mProgressDialog; the upload progress callbacks
     * write percent and messages straight into it.
     */
    private ProgressDialog dialog;
    /**
     * Request code for the review editor; an OK result reloads only the comments section.
     */
    private static final int COMMENTS_CODE = 1050;
    /**
     * True while the coupon list shows every coupon; the more row switches between openNearbyMore
     * and closeNearbyMore on it.
     */
    private boolean isMore;
    /**
     * The same coordinates held in the Google and Baidu LatLng types. Both stay null until a
     * detail load brings non-empty lat and lng, and the navigation button shows an error toast
     * while restaurantLatLng is null.
     */
    private LatLng restaurantLatLng;
    private com.baidu.mapapi.model.LatLng restaurantBaiduLatLng;
    private CouponDialog couponDialog;

    /**
     * Builds a single horizontal ProgressDialog with a maximum of 100 on first use and returns it
     * on every later upload, so the 0–100 percent values from the progress callbacks map directly
     * onto its bar.
     */
    private IProgressDialog mProgressDialog = new IProgressDialog() {
        @Override
        public Dialog getDialog() {
            if (dialog == null) {
                dialog = new ProgressDialog(StoreDetailActivity.this);
                dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                dialog.setMessage(getResources().getString(R.string.string_zhengzaichuli));
                dialog.setTitle(getResources().getString(R.string.string_sctptip));
                dialog.setMax(100);
            }
            return dialog;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.translucent(this);
        setContentView(R.layout.activity_store_detail);
        ButterKnife.bind(this);
        // The static field points to the latest instance until it is destroyed, so other screens
        // can reach it. ARouter injection needs the bound views already in place, and initView
        // must run before the maps are set up below.
        storeDetailActivity = this;
        ARouter.getInstance().inject(this);
        initView();
        // The Play services check runs after initView and sets isGoogleService. The Google map
        // view gets onCreate only when services are present and the API level is 23 or higher, the
        // same gate initGoogleMap and onDestroy use.
        final GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        final int result = googleAPI.isGooglePlayServicesAvailable(this);
        if (result != ConnectionResult.SUCCESS) {
            isGoogleService = false;
        }
        if (isGoogleService) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                googleMap.onCreate(savedInstanceState);
            }
        }
    }

    /**
     * Wires up views and listeners only; nothing is shown from the server yet. Both maps stay
     * hidden until updateUI knows the coordinates. The first data load comes from autoRefresh,
     * whose refresh callback calls getStoreDetail, and onCreate makes no other first call to it.
     */
    @Override
    protected void initView() {
        googleMap.setVisibility(View.GONE);
        baiduMap.setVisibility(View.GONE);
        refreshLayout.setEnableHeaderTranslationContent(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.autoRefresh();
        refreshLayout.setPrimaryColorsId(R.color.color_toolbar, R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            //刷新
            getStoreDetail();
        });
        // The reservation row and the order button stay hidden until updateUI reads
        // reservation_status and open_order.
        llIsYuyue.setVisibility(View.GONE);
        fabDiancan.setVisibility(View.INVISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTuijiancaipin.setLayoutManager(layoutManager);
        tjcpAdapter = new TjcpAdapter(R.layout.item_caipinfenlei3, tjcpList);
        rvTuijiancaipin.setAdapter(tjcpAdapter);
        // Opens the food detail route with the id of the dish at the tapped position in tjcpList.
        tjcpAdapter.setOnItemClickListener((adapter, view, position) -> {
            Uri uri = Uri.parse("router://yugu/food/a?foodId=" + tjcpList.get(position).getId());
            ARouter.getInstance().build(uri).navigation();
        });

        LinearLayoutManager commentLayoutManager = new LinearLayoutManager(this);
        commentLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvYonghupinglun.setLayoutManager(commentLayoutManager);
        pingLunAdapter = new PingLunAdapter(R.layout.item_pinglun, pingLunList);
        rvYonghupinglun.setAdapter(pingLunAdapter);
        // The three image cards of a comment row open the full-screen viewer on that comment's own
        // images at index 0, 1 or 2; the list is copied into an ArrayList because the viewer takes
        // that type.
        pingLunAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ArrayList<String> datas = new ArrayList<>(pingLunList.get(position).getImages());
            switch (view.getId()) {
                case R.id.cv_1:
                    BigPictureUtils.init(StoreDetailActivity.this, 0, datas);
                    break;
                case R.id.cv_2:
                    BigPictureUtils.init(StoreDetailActivity.this, 1, datas);
                    break;
                case R.id.cv_3:
                    BigPictureUtils.init(StoreDetailActivity.this, 2, datas);
                    break;
                default:
                    break;
            }
        });

        // Restyles the header by scroll position. Offset 0 (fully expanded) hides the title, loads
        // light icons on dark round backgrounds and switches the status bar mode; a magnitude at
        // or past the total scroll range (for example −600 with a range of 600) shows the title
        // and loads dark icons without backgrounds. state starts null, so the first offset-0 call
        // always applies the expanded styling. Both branches reload the heart from isFavorite so
        // it keeps the right icon.
        appbarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            if (verticalOffset == 0) {
                if (state != CollapsingToolbarLayoutState.EXPANDED) {
                    state = CollapsingToolbarLayoutState.EXPANDED;
                    tvTitle.setVisibility(View.INVISIBLE);
                    GlideUtils.loadImage(StoreDetailActivity.this, R.drawable.ic_back, ivFinish);
                    ivFinish.setBackground(getResources().getDrawable(R.drawable.btn_bg_radius_black, null));
                    if (isFavorite) {
                        GlideUtils.loadImage(StoreDetailActivity.this, R.drawable.ic_favourite_right, ivFavourite);
                    } else {
                        GlideUtils.loadImage(StoreDetailActivity.this, R.drawable.ic_favourite, ivFavourite);
                    }
                    ivFavourite.setBackground(getResources().getDrawable(R.drawable.btn_bg_radius_black, null));
                    GlideUtils.loadImage(StoreDetailActivity.this, R.drawable.ic_share, ivShare);
                    ivShare.setBackground(getResources().getDrawable(R.drawable.btn_bg_radius_black, null));
                    StatusBarUtils.setStatusBarDarkMode(StoreDetailActivity.this);
                }
            } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                    tvTitle.setVisibility(View.VISIBLE);
                    GlideUtils.loadImage(StoreDetailActivity.this, R.drawable.ic_back_black, ivFinish);
                    ivFinish.setBackground(getResources().getDrawable(R.drawable.btn_bg_radius_null, null));
                    if (isFavorite) {
                        GlideUtils.loadImage(StoreDetailActivity.this, R.drawable.ic_favourite_right, ivFavourite);
                    } else {
                        GlideUtils.loadImage(StoreDetailActivity.this, R.drawable.ic_favourite_black, ivFavourite);
                    }
                    ivFavourite.setBackground(getResources().getDrawable(R.drawable.btn_bg_radius_null, null));
                    GlideUtils.loadImage(StoreDetailActivity.this, R.drawable.ic_share_black, ivShare);
                    ivShare.setBackground(getResources().getDrawable(R.drawable.btn_bg_radius_null, null));
                    StatusBarUtils.setStatusBarLightMode(StoreDetailActivity.this);
                }
            } else if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                state = CollapsingToolbarLayoutState.INTERNEDIATE;
            }
        });
        // Hidden until updateUI sets the user's earlier rating, so no score can be sent before
        // RID's data has loaded.
        rbMyStars.setVisibility(View.INVISIBLE);
        // Reacts only to user drags, and only when MMKVUtils.intentLogin returns true. The rating
        // is doubled and truncated to an int: 4.5 stars gives 9 and 2.25 gives 4. That value is
        // stored in myScore before toScore sends it, so the same value is not sent twice.
        rbMyStars.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            if (fromUser && MMKVUtils.intentLogin()) {
                if (myScore != (int) (rating * 2)) {
                    myScore = (int) (rating * 2);
                    toScore((int) (rating * 2));
                }
            }
        });

        // Theme for the picture picker opened by openPhotoView.
        themeId = R.style.picture_default_style;

        // A one-column vertical grid of coupons; both a row tap and a tap on a row's child views
        // open the detail dialog for the coupon at that position in couponBeans.
        GridLayoutManager couponLayoutManager = new GridLayoutManager(this, 1);
        couponLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCoupon.setLayoutManager(couponLayoutManager);
        couponAdapter = new CouponItemAdapter(R.layout.item_coupon2, couponBeans);
        rvCoupon.setAdapter(couponAdapter);
        couponAdapter.setOnItemClickListener((adapter, view, position) -> postYouHuiQuanDetail(couponBeans.get(position).getCoupon_id()));
        couponAdapter.setOnItemChildClickListener((adapter, view, position) -> postYouHuiQuanDetail(couponBeans.get(position).getCoupon_id()));
    }

    /**
     * Shows the Baidu map, hides the Google one, and centres at zoom 20 on restaurantBaiduLatLng,
     * which updateUI must have set first. Zoom and scale controls and all gestures are turned off,
     * so the map is a fixed preview with a marker icon scaled to 0.3. Any tap, including on a
     * point of interest, opens the map detail route with IS_GOOGLE=false and the coordinates from
     * restaurantLatLng.
     */
    private void initBaiduMap() {
        googleMap.setVisibility(View.INVISIBLE);
        baiduMap.setVisibility(View.VISIBLE);
        mBaiduMap = baiduMap.getMap();
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.zoom(20.0f);
        builder.target(restaurantBaiduLatLng);
        MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newMapStatus(builder.build());
        baiduMap.showZoomControls(false);
        baiduMap.showScaleControl(false);
        mBaiduMap.getUiSettings().setAllGesturesEnabled(false);
        mBaiduMap.animateMapStatus(statusUpdate);
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_gcoding);
        MarkerOptions options = new MarkerOptions().position(restaurantBaiduLatLng).icon(bitmap).scaleX(0.3f).scaleY(0.3f);
        mBaiduMap.addOverlay(options);
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(com.baidu.mapapi.model.LatLng latLng) {
                Uri uri = Uri.parse("router://yugu/map_detail/a?RN=" + restaurantName + "&IS_GOOGLE=false&LAT=" + restaurantLatLng.latitude + "&LNG=" + restaurantLatLng.longitude);
                ARouter.getInstance().build(uri).navigation();
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {
                Uri uri = Uri.parse("router://yugu/map_detail/a?RN=" + restaurantName + "&IS_GOOGLE=false&LAT=" + restaurantLatLng.latitude + "&LNG=" + restaurantLatLng.longitude);
                ARouter.getInstance().build(uri).navigation();
            }
        });
    }

    /**
     * On API 23 and higher it resumes the Google map view, initialises the maps library (a failure
     * is only printed) and requests the map asynchronously; onMapReady then draws it. Below 23 the
     * view is made visible but no map is requested.
     */
    private void initGoogleMap() {
        baiduMap.setVisibility(View.GONE);
        googleMap.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            googleMap.onResume();
            try {
                MapsInitializer.initialize(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            googleMap.getMapAsync(this);
        }
    }

    /**
     * Shows a guide overlay that highlights the given view with a rounded rectangle and a custom
     * layout. closeOnTouch is false, so only the layout's close button hides it.
     */
    public void focusWithCustomView(View view) {
        guideCaseView = new GuideCaseView.Builder(this)
                .focusOn(view)
                .customView(R.layout.dialog_guide_store1, contentView -> {
                    View btnClose = contentView.findViewById(R.id.btn_close);
                    btnClose.setOnClickListener(v -> guideCaseView.hide());
                })
                .fitWindowsAuto()
                .focusShape(FocusShape.ROUNDED_RECTANGLE)//如果效果不够请自己new FocusShape.
                .closeOnTouch(false)
                .build();
        guideCaseView.show();
        guideCaseViewisShow = true;
    }

    /**
     * Re-run on every updateUI. Autoplay is on only when there is more than one image, each page
     * loads the URL at its position in bannerData, and a tap opens the viewer on the parallel
     * bannerBigPictureData list.
     */
    private void initBanner() {
        banner.setOnItemClickListener((banner, model, view, position) -> {
            BigPictureUtils.init(StoreDetailActivity.this, position, bannerBigPictureData);
        });
        banner.loadImage((banner, model, view, position) -> {
            GlideUtils.loadImage(StoreDetailActivity.this, bannerData.get(position).getUrl(), (ImageView) view);
        });
        banner.setPageTransformer(Transformer.Default);
        banner.setAutoPlayAble(bannerData.size() > 1);
        banner.setBannerData(bannerData);
    }

    private void updateUI(StoreDetailBean storeDetailBean) {
        StoreDetailBean.RestaurantBean restaurant = storeDetailBean.getRestaurant();
        refreshLayout.finishRefresh();

        // Both banner lists are rebuilt from scratch, so repeated refreshes do not duplicate
        // images.
        bannerData.clear();
        bannerBigPictureData.clear();
        for (int i = 0; i < restaurant.getImages().size(); i++) {
            BannerDataBean bannerDataBean = new BannerDataBean();
            bannerDataBean.setUrl(restaurant.getImages().get(i).getImage());
            bannerBigPictureData.add(restaurant.getImages().get(i).getImage());
            bannerData.add(bannerDataBean);
        }
        initBanner();
        tvStoreName.setText(restaurant.getName());
        restaurantPhone = restaurant.getContacts();
        if (TextUtils.isEmpty(restaurantPhone)) {
            tvDianpudianhua.setText(getResources().getString(R.string.meiyoudianhua));
        } else {
            tvDianpudianhua.setText(restaurantPhone);
        }
        restaurantName = restaurant.getName();
        restaurantLogo = restaurant.getLogo();
        restaurantContent = restaurant.getBrief();
        isFavorite = restaurant.isIs_favorite();
        if (TextUtils.isEmpty(restaurant.getBrief())) {
            expandTextView.setVisibility(View.GONE);
        } else {
            expandTextView.setText(restaurant.getBrief());
        }
        // A stars value of exactly "0.0" shows the no-rating text in a small font and leaves the
        // ring at 0. Whole values "1" to "5" get ".0" appended ("4" shows as "4.0"), and any other
        // value is shown as sent ("4.3"). The ring then animates to stars × 20, so 4.3 ends at 86.
        if ("0.0".equals(restaurant.getStars())) {
            progressViewCircleSmall.setEndProgress(0);
            progressViewCircleSmall.startProgressAnimation();
            tvStars.setText(R.string.string_zanwupingfen);
            tvStars.setTextSize(12);
        } else {
            if ("1".equals(restaurant.getStars()) || "2".equals(restaurant.getStars()) || "3".equals(restaurant.getStars()) || "4".equals(restaurant.getStars()) || "5".equals(restaurant.getStars())) {
                tvStars.setText(restaurant.getStars() + ".0");
            } else {
                tvStars.setText(restaurant.getStars() + "");
            }
            tvStars.setTextSize(26);
            // Listeners are attached to every bar and the ring, but their callbacks below are
            // empty, so the animations run without further effects.
            hpv1.setProgressViewUpdateListener(this);
            hpv2.setProgressViewUpdateListener(this);
            hpv3.setProgressViewUpdateListener(this);
            hpv4.setProgressViewUpdateListener(this);
            hpv5.setProgressViewUpdateListener(this);
            progressViewCircleSmall.setProgressViewUpdateListener(this);
            progressViewCircleSmall.setEndProgress(Float.parseFloat(restaurant.getStars()) * 20);
            progressViewCircleSmall.startProgressAnimation();
            // Each start_count entry picks a bar by its star level. The ercent fraction × 100
            // drives the bar, and its truncated int is the label: "0.5" gives a bar at 50 and
            // "50%". Levels outside 1–5 are ignored, and a level with no entry keeps whatever its
            // bar and label showed before.
            for (int i = 0; i < restaurant.getStart_count().size(); i++) {
                int stars = restaurant.getStart_count().get(i).getStars();
                switch (stars) {
                    case 1:
                        hpv1.setEndProgress(Float.parseFloat(restaurant.getStart_count().get(i).getErcent()) * 100);
                        hpv1.startProgressAnimation();
                        tvPercent1.setText(((int) (Float.parseFloat(restaurant.getStart_count().get(i).getErcent()) * 100)) + "%");
                        break;
                    case 2:
                        hpv2.setEndProgress(Float.parseFloat(restaurant.getStart_count().get(i).getErcent()) * 100);
                        hpv2.startProgressAnimation();
                        tvPercent2.setText(((int) (Float.parseFloat(restaurant.getStart_count().get(i).getErcent()) * 100)) + "%");
                        break;
                    case 3:
                        hpv3.setEndProgress(Float.parseFloat(restaurant.getStart_count().get(i).getErcent()) * 100);
                        hpv3.startProgressAnimation();
                        tvPercent3.setText(((int) (Float.parseFloat(restaurant.getStart_count().get(i).getErcent()) * 100)) + "%");
                        break;
                    case 4:
                        hpv4.setEndProgress(Float.parseFloat(restaurant.getStart_count().get(i).getErcent()) * 100);
                        hpv4.startProgressAnimation();
                        tvPercent4.setText(((int) (Float.parseFloat(restaurant.getStart_count().get(i).getErcent()) * 100)) + "%");
                        break;
                    case 5:
                        hpv5.setEndProgress(Float.parseFloat(restaurant.getStart_count().get(i).getErcent()) * 100);
                        hpv5.startProgressAnimation();
                        tvPercent5.setText(((int) (Float.parseFloat(restaurant.getStart_count().get(i).getErcent()) * 100)) + "%");
                        break;
                    default:
                        break;
                }
            }
        }
        tvYingyeshijian.setText(restaurant.getOpen_time());
        tvCantingleixing.setText(restaurant.getSystem_type());
        tvRenjunxiaofei.setText(restaurant.getConsumption_per_people());
        tvZhifufangshi.setText(restaurant.getPay_comment());
        // Only the exact value "Y" shows the parking row; any other value hides its icon, caption
        // and text.
        if (restaurant.getParking_space().equals("Y")) {
            tvTingchewei.setText(R.string.cheweiketingche);
            imageView6.setVisibility(View.VISIBLE);
            textView66.setVisibility(View.VISIBLE);
            tvTingchewei.setVisibility(View.VISIBLE);
        } else {
            tvTingchewei.setText(R.string.string_weizhi);
            imageView6.setVisibility(View.GONE);
            textView66.setVisibility(View.GONE);
            tvTingchewei.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(restaurant.getAddress())) {
            tvDianpudizhi.setText(getResources().getString(R.string.meiyouweizhi));
        } else {
            tvDianpudizhi.setText(restaurant.getAddress());
        }
        // Both lat and lng must be non-empty. If either is missing, both maps are hidden and the
        // LatLng fields keep their previous values (null on the first load), so navigation shows
        // its error toast. Otherwise both LatLng types are built from the same parsed numbers and
        // one map is initialised by isGoogleService.
        if (TextUtils.isEmpty(restaurant.getLat()) || TextUtils.isEmpty(restaurant.getLng())) {
            googleMap.setVisibility(View.GONE);
            baiduMap.setVisibility(View.GONE);
        } else {
            restaurantLatLng = new LatLng(Double.parseDouble(restaurant.getLat()), Double.parseDouble(restaurant.getLng()));
            restaurantBaiduLatLng = new com.baidu.mapapi.model.LatLng(Double.parseDouble(restaurant.getLat()), Double.parseDouble(restaurant.getLng()));
            if (isGoogleService) {
                initGoogleMap();
            } else {
                initBaiduMap();
            }
        }
        // open_order 0 hides the order button and 1 shows it; any other value leaves isOpenOrder
        // and the button as they were.
        if (restaurant.getOpen_order() == 0) {
            isOpenOrder = false;
            fabDiancan.setVisibility(View.INVISIBLE);
        } else if (restaurant.getOpen_order() == 1) {
            isOpenOrder = true;
            fabDiancan.setVisibility(View.VISIBLE);
            // The guide runs at most once: the stored flag is set right after the first display,
            // and guideCaseViewisShow also blocks a second display within this instance.
            if (MMKVUtils.getGuideStore() == false && !guideCaseViewisShow) {
                focusWithCustomView(fabDiancan);
                MMKVUtils.setGuideStore();
            }
        }
        if (isFavorite) {
            GlideUtils.loadImage(StoreDetailActivity.this, R.drawable.ic_favourite_right, ivFavourite);
        } else {
            GlideUtils.loadImage(StoreDetailActivity.this, R.drawable.ic_favourite, ivFavourite);
        }
        // my_stars is a whole number of stars. Doubling it puts myScore on the same 0–10 scale the
        // rating listener compares against, and setRating shows the same stars on the bar.
        myScore = restaurant.getMy_stars() * 2;
        rbMyStars.setVisibility(View.VISIBLE);
        rbMyStars.setRating(restaurant.getMy_stars());
        // The loading steps run in a chain. With reservations enabled, the reservation call passes
        // 1, so updateYuYue continues to the album. Without them, the album loads directly. Each
        // step then starts the next: album, then recommendations, then comments.
        if (restaurant.getReservation_status() == 0) {
            llYuyue.setVisibility(View.GONE);
            llIsYuyue.setVisibility(View.GONE);
            getCanTingXiangCe();
        } else {
            getRestaurantReservation(1);
        }
        LogUtils.d("restaurantId", RID);

        // Each server coupon is copied into the adapter's coupon type with status 0. type_id goes
        // through Integer.parseInt, so it has to be a numeric string.
        List<StoreDetailBean.CouponBean> coupon = storeDetailBean.getCoupon();
        couponBeansAll.clear();
        couponBeans.clear();
        for (int i = 0; i < coupon.size(); i++) {
            ThisCouponBean.ListBean.CouponBean couponBean = new ThisCouponBean.ListBean.CouponBean();
            couponBean.setCoupon_condition(coupon.get(i).getCoupon_condition());
            couponBean.setCoupon_id(coupon.get(i).getCoupon_id());
            couponBean.setCoupon_name(coupon.get(i).getCoupon_name());
            couponBean.setStatus(0);
            couponBean.setType(coupon.get(i).getType());
            couponBean.setType_id(Integer.parseInt(coupon.get(i).getType_id()));
            couponBean.setUsetime(coupon.get(i).getUsetime());
            couponBeansAll.add(couponBean);
        }
        // Only the first coupon is listed at first; the "see all" row appears only when there are
        // two or more.
        if (couponBeansAll.size() > 0) {
            llYouhuiquan.setVisibility(View.VISIBLE);
            cardView.setVisibility(View.VISIBLE);
            if (couponBeansAll.size() > 1) {
                llFjctMore.setVisibility(View.VISIBLE);
            }
            couponBeans.addAll(couponBeansAll.subList(0, 1));
            couponAdapter.notifyDataSetChanged();
        } else {
            llFjctMore.setVisibility(View.GONE);
            llYouhuiquan.setVisibility(View.GONE);
            cardView.setVisibility(View.GONE);
        }
        // Puts the list back in its collapsed state: couponBeans holds just the first coupon,
        // isMore is false and the arrow turns from 180 to 360. A refresh while expanded therefore
        // collapses the list.
        closeNearbyMore();
    }

    /**
     * Fills up to three album slots from the first page, which is requested with a page size of 3.
     * With three or more images the first three are used, and the default case covers those
     * counts. It then requests the recommended dishes whatever the count, so an empty album still
     * lets the chain go on.
     */
    private void updateXiangCe(CanTingXiangCeBean canTingXiangCeBean) {
        imageListBeanList.clear();
        imgXiangceList.clear();
        imageListBeanList.addAll(canTingXiangCeBean.getImage_list());
        // Each case sets the visibility and fills the slots it shows.
        switch (imageListBeanList.size()) {
            case 0:
                ivAddPhoto.setVisibility(View.VISIBLE);
                llHavePhoto.setVisibility(View.GONE);
                break;
            case 1:
                ivAddPhoto.setVisibility(View.GONE);
                llHavePhoto.setVisibility(View.VISIBLE);
                llHavePhoto2.setVisibility(View.GONE);
                GlideUtils.loadImage(this, imageListBeanList.get(0).getImage(), ivPhoto1);
                imgXiangceList.add(imageListBeanList.get(0).getImage());
                break;
            case 2:
                ivAddPhoto.setVisibility(View.GONE);
                llHavePhoto.setVisibility(View.VISIBLE);
                llHavePhoto2.setVisibility(View.VISIBLE);
                cvPhoto3.setVisibility(View.GONE);
                GlideUtils.loadImage(this, imageListBeanList.get(0).getImage(), ivPhoto1);
                GlideUtils.loadImage(this, imageListBeanList.get(1).getImage(), ivPhoto2);
                imgXiangceList.add(imageListBeanList.get(0).getImage());
                imgXiangceList.add(imageListBeanList.get(1).getImage());
                break;
            default:
                ivAddPhoto.setVisibility(View.GONE);
                llHavePhoto.setVisibility(View.VISIBLE);
                llHavePhoto2.setVisibility(View.VISIBLE);
                cvPhoto3.setVisibility(View.VISIBLE);
                GlideUtils.loadImage(this, imageListBeanList.get(0).getImage(), ivPhoto1);
                GlideUtils.loadImage(this, imageListBeanList.get(1).getImage(), ivPhoto2);
                GlideUtils.loadImage(this, imageListBeanList.get(2).getImage(), ivPhoto3);
                imgXiangceList.add(imageListBeanList.get(0).getImage());
                imgXiangceList.add(imageListBeanList.get(1).getImage());
                imgXiangceList.add(imageListBeanList.get(2).getImage());
                break;
        }
        getCanTingTuiJian();
    }

    /**
     * Replaces the dish list. When it is empty, both the section and its list are hidden and not
     * shown again by this method; the comments are requested next either way.
     */
    private void updateTuiJian(CanTingTuiJianBean canTingTuiJianBean) {
        tjcpList.clear();
        tjcpList.addAll(canTingTuiJianBean.getFood_list());
        if (tjcpList.size() > 0) {
            tjcpAdapter.notifyDataSetChanged();
        } else {
            llTuijiancaipin.setVisibility(View.GONE);
            rvTuijiancaipin.setVisibility(View.GONE);
        }
        getCanTingPingLun();
    }

    /**
     * Last step of the load chain. With comments it shows the list and hides the add-review icon;
     * with none it shows the icon so the user can write the first review.
     */
    private void updatePingLun(CanTingPingLunBean canTingPingLunBean) {
        pingLunList.clear();
        pingLunList.addAll(canTingPingLunBean.getComment_list());
        if (pingLunList.size() > 0) {
            pingLunAdapter.notifyDataSetChanged();
            rvYonghupinglun.setVisibility(View.VISIBLE);
            ivAddReview.setVisibility(View.GONE);
        } else {
            rvYonghupinglun.setVisibility(View.GONE);
            ivAddReview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the reservation rows and builds a new 3-column grid and adapter on every call, because
     * yuYueList is replaced by the server's list rather than refilled. The user counts as queued
     * only with a login token and a non-null user number; then the queue number, the wait count
     * and the entry id are shown or stored, and the button becomes "cancel". Only mode 1 goes on
     * to the album, so refreshes after taking or cancelling a number do not restart the chain.
     */
    private void updateYuYue(CanTingYuYueBean canTingYuYueBean, int mode) {
        llYuyue.setVisibility(View.VISIBLE);
        llIsYuyue.setVisibility(View.VISIBLE);
        yuYueList = canTingYuYueBean.getInfo();
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvYuyue.setLayoutManager(layoutManager);
        yuYueAdapter = new YuYueAdapter(R.layout.item_zhuoshu, yuYueList);
        rvYuyue.setAdapter(yuYueAdapter);
        if (TextUtils.isEmpty(MMKVUtils.getToken()) || canTingYuYueBean.getUserNum() == null) {
            isYuyue = false;
            btnQuhao.setText(getResources().getString(R.string.text_yuyue));
            llYuyueSuccess.setVisibility(View.INVISIBLE);
        } else {
            isYuyue = true;
            llYuyueSuccess.setVisibility(View.VISIBLE);
            tvYuyueNo.setText(canTingYuYueBean.getUserNum().getNumber());
            tvDengdaiNumber.setText(canTingYuYueBean.getUserNum().getCount() + "");
            yuYueID = canTingYuYueBean.getUserNum().getId();
            btnQuhao.setText(getResources().getString(R.string.text_quxiaoyuyue));
        }
        if (mode == 1) {
            getCanTingXiangCe();
        }
    }

    /**
     * Called only after the favourite request succeeds; it flips isFavorite, swaps the heart icon
     * and shows the matching toast.
     */
    private void updateFavorite() {
        if (isFavorite) {
            isFavorite = false;
            GlideUtils.loadImage(StoreDetailActivity.this, R.drawable.ic_favourite, ivFavourite);
            XToastUtils.success(getResources().getString(R.string.string_quxiaoshoucang));
        } else {
            isFavorite = true;
            GlideUtils.loadImage(StoreDetailActivity.this, R.drawable.ic_favourite_right, ivFavourite);
            XToastUtils.success(getResources().getString(R.string.string_shoucangchenggong));
        }
    }

    /**
     * star is the 0–10 value from the rating listener. It is sent with an empty food_id and the
     * restaurant type, and on success the whole detail is reloaded, which reruns the section chain
     * and resets myScore from the server.
     */
    private void toScore(int star) {
        PostRequest request = EasyHttp.post("/comment/evaluate").params("restaurant_id", RID).params("type", "restaurant").params("food_id", "").params("stars", star + "").cacheMode(CacheMode.NO_CACHE);
        request.execute(new SimpleCallBack<CanTingYuYueBean>() {
            @Override
            public void onError(ApiException e) {
                ShowFailToast.init(e.getCode(), e.getMessage());
            }

            @Override
            public void onSuccess(CanTingYuYueBean bean) {
                if (!StoreDetailActivity.this.isDestroyed()) {
                    XToastUtils.success(getResources().getString(R.string.string_pfcgip));
                    getStoreDetail();
                }
            }
        });
    }

    /**
     * Uses CacheMode.FIRSTREMOTE with a per-restaurant cache key, so the network is tried first
     * and the cached response for RID is the fallback. On error the refresh animation is stopped
     * and code 1020 closes the screen. A response reaches updateUI only while the activity is
     * alive.
     */
    private void getStoreDetail() {
        GetRequest request = EasyHttp.get("/restaurant/getInfo").cacheMode(CacheMode.FIRSTREMOTE).params("restaurant_id", RID).cacheKey(StaticUtils.STORE_DETAIL + RID);
        request.execute(new SimpleCallBack<StoreDetailBean>() {
            @Override
            public void onError(ApiException e) {
                ShowFailToast.init(e.getCode(), e.getMessage());
                refreshLayout.finishRefresh();
                if (e.getCode() == 1020) {
                    finish();
                }
            }

            @Override
            public void onSuccess(StoreDetailBean storeDetailBean) {
                if (!StoreDetailActivity.this.isDestroyed()) {
                    updateUI(storeDetailBean);
                }
            }
        });
    }

    /**
     * Requests the first page of three album images. An error here only shows a toast and ends the
     * chain, so the recommendations and comments are not requested on that load.
     */
    private void getCanTingXiangCe() {
        GetRequest request = EasyHttp.get("/restaurant/getImageList").params("restaurant_id", RID).params("pageNo", "1").params("pageSize", "3").cacheKey(StaticUtils.STORE_ALBUM + RID);
        request.execute(new SimpleCallBack<CanTingXiangCeBean>() {
            @Override
            public void onError(ApiException e) {
                ShowFailToast.init(e.getCode(), e.getMessage());
            }

            @Override
            public void onSuccess(CanTingXiangCeBean canTingXiangCeBean) {
                if (!StoreDetailActivity.this.isDestroyed()) {
                    updateXiangCe(canTingXiangCeBean);
                }
            }
        });
    }

    /**
     * Recommended dishes are requested in the user's stored language; on error the comments step
     * is not reached.
     */
    private void getCanTingTuiJian() {
        GetRequest request = EasyHttp.get("/food/getFoodRecommend").params("restaurant_id", RID).params("lang_id", MMKVUtils.getLanguage()).cacheKey(StaticUtils.STORE_RECOMMEND + RID);
        request.execute(new SimpleCallBack<CanTingTuiJianBean>() {
            @Override
            public void onError(ApiException e) {
                ShowFailToast.init(e.getCode(), e.getMessage());
            }

            @Override
            public void onSuccess(CanTingTuiJianBean canTingTuiJianBean) {
                if (!StoreDetailActivity.this.isDestroyed()) {
                    updateTuiJian(canTingTuiJianBean);
                }
            }
        });
    }

    /**
     * First page of three comments, also reloaded on its own after the review editor returns OK.
     */
    private void getCanTingPingLun() {
        GetRequest request = EasyHttp.get("/restaurant/getRestaurantComments").params("restaurant_id", RID).params("pageNo", "1").params("pageSize", "3").cacheKey(StaticUtils.STORE_COMMENT + RID);
        request.execute(new SimpleCallBack<CanTingPingLunBean>() {
            @Override
            public void onError(ApiException e) {
                ShowFailToast.init(e.getCode(), e.getMessage());
            }

            @Override
            public void onSuccess(CanTingPingLunBean canTingPingLunBean) {
                if (!StoreDetailActivity.this.isDestroyed()) {
                    updatePingLun(canTingPingLunBean);
                }
            }
        });
    }

    /**
     * mode 1 is the first load and continues the chain to the album; mode 2 follows taking or
     * cancelling a number and only refreshes the rows; any other value (3 from the refresh icon)
     * refreshes the rows and shows a success toast.
     */
    private void getRestaurantReservation(int mode) {
        PostRequest request = EasyHttp.post("/restaurant/getRestaurantReservation").params("restaurant_id", RID).cacheKey(StaticUtils.STORE_RESERVATION + RID).cacheMode(CacheMode.NO_CACHE);
        request.execute(new SimpleCallBack<CanTingYuYueBean>() {
            @Override
            public void onError(ApiException e) {
                ShowFailToast.init(e.getCode(), e.getMessage());
            }

            @Override
            public void onSuccess(CanTingYuYueBean canTingYuYueBean) {
                if (!StoreDetailActivity.this.isDestroyed()) {
                    if (mode == 1) {
                        updateYuYue(canTingYuYueBean, 1);
                    } else if (mode == 2) {
                        updateYuYue(canTingYuYueBean, 2);
                    } else {
                        updateYuYue(canTingYuYueBean, 2);
                        XToastUtils.success(getResources().getString(R.string.shuaxinchenggong));
                    }
                }
            }
        });
    }

    /**
     * The endpoint is chosen from the current isFavorite before it is flipped: cancel when it is
     * already a favourite, mark otherwise. The icon and flag change only in updateFavorite after
     * success.
     */
    private void shouCangCanTing() {
        XToastUtils.info(getResources().getString(R.string.string_zhengzaichuli));
        PostRequest request = null;
        if (isFavorite) {
            request = EasyHttp.post("/user/cancelFavorite").params("restaurant_id", RID).params("type", "restaurant").cacheMode(CacheMode.NO_CACHE);
        } else {
            request = EasyHttp.post("/user/markFavorite").params("restaurant_id", RID).params("type", "restaurant").cacheMode(CacheMode.NO_CACHE);
        }
        request.execute(new SimpleCallBack<CanTingYuYueBean>() {
            @Override
            public void onError(ApiException e) {
                ShowFailToast.init(e.getCode(), e.getMessage());
            }

            @Override
            public void onSuccess(CanTingYuYueBean bean) {
                if (!StoreDetailActivity.this.isDestroyed()) {
                    updateFavorite();
                }
            }
        });
    }

    /**
     * number is the party size chosen in showSingleChoiceDialog. On success the reservation rows
     * are reloaded with mode 2, which shows the new queue number without restarting the section
     * chain.
     */
    private void getRestaurantNum(String number) {
        XToastUtils.info(getResources().getString(R.string.string_zhengzaichuli));
        PostRequest request = EasyHttp.post("/restaurant/getReservationNumber").params("restaurant_id", RID).params("number", number).cacheMode(CacheMode.NO_CACHE);
        request.execute(new SimpleCallBack<CanTingYuYueSuccessBean>() {
            @Override
            public void onError(ApiException e) {
                ShowFailToast.init(e.getCode(), e.getMessage());
            }

            @Override
            public void onSuccess(CanTingYuYueSuccessBean canTingYuYueSuccessBean) {
                XToastUtils.success(getResources().getString(R.string.string_yuyue_success));
                getRestaurantReservation(2);
            }
        });
    }

    /**
     * Sends the yuYueID stored by the last updateYuYue; on success the rows are reloaded with mode
     * 2 so the button goes back to reserving.
     */
    private void cancelRestaurantNum() {
        XToastUtils.info(getResources().getString(R.string.string_zhengzaichuli));
        PostRequest request = EasyHttp.post("/restaurant/finishReservation").params("restaurant_id", RID).params("id", yuYueID).cacheMode(CacheMode.NO_CACHE);
        request.execute(new SimpleCallBack<CanTingYuYueSuccessBean>() {
            @Override
            public void onError(ApiException e) {
                ShowFailToast.init(e.getCode(), e.getMessage());
            }

            @Override
            public void onSuccess(CanTingYuYueSuccessBean canTingYuYueSuccessBean) {
                XToastUtils.success(getResources().getString(R.string.text_quxiaoyuyue));
                getRestaurantReservation(2);
            }
        });
    }

    /**
     * Signed request carrying the signature, a timestamp and the coupon id. Errors are only
     * logged, so a failed tap shows nothing beyond the "processing" toast. The dialog is 85% of
     * the screen height: a height of 2000 gives 1700.
     */
    private void postYouHuiQuanDetail(String coupon_id) {
        XToastUtils.info(getResources().getString(R.string.string_zhengzaichuli));
        PostRequest request = EasyHttp.post("/user/getCouponInfo").params("signYugu", AppSign.getSign()).params("timestamp", AppSign.getTamp()).params("coupon_id", coupon_id).params("request_device", "android").cacheMode(CacheMode.NO_CACHE).cacheKey(StaticUtils.COUPON_DETAIL + coupon_id);
        request.execute(new SimpleCallBack<ThisCouponDetailBean>() {
            @Override
            public void onError(ApiException e) {
                LogUtils.d("YouHuiQuanDetailBean", e.getCode());
            }

            @Override
            public void onSuccess(ThisCouponDetailBean bean) {
                if (bean != null) {
                    double height = GetScreenSize.height(StoreDetailActivity.this);
                    int viewheight = Double.valueOf(height * 0.85d).intValue();
                    couponDialog = new CouponDialog(StoreDetailActivity.this, 1080, viewheight, R.layout.dialog_coupon, R.style.MyDialog, Gravity.CENTER, R.style.pop_anim_style);
                    ImageView iv_close = couponDialog.findViewById(R.id.iv_close);
                    AppCompatTextView tv_quanmingcheng = couponDialog.findViewById(R.id.tv_quanmingcheng);
                    TextView tv_youhuiquan_number = couponDialog.findViewById(R.id.tv_youhuiquan_number);
                    ivQuanCode = couponDialog.findViewById(R.id.iv_youhuiquan_erweima);
                    TextView tv_quan_dianpu = couponDialog.findViewById(R.id.tv_quan_dianpu);
                    ImageView iv_quan_logo = couponDialog.findViewById(R.id.iv_quan_logo);
                    TextView tv_quan_detail = couponDialog.findViewById(R.id.tv_quan_detail);
                    // If the brightness setting can't be read, the value stays 0 and is stored as
                    // is.
                    int mBrightness = 0;//屏幕当前的亮度值
                    try {
                        mBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
                    } catch (Settings.SettingNotFoundException e) {
                        e.printStackTrace();
                    }
                    // Readings of 100 or more are divided by 4 with a floor of 50: 240 becomes 60
                    // and 180 becomes 45, raised to 50; lower readings are kept. The stored value
                    // is what the back key and the close icon restore after the dialog had raised
                    // brightness to 200.
                    if (mBrightness >= 100) {
                        mBrightness /= 4;
                        if (mBrightness < 50) {
                            mBrightness = 50;
                        }
                    }
                    MMKVUtils.setBrightness(mBrightness);
                    // The back key and the close icon do the same work, dismissing the dialog and
                    // restoring the stored brightness; returning true keeps the back key from
                    // going further.
                    couponDialog.setOnKeyListener((dialog, keyCode, event) -> {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            couponDialog.dismiss();
                            ChangeAppBrightness.init(StoreDetailActivity.this, MMKVUtils.getBrightness());
                            return true;
                        }
                        return false;
                    });
                    iv_close.setOnClickListener(v -> {
                        couponDialog.dismiss();
                        ChangeAppBrightness.init(StoreDetailActivity.this, MMKVUtils.getBrightness());
                    });
                    ThisCouponDetailBean.InfoBean infoBean = bean.getInfo();
                    tv_quanmingcheng.setText(infoBean.getCoupon_name());
                    tv_youhuiquan_number.setText(infoBean.getCoupon_number());
                    tv_quan_dianpu.setText(infoBean.getShop_name());
                    tv_quan_detail.setText(infoBean.getCoupon_condition());
                    GlideUtils.loadImage(StoreDetailActivity.this, infoBean.getShop_logo(), iv_quan_logo);
                    // The QR content is the coupon share address with this coupon's number.
                    // ivQuanCode was assigned just above, which showQRCode needs because it writes
                    // the bitmap into that view.
                    createQRCodeWithLogo("http://share.example/index/share/coupon?coupon_number=" + infoBean.getCoupon_number());
                    ChangeAppBrightness.init(StoreDetailActivity.this, 200);
                    couponDialog.show();
                }
            }
        });
    }

    /**
     * The IOThread annotation runs the QR generation on a single background thread, with no logo
     * bitmap; showQRCode is annotated MainThread so the bitmap is set on the UI thread.
     */
    @IOThread(ThreadType.Single)
    private void createQRCodeWithLogo(String qrContent) {
        final Bitmap bitmap = XQRCode.createQRCodeWithLogo(qrContent, null);
        showQRCode(bitmap);
        isQRCodeCreated = true;
    }

    @MainThread
    private void showQRCode(final Bitmap bitmap) {
        ivQuanCode.setImageBitmap(bitmap);
    }

    /**
     * Dismisses the share dialog when the screen stops, so it does not stay attached to an
     * activity in the background.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
    }

    private void shareToDifferentPlatform() {
        // The share dialog is kept in a field so onStop can dismiss it when the activity goes to
        // the background. The text is a localized prefix and the restaurant name, and the share
        // URL carries this restaurant's id.
        shareDialog = ShareDialogUtils.init(this, restaurantName, restaurantContent, restaurantLogo,
                HttpUrl.SHARE_URL + "&id=" + RID, getResources().getString(R.string.fenxiangcanting) + restaurantName, this);
    }

    /**
     * INTERNEDIATE covers every partial scroll offset between fully expanded and fully collapsed.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED, COLLAPSED, INTERNEDIATE
    }

    private CollapsingToolbarLayoutState state;

    /**
     * Called after initGoogleMap, which runs only once restaurantLatLng is set. It adds an orange
     * marker titled with the restaurant name, opens its info window, moves the camera to zoom 18
     * and turns off the toolbar and all gestures, so the map is a fixed preview. A tap opens the
     * map detail route with IS_GOOGLE=true.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        googleMap.addMarker(new com.google.android.gms.maps.model.MarkerOptions().icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.defaultMarker(com.google.android.gms.maps.model.BitmapDescriptorFactory.HUE_ORANGE)).title(restaurantName).position(restaurantLatLng)).showInfoWindow();
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(restaurantLatLng, 18));
        googleMap.setOnMapClickListener(latLng -> {
            Uri uri = Uri.parse("router://yugu/map_detail/a?RN=" + restaurantName + "&IS_GOOGLE=true&LAT=" + restaurantLatLng.latitude + "&LNG=" + restaurantLatLng.longitude);
            ARouter.getInstance().build(uri).navigation();
        });
        UiSettings uiSettings = googleMap.getUiSettings();
        uiSettings.setMapToolbarEnabled(false);
        uiSettings.setScrollGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setZoomGesturesEnabled(false);
    }

    /**
     * The bar and ring progress callbacks are registered in updateUI but do nothing.
     */
    @Override
    public void onHorizontalProgressStart(View view) {
    }

    @Override
    public void onHorizontalProgressUpdate(View view, float progress) {
    }

    @Override
    public void onHorizontalProgressFinished(View view) {
    }

    @Override
    public void onCircleProgressStart(View view) {
    }

    @Override
    public void onCircleProgressUpdate(View view, float progress) {
    }

    @Override
    public void onCircleProgressFinished(View view) {
    }

    /**
     * Expects couponBeans to hold only the first coupon. Adding all of them and removing index 0
     * leaves each coupon once: with three coupons, [c0] becomes [c0, c0, c1, c2] and then [c0, c1,
     * c2]. The arrow then turns from 0 to 180.
     */
    private void openNearbyMore() {
        couponBeans.addAll(couponBeansAll);
        couponBeans.remove(0);
        couponAdapter.notifyDataSetChanged();
        isMore = true;
        ObjectAnimator forward = ObjectAnimator.ofFloat(ivFjctMore, "rotation", 0f, 180f);
        forward.setDuration(450);
        forward.start();
        tvMoreStatus.setText(R.string.string_no_see_all);
    }

    private void closeNearbyMore() {
        couponBeans.clear();
        if (couponBeansAll.size() > 0) {
            couponBeans.addAll(couponBeansAll.subList(0, 1));
        }
        couponAdapter.notifyDataSetChanged();
        isMore = false;
        ObjectAnimator reverse = ObjectAnimator.ofFloat(ivFjctMore, "rotation", 180f, 360f);
        reverse.setDuration(450);
        reverse.start();
        tvMoreStatus.setText(R.string.string_see_all);
    }

    /**
     * which is an index into the list showGuideDialog showed. With isGoogleService 1 the list is
     * Google, Baidu, Gaode, so 0, 1 and 2 pick those; with any other value the list is Baidu,
     * Gaode, so 0 and 1 pick those and 2 still opens Gaode. When moren is true the choice is
     * stored as the default, which the navigation button then uses without asking.
     */
    private void intentToMaps(int isGoogleService, int which, boolean moren) {
        if (which == 0) {
            if (isGoogleService == 1) {
                startGoogleGuide();
                if (moren) {
                    MMKVUtils.setMaps("google_maps");
                }
            } else {
                startBaiDuGuide();
                if (moren) {
                    MMKVUtils.setMaps("baidu_maps");
                }
            }
        } else if (which == 1) {
            if (isGoogleService == 1) {
                startBaiDuGuide();
                if (moren) {
                    MMKVUtils.setMaps("baidu_maps");
                }
            } else {
                startGaodeGuide();
                if (moren) {
                    MMKVUtils.setMaps("gaode_maps");
                }
            }
        } else if (which == 2) {
            startGaodeGuide();
            if (moren) {
                MMKVUtils.setMaps("gaode_maps");
            }
        }
    }

    /**
     * The caller passes 1 when Play services are present and 2 otherwise; only 1 gets the list
     * that includes Google. Tapping an item navigates at once without saving, while the neutral
     * button navigates with the selected index and stores it as the default.
     */
    private void showGuideDialog(int isGoogleService) {
        String[] items;
        if (isGoogleService == 1) {
            items = getResources().getStringArray(R.array.router_choice_navigation);
        } else {
            items = getResources().getStringArray(R.array.router_choice_navigation2);
        }
        new MaterialDialog.Builder(this)
                .title(R.string.string_xuanzedaohang)
                .items(items)
                .itemsCallbackSingleChoice(0, (dialog, itemView, which, text) -> {
                    LogUtils.d("startGoogleGuide", which);
                    intentToMaps(isGoogleService, which, false);
                    return true;
                })
                .positiveText(R.string.string_queding)
                .negativeText(R.string.string_quxiao)
                .neutralText(R.string.string_moren)
                .onNeutral((dialog, which) -> {
                    LogUtils.d("startGoogleGuide", which + "," + dialog.getSelectedIndex());
                    intentToMaps(isGoogleService, dialog.getSelectedIndex(), true);
                    XToastUtils.success(getResources().getString(R.string.string_moren_daohang_tips));
                }).show();
    }

    /**
     * Navigates only when the Google maps app is installed; otherwise it shows an error toast and
     * opens the app's store listing.
     */
    private void startGoogleGuide() {
        if (CheckPackageUtils.isPackage(this, "com.google.android.apps.maps")) {
            startGoogleMap(StoreDetailActivity.this, restaurantLatLng);
        } else {
            XToastUtils.error(getResources().getString(R.string.string_noggtip));
            Uri uri = Uri.parse("market://details?id=com.google.android.apps.maps");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * Builds a driving-route intent to Baidu Map with the restaurant name and the Baidu-type
     * coordinates; a URI parse failure is only printed. Without the app installed, an error toast
     * shows and the app's store listing opens.
     */
    private void startBaiDuGuide() {
        if (CheckPackageUtils.isPackage(StoreDetailActivity.this, "com.baidu.BaiduMap")) {
            try {
                Intent intent = Intent.getIntent("intent://map/direction?" +
                        "destination=name:" + restaurantName + " |latlng:" + restaurantBaiduLatLng.latitude + "," + restaurantBaiduLatLng.longitude + "&" +   //终点
                        "mode=driving&" +          //导航路线方式
                        "region=" +
                        "&src=" + getResources().getString(R.string.app_name) + "#Intent;" +
                        "scheme=bdapp;package=com.baidu.BaiduMap;end");
                startActivity(intent);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else {
            XToastUtils.error(getResources().getString(R.string.string_nobdtip));
            Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * Sends a navigation view intent with the Google-type coordinates, which hold the same numbers
     * as the Baidu ones. Without the app, an error toast shows and its store listing opens.
     */
    private void startGaodeGuide() {
        if (CheckPackageUtils.isPackage(StoreDetailActivity.this, "com.autonavi.minimap")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("androidamap://navi?sourceApplication=appname&poiname=fangheng&lat=" + restaurantLatLng.latitude + "&lon=" + restaurantLatLng.longitude + "&dev=1&style=2"));
            startActivity(intent);
        } else {
            XToastUtils.error(getResources().getString(R.string.string_nogdtip));
            Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    /**
     * A single click handler for every bound button and card, dispatched on the view id.
     */
    @OnClick({R.id.iv_finish, R.id.iv_favourite, R.id.iv_share, R.id.iv_daohang, R.id.iv_dianhua
            , R.id.fab_diancan, R.id.btn_quhao, R.id.iv_add_photo, R.id.iv_add_review
            , R.id.cv_photo1, R.id.cv_photo2, R.id.cv_photo3
            , R.id.iv_refresh, R.id.ll_fjct_more, R.id.ll_xiangce, R.id.ll_add_photo, R.id.ll_add_review, R.id.ll_yonghupinglun
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_xiangce:
                Uri uri2 = Uri.parse("router://yugu/image_list/a?RID=" + RID);
                ARouter.getInstance().build(uri2).navigation();
                break;
            case R.id.ll_yonghupinglun:
                Uri uri3 = Uri.parse("router://yugu/review_list/a?RID=" + RID);
                ARouter.getInstance().build(uri3).navigation();
                break;
            // Requires login. A queued user is asked to confirm cancelling; anyone else picks a
            // party size.
            case R.id.btn_quhao:
                if (MMKVUtils.intentLogin()) {
                    if (isYuyue) {
                        showSimpleConfirmDialog();
                    } else {
                        showSingleChoiceDialog();
                    }
                }
                break;
            // ACTION_DIAL only fills in the number in the dialer, so no call permission is needed.
            case R.id.iv_dianhua:
                if (TextUtils.isEmpty(restaurantPhone)) {
                    XToastUtils.error(getResources().getString(R.string.meiyoudianhua));
                } else {
                    Intent intent = new Intent(Intent.ACTION_DIAL);//或打开拨打电话的界面，需用户自己去点击拨打；
                    Uri data = Uri.parse("tel:" + restaurantPhone);
                    intent.setData(data);
                    startActivity(intent);
                }
                break;
            case R.id.iv_finish:
                finish();
                break;
            case R.id.iv_share:
                shareToDifferentPlatform();
                break;
            case R.id.iv_favourite:
                if (MMKVUtils.intentLogin()) {
                    shouCangCanTing();
                }
                break;
            // A stored default app is used directly. Without one, the chooser dialog is shown with
            // the list matching Play services availability, and without coordinates an error toast
            // is shown instead.
            case R.id.iv_daohang:
                if (restaurantLatLng != null) {
                    if (MMKVUtils.getMaps().equals("google_maps")) {
                        startGoogleGuide();
                    } else if (MMKVUtils.getMaps().equals("baidu_maps")) {
                        startBaiDuGuide();
                    } else if (MMKVUtils.getMaps().equals("gaode_maps")) {
                        startGaodeGuide();
                    } else {
                        if (isGoogleService) {
                            showGuideDialog(1);
                        } else {
                            showGuideDialog(2);
                        }
                    }
                } else {
                    XToastUtils.error(getResources().getString(R.string.string_zbyctip));
                }
                break;
            case R.id.fab_diancan:
                if (isOpenOrder) {
                    Uri uri = Uri.parse("router://yugu/dishes/a?RID=" + RID);
                    ARouter.getInstance().build(uri).navigation();
                } else {
                    XToastUtils.info(getResources().getString(R.string.errortip_1107));
                }
                break;
            // Mode 3 reloads only the reservation rows and ends with a success toast.
            case R.id.iv_refresh:
                XToastUtils.info(getResources().getString(R.string.string_zhengzaichuli));
                getRestaurantReservation(3);
                break;
            case R.id.ll_fjct_more:
                if (isMore) {
                    closeNearbyMore();
                } else {
                    openNearbyMore();
                }
                break;
            // Each card opens the album viewer at its slot index; the size check only stops taps
            // while the album is empty.
            case R.id.cv_photo1:
                if (imgXiangceList.size() > 0) {
                    BigPictureUtils.init(StoreDetailActivity.this, 0, imgXiangceList);
                }
                break;
            case R.id.cv_photo2:
                if (imgXiangceList.size() > 0) {
                    BigPictureUtils.init(StoreDetailActivity.this, 1, imgXiangceList);
                }
                break;
            case R.id.cv_photo3:
                if (imgXiangceList.size() > 0) {
                    BigPictureUtils.init(StoreDetailActivity.this, 2, imgXiangceList);
                }
                break;
            // Both storage-read and camera permissions are needed before the picker opens, and
            // login is checked after them. If either is missing, both are requested, and the
            // picker opens only when all are granted; a denial shows a toast.
            case R.id.iv_add_photo:
            case R.id.ll_add_photo:
                if (XXPermissions.isHasPermission(this, Permission.READ_EXTERNAL_STORAGE) && XXPermissions.isHasPermission(this, Permission.CAMERA)) {
                    if (MMKVUtils.intentLogin()) {
                        openPhotoView();
                    }
                } else {
                    XXPermissions.with(StoreDetailActivity.this).permission(Permission.READ_EXTERNAL_STORAGE, Permission.CAMERA).request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean isAll) {
                            if (isAll) {
                                if (MMKVUtils.intentLogin()) {
                                    openPhotoView();
                                }
                            }
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {
                            XToastUtils.error(getResources().getString(R.string.meiyouquanxian));
                        }
                    });
                }
                break;
            // Works only after a detail load has set the logo. It opens the review editor for this
            // restaurant with the result code COMMENTS_CODE, so an OK result reloads the comments.
            case R.id.ll_add_review:
            case R.id.iv_add_review:
                if (!TextUtils.isEmpty(restaurantLogo)) {
                    if (MMKVUtils.intentLogin()) {
                        Intent intent = new Intent(StoreDetailActivity.this, ReviewEditActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("restaurantId", RID);
                        intent.putExtra("typeId", RID);
                        intent.putExtra("typeImage", restaurantLogo);
                        intent.putExtra("typeName", restaurantName);
                        startActivityForResult(intent, COMMENTS_CODE);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Multi-select picker for at most three images, with the camera allowed and GIFs excluded.
     * Compression is on, so onActivityResult can read each item's compressed path. The result
     * comes back under PictureConfig.CHOOSE_REQUEST.
     */
    private void openPhotoView() {
        PictureSelector.create(StoreDetailActivity.this).openGallery(PictureMimeType.ofImage()).theme(themeId)
                .maxSelectNum(3)
                .minSelectNum(0)
                .imageSpanCount(4)
                .loadImageEngine(GlideEngine.createGlideEngine()).selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .compress(true)
                .synOrAsy(true)
                .hideBottomControls(true)
                .isGif(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * The one-file upload. The progress callback turns bytes into a percent for the shared dialog:
     * 512000 of 1024000 bytes gives 50. On success the returned URL fills the first album slot and
     * the other two are sent blank.
     */
    private void setPostPhotoList(File file) {
        UIProgressResponseCallBack progressCallBack = new UIProgressResponseCallBack() {
            @Override
            public void onUIResponseProgress(long bytesWrite, long contentLength, boolean done) {
                long percent = bytesWrite * 100 / contentLength;
                HttpLog.e(percent + "% ");
                dialog.setProgress((int) percent);
                dialog.setMessage(percent + "%");
                if (done) {
                    dialog.setMessage(getResources().getString(R.string.string_sctpcgtip));
                }
            }
        };
        PostRequest request = EasyHttp.post("/common/uploadImage")
                .params("image[0]", file, progressCallBack).cacheMode(CacheMode.NO_CACHE);
        request.execute(new ProgressDialogCallBack<UpLoadImageBean>(mProgressDialog, true, true) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                ShowFailToast.init(e.getCode(), e.getMessage());
            }

            @Override
            public void onSuccess(UpLoadImageBean upLoadImageBean) {
                upLoadPicture(upLoadImageBean.getUrl().get(0), "", "");
            }
        });
    }

    /**
     * Same as the one-file upload with two files sent as image[0] and image[1]; both returned URLs
     * go to the album and the third slot is blank.
     */
    private void setPostPhotoList(File file, File file2) {
        UIProgressResponseCallBack progressCallBack = new UIProgressResponseCallBack() {
            @Override
            public void onUIResponseProgress(long bytesWrite, long contentLength, boolean done) {
                long percent = bytesWrite * 100 / contentLength;
                HttpLog.e(percent + "% ");
                dialog.setProgress((int) percent);
                dialog.setMessage(percent + "%");
                if (done) {
                    dialog.setMessage(getResources().getString(R.string.string_sctpcgtip));
                }
            }
        };
        PostRequest request = EasyHttp.post("/common/uploadImage")
                .params("image[0]", file, progressCallBack).params("image[1]", file2, progressCallBack).cacheMode(CacheMode.NO_CACHE);
        request.execute(new ProgressDialogCallBack<UpLoadImageBean>(mProgressDialog, true, true) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                ShowFailToast.init(e.getCode(), e.getMessage());
            }

            @Override
            public void onSuccess(UpLoadImageBean upLoadImageBean) {
                upLoadPicture(upLoadImageBean.getUrl().get(0), upLoadImageBean.getUrl().get(1), "");
            }
        });
    }

    /**
     * Three-file version; the three returned URLs fill every album slot.
     */
    private void setPostPhotoList(File file, File file2, File file3) {
        UIProgressResponseCallBack progressCallBack = new UIProgressResponseCallBack() {
            @Override
            public void onUIResponseProgress(long bytesWrite, long contentLength, boolean done) {
                long percent = bytesWrite * 100 / contentLength;
                HttpLog.e(percent + "% ");
                dialog.setProgress((int) percent);
                dialog.setMessage(percent + "%");
                if (done) {
                    dialog.setMessage(getResources().getString(R.string.string_sctpcgtip));
                }
            }
        };
        PostRequest request = EasyHttp.post("/common/uploadImage")
                .params("image[0]", file, progressCallBack).params("image[1]", file2, progressCallBack).params("image[2]", file3, progressCallBack).cacheMode(CacheMode.NO_CACHE);
        request.execute(new ProgressDialogCallBack<UpLoadImageBean>(mProgressDialog, true, true) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                ShowFailToast.init(e.getCode(), e.getMessage());
            }

            @Override
            public void onSuccess(UpLoadImageBean upLoadImageBean) {
                upLoadPicture(upLoadImageBean.getUrl().get(0), upLoadImageBean.getUrl().get(1), upLoadImageBean.getUrl().get(2));
            }
        });
    }

    /**
     * Posts the uploaded URLs to the album, with blank strings for unused slots. On success the
     * picker's compressed-image cache is deleted and the album is reloaded, which through the
     * chain also reloads the recommendations and comments.
     */
    private void upLoadPicture(String img1, String img2, String img3) {
        PostRequest request = EasyHttp.post(" /restaurant/uploadAlbum").params("restaurant_id", RID).params("image[0]", img1).params("image[1]", img2).params("image[2]", img3).cacheMode(CacheMode.NO_CACHE);
        request.execute(new SimpleCallBack<LoginBean>() {
            @Override
            public void onError(ApiException e) {
                ShowFailToast.init(e.getCode(), e.getMessage());
            }

            @Override
            public void onSuccess(LoginBean loginBean) {
                XToastUtils.success(getResources().getString(R.string.string_tijiaochenggong));
                PictureFileUtils.deleteCacheDirFile(StoreDetailActivity.this, PictureMimeType.ofImage());
                getCanTingXiangCe();
            }
        });
    }

    /**
     * Only RESULT_OK results are handled. A picker result with one to three images picks the
     * upload overload for that count, and zero images sends nothing; an OK result from the review
     * editor reloads only the comments.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                selectList = PictureSelector.obtainMultipleResult(data);
                LogUtils.d("selectList.size", selectList.size());
                if (selectList.size() == 1) {
                    File file = new File(selectList.get(0).getCompressPath());
                    setPostPhotoList(file);
                } else if (selectList.size() == 2) {
                    File file = new File(selectList.get(0).getCompressPath());
                    File file2 = new File(selectList.get(1).getCompressPath());
                    LogUtils.d("selectList.size", selectList.get(0).getCompressPath());
                    LogUtils.d("selectList.size", selectList.get(1).getCompressPath());
                    setPostPhotoList(file, file2);
                } else if (selectList.size() == 3) {
                    File file = new File(selectList.get(0).getCompressPath());
                    File file2 = new File(selectList.get(1).getCompressPath());
                    File file3 = new File(selectList.get(2).getCompressPath());
                    setPostPhotoList(file, file2, file3);
                }
            }
            if (requestCode == COMMENTS_CODE) {
                getCanTingPingLun();
            }
        }
    }

    /**
     * Selecting an item sends the request at once, without waiting for the positive button. Index
     * i sends the party size 2 × (i + 1) as a string, so index 3 sends "8" and index 9 sends "20";
     * higher indexes send nothing.
     */
    private void showSingleChoiceDialog() {
        new MaterialDialog.Builder(this).title(R.string.string_jiucanrenshu).items(R.array.number_of_diners).itemsCallbackSingleChoice(0, (dialog, itemView, which, text) -> {
            switch (which) {
                case 0:
                    getRestaurantNum("2");
                    break;
                case 1:
                    getRestaurantNum("4");
                    break;
                case 2:
                    getRestaurantNum("6");
                    break;
                case 3:
                    getRestaurantNum("8");
                    break;
                case 4:
                    getRestaurantNum("10");
                    break;
                case 5:
                    getRestaurantNum("12");
                    break;
                case 6:
                    getRestaurantNum("14");
                    break;
                case 7:
                    getRestaurantNum("16");
                    break;
                case 8:
                    getRestaurantNum("18");
                    break;
                case 9:
                    getRestaurantNum("20");
                    break;
                default:
                    break;
            }
            return true;
        }).positiveText(R.string.string_queding).negativeText(R.string.string_quxiao).show();
    }

    private void showSimpleConfirmDialog() {
        // Cancelling needs confirmation because it gives up the user's queue number, using the
        // yuYueID stored by updateYuYue.
        new MaterialDialog.Builder(this).content(getResources().getString(R.string.string_cancel_yuyue)).positiveText(R.string.string_queding).negativeText(R.string.string_quxiao).onPositive((dialog, which) -> {
            cancelRestaurantNum();
        }).show();
    }

    /**
     * Opens turn-by-turn navigation to the location in the Google maps app only; startGoogleGuide
     * checks the app is installed before calling this.
     */
    public static void startGoogleMap(Context context, LatLng location) {
        Uri uri = Uri.parse("google.navigation:q=" + location.latitude + "," + location.longitude);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage("com.google.android.apps.maps");
        context.startActivity(intent);
    }

    /**
     * 地图生命周期funtion
     */
    @Override
    protected void onResume() {
        // Only the Baidu view is forwarded here; the Google view gets its single onResume call in
        // initGoogleMap.
        super.onResume();
        //在activity执行onResume时必须调用mMapView. onResume ()
        baiduMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时必须调用mMapView. onPause ()
        baiduMap.onPause();
    }

    @Override
    protected void onDestroy() {
        // The picker's compressed-image cache is also cleared on exit. The Google view is
        // destroyed only under the same Play services and API 23 gate that onCreate used.
        super.onDestroy();
        //在activity执行onDestroy时必须调用mMapView.onDestroy()
        PictureFileUtils.deleteCacheDirFile(this, PictureMimeType.ofImage());
        baiduMap.onDestroy();
        if (isGoogleService && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            googleMap.onDestroy();
        }
        // Cleared only when the static field still points at this instance, so a newer instance
        // that took the field over is not lost.
        if (storeDetailActivity == this) {
            storeDetailActivity = null;
        }
    }

    /**
     * Share results are ignored: completion, error and cancel all do nothing.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
    }

    @Override
    public void onCancel(Platform platform, int i) {
    }
}
