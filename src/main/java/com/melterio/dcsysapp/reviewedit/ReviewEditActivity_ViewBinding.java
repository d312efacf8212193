/*
 * Links ReviewEditActivity's view fields to views looked up in a root view and sends clicks on the
 * submit button and the record text to onViewClicked. unbind undoes both and may run only once.
 */
package com.melterio.dcsysapp.reviewedit;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.melterio.dcsysapp.R;
import com.xuexiang.xui.widget.edittext.materialedittext.MaterialEditText;

public class ReviewEditActivity_ViewBinding implements Unbinder {
  private ReviewEditActivity target;

  /**
   * Kept so unbind can still detach the click listener after the button field on the activity has
   * been cleared.
   */
  private View btnSubmitView;

  private View tvRecordView;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout.
   */
  @UiThread
  public ReviewEditActivity_ViewBinding(ReviewEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReviewEditActivity_ViewBinding(final ReviewEditActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the view to exist with the given type; ButterKnife throws, naming the
    // quoted field, when an id is missing or has the wrong type.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.etWord = Utils.findRequiredViewAsType(source, R.id.et_word, "field 'etWord'", EditText.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // The debouncing listener drops a click that comes too soon after another, which limits double
    // submits. Both clickable views share onViewClicked, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llReview = Utils.findRequiredViewAsType(source, R.id.ll_review, "field 'llReview'", LinearLayout.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    target.ivStoreLogo = Utils.findRequiredViewAsType(source, R.id.iv_store_logo, "field 'ivStoreLogo'", ImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.rbStars = Utils.findRequiredViewAsType(source, R.id.rb_stars, "field 'rbStars'", SimpleRatingBar.class);
    target.rvAddPhoto = Utils.findRequiredViewAsType(source, R.id.rv_add_photo, "field 'rvAddPhoto'", RecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", MaterialEditText.class);
    target.tilContent = Utils.findRequiredViewAsType(source, R.id.til_content, "field 'tilContent'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_record, "field 'tvRecord' and method 'onViewClicked'");
    target.tvRecord = Utils.castView(view, R.id.tv_record, "field 'tvRecord'", TextView.class);
    tvRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws if the bindings were already cleared. Otherwise it drops the target first, then nulls
   * each bound field, and finally removes both listeners so the views no longer hold the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReviewEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.etWord = null;
    target.constraintLayout = null;
    target.btnSubmit = null;
    target.llReview = null;
    target.llAdd = null;
    target.ivStoreLogo = null;
    target.tvStoreName = null;
    target.rbStars = null;
    target.rvAddPhoto = null;
    target.etContent = null;
    target.tilContent = null;
    target.tvRecord = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    tvRecordView.setOnClickListener(null);
    tvRecordView = null;
  }
}
