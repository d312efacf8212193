/*
 * Shows the signed-in user's profile (head image, name, sex, phone and email) read from MMKVUtils,
 * and lets the user change it. Name, email and sex edits come from dialogs. A new head image comes
 * from a picker, and its cropped file is uploaded first. Every edit ends in changeUserInfo, which
 * posts one changed value with the other three as empty strings. On success that method writes
 * only the non-empty values back to MMKVUtils and to the screen, then posts a LoginEvent. The
 * phone, password and address rows open other screens through ARouter.
 */
package com.melterio.dcsysapp.userinfo;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import base.activity.BaseActivity;
import base.eventbus.LoginEvent;
import base.utils.LogUtils;
import base.utils.MMKVUtils;
import base.utils.ShowFailToast;
import base.utils.ToolbarUtils;
import base.utils.XToastUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.melterio.dcsysapp.R;
import com.melterio.dcsysapp.login.LoginBean;
import com.melterio.dcsysapp.reviewedit.GlideEngine;
import com.melterio.dcsysapp.reviewedit.UpLoadImageBean;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.body.UIProgressResponseCallBack;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.subsciber.IProgressDialog;
import com.zhouyou.http.utils.HttpLog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserInfoActivity extends BaseActivity {

    private static final int REQUEST_CODE_CHOOSE = 1078;

    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.tv_nicheng)
    TextView tvNicheng;
    @BindView(R.id.ll_nicheng)
    LinearLayout llNicheng;
    @BindView(R.id.tv_xingbie)
    TextView tvXingbie;
    @BindView(R.id.ll_xingbie)
    LinearLayout llXingbie;
    @BindView(R.id.tv_shoujihao)
    TextView tvShoujihao;
    @BindView(R.id.ll_shoujihao)
    LinearLayout llShoujihao;
    @BindView(R.id.tv_youxiang)
    TextView tvYouxiang;
    @BindView(R.id.ll_youxiang)
    LinearLayout llYouxiang;
    @BindView(R.id.ll_xiugaimima)
    LinearLayout llXiugaimima;
    @BindView(R.id.ll_wodedizhi)
    LinearLayout llWodedizhi;
    /**
     * Holds the picker's latest result, and onActivityResult replaces it on each successful pick.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * This is created lazily by mProgressDialog and then also written directly by the upload
     * progress callback in setPostPhotoList.
     */
    private ProgressDialog dialog;

    /**
     * Supplies the dialog that ProgressDialogCallBack shows during an upload. It is built on first
     * request as a horizontal bar with max 100, so the percentages computed in setPostPhotoList
     * fit directly. Later calls reuse the same instance.
     */
    private IProgressDialog mProgressDialog = new IProgressDialog() {
        @Override
        public Dialog getDialog() {
            if (dialog == null) {
                dialog = new ProgressDialog(UserInfoActivity.this);
                dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                dialog.setMessage(getResources().getString(R.string.string_zhengzaichuli));
                dialog.setTitle(getResources().getString(R.string.string_sctptip));
                dialog.setMax(100);
            }
            return dialog;
        }
    };

    /**
     * Style passed to PictureSelector. It is assigned in initView, so openPhotoView depends on
     * initView having run first.
     */
    private int themeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // Binding must come before initView, which writes to the bound views.
        ButterKnife.bind(this);
        boolean login = MMKVUtils.intentLogin();
        // If this check fails, the activity finishes without filling any view.
        if (login) {
            initView();
        } else {
            finish();
        }
    }

    @Override
    protected void initView() {
        ToolbarUtils.initToolbar(this,this,toolBar,getResources().getString(R.string.title_userinfo));
        StatusBarUtils.setStatusBarLightMode(this);
        boolean login = MMKVUtils.isLogin();
        // The profile fields are filled only when isLogin is true; otherwise they keep their
        // layout defaults, but themeId is still set below.
        if (login) {
            String head = MMKVUtils.getHead();
            // An empty head value skips Glide, so ivHead keeps whatever the layout shows.
            if (!TextUtils.isEmpty(head)) {
                Glide.with(this).load(head).into(ivHead);
            }
            String userName = MMKVUtils.getUserName();
            tvNicheng.setText(userName);
            setSex();
            String phone = MMKVUtils.getPhone();
            tvShoujihao.setText(phone);
            String email = MMKVUtils.getEmail();
            tvYouxiang.setText(email);
        }
        themeId = R.style.picture_default_style;
    }

    private void setSex() {
        // Codes 0, 1 and 2 map to string resources, and any other code falls back to a fixed
        // literal. For example, a stored 2 shows xingbienv. This method also runs again after a
        // successful sex change.
        int sexCode = MMKVUtils.getSex();
        String sex;
        switch (sexCode) {
            case 0:
                sex = getResources().getString(R.string.xingbieweizhi);
                break;
            case 1:
                sex = getResources().getString(R.string.xingbienan);
                break;
            case 2:
                sex = getResources().getString(R.string.xingbienv);
                break;
            default:
                sex = "未知";
                break;
        }
        tvXingbie.setText(sex);
    }

    @OnClick({R.id.ll_head, R.id.ll_nicheng, R.id.ll_shoujihao, R.id.ll_wodedizhi, R.id.ll_xingbie, R.id.ll_xiugaimima, R.id.ll_youxiang})
    public void onViewClicked(View view) {
        // Dispatches on the clicked row's id. The head row first asks for READ_EXTERNAL_STORAGE
        // and opens the picker only in hasPermission; a denial shows an error toast instead.
        switch (view.getId()) {
            case R.id.ll_head:
                XXPermissions.with(UserInfoActivity.this).permission(Permission.READ_EXTERNAL_STORAGE).request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        openPhotoView();
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        XToastUtils.error(getResources().getString(R.string.meiyouquanxian));
                    }
                });
                break;
            case R.id.ll_nicheng:
                showInputDialog();
                break;
            case R.id.ll_xingbie:
                showSingleChoiceDialog();
                break;
            case R.id.ll_shoujihao:
                // Phone and password changes are separate screens reached by route path, with no
                // extras.
                ARouter.getInstance().build("/bind/a").navigation();
                break;
            case R.id.ll_youxiang:
                showInputEmailDialog();
                break;
            case R.id.ll_xiugaimima:
                ARouter.getInstance().build("/change/a").navigation();
                break;
            case R.id.ll_wodedizhi:
                // The URI form carries IS_SELECT=false as a query parameter to the address screen.
                Uri uri = Uri.parse("router://yugu/user_address/a?IS_SELECT=false");
                ARouter.getInstance().build(uri).navigation();
                break;
            default:
        }
    }

    /**
     * The server always receives all four parameters, and callers fill exactly one with the others
     * as "". onSuccess treats "" as "unchanged". For example, changeUserInfo("", "abc", "", "")
     * stores and shows only the name "abc". Failures go to ShowFailToast and leave local state
     * untouched.
     */
    private void changeUserInfo(String head, String name, String sex, String email) {
        XToastUtils.info(getResources().getString(R.string.string_zhengzaichuli));
        EasyHttp.post("/user/updateProfile")
                .params("head", head)
                .params("name", name)
                .params("sex", sex)
                .params("email", email)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new SimpleCallBack<LoginBean>() {
                    @Override
                    public void onError(ApiException e) {
                        ShowFailToast.init(e.getCode(),e.getMessage());
                    }

                    @Override
                    public void onSuccess(LoginBean data) {
                        XToastUtils.success(getResources().getString(R.string.string_editsuccesstip));
                        if (!TextUtils.isEmpty(head)) {
                            MMKVUtils.setHead(head);
                            // The response can arrive after the activity is gone, and Glide.with
                            // rejects a destroyed activity, so only the stored value is updated
                            // then.
                            if (!isDestroyed()) {
                                Glide.with(UserInfoActivity.this).load(head).into(ivHead);
                            }
                        }
                        if (!TextUtils.isEmpty(name)) {
                            MMKVUtils.setUserName(name);
                            tvNicheng.setText(name);
                        }
                        if (!TextUtils.isEmpty(sex)) {
                            // sex must be a numeric string. The only callers pass "0", "1" or "2",
                            // so parseInt does not fail here.
                            MMKVUtils.setSex(Integer.parseInt(sex));
                            setSex();
                        }
                        if (!TextUtils.isEmpty(email)) {
                            MMKVUtils.setEmail(email);
                            tvYouxiang.setText(email);
                        }
                        // Posted after every successful update, whichever value changed.
                        EventBus.getDefault().post(new LoginEvent(1));
                    }
                });
    }

    private void showSingleChoiceDialog() {
        // Preselects the row matching the stored code: 1 gives index 1, 2 gives index 2, and
        // anything else gives 0. This assumes the items in xiugaixingbie are ordered like the
        // codes 0, 1, 2.
        int checkedIndex = 0;
        if (MMKVUtils.getSex() == 1) {
            checkedIndex = 1;
        } else if (MMKVUtils.getSex() == 2) {
            checkedIndex = 2;
        }
        new MaterialDialog.Builder(this)
                .title(R.string.string_xuanzexingbie)
                .items(R.array.xiugaixingbie)
                .itemsCallbackSingleChoice(checkedIndex,
                        (dialog, itemView, which, text) -> {
                            // 这里可获取choice()选项的下标
                            if (which == 0) {
                                // A request is sent only when the chosen index differs from the
                                // stored code. For example, stored 2 and picking index 1 sends
                                // changeUserInfo("", "", "1", ""), while picking index 2 again
                                // sends nothing.
                                if (MMKVUtils.getSex() != 0) {
                                    changeUserInfo("", "", "0", "");
                                }
                            } else if (which == 1) {
                                if (MMKVUtils.getSex() != 1) {
                                    changeUserInfo("", "", "1", "");
                                }
                            } else if (which == 2) {
                                if (MMKVUtils.getSex() != 2) {
                                    changeUserInfo("", "", "2", "");
                                }
                            }
                            return true;
                        })
                .positiveText(R.string.string_queding)
                .negativeText(R.string.string_quxiao)
                .show();
    }

    private void showInputDialog() {
        // inputRange bounds the name at 1 to 14 characters. The input callback does nothing,
        // because the text is read only when the positive button is pressed.
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .iconRes(R.drawable.ic_tips)
                .title(R.string.dialog_title_promt)
                .content(R.string.string_xiugainicheng)
                .input(getString(R.string.string_shurunicheng), "",
                        false, (inputDialog, input) -> {
                        })
                .inputRange(1, 14)
                .positiveText(R.string.string_queding)
                .negativeText(R.string.string_quxiao)
                .onPositive((nameDialog, which) -> {
                    // The dialog is not cancelable, so it closes only through its buttons, and
                    // only the positive one sends the name.
                    changeUserInfo("", nameDialog.getInputEditText().getText().toString(), "", "");
                })
                .cancelable(false)
                .show();
    }

    private void showInputEmailDialog() {
        // Same flow as showInputDialog, but the length is bounded at 5 to 30 characters and the
        // text is sent as the email.
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .iconRes(R.drawable.ic_tips)
                .title(R.string.dialog_title_promt)
                .content(R.string.string_xiugaiyouxiang)
                .input(getString(R.string.string_shuruyouxiang), "",
                        false, (inputDialog, input) -> {
                        })
                .inputRange(5, 30)
                .positiveText(R.string.string_queding)
                .negativeText(R.string.string_quxiao)
                .onPositive((emailDialog, which) -> {
                    changeUserInfo("", "", "", emailDialog.getInputEditText().getText().toString());
                })
                .cancelable(false)
                .show();
    }

    private void openPhotoView() {
        // Opens a single-image picker with camera, circular crop and compression enabled. The
        // result returns through onActivityResult under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(UserInfoActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(themeId)
                .maxSelectNum(1)
                .minSelectNum(0)
                .imageSpanCount(4)// 每行显示个
                .loadImageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(true)
                .compress(true)
                .synOrAsy(true)
                .hideBottomControls(true)
                .isGif(false)
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .rotateEnabled(true)
                .scaleEnabled(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private void setPostPhotoList(final String path) {
        // The upload API takes a list, so the one cropped file is wrapped in it.
        List<File> files = new ArrayList<>();
        files.add(new File(path));
        //进度回调
        UIProgressResponseCallBack responseCallBack = new UIProgressResponseCallBack() {
            @Override
            public void onUIResponseProgress(long bytesWritten, long contentLength, boolean done) {
                // The multiplication stays in long before the cast. For example, 512 bytes of 2048
                // gives 51200 / 2048 = 25, which fits the dialog's max of 100.
                int progress = (int) (bytesWritten * 100 / contentLength);
                HttpLog.e(progress + "% ");
                dialog.setProgress(progress);
                dialog.setMessage(progress + "%");

                // On completion, the success text replaces the percentage message.
                if (done) {
                    dialog.setMessage(getResources().getString(R.string.string_sctpcgtip));
                }
            }
        };
        EasyHttp.post("/common/uploadImage")
                .addFileParams("image", files, responseCallBack)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new ProgressDialogCallBack<UpLoadImageBean>(mProgressDialog, true, true) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        ShowFailToast.init(e.getCode(),e.getMessage());
                    }

                    @Override
                    public void onSuccess(UpLoadImageBean data) {
                        // The first returned URL becomes the new head, which starts a second
                        // request through changeUserInfo.
                        changeUserInfo(data.getUrl().get(0), "", "", "");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 结果回调
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            // 图片选择结果回调
            selectList = PictureSelector.obtainMultipleResult(data);
            // Crop is enabled and only one image can be picked, so the first entry's cut path is
            // the file to upload.
            setPostPhotoList(selectList.get(0).getCutPath());
            LogUtils.d("解析结果:", "" + selectList.get(0).getCutPath());
        }
    }
}
