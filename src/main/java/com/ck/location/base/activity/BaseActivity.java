package com.ck.location.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the screens: sets the layout (with its binding when it has one), then hands on the
 * intent, builds the views and loads the data, in that order.
 */
public abstract class BaseActivity extends Activity {

    public final String TAG = getClass().getSimpleName();
    /**
     * Null for a layout without a binding.
     */
    public ViewDataBinding dataBinding;

    public abstract int getLayoutId();

    public abstract void handleIntent(Intent intent);

    public abstract void initView(Bundle savedInstanceState);

    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataBinding = DataBindingUtil.setContentView(this, getLayoutId());
        handleIntent(getIntent());
        initView(savedInstanceState);
        initData();
    }

    @Override
    protected void onDestroy() {
        release();
        super.onDestroy();
    }

    public void release() {
    }

    /**
     * Lets the screen draw under a transparent status bar and moves the title bar below it.
     */
    public void setTitleBar(View titleBar) {
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBar = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + statusBar,
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
    }

    public void closePage() {
        finish();
    }

    public void openActivity(Class<?> activity) {
        startActivity(new Intent(this, activity));
    }

    public void launchIntent(Intent intent) {
        startActivity(intent);
    }

    public void debugLog(String message) {
        Log.d(TAG, message);
    }
}
