/*
 * Shows the customer-service contact options and routes each tap from the data-bound handler to a
 * copy, dial, refund or chat action. The refund, phone, WeChat and QQ rows are each shown only
 * when a boolean preference flag is true, and the visible rows display values stored in
 * preferences. The copy and dial actions read those values again from preferences at tap time.
 * initData dereferences binding, so it depends on initView having already assigned it.
 * startChatSession stores a session in chatSession, and onActivityResult forwards later activity
 * results to it.
 */
package com.ck.location.app.main.server;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ck.location.R;
import com.ck.location.app.order.applyBack.ApplyRefundActivity;
import com.ck.location.application.IApplication;
import com.ck.location.base.activity.BaseActivity;
import com.ck.location.bean.UserInfor;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;

import core.location.app.databinding.ActivityContactServiceBinding;
import core.location.app.module.main.server.ContactServiceHandler;
import title.TitleData;
import util.AppContext;
import util.PrefsUtil;
import util.ToastUtil;

import java.util.List;

public class ContactServiceActivity extends BaseActivity implements ContactServiceHandler {
    /**
     * Assigned only by startChatSession, so it is null until a logged-in user taps chat;
     * onActivityResult checks for null before forwarding.
     */
    public e.k.a.e.a_2 chatSession;
    public ActivityContactServiceBinding binding;

    @Override
    public void initData() {
        // Each flag defaults to false, so a row stays hidden until true has been stored under its
        // key.
        Boolean refund_view_status = (Boolean) PrefsUtil.get(AppContext.getContext(), "refund_view_status", false);
        if (refund_view_status) {
            binding.refundLayout.setVisibility(View.VISIBLE);
        } else {
            binding.refundLayout.setVisibility(View.GONE);
        }
        Boolean wechat_status = (Boolean) PrefsUtil.get(AppContext.getContext(), "wechat_view_status", false);
        Boolean qq_status = (Boolean) PrefsUtil.get(AppContext.getContext(), "qq_view_status", false);
        Boolean customStatus = (Boolean) PrefsUtil.get(AppContext.getContext(), "custom_view_status", false);
        if (customStatus) {
            binding.servicePhoneText.setVisibility(View.VISIBLE);
            // When nothing is stored under contact_service, the row still appears but shows the
            // label with an empty number.
            binding.servicePhoneText.setText("客服电话：" + PrefsUtil.get(AppContext.getContext(), "contact_service", ""));
        } else {
            binding.servicePhoneText.setVisibility(View.GONE);
        }
        if (wechat_status) {
            binding.wechatText.setVisibility(View.VISIBLE);
            // The shown id and the copied id both come from the "wx" key, but onCopyWechatClick
            // reads it again, so it copies whatever is stored at tap time.
            binding.wechatText.setText("点击复制微信：" + PrefsUtil.get(AppContext.getContext(), "wx", ""));
        } else {
            binding.wechatText.setVisibility(View.GONE);
        }
        if (qq_status) {
            binding.qqText.setVisibility(View.VISIBLE);
            binding.qqText.setText("点击复制QQ：" + PrefsUtil.get(AppContext.getContext(), "qq", ""));
        } else {
            binding.qqText.setVisibility(View.GONE);
        }
    }

    @Override
    public void handleIntent(Intent intent) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_service;
    }

    @Override
    public void initView(final Bundle savedInstanceState) {
        // Casts the base class's dataBinding to this layout's generated binding type; setHandler
        // gives the layout this activity as its ContactServiceHandler.
        binding = (ActivityContactServiceBinding) dataBinding;
        binding.setHandler(this);
        binding.setTitle(createTitleBar());
        setTitleBar(binding.titleBar.titleLayout);
    }


    @Override
    public void outAct(View view) {
        closePage();
    }

    @Override
    public void rightClick(View view) {

    }

    /*设置标题*/
    public final TitleData createTitleBar() {
        TitleData titleBar = new TitleData();
        titleBar.getTitle().set("联系客服");
        return titleBar;
    }

    @Override
    public void onCopyWechatClick() {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Prepending "" turns the stored Object into a String, so an unset id copies an empty
        // string rather than failing.
        cmb.setPrimaryClip(ClipData.newPlainText(null, "" + PrefsUtil.get(AppContext.getContext(), "wx", "")));
        Toast.makeText(this, "已复制", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRefundClick() {
        // Opens the refund form without extras, because ApplyRefundActivity loads its own order
        // list.
        Intent intent = new Intent(this, ApplyRefundActivity.class);
        this.startActivity(intent);
    }

    @Override
    public void onCopyQqClick() {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText(null, "" + PrefsUtil.get(AppContext.getContext(), "qq", "")));
        Toast.makeText(this, "已复制", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCallClick() {
        // With nothing stored, the number is empty and dialPhone builds the bare URI "tel:".
        dialPhone("" + PrefsUtil.get(AppContext.getContext(), "contact_service", ""));
    }

    /*拨打电话*/
    public final void dialPhone(String phoneNum) {
        // The dialer opens only when CALL_PHONE is already held. Otherwise only the permission
        // request runs, and its callbacks do nothing, so a grant takes effect on the next tap.
        if (XXPermissions.isHasPermission(this, Manifest.permission.CALL_PHONE)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phoneNum));
            startActivity(intent);
        } else {
            XXPermissions.with(this)
                    .permission(Manifest.permission.CALL_PHONE)
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean isAll) {
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {
                        }
                    });
        }

    }


    /**
     * Without a user from IApplication, it shows a "please log in first" toast and returns,
     * leaving any earlier chatSession in place.
     */
    public void startChatSession() {
        UserInfor mMainUserInfor = IApplication.getInstance().getUserInfor();
        if (mMainUserInfor == null) {
            ToastUtil.show(AppContext.getContext(), "请先登录");
            return;
        }
        e.k.a.c.a_2 chatConfig = new e.k.a.c.a_2();
        chatConfig.a(false);
        e.k.a.e.a_2.b_2 sessionBuilder = new e.k.a.e.a_2.b_2();
        sessionBuilder.a("YOUR_APP_KEY");
        // The same user_no value is passed to both builder calls c and b.
        sessionBuilder.c(mMainUserInfor.getUser_no());
        sessionBuilder.b(mMainUserInfor.getUser_no());
        sessionBuilder.a(chatConfig);
        // chatSession is assigned before its a(this) call, and it is the same object that
        // onActivityResult forwards results to.
        chatSession = sessionBuilder.a();
        chatSession.a(this);

    }

    @Override
    public void onChatClick() {
        startChatSession();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class handles the result first, and then the result is forwarded to the chat
        // session only if one was started.
        super.onActivityResult(requestCode, resultCode, data);
        if (chatSession != null) {
            chatSession.a(requestCode, resultCode, data);
        }

    }
}
