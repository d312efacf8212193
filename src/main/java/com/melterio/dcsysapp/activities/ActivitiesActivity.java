/*
 * Shows a screen whose toolbar is titled from a string resource and whose status bar is set to
 * light mode. onCreate inflates the layout, binds the annotated view fields through ButterKnife,
 * then calls initView, which needs toolBar to be bound already.
 */
package com.melterio.dcsysapp.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import base.activity.BaseActivity;
import base.utils.ToolbarUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.melterio.dcsysapp.R;
import com.xuexiang.xui.utils.StatusBarUtils;

public class ActivitiesActivity extends BaseActivity {

    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.imageView8)
    LottieAnimationView lottieAnimationView;
    @BindView(R.id.empty_view_tv)
    TextView emptyViewTv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activities);
        // Binding has to come before initView because initView reads toolBar. A required view
        // missing from the layout makes this call throw.
        ButterKnife.bind(ActivitiesActivity.this);
        initView();
    }

    @Override
    protected void initView() {
        ToolbarUtils.initToolbar(this, this, toolBar, getResources().getString(R.string.wodehuodong));
        // 设置状态栏
        StatusBarUtils.setStatusBarLightMode(this);
    }
}
