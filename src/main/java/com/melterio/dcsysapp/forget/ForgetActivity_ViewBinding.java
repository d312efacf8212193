/*
 * Connects ForgetActivity's three view fields to the views in its layout and clears them again in
 * unbind. The one-argument constructor searches the window's decor view. Each lookup fails with an
 * exception if the id is missing or the view has a different type, so layout ids and field types
 * must match.
 */
package com.melterio.dcsysapp.forget;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melterio.dcsysapp.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ForgetActivity_ViewBinding implements Unbinder {
    private ForgetActivity target;

    public ForgetActivity_ViewBinding(ForgetActivity target){
        this(target, target.getWindow().getDecorView());
    }

    public ForgetActivity_ViewBinding(ForgetActivity target,View source){
        this.target = target;
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind(){
        ForgetActivity target = this.target;
        // A second call to unbind reaches this branch, so each binding may be unbound once.
        if(target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.toolBar = null;
        target.magicIndicator = null;
        target.viewPager = null;
    }
}
