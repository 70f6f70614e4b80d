/*
 * Hosts the VIP purchase H5 page in a WebView and carries a purchase from the page to a native
 * payment and back. The page calls VipJsBridge.createPayOrder. requestBuyVip then asks the server
 * for an order, stores orderNo and hands payment to the WeChat manager or to payWithAlipay. The
 * Alipay outcome returns as a PayEvent on the EventBus, and onEventbus, on the main thread,
 * queries the saved order, updates the cached user's VIP fields, reports analytics and closes the
 * page. EventBus registration happens in initView and ends in onDestroy, which also wipes WebView
 * cookies and storage.
 */
package com.ck.location.app.h5;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebStorage;

import com.alipay.sdk.app.PayTask;
import com.ck.location.app.R;
import com.ck.location.app.vip.PaySuccessActivity;
import com.ck.location.application.IApplication;
import com.ck.location.base.activity.BaseActivity;
import com.ck.location.bean.BuyVipData;
import com.ck.location.bean.FindOrderData;
import com.ck.location.bean.H5PayBean;
import com.ck.location.bean.PayResult;
import com.ck.location.bean.UserInfor;
import com.ck.location.bean.request.BuyVipRequest;

import event.PayEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import net.ApiCallback;
import net.OrderApi;

import util.AppContext;
import util.AppVersionUtil;
import util.ExecutorHolder;
import util.PrefsUtil;
import util.StatusBarUtil;
import util.TokenUtil;
import util.ToastUtil;
import util.VipStore;

import wxpay.WechatPayManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import report.PurchaseReporter;

import analytics.Analytics;

import databinding.VipBinding;

/**
 * VIP相关
 */
public class VipActivity extends BaseActivity {

    public VipBinding binding;
    /**
     * Set by requestBuyVip's success callback and read when a PayEvent arrives, so it holds only
     * the most recent order.
     */
    public String orderNo;
    /**
     * Sent to the page as vip_level: 0 without user info, otherwise the user's level plus one,
     * e.g. level 1 gives 2.
     */
    public int vipLevel = 0;

    @Override
    public int getLayoutId() {
        return R.layout.pay_v2_activity;
    }

    @Override
    public void initData() {
    }

    @Override
    public void handleIntent(Intent intent) {

    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void initView(Bundle savedInstanceState) {
        StatusBarUtil.setColor(getWindow(), getResources(), R.color.bar_black_color);


        // 注册发布/订阅
        EventBus.getDefault().register(this);

        binding = (VipBinding) dataBinding;
        WebSettings webSettings = binding.webView.getSettings();
        //开启JavaScript支持
        webSettings.setJavaScriptEnabled(true);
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
        // 打开js对window.open()的支持
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //允许访问文件
        webSettings.setAllowFileAccess(true);
        UserInfor infor = IApplication.getInstance().getUserInfor();
        if (infor != null && !TextUtils.isEmpty(infor.getVip_level() + "")) {
            vipLevel = infor.getVip_level() + 1;
        }

        binding.webView.addJavascriptInterface(new VipJsBridge(), "android");
        // buildPayUrl ends with a parameter and no trailing &, so vip_level is joined with its own
        // &.
        String url = buildPayUrl() + "&vip_level=" + vipLevel;
        Log.d("vipH5==", url);
        binding.webView.loadUrl(url);
    }

    /**
     * 支付宝支付业务
     */
    public void payWithAlipay(final String payForm, final Activity activity) {
        // payV2 waits until the Alipay flow ends, so it runs on the shared executor rather than
        // the UI thread, and its result reaches the activity only through the EventBus.
        Executor taskExecutor = ExecutorHolder.getInstance().getExecutor();
        taskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                //调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(payForm, true);
                PayResult payResult = new PayResult(result);
                String resultInfo = payResult.getResult();//同步返回需要验证的信息
                // Only result status 9000 counts as paid; every other status, cancel included,
                // posts the other event value.
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    EventBus.getDefault().post(new PayEvent(2, 1));
                } else {
                    EventBus.getDefault().post(new PayEvent(2, 2));
                }
                debugLog("resultInfo=" + resultInfo + " resultStatus=" + resultStatus);
            }
        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Log.i("VipActivity", "onBackPressed11");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears WebView cookies when the activity is destroyed. Lollipop and later remove session
        // and all cookies and then flush; older versions use the legacy remove calls and sync
        // through CookieSyncManager, which createInstance sets up first.
        CookieSyncManager.createInstance(getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookie();
            cookieManager.flush();

        } else {
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }

        // Deletes all Web Storage data kept by WebViews in this app, not just this page's.
        WebStorage.getInstance().deleteAllData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventbus(PayEvent event) {
        // Status 1 triggers the order query with the saved orderNo; any other status only shows a
        // cancel toast.
        if (event == null) return;
        if (event.getStatus() == 1) {//支付成功
            reportOrderStatus(orderNo);
        } else {
            ToastUtil.show(AppContext.getContext(), "支付取消");
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i("VipActivity", "onBackPressed22");
        //安卓返回键为keyCode==4
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed here, and the page's showRegretModal script decides what
            // happens next; this method never closes the activity on back, but the page can close
            // it through finishH5Act.
            binding.webView.evaluateJavascript("javascript:window.showRegretModal()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    Log.i("VipActivity", "调用 evaluateJavascript");
                }
            });
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses and resumes the WebView together with the activity.
        binding.webView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.webView.onResume();
    }

    /**
     * Builds the pay page URL with app_id, app_version, platform, cid and version_name, appending
     * each value as it is with no URL encoding.
     */
    public final String buildPayUrl() {
        StringBuffer url = new StringBuffer();
        //h5目录
        url.append("https://h5.location.example").append("/h5/app_dingwei/pay7.html").append("?");
        url.append("app_id=").append("0004").append("&");
        url.append("app_version=").append(AppVersionUtil.getVersionName(AppContext.getContext())).append("&");
        url.append("platform=安卓").append("&");
        url.append("cid=").append(AppVersionUtil.getCid()).append("&");
        url.append("version_name=").append(AppVersionUtil.getVersionCode(AppContext.getContext()));
        return url.toString();
    }

    public class VipJsBridge {
        @JavascriptInterface//此处注意这里必须为JavascriptInterface
        public void createPayOrder(String payOrderData) {

            debugLog("createPayOrder json:" + payOrderData);
            try {
                // The JSON must carry vipType, payType, disType, reduction, issue and vip_id as
                // numbers or a boolean; a missing or mistyped key throws, the exception is only
                // printed, and no order is requested.
                JSONObject json = new JSONObject(payOrderData);
                int vipType = json.getInt("vipType");
                int payType = json.getInt("payType");
                int disType = json.getInt("disType");
                int reduction = json.getInt("reduction");
                boolean issue = json.getBoolean("issue");
                int vipId = json.getInt("vip_id");
                H5PayBean payBean = new H5PayBean(disType, issue, payType, reduction, vipType,vipId);
                requestBuyVip(payBean);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface//此处注意这里必须为JavascriptInterface
        public void finishH5Act(String orderNum) {
            // Bridge calls arrive off the UI thread, so closing the page is posted to the
            // WebView's thread; orderNum is not used.
            binding.webView.post(new Runnable() {
                @Override
                public void run() {
                    Log.d("finishH5Act=", "finishH5Act");
                    closePage();
                }
            });
        }

        @JavascriptInterface
        public String getToken() {
            debugLog("getToken");
            // The token is handed out only while the WebView shows an https page on the app's H5
            // host; otherwise the page gets null.
            if (!isPayPageShown()) {
                return null;
            }
            return TokenUtil.get("token");
        }

        @JavascriptInterface
        public void setOrderId(String s) {
            debugLog("H5回传订单号：" + s);
        }

        @JavascriptInterface
        public String getRegretTime(String s) {
            long now = System.currentTimeMillis();
            // Keeps a two-hour regret window: if more than 7,200,000 ms have passed since the
            // stored start, now becomes the new start, otherwise the stored start is kept. The
            // method returns start plus two hours as a string, e.g. start 1,000 gives 7,201,000.
            if (now > VipStore.getRegretTime() + 2 * 60 * 60 * 1000) {
                VipStore.setRegretTime(now);
            } else {
                now = VipStore.getRegretTime();

            }
            debugLog("getRegretTime：" + now + 2 * 60 * 60 * 1000);
            return now + 2 * 60 * 60 * 1000 + "";
        }
    }

    /**
     * getUrl must run on the UI thread, so the call is posted there as a FutureTask while the
     * caller waits up to 2 seconds; a timeout, an interruption, a null URL or another scheme or
     * host all count as not shown.
     */
    private boolean isPayPageShown() {
        FutureTask<String> task = new FutureTask<>(new Callable<String>() {
            @Override
            public String call() {
                return binding.webView.getUrl();
            }
        });
        binding.webView.post(task);
        try {
            String current = task.get(2, TimeUnit.SECONDS);
            if (current == null) {
                return false;
            }
            Uri uri = Uri.parse(current);
            return "https".equalsIgnoreCase(uri.getScheme())
                    && "h5.location.example".equalsIgnoreCase(uri.getHost());
        } catch (Exception e) {
            return false;
        }
    }

    public final void requestBuyVip(H5PayBean payBean) {
        // Maps the page's choice onto the buy request, with issue sent as 1 or 0 in issue_order.
        BuyVipRequest request = new BuyVipRequest(payBean.getVipType(), payBean.getPayType());
        //是否为打折商品
        request.setReduction(payBean.getReduction());
        //是否过期重新购买 1是，0否
        request.setIssue_order(payBean.isIssue() ? 1 : 0);
        //折扣类型
        request.setDiscount_type(payBean.getDisType());
        request.setVip_id(payBean.getVipId());
        OrderApi.buyVip(this, request
                , new ApiCallback<BuyVipData>(this) {
                    @Override
                    public void onSuccess(BuyVipData data) {
                        // The server's pay_type picks the channel: 1 is WeChat and 2 is Alipay;
                        // any other value starts no payment, though the event is still reported
                        // under wechat_pay.
                        int payType = data.getPay_type();
                        orderNo = data.getOrder_no();
                        String payTypeName = payType == 2 ? "ali_pay" : "wechat_pay";
                        // The order price is divided by 100 for reporting, e.g. 1800 becomes 18.0,
                        // and the event goes out with status false because nothing has been paid
                        // yet.
                        float money = data.getOrder_price() / 100f;
                        reportPayEvent(payTypeName, orderNo, false, money, data.getVip_name());
                        //调用微信api 或者支付宝 api
                        if (payType == 1) {
                            WechatPayManager.getInstance().pay(data.getPay_url().getPartnerid(),
                                    data.getPay_url().getPrepayid(),
                                    data.getPay_url().getNoncestr(),
                                    data.getPay_url().getTimestamp(),
                                    data.getPay_url().getSign());
                        } else if (payType == 2) {
                            payWithAlipay(data.getPay_form(), VipActivity.this);
                        }


                    }

                    @Override
                    public void onFailure(Throwable throwable, String message) {
                        // A failed order request only shows the server message, and orderNo keeps
                        // any earlier value.
                        ToastUtil.show(AppContext.getContext(), message);
                    }
                });
    }

    public final void reportOrderStatus(String orderNo) {
        // Runs after a successful payment; on success it copies the server's VIP level, start and
        // end into the cached user info and stores that back.
        OrderApi.findOrder(this, orderNo
                , new ApiCallback<FindOrderData>(this, "正在查询订单") {
                    @Override
                    public void onSuccess(FindOrderData data) {
                        // 上报支付事件
                        reportPayEvent(data.order.getPay_type(),
                                data.order.getOrder_no(), true, (float) data.order.getOrder_price(),
                                data.order.getVip_name());
                        UserInfor infor = IApplication.getInstance().getUserInfor();
                        infor.setVip_level(data.user.getVip_level());
                        infor.setVip_start(data.user.getVip_start());
                        infor.setVip_end(data.user.getVip_end());
                        IApplication.getInstance().setUserInfor(infor);
                        //开启支付后跳页功能
                        boolean view = (boolean) PrefsUtil.get(AppContext.getContext(), "paySuccessViewOpen", false);
                        //跳转至支付成功页面
                        if (view) {
                            // The success page opens only when the paySuccessViewOpen pref is
                            // true, and this page closes either way.
                            openActivity(PaySuccessActivity.class);
                        }
                        closePage();
                    }

                    @Override
                    public void onFailure(Throwable throwable, String message) {
                        ToastUtil.show(AppContext.getContext(), message);
                    }
                });
    }

    /**
     * Tracks a vip_pay event with pay type weixin or alipay, where any name other than ali_pay,
     * unknown names included, maps to weixin. The purchase report is sent only when status is
     * true, and its amount is money cast to int, e.g. 18.9 becomes 18.
     */
    public final void reportPayEvent(String name, String orderNo, boolean status, float money, String payTag) {
        Map<String, Object> event = new HashMap<>();
        String payType;
        if (TextUtils.equals(name, "wechat_pay")) {
            payType = "weixin";
        } else if (TextUtils.equals(name, "ali_pay")) {
            payType = "alipay";
        } else {
            payType = "weixin";
        }
        event.put("pay_type", payType);
        event.put("order_id", orderNo);
        event.put("pay_money", money);
        event.put("pay_status", status);
        event.put("pay_tag", payTag);
        Analytics.getInstance().track("vip_pay", event);
        if (status) {
            PurchaseReporter.reportPurchase("vip", payTag, orderNo, 1, name, "¥", true, (int) money);
        }
    }

}
