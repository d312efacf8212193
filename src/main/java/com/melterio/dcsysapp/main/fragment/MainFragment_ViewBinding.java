/*
 * Connects MainFragment to its inflated layout: the constructor finds each required view by id,
 * casts it and stores it in the fragment's fields. Four of those views also send their clicks to
 * the fragment's single onViewClicked(View). unbind reverses this by nulling the fragment's fields
 * and detaching the click listeners, and it may run only once, because a second call throws. The
 * constructor must get a root view that already contains every id, since each lookup is required.
 */
package com.melterio.dcsysapp.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melterio.dcsysapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind, so null here means the bindings were already
   * released.
   */
  private MainFragment target;

  /**
   * The four clickable views are kept here, apart from the fragment's fields, so unbind can still
   * remove their listeners after it has nulled those fields.
   */
  private View ivSearchView;

  private View ivScannerView;

  private View ivMessageView;

  private View llCtxcMoreView;

  /**
   * Each findRequired lookup throws an IllegalStateException built from the quoted description
   * when the id is absent from source, so a layout missing any of these ids fails here and not
   * later.
   */
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    target.ivHeight = Utils.findRequiredViewAsType(source, R.id.iv_height, "field 'ivHeight'", ImageView.class);
    View view;
    // Clickable views are found untyped first and cast separately, because the same View is needed
    // both as the typed field and as the listener host saved below.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    // Debounced listener, so repeated taps in quick succession reach onViewClicked only once; all
    // four clickable views share that one handler and tell themselves apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTjcp = Utils.findRequiredViewAsType(source, R.id.tv_tjcp, "field 'tvTjcp'", TextView.class);
    target.llTjcp = Utils.findRequiredViewAsType(source, R.id.ll_tjcp, "field 'llTjcp'", ConstraintLayout.class);
    target.rvTjcp = Utils.findRequiredViewAsType(source, R.id.rv_tjcp, "field 'rvTjcp'", RecyclerView.class);
    target.tvXptj = Utils.findRequiredViewAsType(source, R.id.tv_xptj, "field 'tvXptj'", TextView.class);
    target.llXptj = Utils.findRequiredViewAsType(source, R.id.ll_xptj, "field 'llXptj'", ConstraintLayout.class);
    target.rvXptj = Utils.findRequiredViewAsType(source, R.id.rv_xptj, "field 'rvXptj'", RecyclerView.class);
    target.tvCpfl = Utils.findRequiredViewAsType(source, R.id.tv_cpfl, "field 'tvCpfl'", TextView.class);
    target.llCpfl = Utils.findRequiredViewAsType(source, R.id.ll_cpfl, "field 'llCpfl'", ConstraintLayout.class);
    target.tvCtxc = Utils.findRequiredViewAsType(source, R.id.tv_ctxc, "field 'tvCtxc'", TextView.class);
    target.llCtxc = Utils.findRequiredViewAsType(source, R.id.ll_ctxc, "field 'llCtxc'", ConstraintLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
    view = Utils.findRequiredView(source, R.id.iv_scanner, "field 'ivScanner' and method 'onViewClicked'");
    target.ivScanner = Utils.castView(view, R.id.iv_scanner, "field 'ivScanner'", ImageView.class);
    ivScannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onViewClicked'");
    target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.dingweidizhi = Utils.findRequiredViewAsType(source, R.id.dingweidizhi, "field 'dingweidizhi'", TextView.class);
    target.tvFjct = Utils.findRequiredViewAsType(source, R.id.tv_fjct, "field 'tvFjct'", TextView.class);
    target.llFjct = Utils.findRequiredViewAsType(source, R.id.ll_fjct, "field 'llFjct'", ConstraintLayout.class);
    target.rvFjct = Utils.findRequiredViewAsType(source, R.id.rv_fjct, "field 'rvFjct'", RecyclerView.class);
    target.tvTjct = Utils.findRequiredViewAsType(source, R.id.tv_tjct, "field 'tvTjct'", TextView.class);
    target.llTjct = Utils.findRequiredViewAsType(source, R.id.ll_tjct, "field 'llTjct'", ConstraintLayout.class);
    target.rvTjct = Utils.findRequiredViewAsType(source, R.id.rv_tjct, "field 'rvTjct'", RecyclerView.class);
    target.rvCtfl = Utils.findRequiredViewAsType(source, R.id.rv_ctfl, "field 'rvCtfl'", RecyclerView.class);
    target.rvCpfl = Utils.findRequiredViewAsType(source, R.id.rv_cpfl, "field 'rvCpfl'", RecyclerView.class);
    target.rvCtxc = Utils.findRequiredViewAsType(source, R.id.rv_ctxc, "field 'rvCtxc'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvCtxcNew = Utils.findRequiredViewAsType(source, R.id.rv_ctxc_new, "field 'rvCtxcNew'", RecyclerView.class);
    target.tvCtxcMore = Utils.findRequiredViewAsType(source, R.id.tv_ctxc_more, "field 'tvCtxcMore'", TextView.class);
    // The ll_ctxc_more container, not the tvCtxcMore text inside it, is the click target, so
    // onViewClicked receives that container.
    view = Utils.findRequiredView(source, R.id.ll_ctxc_more, "field 'llCtxcMore' and method 'onViewClicked'");
    target.llCtxcMore = Utils.castView(view, R.id.ll_ctxc_more, "field 'llCtxcMore'", ConstraintLayout.class);
    llCtxcMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local lets the field be cleared first while the old target's views are still
    // nulled below; a second unbind finds the field null and throws.
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to the view tree, so a fragment
    // that outlives its view does not keep that view alive; fragment code must then treat these
    // fields as possibly null.
    target.ivHeight = null;
    target.ivSearch = null;
    target.tvTjcp = null;
    target.llTjcp = null;
    target.rvTjcp = null;
    target.tvXptj = null;
    target.llXptj = null;
    target.rvXptj = null;
    target.tvCpfl = null;
    target.llCpfl = null;
    target.tvCtxc = null;
    target.llCtxc = null;
    target.banner = null;
    target.ivScanner = null;
    target.ivMessage = null;
    target.dingweidizhi = null;
    target.tvFjct = null;
    target.llFjct = null;
    target.rvFjct = null;
    target.tvTjct = null;
    target.llTjct = null;
    target.rvTjct = null;
    target.rvCtfl = null;
    target.rvCpfl = null;
    target.rvCtxc = null;
    target.refreshLayout = null;
    target.rvCtxcNew = null;
    target.tvCtxcMore = null;
    target.llCtxcMore = null;

    // Removing the listeners drops each view's reference to an anonymous listener that captures
    // target, and the saved fields are then cleared.
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    ivScannerView.setOnClickListener(null);
    ivScannerView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    llCtxcMoreView.setOnClickListener(null);
    llCtxcMoreView = null;
  }
}
