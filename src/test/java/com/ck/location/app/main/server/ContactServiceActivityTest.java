/*
 * Tests of ContactServiceActivity. setUp stores the flags, phone number and WeChat id that the
 * screen reads through PrefsUtil, clears the user, and then builds the screen. The tests check
 * which rows show, copying the WeChat id to the clipboard, dialing with or without CALL_PHONE,
 * opening the refund form, and starting a chat session, which needs a logged-in user and then
 * receives the activity's results.
 */
package com.ck.location.app.main.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.ck.location.R;
import com.ck.location.app.order.applyBack.ApplyRefundActivity;
import com.ck.location.application.IApplication;
import com.ck.location.bean.UserInfor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import util.PrefsUtil;

@RunWith(RobolectricTestRunner.class)
public class ContactServiceActivityTest {

    private ContactServiceActivity activity;

    @Before
    public void setUp() {
        // The prefs are written before buildActivity because the screen fills its rows from them
        // while being set up.
        Context app = RuntimeEnvironment.getApplication();
        PrefsUtil.put(app, "refund_view_status", true);
        PrefsUtil.put(app, "custom_view_status", true);
        PrefsUtil.put(app, "contact_service", "400-100");
        PrefsUtil.put(app, "wechat_view_status", true);
        PrefsUtil.put(app, "wx", "wx_kefu");
        // Clearing the user makes each test start logged out, which the chat test relies on.
        IApplication.getInstance().setUserInfor(null);
        activity = Robolectric.buildActivity(ContactServiceActivity.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsFollowFlagsCopyDialRefundAndBack() {
        assertEquals("联系客服", text(R.id.title_text));
        // The phone and WeChat rows put the stored values after fixed labels. No QQ flag is set,
        // so the QQ row is GONE.
        assertEquals("客服电话：400-100", text(R.id.service_phone_text));
        assertEquals("点击复制微信：wx_kefu", text(R.id.wechat_text));
        assertEquals(View.GONE, activity.findViewById(R.id.qq_text).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.refund_layout).getVisibility());

        activity.findViewById(R.id.wechat_text).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("wx_kefu", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());

        // With CALL_PHONE granted, tapping the phone row starts ACTION_DIAL with a tel: URI of the
        // stored number. The next test shows the click without the grant.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        activity.findViewById(R.id.service_phone_text).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-100", dial.getDataString());

        activity.findViewById(R.id.refund_layout).performClick();
        assertEquals(ApplyRefundActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.title_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void callWithoutPermissionAsksForIt() {
        activity.findViewById(R.id.service_phone_text).performClick();
        // Robolectric records a runtime permission request as a started activity with
        // ACTION_REQUEST_PERMISSIONS, and the request must name only CALL_PHONE.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void chatNeedsAUserThenStartsASessionForItThatTakesResults() {
        // With no user, the chat button only shows a login toast and creates no session.
        activity.findViewById(R.id.chat_button).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(activity.chatSession);

        UserInfor user = new UserInfor();
        user.user_no = "U10001";
        IApplication.getInstance().setUserInfor(user);
        activity.findViewById(R.id.chat_button).performClick();
        // The session carries the user's user_no and the activity it was started from.
        assertEquals("U10001", activity.chatSession.userId);
        assertSame(activity, activity.chatSession.startedFrom);
        // The activity must forward its results to the session, which keeps request code 17 here.
        activity.onActivityResult(17, 3, null);
        assertEquals(17, activity.chatSession.lastRequestCode);
    }
}
