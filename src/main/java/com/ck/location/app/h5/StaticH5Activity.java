/*
 * Shows one of three static H5 pages (FAQ, tutorial, feedback) in a WebView, chosen by the
 * staticH5Type int extra. handleIntent sets pageType and builds pageUrl from it plus a shared
 * query string. initView binds the layout and titles it from pageType, and initData configures the
 * WebView and loads pageUrl, so the intent must be handled before the other two run. File inputs
 * on the page are served by the system chooser through request code 1. A JS bridge named android
 * lets the page log and open the customer service screen.
 */
package com.ck.location.app.h5;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ck.location.app.R;
import com.ck.location.app.main.server.ContactServiceActivity;
import com.ck.location.application.IApplication;
import com.ck.location.base.activity.BaseActivity;
import com.ck.location.bean.UserInfor;

import util.AppContext;
import util.AppVersionUtil;
import util.PrefsUtil;

import title.H5View;
import title.TitleData;

import databinding.StaticH5Binding;

/**
 * 帮助中心和常见问题
 */
public class StaticH5Activity extends BaseActivity implements H5View {

    /**
     * Page type values read from the staticH5Type extra; any other value, including the default 0,
     * matches no branch and leaves pageUrl unset.
     */
    public static int TYPE_FAQ = 1;        //常见问题
    public static int TYPE_HELP = 2;       //使用教程
    public static int TYPE_FEEDBACK = 3;   //帮助与反馈

    public int pageType;
    public StaticH5Binding binding;

    /**
     * Pending WebView file-chooser callback, held between onShowFileChooser and onActivityResult
     * and cleared once it has been answered.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public String pageUrl;

    @Override
    public int getLayoutId() {
        return R.layout.static_h5_activity;
    }

    @Override
    public void initData() {
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The WebView is only made visible at 100 percent; below that the bar shows the
                // current value, e.g. 40 sets progress 40.
                if (newProgress == 100) { // 网页加载完成
                    // 加载完成
                    binding.webView.setVisibility(View.VISIBLE);
                    binding.progressBar.setVisibility(View.GONE);
                } else { // 加载中
                    binding.progressBar.setVisibility(View.VISIBLE);
                    binding.progressBar.setProgress(newProgress); // 设置进度值
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                // Stored before launching so onActivityResult can answer the page when request
                // code 1 comes back.
                StaticH5Activity.this.filePathCallback = filePathCallback;
                //调用系统文件管理
                Intent intent = fileChooserParams.createIntent();
                //只选择可打开的文件
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                try {
                    startActivityForResult(intent, 1);
                } catch (ActivityNotFoundException e) {
                    // With no activity able to pick files, the callback is dropped, and returning
                    // false tells the WebView that no chooser is showing.
                    StaticH5Activity.this.filePathCallback = null;
                    return false;
                }
                return true;
            }
        });
        WebSettings webSettings = binding.webView.getSettings();
        //将图片调整到适合webview的大小
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //不缩放
        webSettings.setSupportZoom(false);
        //支持自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //设置编码格式
        webSettings.setDefaultTextEncodingName("utf-8");
        //使用默认缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //允许访问文件
        webSettings.setAllowFileAccess(true);
        //开启JavaScript支持
        webSettings.setJavaScriptEnabled(true);

        // Page scripts reach StaticH5JsBridge through a global object named android.
        binding.webView.addJavascriptInterface(new StaticH5JsBridge(), "android");
        //加载资源
        binding.webView.loadUrl(pageUrl);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 将选择的文件回传给网页
        if (requestCode == 1 && filePathCallback != null) {
            // The request code must match the 1 used in onShowFileChooser; parseResult gives null
            // for a canceled result, and the callback is cleared so it is answered only once.
            filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            filePathCallback = null;
        }
    }

    @Override
    public void handleIntent(Intent intent) {
        // 页面类型
        pageType = intent.getIntExtra("staticH5Type", 0);
        // Read up front because it gates the VIP variant of the FAQ page.
        boolean isVipView = (boolean) PrefsUtil.get(AppContext.getContext(), "vipFree", false);
        String params = buildQueryParams();
        if (pageType == TYPE_FAQ) {
            UserInfor infor = IApplication.getInstance().getUserInfor();
            boolean isKefuForm = (boolean) PrefsUtil.get(AppContext.getContext(), "kefu_view_status", false);
            // The VIP FAQ page needs all four of these: the kefu_view_status pref is true, user
            // info is non-null, vipFree is false and the VIP level is above 0; e.g. level 2 with
            // vipFree true still gets the regular page.
            if (isKefuForm && infor != null && !TextUtils.isEmpty(infor.getVip_level() + "")) {
                if (!isVipView && infor.getVip_level() > 0) {
                    pageUrl = "https://h5.location.example/h5/app_dingwei/v2/question_android_vip.html" + params;
                } else {
                    pageUrl = "https://h5.location.example/h5/app_dingwei/v2/question_android.html" + params;
                }
            } else {
                pageUrl = "https://h5.location.example/h5/app_dingwei/v2/question_android.html" + params;
            }
        } else if (pageType == TYPE_HELP) {
            pageUrl = "https://h5.location.example/h5/app_dingwei/help.html" + params;

        } else if (pageType == TYPE_FEEDBACK) {

            pageUrl = "https://h5.location.example/feedback.html" + params;

        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // initData dereferences binding, so it relies on this cast of dataBinding having happened
        // first.
        binding = (StaticH5Binding) dataBinding;
        binding.setClick(this);
        binding.setTitleData(buildTitleData());
        setTitleBar(binding.titleLayout.titleBar);
    }

    @Override
    public void outAct(View view) {
        closePage();
    }

    @Override
    public void rightClick(View view) {

    }


    public class StaticH5JsBridge {

        @JavascriptInterface//此处注意这里必须为JavascriptInterface
        public void doOtherTask(String ret) {
            debugLog("doOtherTask：" + ret);
        }

        @JavascriptInterface//此处注意这里必须为JavascriptInterface
        public void toContactService() {
            // Called from the page to open ContactServiceActivity on top of this one.
            launchIntent(new Intent(StaticH5Activity.this, ContactServiceActivity.class));
        }
    }


    /**
     * Builds the query appended to every page URL, e.g.
     * ?channel=C&version_no=V&app_id=0004&version_code=N; it starts with ?, so the base URLs must
     * carry no query of their own.
     */
    public final String buildQueryParams() {
        StringBuffer params = new StringBuffer();
        params.append("?channel=").append(AppContext.getChannel(this)).append("&");
        params.append("version_no=").append(AppVersionUtil.getVersionName(AppContext.getContext())).append("&");
        params.append("app_id=").append("0004").append("&");
        params.append("version_code=").append(AppVersionUtil.getVersionCode(AppContext.getContext()));

        return params.toString();
    }

    public final TitleData buildTitleData() {
        TitleData data = new TitleData();
        // Only the FAQ type gets its own title; tutorial, feedback and any other type show the
        // tutorial title.
        if (pageType == TYPE_FAQ) {
            data.getTitle().set("常见问题");
        } else {
            data.getTitle().set("使用教程");
        }
        return data;
    }
}
