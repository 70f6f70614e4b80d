/*
 * Tests the small care-related dialogs on the activity, calls list and click helper that the
 * DialogHost base class provides. Each test wires callbacks that append to calls, drives the
 * dialog through clicks, and checks whether the dialog is showing. Some tests also compare the
 * Analytics log messages, in order, against the buttons pressed. The VIP discount tests show the
 * countdown moving on by the saved dismiss time, and they pin the parser that turns the countdown
 * text back into milliseconds.
 */
package app.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Paint;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ck.location.DialogHost;
import com.ck.location.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import util.PrefsUtil;
import util.VipStore;

@RunWith(RobolectricTestRunner.class)
public class CareDialogsTest extends DialogHost {

    /**
     * The messages come back in the order they were logged, which the equality checks rely on.
     */
    private List<String> events() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            events.add(item.msg);
        }
        return events;
    }

    @Test
    public void careSettingLogsEachChoiceReachesCallbackAndCloses() {
        CareSettingDialog dialog = new CareSettingDialog(activity);
        dialog.show();
        // With no listener set, the remove button still closes the dialog and logs its event,
        // which is the first entry in the expected list.
        click(dialog, R.id.care_remove);
        assertFalse(dialog.isShowing());

        dialog.setListener(new CareSettingCallback() {
            public void onChangeName() { calls.add("name"); }
            public void onRemove() { calls.add("remove"); }
            public void onRemind() { calls.add("remind"); }
        });
        // Four buttons give three callbacks and four more events: dismiss has no callback but
        // still logs and closes. That makes five events in total, counting the earlier remove.
        for (int id : new int[]{R.id.care_change_name, R.id.care_remove, R.id.care_remind, R.id.care_dismiss}) {
            dialog.show();
            click(dialog, id);
            assertFalse(dialog.isShowing());
        }
        assertEquals(List.of("name", "remove", "remind"), calls);
        assertEquals(List.of("act_main_fragment_care_setting_dialog_remove",
                "act_main_fragment_care_setting_dialog_changeName", "act_main_fragment_care_setting_dialog_remove",
                "act_main_fragment_care_setting_dialog_remind", "act_main_fragment_care_setting_dialog_dismiss"), events());
    }

    @Test
    public void contactServiceShowsFlaggedSectionsAndCopies() {
        // Sections are turned on by their prefs flags, which must be written before the dialog is
        // built. The QQ flag is never set, so its layout is GONE.
        PrefsUtil.put(activity, "custom_view_status", true);
        PrefsUtil.put(activity, "contact_service", "400-100");
        PrefsUtil.put(activity, "wechat_view_status", true);
        PrefsUtil.put(activity, "wx", "wx_kefu");
        ContactServiceDialog dialog = new ContactServiceDialog(activity);
        dialog.setup(new ContactServiceCallback() {
            public void onServiceClick() { calls.add("service"); }
            public void onWechatCopy() { calls.add("wechat"); }
            public void onQqCopy() { calls.add("qq"); }
            public void onDismissClick() { calls.add("dismiss"); }
        }, activity);
        dialog.show();
        assertEquals("400-100", ((TextView) dialog.findViewById(R.id.custom_text)).getText().toString());
        assertEquals("wx_kefu", ((TextView) dialog.findViewById(R.id.wechat_text)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.qq_layout).getVisibility());

        // Copying puts the WeChat id on the clipboard and keeps the dialog open, while the service
        // button closes it. Only these three clicks reach the callback, which is why calls holds
        // wechat, service and dismiss.
        click(dialog, R.id.wechat_copy);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("wx_kefu", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(dialog.isShowing());
        click(dialog, R.id.custom_service);
        assertFalse(dialog.isShowing());
        dialog.show();
        click(dialog, R.id.contact_dismiss);
        assertFalse(dialog.isShowing());
        assertEquals(List.of("wechat", "service", "dismiss"), calls);
    }

    @Test
    public void nameInputRefusesEmptyAndLongNamesAndSwitchesToPhone() {
        NameInputDialog dialog = new NameInputDialog(activity);
        dialog.setCallback((text, mode) -> calls.add(text + "/" + mode));
        EditText input = dialog.findViewById(R.id.name_input);
        dialog.show();
        // Empty input is refused with a toast. Nine characters are refused as too long while the
        // dialog stays open, and eight are accepted, so the limit is 8. Text mode reports mode 0.
        click(dialog, R.id.dialog_confirm);
        assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
        input.setText("123456789");
        click(dialog, R.id.dialog_confirm);
        assertEquals("输入文字过多，请重新输入", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        input.setText("12345678");
        click(dialog, R.id.dialog_confirm);
        assertFalse(dialog.isShowing());

        // Switching to phone input clears the field, changes the title and reports mode 1. The
        // looper idle lets the queued changes run before they are read.
        dialog.showPhoneInput((text, mode) -> calls.add(text + "/" + mode));
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", input.getText().toString());
        assertEquals("请输入联系人手机号", ((TextView) dialog.findViewById(R.id.name_title)).getText().toString());
        input.setText("13800000000");
        click(dialog, R.id.dialog_confirm);
        assertEquals(List.of("12345678/0", "13800000000/1"), calls);
    }

    @Test
    public void removeFriendConfirmReachesListenerCancelOnlyCloses() {
        RemoveFriendDialog dialog = new RemoveFriendDialog(activity);
        dialog.setListener(() -> calls.add("confirm"));
        dialog.show();
        click(dialog, R.id.dialog_cancel);
        assertFalse(dialog.isShowing());
        dialog.show();
        click(dialog, R.id.dialog_confirm);
        assertFalse(dialog.isShowing());
        assertEquals(List.of("confirm"), calls);
    }

    @Test
    public void textConfirmColoursOnlyTheHighlight() {
        TextConfirmDialog dialog = new TextConfirmDialog(activity, "删除 ", "Tom", " 吗", () -> calls.add("confirm"));
        dialog.show();
        Spanned text = (Spanned) ((TextView) dialog.findViewById(R.id.text_content)).getText();
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        // "删除 " is 3 characters long, so the one colour span covers only "Tom", from index 3 up to
        // 6.
        assertEquals(1, spans.length);
        assertEquals(3, text.getSpanStart(spans[0]));
        assertEquals(6, text.getSpanEnd(spans[0]));
        click(dialog, R.id.text_cancel);
        assertFalse(dialog.isShowing());
        dialog.show();
        click(dialog, R.id.text_confirm);
        assertFalse(dialog.isShowing());
        assertEquals(List.of("confirm"), calls);
    }

    @Test
    public void vipDiscountCountsDownStoresPurchaseAndGoesOnFromTheSavedTime() {
        // The discount "5" goes into the title, and the original price 199 is struck through.
        VipDiscountDialog dialog = new VipDiscountDialog(activity, "5", "限时特惠", "199");
        dialog.show();
        assertEquals("年VIP会员限时5折", ((TextView) dialog.findViewById(R.id.discount_title)).getText().toString());
        TextView price = dialog.findViewById(R.id.discount_original_price);
        assertEquals("¥199", price.getText().toString());
        assertTrue((price.getPaint().getFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        TextView countdown = dialog.findViewById(R.id.discount_countdown);
        long shown = VipDiscountDialog.parseDuration(countdown.getText().toString());
        // With no saved time, the countdown starts at 2 h, so 60 s of idling leaves about 7140000
        // ms, within a 1000 ms tolerance.
        assertEquals(2 * 3600000L - 60000, shown, 1000);

        // Purchase closes the dialog, stores vip_purchase_state 1 and saves the remaining time
        // exactly as the dialog showed it.
        click(dialog, R.id.discount_purchase);
        assertFalse(dialog.isShowing());
        assertEquals(1, (int) PrefsUtil.get(activity, "vip_purchase_state", 0));
        assertEquals(shown, VipStore.getRemainingTime());

        // Moving the saved dismiss time back 600000 ms (10 minutes) makes the next dialog resume
        // from the saved time minus those 10 minutes, within 200 ms.
        VipStore.setDismissTime(VipStore.getDismissTime() - 600000);
        VipDiscountDialog next = new VipDiscountDialog(activity, "5", "限时特惠", "199");
        next.show();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        long goesOn = VipDiscountDialog.parseDuration(((TextView) next.findViewById(R.id.discount_countdown)).getText().toString());
        assertEquals(shown - 600000, goesOn, 200);
    }

    @Test
    public void parseDurationReadsHoursMinutesSecondsAndMillis() {
        // 01:02:03.456 gives 3600000 + 120000 + 3000 + 456 = 3723456. A non-numeric hour field
        // such as "xx" counts as 0, so the second case gives 3456.
        assertEquals(3723456, VipDiscountDialog.parseDuration("01:02:03.456"));
        assertEquals(3456, VipDiscountDialog.parseDuration("xx:00:03.456"));
    }
}
