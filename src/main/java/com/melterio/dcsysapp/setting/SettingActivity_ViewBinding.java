/*
 * Binds a SettingActivity's views from a root view into the activity's fields, sends clicks on
 * seven of them to the single onViewClicked method, and undoes all of this in unbind. The
 * one-argument constructor uses the window's decor view as the root, so it has to run after the
 * content view is set. The two-argument constructor does the lookups and keeps each clickable view
 * in a private field so unbind can detach its listener later. unbind works once: a second call
 * throws because target is already null.
 */
package com.melterio.dcsysapp.setting;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melterio.dcsysapp.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeated call.
   */
  private SettingActivity target;

  /**
   * Clickable views are kept only so unbind can clear their listeners; the bound views with no
   * listener (toolBar, llTuisong, tvHuancun, btnSwitch, tvMorendaohang) need no such field.
   */
  private View llGengxinView;
  private View llQinglihuancunView;
  private View llYijianView;
  private View llBanbenView;
  private View btnSignOutView;
  private View llMorendaohangView;
  private View llShangjiaView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Delegates with the decor view, whose tree holds the activity's whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or has the wrong type, and the description
    // string names the field, so a layout change fails here at bind time rather than later.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    // Uses findRequiredView and then castView instead of one call because the untyped view is also
    // needed for the listener and the saved field.
    view = Utils.findRequiredView(source, R.id.ll_gengxin, "field 'llGengxin' and method 'onViewClicked'");
    target.llGengxin = Utils.castView(view, R.id.ll_gengxin, "field 'llGengxin'", LinearLayout.class);
    llGengxinView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // rapid taps reach onViewClicked once; all seven views share that method, which must tell them
    // apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTuisong = Utils.findRequiredViewAsType(source, R.id.ll_tuisong, "field 'llTuisong'", LinearLayout.class);
    target.tvHuancun = Utils.findRequiredViewAsType(source, R.id.tv_huancun, "field 'tvHuancun'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_qinglihuancun, "field 'llQinglihuancun' and method 'onViewClicked'");
    target.llQinglihuancun = Utils.castView(view, R.id.ll_qinglihuancun, "field 'llQinglihuancun'", LinearLayout.class);
    llQinglihuancunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yijian, "field 'llYijian' and method 'onViewClicked'");
    target.llYijian = Utils.castView(view, R.id.ll_yijian, "field 'llYijian'", LinearLayout.class);
    llYijianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_banben, "field 'llBanben' and method 'onViewClicked'");
    target.llBanben = Utils.castView(view, R.id.ll_banben, "field 'llBanben'", LinearLayout.class);
    llBanbenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The switch is only bound; this class gives it no listener.
    target.btnSwitch = Utils.findRequiredViewAsType(source, R.id.btn_switch, "field 'btnSwitch'", Switch.class);
    view = Utils.findRequiredView(source, R.id.btn_sign_out, "field 'btnSignOut' and method 'onViewClicked'");
    target.btnSignOut = Utils.castView(view, R.id.btn_sign_out, "field 'btnSignOut'", Button.class);
    btnSignOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMorendaohang = Utils.findRequiredViewAsType(source, R.id.tv_morendaohang, "field 'tvMorendaohang'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_morendaohang, "field 'llMorendaohang' and method 'onViewClicked'");
    target.llMorendaohang = Utils.castView(view, R.id.ll_morendaohang, "field 'llMorendaohang'", LinearLayout.class);
    llMorendaohangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shangjia, "field 'llShangjia' and method 'onViewClicked'");
    target.llShangjia = Utils.castView(view, R.id.ll_shangjia, "field 'llShangjia'", LinearLayout.class);
    llShangjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the guard above stops any later call.
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree.
    target.toolBar = null;
    target.llGengxin = null;
    target.llTuisong = null;
    target.tvHuancun = null;
    target.llQinglihuancun = null;
    target.llYijian = null;
    target.llBanben = null;
    target.btnSwitch = null;
    target.btnSignOut = null;
    target.tvMorendaohang = null;
    target.llMorendaohang = null;
    target.llShangjia = null;

    // Detaching the listeners frees the anonymous listeners, which hold the final target
    // reference, from the views.
    llGengxinView.setOnClickListener(null);
    llGengxinView = null;
    llQinglihuancunView.setOnClickListener(null);
    llQinglihuancunView = null;
    llYijianView.setOnClickListener(null);
    llYijianView = null;
    llBanbenView.setOnClickListener(null);
    llBanbenView = null;
    btnSignOutView.setOnClickListener(null);
    btnSignOutView = null;
    llMorendaohangView.setOnClickListener(null);
    llMorendaohangView = null;
    llShangjiaView.setOnClickListener(null);
    llShangjiaView = null;
  }
}
