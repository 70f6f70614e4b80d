/*
 * Tests of the refund form ApplyRefundActivity against the server run by the rule. orders()
 * creates orders through OrderApi.buyVip, marks some of them paid, then opens the form and waits
 * for its order list. choose() opens a field's popup and taps a row, pickImage() feeds one image
 * through the picker, and submit() returns the toast that results. The tests cover the order list
 * and its labels, the reason and image limits, each refusal from submit, and the hand-off to
 * RefundApplySuccessActivity.
 */
package com.ck.location.app.order.applyBack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ck.location.R;
import com.ck.location.OrderServerRule;
import com.ck.location.Waits;
import com.ck.location.app.order.result.RefundApplySuccessActivity;
import com.ck.location.bean.BuyVipData;
import com.ck.location.bean.request.BuyVipRequest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import net.ApiCallback;
import net.OrderApi;

@RunWith(RobolectricTestRunner.class)
public class ApplyRefundActivityTest {

    @Rule
    public final OrderServerRule orderServer = new OrderServerRule();
    private ApplyRefundActivity activity;

    @Before
    public void setUp() throws Exception {
        // With both permissions granted, adding an image and tapping the call row lead straight to
        // their intents, with no permission requests.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CALL_PHONE);
    }

    /**
     * Orders of the given plans, the ones marked true paid.
     */
    private void orders(int[] plans, boolean[] paid) {
        // Each order is created and awaited before the next, so orderNos follows the order of
        // plans and index i matches paid[i].
        List<String> orderNos = new ArrayList<>();
        for (int plan : plans) {
            OrderApi.buyVip(null, new BuyVipRequest(plan, 2), new ApiCallback<BuyVipData>(null) {
                public void onSuccess(BuyVipData result) { orderNos.add(result.getOrder_no()); }
                public void onFailure(Throwable exception, String message) { throw new AssertionError(message); }
            });
            // made is the count expected once this order's reply arrives; the second plan, for
            // example, waits for size 2.
            int made = orderNos.size() + 1;
            Waits.until(() -> orderNos.size() == made);
        }
        for (int i = 0; i < plans.length; i++) {
            if (paid[i]) {
                orderServer.server.markPaid(orderNos.get(i));
            }
        }
        // The form is built only after the paid marks are set, so the order list it fetches shows
        // the final paid state; its reply comes from another thread, hence the wait.
        activity = Robolectric.buildActivity(ApplyRefundActivity.class).setup().get();
        Waits.until(() -> activity.orderListResponse != null);
    }

    private List<String> choose(int fieldId, int row) {
        activity.findViewById(fieldId).performClick();
        // Reads the latest popup window, so it relies on the click just made opening one, and it
        // collects the row texts before tapping.
        ViewGroup rows = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            texts.add(((TextView) rows.getChildAt(i).findViewById(R.id.item_text)).getText().toString());
        }
        rows.getChildAt(row).performClick();
        return texts;
    }

    private String submit() {
        activity.findViewById(R.id.submit_button).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    private void pickImage(String name) {
        Uri uri = Uri.parse("content://media/external/images/" + name);
        // Registers the name's bytes at this URI so the activity can open the picked image when
        // the result arrives.
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(name.getBytes()));
        activity.findViewById(R.id.add_image_view).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // 201 is the request code the image picker uses, and the success screen uses 202.
        assertEquals(201, picker.requestCode);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void paidOrderReasonAndImagesGoToTheServerAndSuccessClosesTheForm() {
        // Order 1 is plan 3 and paid, and order 2 is plan 1 and unpaid. The list has 2 rows: row 1
        // is the paid annual order, and the unpaid order is left out.
        orders(new int[]{3, 1}, new boolean[]{true, false});
        assertEquals("申请退款", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        List<String> listed = choose(R.id.order_text, 1);
        assertEquals(2, listed.size());
        assertTrue(listed.get(1).startsWith("年会员 99.9元 "));
        assertEquals(listed.get(1), ((TextView) activity.findViewById(R.id.order_text)).getText().toString());
        // Row 0 is not an order: tapping it leaves userOrderId at 1 and the label on row 1's text.
        choose(R.id.order_text, 0);
        assertEquals(1, activity.userOrderId);
        assertEquals(listed.get(1), ((TextView) activity.findViewById(R.id.order_text)).getText().toString());
        // Reason row 2 counts as a reason; the second test shows that row 0 does not.
        choose(R.id.reason_text, 2);
        assertEquals("产品定位不准确", ((TextView) activity.findViewById(R.id.reason_text)).getText().toString());

        // Four picks keep only 3 images, and the add button is hidden at 3. Deleting the first
        // image then hides the third slot, so 2 images are sent.
        for (String name : new String[]{"a", "b", "c", "d"}) {
            pickImage(name);
        }
        assertEquals(3, activity.imagePaths.size());
        assertEquals(View.GONE, activity.findViewById(R.id.add_image_view).getVisibility());
        activity.findViewById(R.id.image_delete_1).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.image_layout_3).getVisibility());
        // After it is scrolled into view, the call-service row must have a height and fit inside
        // the window's decor view.
        View service = activity.findViewById(R.id.call_service_text);
        service.requestRectangleOnScreen(new Rect(0, 0, service.getWidth(), service.getHeight()), true);
        int[] at = new int[2];
        service.getLocationInWindow(at);
        assertTrue(service.getHeight() > 0 && at[1] + service.getHeight() <= activity.getWindow().getDecorView().getHeight());

        submit();
        // The server receives the refund on another thread, so the test waits for it and then
        // checks that 2 images arrived.
        Waits.until(() -> orderServer.server.refunds().size() == 1);
        assertEquals(2, orderServer.server.refunds().get(0).getAsJsonArray("images").size());
        Waits.until(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult success = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(202, success.requestCode);
        assertEquals(RefundApplySuccessActivity.class.getName(), success.intent.getComponent().getClassName());
        // The success screen gets row index 1 and the chosen order as JSON with id 1. Its
        // RESULT_APPLIED result must finish the form.
        assertEquals(1, success.intent.getIntExtra("index", -1));
        assertTrue(success.intent.getStringExtra("userOrder").contains("\"id\":1,"));
        shadowOf(activity).receiveResult(success.intent, RefundApplySuccessActivity.RESULT_APPLIED, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void submitRefusesMissingReasonNoImageLongTextNoOrderAndTheServersRefusal() {
        // The only order is unpaid, so none can be selected and the last local check is the
        // missing order.
        orders(new int[]{1}, new boolean[]{false});
        assertEquals("请选择退款理由", submit());
        choose(R.id.reason_text, 0);
        assertEquals("请选择退款理由", submit());
        choose(R.id.reason_text, 4);
        assertEquals("请上传支付凭证", submit());
        pickImage("a");
        ((EditText) activity.findViewById(R.id.description_edit)).setText(" " + "退".repeat(201));
        // Both texts are 202 characters, but only the one with 201 characters after the leading
        // space is refused. The length is therefore counted with the surrounding spaces trimmed,
        // with 200 the maximum.
        assertEquals("退款说明最多200字", submit());
        ((EditText) activity.findViewById(R.id.description_edit)).setText(" " + "退".repeat(200) + " ");
        assertEquals("请选择退款订单", submit());
        // Forcing the unpaid order's id passes the local checks, so the refusal comes from the
        // server's reply.
        activity.userOrderId = 1;
        submit();
        Waits.until(() -> "订单不存在或未支付".equals(ShadowToast.getTextOfLatestToast()));

        activity.findViewById(R.id.call_service_text).performClick();
        // The call row starts ACTION_CALL, since CALL_PHONE is granted in setUp.
        assertEquals(Intent.ACTION_CALL, shadowOf(activity).getNextStartedActivity().getAction());
        activity.findViewById(R.id.title_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void orderIndexSkipsUnpaidOrdersAndLabelsEachPlan() {
        orders(new int[]{2, 3, 1, 3}, new boolean[]{true, false, true, true});
        List<String> listed = choose(R.id.order_text, 2);
        assertEquals(4, listed.size());
        assertTrue(listed.get(1).startsWith("半年会员 69.9元"));
        assertTrue(listed.get(2).startsWith("月会员 19.9元"));
        assertTrue(listed.get(3).startsWith("年会员 99.9元"));
        assertEquals(3, activity.userOrderId);
    }
}
