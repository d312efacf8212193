/*
 * Wires the views of UserInfoActivity's window into its fields and sends clicks on seven profile
 * rows to the activity's onViewClicked method. The constructor resolves every view once and keeps
 * each clickable row in a field of its own. unbind nulls the activity's fields, removes the row
 * listeners, and may run only once per instance.
 */
package com.melterio.dcsysapp.userinfo;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melterio.dcsysapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * These fields keep each clickable row so that unbind can detach its listener after the
   * activity's fields are cleared.
   */
  private View llHeadClickable2;

  private View llNichengClickable3;

  private View llXingbieClickable4;

  private View llShoujihaoClickable5;

  private View llYouxiangClickable6;

  private View llXiugaimimaClickable7;

  private View llWodedizhiClickable8;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // The window's decor view is the lookup root, so every id below must exist in the activity's
    // content view, which must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is of another type, and the
    // quoted text names the field in that error.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    // findRequiredView and castView split the lookup, so the same view object is both stored on
    // the activity and kept here for unbind.
    view = Utils.findRequiredView(source, R.id.ll_head, "field 'llHead' and method 'onViewClicked'");
    target.llHead = Utils.castView(view, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    llHeadClickable2 = view;
    // A DebouncingOnClickListener ignores a click that follows another too closely. All seven rows
    // call one onViewClicked, which picks its action from the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNicheng = Utils.findRequiredViewAsType(source, R.id.tv_nicheng, "field 'tvNicheng'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_nicheng, "field 'llNicheng' and method 'onViewClicked'");
    target.llNicheng = Utils.castView(view, R.id.ll_nicheng, "field 'llNicheng'", LinearLayout.class);
    llNichengClickable3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvXingbie = Utils.findRequiredViewAsType(source, R.id.tv_xingbie, "field 'tvXingbie'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_xingbie, "field 'llXingbie' and method 'onViewClicked'");
    target.llXingbie = Utils.castView(view, R.id.ll_xingbie, "field 'llXingbie'", LinearLayout.class);
    llXingbieClickable4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShoujihao = Utils.findRequiredViewAsType(source, R.id.tv_shoujihao, "field 'tvShoujihao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shoujihao, "field 'llShoujihao' and method 'onViewClicked'");
    target.llShoujihao = Utils.castView(view, R.id.ll_shoujihao, "field 'llShoujihao'", LinearLayout.class);
    llShoujihaoClickable5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvYouxiang = Utils.findRequiredViewAsType(source, R.id.tv_youxiang, "field 'tvYouxiang'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_youxiang, "field 'llYouxiang' and method 'onViewClicked'");
    target.llYouxiang = Utils.castView(view, R.id.ll_youxiang, "field 'llYouxiang'", LinearLayout.class);
    llYouxiangClickable6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The password and address rows have no paired text view, so only the row itself is bound.
    view = Utils.findRequiredView(source, R.id.ll_xiugaimima, "field 'llXiugaimima' and method 'onViewClicked'");
    target.llXiugaimima = Utils.castView(view, R.id.ll_xiugaimima, "field 'llXiugaimima'", LinearLayout.class);
    llXiugaimimaClickable7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wodedizhi, "field 'llWodedizhi' and method 'onViewClicked'");
    target.llWodedizhi = Utils.castView(view, R.id.ll_wodedizhi, "field 'llWodedizhi'", LinearLayout.class);
    llWodedizhiClickable8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // Clearing target before the field writes makes a second unbind throw here instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.ivHead = null;
    target.llHead = null;
    target.tvNicheng = null;
    target.llNicheng = null;
    target.tvXingbie = null;
    target.llXingbie = null;
    target.tvShoujihao = null;
    target.llShoujihao = null;
    target.tvYouxiang = null;
    target.llYouxiang = null;
    target.llXiugaimima = null;
    target.llWodedizhi = null;

    // Removing each listener drops the anonymous class's reference to the activity, and then the
    // kept view is released.
    llHeadClickable2.setOnClickListener(null);
    llHeadClickable2 = null;
    llNichengClickable3.setOnClickListener(null);
    llNichengClickable3 = null;
    llXingbieClickable4.setOnClickListener(null);
    llXingbieClickable4 = null;
    llShoujihaoClickable5.setOnClickListener(null);
    llShoujihaoClickable5 = null;
    llYouxiangClickable6.setOnClickListener(null);
    llYouxiangClickable6 = null;
    llXiugaimimaClickable7.setOnClickListener(null);
    llXiugaimimaClickable7 = null;
    llWodedizhiClickable8.setOnClickListener(null);
    llWodedizhiClickable8 = null;
  }
}
