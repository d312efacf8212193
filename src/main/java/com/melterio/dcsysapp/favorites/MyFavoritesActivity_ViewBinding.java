/*
 * Connects the favorites activity's view fields to the views in its layout. The constructors look
 * up the toolbar, pager, tab indicator and refresh layout by id and assign them to the activity.
 * unbind nulls those fields and the stored target.
 */
package com.melterio.dcsysapp.favorites;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melterio.dcsysapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyFavoritesActivity_ViewBinding implements Unbinder {

    private MyFavoritesActivity target;

    @UiThread
    public MyFavoritesActivity_ViewBinding(MyFavoritesActivity target) {
        // With no root given, the lookup starts from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyFavoritesActivity_ViewBinding(MyFavoritesActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
        // quoted field name appears in that error.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyFavoritesActivity target = this.target;
        // A second call to unbind fails here, because the target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before the fields, so this binder no longer holds the
        // activity.
        this.target = null;

        target.toolBar = null;
        target.viewPager = null;
        target.magicIndicator = null;
        target.refreshLayout = null;
    }
}
