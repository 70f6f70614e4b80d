/*
 * Tests of the two WebView screens. StaticH5Activity picks a help, tutorial or feedback page from
 * its staticH5Type extra, and VipActivity loads the pay page, creates orders on the server run by
 * the rule and closes once the order is paid. The tests read the URLs and scripts that the shadow
 * WebView records. They call the WebChromeClient and the JavaScript object registered as "android"
 * directly, as a loaded page would. setUp installs a user with vip_level 2, which the VIP tests
 * change or replace.
 */
package com.ck.location.app.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.ck.location.R;
import com.ck.location.OrderServerRule;
import com.ck.location.Waits;
import com.ck.location.app.main.server.ContactServiceActivity;
import com.ck.location.app.vip.PaySuccessActivity;
import com.ck.location.application.IApplication;
import com.ck.location.bean.UserInfor;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CompletableFuture;

import event.PayEvent;
import util.PrefsUtil;
import util.VipStore;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /**
     * Every static page URL ends with this query, and the tests compare whole URLs, so any change
     * to these parameters or their order must be made here too.
     */
    private static final String PARAMS = "?channel=official&version_no=1.0.0&app_id=0004&version_code=1";
    /**
     * Order calls from VipActivity go to the server this rule runs, and markPaid and refunds()
     * read or change that server's state.
     */
    @Rule
    public final OrderServerRule orderServer = new OrderServerRule();
    /**
     * The tests change this object's fields after setUserInfor, relying on the app reading this
     * same instance.
     */
    private UserInfor user;

    @Before
    public void setUp() throws Exception {
        user = new UserInfor();
        user.vip_level = 2;
        IApplication.getInstance().setUserInfor(user);
    }

    /**
     * Builds StaticH5Activity with staticH5Type set to type and drives it to resumed, so its page
     * URL is already chosen and loaded. Types 1, 2 and 3 give the FAQ, tutorial and feedback
     * pages.
     */
    private StaticH5Activity help(int type) {
        return Robolectric.buildActivity(StaticH5Activity.class, new Intent(RuntimeEnvironment.getApplication(),
                StaticH5Activity.class).putExtra("staticH5Type", type)).setup().get();
    }

    private static WebView web(Activity activity) {
        return activity.findViewById(R.id.web_view);
    }

    /**
     * The WebView provider, which answers parseResult on a device, is not in Robolectric.
     */
    @Implements(WebChromeClient.FileChooserParams.class)
    public static class ShadowFileChooserParams {
        /**
         * With this shadow active, an OK result becomes a one-element array holding the result
         * intent's data URI, and any other result code becomes null.
         */
        @Implementation
        protected static Uri[] parseResult(int resultCode, Intent data) {
            return resultCode == Activity.RESULT_OK ? new Uri[]{data.getData()} : null;
        }
    }

    @Test
    @Config(shadows = ShadowFileChooserParams.class)
    public void helpPagesLoadByTypeShowProgressOpenContactAndPassChosenFiles() {
        // No kefu_view_status flag is set in this test, so type 1 loads the plain FAQ page even
        // for the level-2 user.
        StaticH5Activity faq = help(1);
        assertEquals("https://h5.location.example/h5/app_dingwei/v2/question_android.html" + PARAMS,
                shadowOf(web(faq)).getLastLoadedUrl());
        assertEquals("常见问题", ((TextView) faq.findViewById(R.id.title_text)).getText().toString());
        StaticH5Activity tutorial = help(2);
        assertEquals("https://h5.location.example/h5/app_dingwei/help.html" + PARAMS, shadowOf(web(tutorial)).getLastLoadedUrl());
        assertEquals("使用教程", ((TextView) tutorial.findViewById(R.id.title_text)).getText().toString());
        StaticH5Activity feedback = help(3);
        assertEquals("https://h5.location.example/feedback.html" + PARAMS, shadowOf(web(feedback)).getLastLoadedUrl());

        WebChromeClient chrome = shadowOf(web(feedback)).getWebChromeClient();
        // At 40 the bar shows the value and the WebView stays invisible. At 100 the bar is GONE
        // and the WebView VISIBLE, so the page is only revealed once loading completes.
        chrome.onProgressChanged(web(feedback), 40);
        assertEquals(40, feedback.binding.progressBar.getProgress());
        assertEquals(View.INVISIBLE, web(feedback).getVisibility());
        chrome.onProgressChanged(web(feedback), 100);
        assertEquals(View.GONE, feedback.binding.progressBar.getVisibility());
        assertEquals(View.VISIBLE, web(feedback).getVisibility());

        // A one-element holder lets the lambda store what the activity delivers.
        Uri[][] chosen = new Uri[1][];
        ValueCallback<Uri[]> callback = uris -> chosen[0] = uris;
        // FileChooserParams is abstract, so every method is filled in. The activity is expected to
        // start the createIntent() intent for a result.
        chrome.onShowFileChooser(web(feedback), callback, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
        });
        Intent picker = shadowOf(feedback).getNextStartedActivityForResult().intent;
        Uri file = Uri.parse("content://media/external/images/1");
        // Returning RESULT_OK with a data URI makes the activity hand the callback the array built
        // by the shadowed parseResult, so chosen[0][0] is the picked file.
        shadowOf(feedback).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(file));
        assertEquals(file, chosen[0][0]);

        ((StaticH5Activity.StaticH5JsBridge) shadowOf(web(feedback)).getJavascriptInterface("android")).toContactService();
        assertEquals(ContactServiceActivity.class.getName(),
                shadowOf(feedback).getNextStartedActivity().getComponent().getClassName());
        feedback.findViewById(R.id.title_back).performClick();
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void vipFaqNeedsTheFlagAPayingUserAndVipFreeOff() {
        // Traced cases: flag on, vipFree unset and level 2 gives the VIP page; vipFree true gives
        // the plain page; vipFree false with level 0 gives the plain page; and no user at all also
        // gives the plain page without failing.
        String vipFaq = "https://h5.location.example/h5/app_dingwei/v2/question_android_vip.html" + PARAMS;
        String faq = "https://h5.location.example/h5/app_dingwei/v2/question_android.html" + PARAMS;
        PrefsUtil.put(RuntimeEnvironment.getApplication(), "kefu_view_status", true);
        assertEquals(vipFaq, help(1).pageUrl);
        PrefsUtil.put(RuntimeEnvironment.getApplication(), "vipFree", true);
        assertEquals(faq, help(1).pageUrl);
        PrefsUtil.put(RuntimeEnvironment.getApplication(), "vipFree", false);
        user.vip_level = 0;
        assertEquals(faq, help(1).pageUrl);
        IApplication.getInstance().setUserInfor(null);
        assertEquals(faq, help(1).pageUrl);
    }

    @Test
    public void vipPageBuysThroughTheServerAndClosesOncePaid() throws Exception {
        // Set before the activity is built; the test expects PaySuccessActivity to start after the
        // payment.
        PrefsUtil.put(RuntimeEnvironment.getApplication(), "paySuccessViewOpen", true);
        ActivityController<VipActivity> controller = Robolectric.buildActivity(VipActivity.class).setup();
        VipActivity vip = controller.get();
        String url = shadowOf(web(vip)).getLastLoadedUrl();
        // Only the start and end are compared because the cid value between them is not fixed by
        // the test.
        assertTrue(url.startsWith("https://h5.location.example/h5/app_dingwei/pay7.html?app_id=0004&app_version=1.0.0&platform=安卓&cid="));
        assertTrue(url.endsWith("&version_name=1&vip_level=3"));
        VipActivity.VipJsBridge bridge = (VipActivity.VipJsBridge) shadowOf(web(vip)).getJavascriptInterface("android");

        // vipType 3 is the plan whose price shows up later as pay_money=99.9 and ¥99.
        bridge.createPayOrder("{\"vipType\":3,\"payType\":2,\"disType\":0,\"reduction\":0,\"issue\":false,\"vip_id\":7}");
        // The order reply arrives on another thread, so the main looper is pumped until the
        // activity shows this toast. After that, vip.orderNo names the order created on the
        // server.
        Waits.until(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        // The order is marked paid first, so the PayEvent posted next is handled against a paid
        // order. The activity finishes only after a reply from another thread, hence the wait.
        orderServer.server.markPaid(vip.orderNo);
        EventBus.getDefault().post(new PayEvent(1, 1));
        Waits.until(vip::isFinishing);
        // After payment the shared user holds level 3, and both the Analytics and PurchaseReporter
        // logs must record the successful 99.9 purchase; get(0) requires at least one
        // PurchaseReporter entry.
        assertEquals(3, user.getVip_level());
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream()
                .anyMatch(event -> event.msg.contains("pay_status=true") && event.msg.contains("pay_money=99.9")));
        assertTrue(ShadowLog.getLogsForTag("PurchaseReporter").get(0).msg.contains("¥99 success=true"));
        assertEquals(PaySuccessActivity.class.getName(), shadowOf(vip).getNextStartedActivity().getComponent().getClassName());

        // The back key does not close the page; it asks the page to run showRegretModal instead.
        vip.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("javascript:window.showRegretModal()", shadowOf(web(vip)).getLastEvaluatedJavascript());
        // A cookie set for the pay host must be gone after the activity is destroyed.
        CookieManager.getInstance().setCookie("https://h5.location.example", "session=1");
        controller.pause().stop().destroy();
        assertNull(CookieManager.getInstance().getCookie("https://h5.location.example"));
    }

    @Test
    public void tokenOnlyForTheHttpsPayPageAndFinishCloses() {
        // Without a user, the pay URL ends with vip_level=0.
        PrefsUtil.put(RuntimeEnvironment.getApplication(), "token", "t-123");
        IApplication.getInstance().setUserInfor(null);
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        assertTrue(shadowOf(web(vip)).getLastLoadedUrl().endsWith("&vip_level=0"));
        VipActivity.VipJsBridge bridge = (VipActivity.VipJsBridge) shadowOf(web(vip)).getJavascriptInterface("android");
        // getToken returns the stored token only while the WebView's URL is the https pay page on
        // this host. Plain http on the same path, or another host, gives null.
        assertEquals("t-123", tokenFromBridgeThread(bridge));
        web(vip).loadUrl("http://h5.location.example/h5/app_dingwei/pay7.html");
        assertNull(tokenFromBridgeThread(bridge));
        web(vip).loadUrl("https://other.example/pay7.html");
        assertNull(tokenFromBridgeThread(bridge));

        // finishH5Act with an order number closes the activity once the main looper has run.
        bridge.finishH5Act("NO1");
        Waits.until(vip::isFinishing);
        // This activity is not destroyed, and the default EventBus outlives the test, so the
        // activity is unregistered by hand.
        EventBus.getDefault().unregister(vip);
    }

    /**
     * getToken runs on a pool thread, as bridge calls do, while the main looper is pumped, so the
     * call can complete even if it waits on work posted to the main thread.
     */
    private static String tokenFromBridgeThread(VipActivity.VipJsBridge bridge) {
        CompletableFuture<String> token = CompletableFuture.supplyAsync(bridge::getToken);
        Waits.until(token::isDone);
        return token.join();
    }

    @Test
    public void regretTimeKeepsOneTwoHourWindow() {
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        VipActivity.VipJsBridge bridge = (VipActivity.VipJsBridge) shadowOf(web(vip)).getJavascriptInterface("android");
        // The first call returns VipStore's regret time plus 7200000 ms, two hours, as a decimal
        // string, and a second call returns the same value. After the stored time is moved back
        // three hours, so that its window ended an hour ago, the returned deadline must not be
        // earlier than the first.
        long first = Long.parseLong(bridge.getRegretTime(""));
        assertEquals(VipStore.getRegretTime() + 7200000L, first);
        assertEquals(first, Long.parseLong(bridge.getRegretTime("")));
        VipStore.setRegretTime(VipStore.getRegretTime() - 3 * 3600000L);
        assertTrue(Long.parseLong(bridge.getRegretTime("")) >= first);
        EventBus.getDefault().unregister(vip);
    }
}
