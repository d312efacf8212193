/*
 * Shows the app label and installed version name under a toolbar with a light status bar. Views
 * are bound by ButterKnife after the layout is set, and only then filled in.
 */
package com.melterio.dcsysapp.about;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import base.activity.BaseActivity;
import base.utils.ToolbarUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.melterio.dcsysapp.R;
import com.xuexiang.xui.utils.StatusBarUtils;

/**
 * 关于: the app's name and version, read from the installed package.
 */
@Route(path = "/about/a")
public class AboutActivity extends BaseActivity {

    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.tv_app_name)
    TextView tvAppName;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Binding must follow setContentView and come before initView, since initView uses the
        // bound fields.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        ToolbarUtils.initToolbar(this, this, toolBar, getResources().getString(R.string.title_about));
        StatusBarUtils.setStatusBarLightMode(this);
        // The label comes from the installed application info, so it follows the manifest label
        // and the current locale.
        tvAppName.setText(getApplicationInfo().loadLabel(getPackageManager()));
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            // The version name is formatted into the string_banben resource.
            tvVersion.setText(getResources().getString(R.string.string_banben, info.versionName));
        } catch (PackageManager.NameNotFoundException e) {
            // On failure the version view keeps its layout text.
            e.printStackTrace();
        }
    }
}
