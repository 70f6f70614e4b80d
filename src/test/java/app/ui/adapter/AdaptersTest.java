/*
 * Checks three RecyclerView adapters by attaching each one to a bare RecyclerView on a set-up
 * Activity and reading the rendered child rows by position. The care-friend test binds an own row
 * and a friend row, first for a non-VIP user and then for a VIP user. It records listener calls in
 * the calls list and checks the Analytics log and the started activity. A separate test pins
 * formatStatus's online, minutes, hours, days, date and offline cases. The two simple list
 * adapters hand the tapped row's text to calls::add and hide the divider on the last row.
 */
package app.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ck.location.R;
import com.ck.location.Waits;
import com.ck.location.app.newFriend.AddNewFriendActivity;
import com.ck.location.application.IApplication;
import com.ck.location.bean.MeFunctionItem;
import com.ck.location.bean.UserInfor;
import com.ck.location.db.entity.UserCareFriend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import callback.CareFriendListener;
import util.TimeFormatter;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    private Activity activity;
    private RecyclerView list;
    /**
     * JUnit makes a new test instance for each test, so this list starts empty in every test.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(activity);
    }

    /**
     * row is the RecyclerView child position, which here matches the adapter position because
     * every row fits on screen.
     */
    private String text(int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private int visibility(int row, int id) {
        return list.getChildAt(row).findViewById(id).getVisibility();
    }

    private static UserCareFriend friend(String userName, String remark, String address, long time) {
        UserCareFriend friend = new UserCareFriend();
        friend.user_name = userName;
        friend.remark_name = remark;
        friend.location_address = address;
        friend.location_time = time;
        return friend;
    }

    @Test
    public void careRowsShowOwnAndFriendRowsAndClicksReachTheListener() throws Exception {
        // A real 4x4 PNG on disk gives the own row an avatar URI that can actually be decoded; the
        // wait at the avatar check only ends once a BitmapDrawable is set.
        File avatar = File.createTempFile("avatar", ".png");
        try (FileOutputStream out = new FileOutputStream(avatar)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // me has an empty user name, no address and time 0, and row 0 renders it as the own row.
        // After me is removed, tom moves to row 0 yet shows no divider, so the own-row layout
        // follows the item and not the position.
        UserCareFriend me = friend("", null, null, 0);
        me.avatar = avatar.toURI().toString();
        UserCareFriend tom = friend("tom", "老汤", "上海", 0);
        tom.is_online = 1;
        CareFriendAdapter adapter = new CareFriendAdapter(activity);
        adapter.setListener(new CareFriendListener() {
            public void onItemClick(UserCareFriend item) { calls.add("item " + item.user_name); }
            public void onSettingClick(UserCareFriend item) { calls.add("setting " + item.user_name); }
        });
        adapter.getItems().add(me);
        adapter.getItems().add(tom);
        list.setAdapter(adapter);

        assertEquals("我自己", text(0, R.id.name_text));
        assertEquals("位置获取中", text(0, R.id.address_text));
        assertEquals("[在线]", text(0, R.id.status_text));
        assertEquals("我的轨迹", text(0, R.id.track_button));
        assertEquals(View.VISIBLE, visibility(0, R.id.divider_view));
        assertEquals(View.VISIBLE, visibility(0, R.id.add_view));
        // This click is what starts AddNewFriendActivity and logs the first Analytics event; both
        // are checked at the end of the test.
        list.getChildAt(0).findViewById(R.id.add_view).performClick();
        Waits.until(() -> ((ImageView) list.getChildAt(0).findViewById(R.id.avatar_image)).getDrawable() instanceof BitmapDrawable);

        assertEquals("老汤", text(1, R.id.name_text));
        // While the user is not a VIP, a friend's address is replaced by a VIP prompt and the
        // location icon is gray.
        assertEquals("开通VIP可定位目标轨迹", text(1, R.id.address_text));
        ImageView icon = list.getChildAt(1).findViewById(R.id.location_icon);
        assertEquals(R.drawable.icon_location_small_gray, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals("[在线]", text(1, R.id.status_text));
        assertEquals("查看轨迹", text(1, R.id.track_button));
        TextView setting = list.getChildAt(1).findViewById(R.id.setting_text);
        assertEquals("设置", setting.getText().toString());
        assertTrue((setting.getPaint().getFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        assertEquals(View.GONE, visibility(1, R.id.divider_view));
        assertEquals(View.GONE, visibility(1, R.id.add_view));

        UserInfor vip = new UserInfor();
        vip.vip_level = 1;
        // After the user is replaced with a vip_level 1 user, notifyDataSetChanged rebinds the
        // rows, and tom's address now shows in full.
        IApplication.getInstance().setUserInfor(vip);
        adapter.getItems().remove(me);
        adapter.notifyDataSetChanged();
        assertEquals("上海", text(0, R.id.address_text));
        assertEquals(View.GONE, visibility(0, R.id.divider_view));

        list.getChildAt(0).findViewById(R.id.item_layout).performClick();
        setting = list.getChildAt(0).findViewById(R.id.setting_text);
        setting.performClick();
        // The item click and the setting click reach the listener in that order. The Analytics
        // list below holds only the me and setting events, so the item click logs nothing.
        assertEquals(List.of("item tom", "setting tom"), calls);
        assertEquals(AddNewFriendActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        List<String> events = new ArrayList<>();
        ShadowLog.getLogsForTag("Analytics").forEach(item -> events.add(item.msg));
        assertEquals(List.of("act_main_fragment_care_list_me", "act_main_fragment_care_list_friend_setting"), events);
    }

    @Test
    public void formatStatusCoversOnlineMinutesHoursDayDateAndOffline() {
        CareFriendAdapter adapter = new CareFriendAdapter(activity);
        long now = System.currentTimeMillis();
        long old = now - 3 * 86400000L;
        // The first argument is the online flag, and a value of 1 wins over the time. Elapsed time
        // is floored: 5 min 1 s gives 5 minutes, 3 h 1 s gives 3 hours, 47 h gives 1 day, and 3
        // days falls back to TimeFormatter's date. A time of 0 with the user offline gives the
        // offline text.
        assertEquals("[在线]", adapter.formatStatus(1, now - 5 * 60000L));
        assertEquals("5分钟前", adapter.formatStatus(0, now - 5 * 60000L - 1000));
        assertEquals("3小时前", adapter.formatStatus(0, now - 3 * 3600000L - 1000));
        assertEquals("1天前", adapter.formatStatus(0, now - 47 * 3600000L));
        assertEquals(TimeFormatter.format(old), adapter.formatStatus(0, old));
        assertEquals("[离线]", adapter.formatStatus(0, 0));
    }

    @Test
    public void meFunctionRowsShowIconAndNameMarkTheLastAndHandOnTheName() {
        MeFunctionAdapter adapter = new MeFunctionAdapter(calls::add);
        list.setAdapter(adapter);
        adapter.setItems(List.of(new MeFunctionItem(R.drawable.icon_location_small, "常见问题"),
                new MeFunctionItem(R.drawable.icon_location_small, "联系客服")));
        // Passing null leaves the previous two rows in place, as the child count of 2 that follows
        // shows.
        adapter.setItems(null);
        assertEquals(2, list.getChildCount());
        assertEquals("联系客服", text(1, R.id.function_name));
        ImageView icon = list.getChildAt(0).findViewById(R.id.function_icon);
        assertEquals(R.drawable.icon_location_small, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, visibility(0, R.id.function_divider));
        assertEquals(View.GONE, visibility(1, R.id.function_divider));
        // A click on the whole row passes the row's name to the consumer.
        list.getChildAt(1).performClick();
        assertEquals(List.of("联系客服"), calls);
    }

    @Test
    public void stringRowsShowTextMarkTheLastAndHandOnTheText() {
        list.setAdapter(new StringListAdapter(List.of("产品定位不准确", "其他原因"), calls::add));
        assertEquals("产品定位不准确", text(0, R.id.item_text));
        assertEquals(View.VISIBLE, visibility(0, R.id.item_divider));
        assertEquals(View.GONE, visibility(1, R.id.item_divider));
        list.getChildAt(1).performClick();
        assertEquals(List.of("其他原因"), calls);
    }
}
