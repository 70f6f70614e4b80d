/*
 * Exercises the VIP purchase dialogs under Robolectric against the order server that the
 * OrderServerRule field supplies. setUp installs one fixed VipInfo (id 7, discount 5, price 99,
 * original 199, day price 0.27) as both IApplication.vipInfo and currentVip, along with a fresh
 * UserInfor, so each test sees the same prices and a non-VIP user. payUnpaidThenPaid is the shared
 * payment path. It clicks pay while the order is still unpaid, expects the cancel toast, then
 * marks that order paid on the server and posts a PayEvent. Finally it checks the query dialog,
 * the upgraded user and the logged reports. The other tests cover which pay methods are offered,
 * the countdown timers, closing on outside taps, analytics naming and a network failure.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Paint;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ck.location.R;
import com.ck.location.OrderServerRule;
import com.ck.location.Waits;
import com.ck.location.app.vip.PaySuccessActivity;
import com.ck.location.application.IApplication;
import com.ck.location.bean.UserInfor;
import com.ck.location.bean.VipInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import event.PayEvent;
import util.PrefsUtil;
import util.VipStore;

@RunWith(RobolectricTestRunner.class)
public class VipDialogsTest {

    /**
     * Tests reach the local server through orderServer.server, both to mark an order paid and to
     * stop it so the request fails.
     */
    @Rule
    public final OrderServerRule orderServer = new OrderServerRule();
    private Activity activity;
    /**
     * The same object handed to setUserInfor, so payUnpaidThenPaid can read the VIP level and end
     * date that the paid flow writes onto it.
     */
    private UserInfor user;

    @Before
    public void setUp() throws Exception {
        // setup() takes the Activity through its lifecycle, so it can host dialogs and record the
        // activities they start.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        VipInfo vip = new VipInfo();
        vip.id = 7;
        vip.discount = "5";
        vip.price = "99";
        vip.original_price = "199";
        vip.day_price = "0.27";
        IApplication.vipInfo = vip;
        IApplication.currentVip = vip;
        user = new UserInfor();
        IApplication.getInstance().setUserInfor(user);
    }

    /**
     * The view must be a TextView present in the dialog; otherwise the cast or getText call throws
     * and the test fails there.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Keeps the messages in the order they were logged, because tests pick entries by index
     * (get(0), get(1)).
     */
    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /**
     * The dialog must already be showing, and orderNoField must name a public field that holds the
     * order number once the button click has created the order. The Analytics log must be empty
     * beforehand, since entries 0 and 1 are read as this flow's unpaid and paid records.
     */
    private void payUnpaidThenPaid(Dialog dialog, int buttonId, String orderNoField) throws Exception {
        dialog.findViewById(buttonId).performClick();
        // The order request runs asynchronously, and the server still reports it unpaid, so the
        // first attempt ends in this toast.
        Waits.until(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        // Class.getField finds public fields only, so the dialog has to expose the order number
        // publicly for this reflection to work.
        String orderNo = (String) dialog.getClass().getField(orderNoField).get(dialog);
        assertTrue(logs("Analytics").get(0).contains("pay_status=false"));

        orderServer.server.markPaid(orderNo);
        EventBus.getDefault().post(new PayEvent(2, 1));
        // Idling the main looper runs the work the PayEvent queued, which opens the order-query
        // dialog that is read next as the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("正在查询订单", text(ShadowDialog.getLatestDialog(), R.id.tip_tv));
        // The user is checked only after the dialog closes, because that is when the paid order's
        // data has been applied.
        Waits.until(() -> !dialog.isShowing());
        assertEquals(3, user.getVip_level());
        assertFalse(user.getVip_end().isEmpty());
        // The purchase report must name the same order number that the dialog created and carry
        // the 99 price with success=true.
        String reported = logs("PurchaseReporter").get(0);
        assertTrue(reported.contains(orderNo) && reported.contains("¥99 success=true"));
        assertTrue(logs("Analytics").get(1).contains("pay_money=99.9"));
    }

    @Test
    public void buyVipPaysThroughTheChosenChannelAndOpensSuccessOncePaid() throws Exception {
        // Value 0 offers both methods (see the table in the next test). With paySuccessViewOpen
        // true, the paid flow has to end by starting PaySuccessActivity, which is checked last.
        PrefsUtil.put(activity, "pay_btn_show", 0);
        PrefsUtil.put(activity, "paySuccessViewOpen", true);
        BuyVipDialog dialog = new BuyVipDialog(activity);
        dialog.show();
        assertEquals("5折", text(dialog, R.id.discount_text));
        assertEquals("立即抢购 ￥99/年", text(dialog, R.id.buy_text));
        TextView original = dialog.findViewById(R.id.price_original_text);
        assertEquals("原价 ￥199/年", original.getText().toString());
        // The original price must be drawn struck through, shown by the paint carrying
        // STRIKE_THRU_TEXT_FLAG.
        assertTrue((original.getPaint().getFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);

        dialog.findViewById(R.id.alipay_option).performClick();
        // payType 1 matches the Alipay-only row of the pay_btn_show table below, where that
        // setting picks 1.
        assertEquals(1, dialog.payType);
        assertEquals(R.mipmap.select, shadowOf(dialog.aliPayCheck.getBackground()).getCreatedFromResId());
        assertEquals(R.mipmap.selected, shadowOf(dialog.wechatPayCheck.getBackground()).getCreatedFromResId());

        payUnpaidThenPaid(dialog, R.id.buy_button, "orderNo");
        // The Alipay request's out_trade_no must be the order number read back through reflection,
        // which ties the payment to the created order.
        assertTrue(logs("PayTask").get(0).contains("out_trade_no=" + dialog.orderNo));
        assertEquals(PaySuccessActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void payBtnShowPicksTheOfferedMethodsAndPayType() {
        // Each row is indexed by pay_btn_show and holds {WeChat layout visibility, Alipay layout
        // visibility, default payType}. Value 0 shows both and defaults to 2, value 1 hides WeChat
        // and picks 1, and value 2 hides Alipay and picks 2.
        int[][] expected = {{View.VISIBLE, View.VISIBLE, 2}, {View.GONE, View.VISIBLE, 1}, {View.VISIBLE, View.GONE, 2}};
        for (int way = 0; way < 3; way++) {
            PrefsUtil.put(activity, "pay_btn_show", way);
            // A new dialog on each pass, so the constructor reads the preference just written;
            // nothing is shown, because the layout state is set at construction.
            BuyVipDialog dialog = new BuyVipDialog(activity);
            assertEquals(expected[way][0], dialog.wechatPayLayout.getVisibility());
            assertEquals(expected[way][1], dialog.aliPayLayout.getVisibility());
            assertEquals(expected[way][2], dialog.payType);
        }
    }

    @Test
    public void countdownFillsItsFieldsAndClosesAtTheEnd() {
        // 2500 ms are left and the dismiss time is now, so the countdown starts near 2.5 s. After
        // 400 ms it shows 00 minutes and at most 2 seconds, and 3 s later it has run out and
        // closed the dialog.
        VipStore.setRemainingTime(2500);
        VipStore.setDismissTime(System.currentTimeMillis());
        BuyVipDialog dialog = new BuyVipDialog(activity);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("00", text(dialog, R.id.countdown_minutes));
        // The saved time counts down by the real clock, so a slow start takes some of it.
        assertTrue(Integer.parseInt(text(dialog, R.id.countdown_seconds)) <= 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(dialog.isShowing());
    }

    /**
     * Sends a down and an up at the same window coordinates, then idles the main looper so any
     * click or dismiss work they queue runs before the caller checks the result.
     */
    private static void tap(View root, float x, float y) {
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void vipPayClosesOnlyOnOutsideTapsAndRunsOneCountdownWhileShown() {
        VipPayDialog dialog = new VipPayDialog(activity, IApplication.vipInfo);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        View root = dialog.getWindow().getDecorView();
        View price = dialog.findViewById(R.id.tv_per_day_price);
        int[] at = new int[2];
        // A tap 1 px inside the price text's top-left corner lands on the dialog content, and the
        // dialog must stay open.
        price.getLocationInWindow(at);
        tap(root, at[0] + 1, at[1] + 1);
        assertTrue(dialog.isShowing());

        dialog.dismiss();
        // Showing again after a dismiss is the case under test; ticks are counted only from this
        // show on, because the log is cleared next.
        dialog.show();
        ShadowLog.clear();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Allows at most 11 currentTime logs in 500 ms, which is how the test checks that showing
        // again does not leave a second countdown running beside the first.
        assertTrue(logs("currentTime").size() <= 11);
        // The point (1, 1) of the decor view lies outside the content, so this tap closes the
        // dialog. The empty log afterwards shows the countdown stops with the dismiss.
        tap(root, 1, 1);
        assertFalse(dialog.isShowing());
        ShadowLog.clear();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(logs("currentTime").isEmpty());
    }

    @Test
    public void countdownTextSplitsIntoPaddedFieldsWithUnpaddedMillis() {
        BuyVipDialog buy = new BuyVipDialog(activity);
        // Tracing "1:5:09.045": hour 1 becomes "01", minute 5 becomes "05", seconds stay "09", and
        // the millisecond part 045 is shown as "45". The BuyVipDialog is never shown, while the
        // VipPayDialog has to be shown before updating.
        buy.updateCountdown("1:5:09.045");
        assertEquals(List.of("01", "05", "09", "45"), List.of(text(buy, R.id.countdown_hours),
                text(buy, R.id.countdown_minutes), text(buy, R.id.countdown_seconds), text(buy, R.id.countdown_milliseconds)));
        VipPayDialog pay = new VipPayDialog(activity, IApplication.vipInfo);
        pay.show();
        pay.updateCountdown("1:5:09.045");
        assertEquals(List.of("01", "05", "09", "45"), List.of(text(pay, R.id.tv_time_hour),
                text(pay, R.id.tv_time_minute), text(pay, R.id.tv_time_second), text(pay, R.id.tv_time_million_second)));
        pay.dismiss();
    }

    @Test
    public void payTypeNamesAndOnlyPaidOrdersAreReported() {
        BuyVipDialog buy = new BuyVipDialog(activity);
        // Arguments are pay type, order number, paid flag, amount and product name. ali_pay is
        // logged as alipay, while wechat_pay and also null are logged as weixin. Only the paid
        // order B reaches PurchaseReporter, where 19.9f appears as ¥19.
        buy.recordPayment("ali_pay", "A", false, 19.9f, "年会员");
        buy.recordPayment("wechat_pay", "B", true, 19.9f, "年会员");
        buy.recordPayment(null, "C", false, 19.9f, "年会员");
        List<String> events = logs("Analytics");
        assertTrue(events.get(0).contains("pay_type=alipay"));
        assertTrue(events.get(1).contains("pay_type=weixin"));
        assertTrue(events.get(2).contains("pay_type=weixin"));
        assertEquals(1, logs("PurchaseReporter").size());
        assertTrue(logs("PurchaseReporter").get(0).contains("¥19"));
    }

    @Test
    public void vipPayShowsDayPriceAndPaysThroughWechat() throws Exception {
        VipPayDialog dialog = new VipPayDialog(activity, IApplication.vipInfo);
        dialog.show();
        // The day price 0.27 from setUp is placed into the per-day text.
        assertEquals("每天仅需0.27元", text(dialog, R.id.tv_per_day_price));
        payUnpaidThenPaid(dialog, R.id.tv_vip_pay, "orderNo");
        assertTrue(logs("WechatPayManager").get(0).contains("wxNO"));
        // This test never sets paySuccessViewOpen, so a successful WeChat payment must not start
        // any activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void failingRequestReachesTheToast() {
        // With the server stopped, the order request fails. The wait accepts any toast, and the
        // assertion then requires the network-error text.
        orderServer.server.stop();
        BuyVipDialog dialog = new BuyVipDialog(activity);
        dialog.show();
        dialog.findViewById(R.id.buy_button).performClick();
        Waits.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
        dialog.dismiss();
    }
}
