/*
 * Looks up LoginActivity's views by id in a given root, or in the window's decor view, and assigns
 * them to its fields. A missing id fails with a message that names the field. Nine of these views
 * also get a DebouncingOnClickListener that forwards to the single target.onViewClicked(View), so
 * that method has to tell them apart by the view it receives. Each clickable view is kept in a
 * private field so that unbind can detach its listener after nulling every bound field, and unbind
 * may be called only once.
 */
package com.melterio.dcsysapp.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melterio.dcsysapp.R;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept only so unbind can remove the click listener; the other eight ...ClickView fields serve
   * the same purpose.
   */
  private View btnLoginClickView;

  private View tvForgetClickView;

  private View llWechatClickView;

  private View llGoogleClickView;

  private View llFacebookClickView;

  private View tvQuhaoClickView;

  private View tvMimaDengluClickView;

  private View tvQiehuanDengluClickView;

  private View ivXialaClickView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binds against the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener below captures it to call onViewClicked.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view during lookup, cast and listener setup.
    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", MaterialEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", MaterialEditText.class);
    // Lookup and cast are split so the uncast View can be saved for unbind and given a listener.
    // The description names both the field and the method, so a missing btn_login error points at
    // both.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginClickView = view;
    // The debouncing listener filters rapid repeated clicks before forwarding them to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onViewClicked'");
    target.tvForget = Utils.castView(view, R.id.tv_forget, "field 'tvForget'", TextView.class);
    tvForgetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The three social login rows share the same handler as the buttons, so onViewClicked must
    // distinguish them by the clicked view.
    view = Utils.findRequiredView(source, R.id.ll_wechat, "field 'llWechat' and method 'onViewClicked'");
    target.llWechat = Utils.castView(view, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
    llWechatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_google, "field 'llGoogle' and method 'onViewClicked'");
    target.llGoogle = Utils.castView(view, R.id.ll_google, "field 'llGoogle'", LinearLayout.class);
    llGoogleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_facebook, "field 'llFacebook' and method 'onViewClicked'");
    target.llFacebook = Utils.castView(view, R.id.ll_facebook, "field 'llFacebook'", LinearLayout.class);
    llFacebookClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The field and id names differ here (tvOtherWays is textView12), so renaming either side
    // needs a matching change in this lookup.
    target.tvOtherWays = Utils.findRequiredViewAsType(source, R.id.textView12, "field 'tvOtherWays'", TextView.class);
    target.cbYinsi = Utils.findRequiredViewAsType(source, R.id.cb_yinsi, "field 'cbYinsi'", CheckBox.class);
    target.tvPrivacyContent = Utils.findRequiredViewAsType(source, R.id.tv_yinsi, "field 'tvPrivacyContent'", TextView.class);
    // The three guidelines are bound only as fields and get no listener.
    target.guideline6 = Utils.findRequiredViewAsType(source, R.id.guideline6, "field 'guideline6'", Guideline.class);
    target.guideline7 = Utils.findRequiredViewAsType(source, R.id.guideline7, "field 'guideline7'", Guideline.class);
    target.guideline8 = Utils.findRequiredViewAsType(source, R.id.guideline8, "field 'guideline8'", Guideline.class);
    view = Utils.findRequiredView(source, R.id.tv_quhao, "field 'tvQuhao' and method 'onViewClicked'");
    target.tvQuhao = Utils.castView(view, R.id.tv_quhao, "field 'tvQuhao'", TextView.class);
    tvQuhaoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mima_denglu, "field 'tvMimaDenglu' and method 'onViewClicked'");
    target.tvMimaDenglu = Utils.castView(view, R.id.tv_mima_denglu, "field 'tvMimaDenglu'", TextView.class);
    tvMimaDengluClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Another field whose id differs from its name: tvSeparator is textView22.
    target.tvSeparator = Utils.findRequiredViewAsType(source, R.id.textView22, "field 'tvSeparator'", TextView.class);
    target.tvLoginTips = Utils.findRequiredViewAsType(source, R.id.tv_login_tips, "field 'tvLoginTips'", TextView.class);
    // rvFlag is bound as a plain RecyclerView; no adapter or layout manager is set here.
    target.rvFlag = Utils.findRequiredViewAsType(source, R.id.rv_flag, "field 'rvFlag'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_qiehuan_denglu, "field 'tvQiehuanDenglu' and method 'onViewClicked'");
    target.tvQiehuanDenglu = Utils.castView(view, R.id.tv_qiehuan_denglu, "field 'tvQiehuanDenglu'", TextView.class);
    tvQiehuanDengluClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // ivXiala is the ninth and last view wired to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_xiala, "field 'ivXiala' and method 'onViewClicked'");
    target.ivXiala = Utils.castView(view, R.id.iv_xiala, "field 'ivXiala'", ImageView.class);
    ivXialaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on click-view
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity keeps no view references once unbound.
    target.toolBar = null;
    target.etUsername = null;
    target.etPassword = null;
    target.btnLogin = null;
    target.tvForget = null;
    target.llWechat = null;
    target.llGoogle = null;
    target.llFacebook = null;
    target.tvOtherWays = null;
    target.cbYinsi = null;
    target.tvPrivacyContent = null;
    target.guideline6 = null;
    target.guideline7 = null;
    target.guideline8 = null;
    target.tvQuhao = null;
    target.tvMimaDenglu = null;
    target.tvSeparator = null;
    target.tvLoginTips = null;
    target.rvFlag = null;
    target.tvQiehuanDenglu = null;
    target.ivXiala = null;

    // Removing the listeners cuts the link from each view back to target through the captured
    // anonymous classes; the saved view fields are then nulled as well.
    btnLoginClickView.setOnClickListener(null);
    btnLoginClickView = null;
    tvForgetClickView.setOnClickListener(null);
    tvForgetClickView = null;
    llWechatClickView.setOnClickListener(null);
    llWechatClickView = null;
    llGoogleClickView.setOnClickListener(null);
    llGoogleClickView = null;
    llFacebookClickView.setOnClickListener(null);
    llFacebookClickView = null;
    tvQuhaoClickView.setOnClickListener(null);
    tvQuhaoClickView = null;
    tvMimaDengluClickView.setOnClickListener(null);
    tvMimaDengluClickView = null;
    tvQiehuanDengluClickView.setOnClickListener(null);
    tvQiehuanDengluClickView = null;
    ivXialaClickView.setOnClickListener(null);
    ivXialaClickView = null;
  }
}
