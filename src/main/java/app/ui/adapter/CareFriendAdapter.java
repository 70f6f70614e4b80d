/*
 * Binds a list of cared-for users into rows. An item with an empty user name is treated as the
 * current user's own row, and every other item as a friend row. onBindItem sets texts, colors,
 * icons and the divider for each row type, using formatStatus for a friend's online or
 * last-located state. Item and settings clicks log an analytics event and are forwarded to the
 * listener given through setListener. The add button starts the add-friend screen directly.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;

import com.ck.location.R;
import com.ck.location.app.newFriend.AddNewFriendActivity;
import com.ck.location.application.IApplication;
import com.ck.location.db.entity.UserCareFriend;

import base.BaseBindingAdapter;
import callback.CareFriendListener;
import databinding.CareFriendItemBinding;
import handler.CareFriendHandler;
import analytics.Analytics;
import util.ImageUtils;
import util.TimeFormatter;

public class CareFriendAdapter extends BaseBindingAdapter<UserCareFriend, CareFriendItemBinding> implements CareFriendHandler {

    public Context context;
    public CareFriendListener listener;

    public CareFriendAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 格式化用户定位的状态描述
     */
    public final String formatStatus(int isOnline, long locationTime) {
        // An online flag takes precedence over any location time.
        if (isOnline == 1) {
            return "[在线]";
        }

        String status;
        // A location time of zero or below means no known position, so the offline label is shown.
        if (locationTime > 0) {
            long toCurrent = System.currentTimeMillis() - locationTime;
            if (toCurrent < DateUtils.HOUR_IN_MILLIS) {
                // Integer division truncates, so 150000 ms ago gives 150000/1000/60 = 2 minutes,
                // and anything under a minute shows 0 minutes.
                status = toCurrent / 1000 / 60 + "分钟前";

            } else if (toCurrent < DateUtils.DAY_IN_MILLIS) {
                status = toCurrent / 1000 / 60 / 60 + "小时前";

            } else if (toCurrent < DateUtils.DAY_IN_MILLIS * 2) {
                // This branch covers only gaps from 24 up to 48 hours, so it always yields 1 day.
                status = toCurrent / 1000 / 60 / 60 / 24 + "天前";

            } else {
                // From 48 hours on, the absolute time replaces the relative one.
                status = TimeFormatter.format(locationTime);

            }
        } else {
            status = "[离线]";

        }

        return status;
    }

    @Override
    public void onItemClick(UserCareFriend item) {
        // Position 0 is logged as the user's own row; indexOf gives -1 for an item not in the
        // list, which logs as a friend click.
        int itemPosition = mList.indexOf(item);
        if (itemPosition == 0) {
            Analytics.logEvent("act_main_fragment_care_list_me");
        } else {
            Analytics.logEvent("act_main_fragment_care_list_friend");
        }

        if (listener != null) {
            listener.onItemClick(item);
        }

    }

    @Override
    public void onBindItem(CareFriendItemBinding binding, UserCareFriend item) {
        binding.setHandler(this);
        binding.setItem(item);
        ImageUtils.load(item.getAvatar(), binding.avatarImage);

        // 判断是否为自己
        if (TextUtils.isEmpty(item.getUser_name())) {
            binding.itemLayout.setBackgroundResource(R.drawable.bg_activity_care_list_item_me);
            binding.nameText.setText("我自己");
            binding.addressText.setText(!TextUtils.isEmpty(item.getLocation_address()) ?
                    item.getLocation_address() : "位置获取中");

            // For the own row, a location time of 0 reads as online, whereas formatStatus shows
            // zero as offline for friends.
            binding.statusText.setText(item.getLocation_time() == 0 ?
                    "[在线]" :
                    TimeFormatter.format(item.getLocation_time()));

            binding.trackButton.setBackgroundResource(R.drawable.bg_corners_care_btn);
            binding.trackButton.setTextColor(mContext.getResources().getColor(R.color.path_speed_slow_color_default));
            binding.trackButton.setText("我的轨迹");

            // The divider under the own row appears only when the list holds more than one item.
            if (getItems().size() > 1) {
                binding.dividerView.setVisibility(View.VISIBLE);

            } else {
                binding.dividerView.setVisibility(View.GONE);

            }


        } else {
            binding.itemLayout.setBackgroundResource(R.drawable.bg_activity_care_list_item);
            binding.nameText.setText(TextUtils.isEmpty(item.getRemark_name()) ?
                    item.getUser_name() : item.getRemark_name());
            String address = TextUtils.isEmpty(item.getLocation_address()) ?
                    "位置获取中" : item.getLocation_address();
            // 判断是否具有VIP访问权限
            int iconId = R.drawable.icon_location_small;
            // The address is replaced by a VIP prompt with a grey icon when the user info is null,
            // or when it has VIP level 0 and an empty VIP end date. A null user info
            // short-circuits before its fields are read.
            if (IApplication.getInstance().getUserInfor() == null || (
                    (IApplication.getInstance().getUserInfor().getVip_level() == 0)
                    && (TextUtils.isEmpty(IApplication.getInstance().getUserInfor().getVip_end())))) {

                iconId = R.drawable.icon_location_small_gray;
                address = "开通VIP可定位目标轨迹";

            }

            binding.locationIcon.setImageResource(iconId);
            binding.addressText.setText(address);

            // 显示在线状态或最后定位时间
            binding.statusText.setText(formatStatus(item.getIs_online(), item.getLocation_time()));

            binding.trackButton.setBackgroundResource(R.drawable.bg_corners_care_btn_blue);
            binding.trackButton.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            binding.trackButton.setText("查看轨迹");
            // setFlags replaces every paint flag, so anti-aliasing has to be switched on again
            // right after.
            binding.settingText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            binding.settingText.getPaint().setAntiAlias(true);
            binding.settingText.setText("设置");

            binding.dividerView.setVisibility(View.GONE);
        }

        // Applies the pending bindings now, so the row shows this item at once rather than on the
        // next frame.
        binding.executePendingBindings();
    }

    public void setListener(CareFriendListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAddClick() {
        // Opens the add screen directly from the stored context, without going through the
        // listener.
        context.startActivity(new Intent(context, AddNewFriendActivity.class));
    }

    @Override
    public void onSettingsClick(UserCareFriend userCareFriend) {
        // The event is logged even when no listener is set.
        Analytics.logEvent("act_main_fragment_care_list_friend_setting");
        if (listener != null) {
            listener.onSettingClick(userCareFriend);
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.list_item_care_friend;
    }

}
