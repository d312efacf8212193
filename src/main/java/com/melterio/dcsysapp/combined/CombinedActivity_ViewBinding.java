/*
 * Binds CombinedActivity's toolbar, list, total label, price label and next button by id. Clicks
 * on the price label and the next button both go to the single onViewClicked(View), which tells
 * them apart by id. unbind clears the fields and both listeners, and throws if called twice.
 */
package com.melterio.dcsysapp.combined;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melterio.dcsysapp.R;

public class CombinedActivity_ViewBinding implements Unbinder {
    private CombinedActivity target;

    private View tvFoodPriceView;
    private View btnFoodNextView;

    @UiThread
    public CombinedActivity_ViewBinding(CombinedActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CombinedActivity_ViewBinding(final CombinedActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws when an id is absent or the view has the wrong type, naming the field
        // so the failure shows at bind time.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
        target.rvCombined = Utils.findRequiredViewAsType(source, R.id.rv_combined, "field 'rvCombined'", RecyclerView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.textView13, "field 'tvTotal'", TextView.class);
        // The price label is fetched as a plain view first, so one lookup serves both the click
        // listener and the typed field.
        view = Utils.findRequiredView(source, R.id.tv_food_price, "field 'tvFoodPrice' and method 'onViewClicked'");
        target.tvFoodPrice = Utils.castView(view, R.id.tv_food_price, "field 'tvFoodPrice'", TextView.class);
        tvFoodPriceView = view;
        // Both listeners pass the clicked view itself, which the activity switches on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The next button follows the same pattern, and its view is kept in its own field for
        // unbind.
        view = Utils.findRequiredView(source, R.id.btn_food_next, "field 'btnFoodNext' and method 'onViewClicked'");
        target.btnFoodNext = Utils.castView(view, R.id.btn_food_next, "field 'btnFoodNext'", Button.class);
        btnFoodNextView = view;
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
        CombinedActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
        target.rvCombined = null;
        target.tvTotal = null;
        target.tvFoodPrice = null;
        target.btnFoodNext = null;

        // Listeners are detached from the stored views rather than from the activity fields, which
        // were nulled just above.
        tvFoodPriceView.setOnClickListener(null);
        tvFoodPriceView = null;
        btnFoodNextView.setOnClickListener(null);
        btnFoodNextView = null;
    }
}
