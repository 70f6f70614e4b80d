/*
 * Robolectric tests for the app's dialogs, run against the activity, calls list and click helper
 * inherited from DialogHost. Tests that record callbacks into calls compare the whole list at the
 * end, so a missing, extra or reordered callback fails them. They cover the agreement dialog's
 * links and buttons, a ConfirmDialog subclass, the date-time picker's selection and day counts,
 * the width of dialogs with bound layouts, and the loading dialog's tip and outside taps.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ck.location.DialogHost;
import com.ck.location.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

import app.common.DialogConfig;
import app.listener.OnConfirmListener;
import app.ui.dialog.ContactServiceDialog;
import app.ui.dialog.NameInputDialog;
import app.ui.dialog.RemoveFriendDialog;
import wheel.WheelView;

@RunWith(RobolectricTestRunner.class)
public class AppDialogsTest extends DialogHost {

    @Test
    public void agreementLinksAndButtonsReachCallbacksAndOnlyButtonsClose() {
        // Each callback records its own name, so the final list shows which one fired and in what
        // order.
        AgreementDialog dialog = new AgreementDialog(activity);
        dialog.setListener(new AgreementCallback() {
            public void onAgree() { calls.add("agree"); }
            public void onDisagree() { calls.add("disagree"); }
            public void onUserAgreementClick() { calls.add("user"); }
            public void onPrivacyPolicyClick() { calls.add("privacy"); }
        });
        dialog.show();
        TextView content = dialog.findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        // Each clickable span's text is recorded just before its click, so the expected list pairs
        // each link text with the callback it fires, in the order getSpans returns them.
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            calls.add(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
            span.onClick(content);
        }
        // Tapping outside must not dismiss the dialog.
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        // Disagree must close the dialog; it is shown again so agree can be tested.
        click(dialog, R.id.tv_disagree);
        assertFalse(dialog.isShowing());
        dialog.show();
        click(dialog, R.id.tv_agree);
        assertFalse(dialog.isShowing());
        // The expected list is both links each followed by its callback, then disagree and agree.
        assertEquals(List.of("《用户协议》", "user", "《隐私政策》", "privacy", "disagree", "agree"), calls);
    }

    /**
     * A ConfirmDialog subclass whose createConfig supplies its four texts; the test checks the
     * content and the right button's text.
     */
    public static class DeleteConfirm extends ConfirmDialog {
        public DeleteConfirm(Context context) {
            super(context);
        }

        @Override
        public DialogConfig createConfig() {
            return new DialogConfig("提示", "确定删除吗？", "再想想", "删除");
        }
    }

    @Test
    public void confirmShowsSubclassConfigAndButtonsReachListenerAndClose() {
        ConfirmDialog dialog = new DeleteConfirm(activity);
        dialog.show();
        assertEquals("确定删除吗？", ((TextView) dialog.findViewById(R.id.confirm_content)).getText().toString());
        assertEquals("删除", ((TextView) dialog.findViewById(R.id.confirm_right)).getText().toString());
        // The right button closes the dialog even before any listener is set, and nothing is
        // recorded.
        click(dialog, R.id.confirm_right);
        assertFalse(dialog.isShowing());

        dialog.setListener(new OnConfirmListener() {
            public void onCancel() { calls.add("cancel"); }
            public void onConfirm() { calls.add("confirm"); }
        });
        // Cancel, then the right button, each after a fresh show, must each close the dialog and
        // reach the listener once.
        for (int id : new int[]{R.id.confirm_cancel, R.id.confirm_right}) {
            dialog.show();
            click(dialog, id);
            assertFalse(dialog.isShowing());
        }
        assertEquals(List.of("cancel", "confirm"), calls);
    }

    /**
     * Builds local-time millis from a 1-based month. clear() zeroes seconds and milliseconds, so
     * calls with equal arguments give equal values and the picker's result can be compared
     * exactly.
     */
    private static long moment(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute);
        return calendar.getTimeInMillis();
    }

    /**
     * Sends only an ACTION_UP at height y. The assertions rely on y of -1 stepping a wheel back
     * one item and a far-below y stepping it forward one.
     */
    private static void touch(WheelView wheel, float y) {
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, y, 0));
    }

    @Test
    public void pickerSelectsTheGivenMomentAndFinishHandsOnTheChosenOne() {
        DateTimePickerDialog dialog = new DateTimePickerDialog(activity);
        dialog.setListener(time -> calls.add(String.valueOf(time)));
        // The wheels must open on the given moment, e.g. 2024-03-05 08:07 shows year 2024, month
        // 3, day 5, hour 8 and minute 7.
        dialog.setDateTime("提醒时间", 0, 0, moment(2024, 3, 5, 8, 7));
        dialog.show();
        assertEquals("提醒时间", dialog.binding.titleBar.tvTitle.getText().toString());
        assertEquals("2024年", dialog.binding.yearWheel.getText().toString());
        assertEquals("3月", dialog.binding.monthWheel.getText().toString());
        assertEquals("5日", dialog.binding.dayWheel.getText().toString());
        assertEquals("8时", dialog.binding.hourWheel.getText().toString());
        assertEquals("7分", dialog.binding.minuteWheel.getText().toString());

        // Stepping the month back from March gives February, so finish hands on 2024-02-05 08:07.
        // Cancel adds nothing, leaving one recorded time.
        touch(dialog.binding.monthWheel, -1);
        click(dialog, R.id.tv_finish);
        assertFalse(dialog.isShowing());
        dialog.show();
        click(dialog, R.id.tv_cancel);
        assertFalse(dialog.isShowing());
        assertEquals(List.of(String.valueOf(moment(2024, 2, 5, 8, 7))), calls);
    }

    @Test
    public void dayCountFollowsTheChosenMonthAndYear() {
        DateTimePickerDialog dialog = new DateTimePickerDialog(activity);
        dialog.setDateTime("", 0, 0, moment(2024, 3, 31, 12, 0));
        // From March 31, 2024, moving back to February leaves 29 days, and the chosen day is
        // clamped from 31 to 29.
        touch(dialog.binding.monthWheel, -1);
        assertEquals(29, dialog.days.size());
        assertEquals("29日", dialog.binding.dayWheel.getText().toString());
        // Two steps forward from February reach April, which has 30 days.
        touch(dialog.binding.monthWheel, 10000);
        touch(dialog.binding.monthWheel, 10000);
        assertEquals(30, dialog.days.size());

        // 2023 is not a leap year, so moving back from March to February gives 28 days.
        dialog.setDateTime("", 0, 0, moment(2023, 3, 1, 12, 0));
        touch(dialog.binding.monthWheel, -1);
        assertEquals(28, dialog.days.size());

        DateTimePickerDialog february = new DateTimePickerDialog(activity);
        // Opening directly on a February date sets the day count without any touch.
        february.setDateTime("", 0, 0, moment(2023, 2, 27, 12, 0));
        assertEquals(28, february.days.size());
        DateTimePickerDialog leapDay = new DateTimePickerDialog(activity);
        leapDay.setDateTime("", 0, 0, moment(2024, 2, 29, 12, 0));
        // Moving February 29, 2024 to 2025 clamps the day to 28.
        touch(leapDay.binding.yearWheel, 10000);
        assertEquals(28, leapDay.days.size());
        assertEquals("28日", leapDay.binding.dayWheel.getText().toString());
    }

    @Test
    public void dialogsWithBoundLayoutsOpenAtTheLayoutsWidth() {
        float density = activity.getResources().getDisplayMetrics().density;
        // The five dialogs must each lay out their content at the same width.
        Dialog[] dialogs = {new DateTimePickerDialog(activity), new DeleteConfirm(activity), new ContactServiceDialog(activity),
                new NameInputDialog(activity), new RemoveFriendDialog(activity)};
        for (Dialog dialog : dialogs) {
            dialog.show();
            // Idling the main looper lets layout run so that the content has a width.
            shadowOf(Looper.getMainLooper()).idle();
            // The first child of android.R.id.content is the dialog's own layout.
            View content = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
            // The window's background keeps 16dp on each side of the 320dp screen.
            assertEquals(288, content.getWidth() / density, 1);
        }
    }

    @Test
    public void loadingShowsItsTipAndIgnoresOutsideTaps() {
        // The default tip shows without any text being set.
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.show();
        assertTrue(dialog.isShowing());
        assertEquals("加载中...", ((TextView) dialog.findViewById(R.id.tip_tv)).getText().toString());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
    }
}
