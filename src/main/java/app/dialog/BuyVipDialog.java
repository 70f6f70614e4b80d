/*
 * Shows a VIP purchase offer with a countdown and lets the user pay through Alipay or WeChat Pay.
 * Prices come from IApplication.vipInfo, and a stored preference decides which payment options are
 * visible. A buy click sends an order request; the server's reply picks the payment SDK, and the
 * returned order number is kept in orderNo. A payment outcome comes back as a PayEvent on the main
 * thread while the dialog is started. On success the dialog queries the order, copies the VIP
 * fields into the stored user info, records the purchase and dismisses itself.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alipay.sdk.app.PayTask;
import com.ck.location.R;
import com.ck.location.app.vip.PaySuccessActivity;
import com.ck.location.application.IApplication;
import com.ck.location.bean.BuyVipData;
import com.ck.location.bean.FindOrderData;
import com.ck.location.bean.H5PayBean;
import com.ck.location.bean.PayResult;
import com.ck.location.bean.UserInfor;
import com.ck.location.bean.request.BuyVipRequest;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import analytics.Analytics;
import base.BaseDialog;
import event.PayEvent;
import net.ApiCallback;
import net.OrderApi;
import report.PurchaseReporter;
import util.AppContext;
import util.CountdownUtils;
import util.ExecutorHolder;
import util.PrefsUtil;
import util.ToastUtil;
import wxpay.WechatPayManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BuyVipDialog extends BaseDialog implements CountdownUtils.CountdownListener, View.OnClickListener {

    public RelativeLayout closeButton;

    public TextView hourText;
    public TextView minuteText;
    public TextView secondText;
    public TextView millisText;
    public TextView discountText;
    public TextView priceText;
    public LinearLayout aliPayLayout;
    public RelativeLayout aliPayOption;
    public ImageView aliPayCheck;
    public LinearLayout wechatPayLayout;
    public RelativeLayout wechatPayOption;
    public ImageView wechatPayCheck;
    public TextView buyButtonText;
    public TextView originalPriceText;
    public LinearLayout buyButton;
    /**
     * Dialog-side channel code: 1 selects Alipay and 2 selects WeChat. It starts at 2, is reset by
     * initViews from the preference, and is changed by the option clicks before being sent with
     * the order request.
     */
    public int payType = 2;

    /**
     * Null until requestBuyVip's success callback stores the server's order number. onEventbus
     * reads it later, so a PayEvent that arrives before any order was created queries with null.
     */
    public String orderNo;

    public BuyVipDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_pay);
        // Clears the window's default background so that only the inflated layout is drawn.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        initViews();
    }

    public final void initViews() {
        closeButton = findViewById(R.id.dialog_close_btn);
        hourText = findViewById(R.id.countdown_hours);
        minuteText = findViewById(R.id.countdown_minutes);
        secondText = findViewById(R.id.countdown_seconds);
        millisText = findViewById(R.id.countdown_milliseconds);
        discountText = findViewById(R.id.discount_text);
        priceText = findViewById(R.id.price_text);
        aliPayLayout = findViewById(R.id.alipay_layout);
        aliPayOption = findViewById(R.id.alipay_option);
        aliPayCheck = findViewById(R.id.ck_alipay);
        wechatPayLayout = findViewById(R.id.wechat_pay_layout);
        wechatPayOption = findViewById(R.id.wechat_pay_option);
        wechatPayCheck = findViewById(R.id.ck_wechat_pay);
        buyButtonText = findViewById(R.id.buy_text);
        originalPriceText = findViewById(R.id.price_original_text);
        buyButton = findViewById(R.id.buy_button);

        wechatPayOption.setOnClickListener(this);
        aliPayOption.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // IApplication.vipInfo must already be set when the dialog is constructed, because all
        // four price labels are filled from it here.
        discountText.setText(IApplication.vipInfo.getDiscount() + "折");
        priceText.setText(IApplication.vipInfo.getPrice() + "元/年");
        buyButtonText.setText("立即抢购 ￥" + IApplication.vipInfo.getPrice() + "/年");
        originalPriceText.setText("原价 ￥" + IApplication.vipInfo.getOriginal_price() + "/年");
        // Replaces the label's paint flags rather than adding to them, so the old-price label is
        // drawn struck through and anti-aliased.
        originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // Preference "pay_btn_show" (default 2): 0 shows both options with WeChat preselected, 1
        // shows only Alipay, and 2 shows only WeChat.
        int payWay = (int) PrefsUtil.get(AppContext.getContext(), "pay_btn_show", 2);
        switch (payWay){

            case 0: wechatPayLayout.setVisibility(View.VISIBLE);
                aliPayLayout.setVisibility(View.VISIBLE);
                payType = 2;

                break;

            case 1: wechatPayLayout.setVisibility(View.GONE);
                aliPayLayout.setVisibility(View.VISIBLE);
                payType = 1;
                break;

            case 2: wechatPayLayout.setVisibility(View.VISIBLE);
                aliPayLayout.setVisibility(View.GONE);
                payType = 2;
                break;

            // Any other stored value leaves both layouts as inflated and keeps payType at its
            // initial 2.
            default:
                break;
        }


        // The countdown starts on show rather than at construction. Its ticks drive
        // updateCountdown, and when it finishes the dialog is dismissed.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                CountdownUtils.start(BuyVipDialog.this);
            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.buy_button:

                // The request carries the currently selected payType and the offer id from
                // vipInfo, so switching options before tapping buy changes the channel sent.
                H5PayBean h5PayBean = new H5PayBean(0,false,payType,0,3,IApplication.vipInfo.getId());
                requestBuyVip(h5PayBean);
                break;

            case R.id.wechat_pay_option:
                payType = 2;
                // The chosen option's check gets R.mipmap.select and the other one gets
                // R.mipmap.selected.
                wechatPayCheck.setBackgroundResource(R.mipmap.select);
                aliPayCheck.setBackgroundResource(R.mipmap.selected);

                break;

            case R.id.alipay_option:
                payType = 1;

                aliPayCheck.setBackgroundResource(R.mipmap.select);
                wechatPayCheck.setBackgroundResource(R.mipmap.selected);

                break;

            case R.id.dialog_close_btn:

                dismiss();

                break;

            default: break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // PayEvents are received only between onStart and onStop. A payment result posted after
        // the dialog stops is not delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventbus(PayEvent event) {
        if (null == event)
            return;

        // status 1 means the payment went through
        if (event.getStatus() == 1) {
            queryOrder(orderNo);
        } else {
            ToastUtil.show(AppContext.getContext(), "支付取消");
        }
    }

    @Override
    public void onTick(String str) {
        Log.i("currentTime", str);
        updateCountdown(str);
    }

    @Override
    public void onFinish() {
        dismiss();
    }

    // expects "HH:mm:ss.SSS"
    public void updateCountdown(String str) {
        String[] split = str.split(":");
        DecimalFormat df = new DecimalFormat("00");
        if (TextUtils.isDigitsOnly(split[0])) {
            int hours = Integer.parseInt(split[0]);
            hourText.setText(""+df.format(hours));
        }
        if (TextUtils.isDigitsOnly(split[1])) {
            int minute = Integer.parseInt(split[1]);
            minuteText.setText(""+df.format(minute));
        }
        if (TextUtils.isDigitsOnly(split[2].substring(0, 2))) {
            int second = Integer.parseInt(split[2].substring(0, 2));
            secondText.setText(""+df.format(second));
        }
        if (TextUtils.isDigitsOnly(split[2].substring(3, 6))) {
            int millis = Integer.parseInt(split[2].substring(3, 6));
            // The milliseconds are shown without padding, so "045" is parsed to 45 and displayed
            // as "45".
            millisText.setText(""+millis);
        }
    }

    public final void requestBuyVip(H5PayBean bean) {


        BuyVipRequest buyVipRequest = new BuyVipRequest(bean.getVipType(), bean.getPayType());
        buyVipRequest.setReduction(bean.getReduction());
        buyVipRequest.setIssue_order(bean.isIssue() ? 1 : 0);
        buyVipRequest.setDiscount_type(bean.getDisType());
        buyVipRequest.setVip_id(bean.getVipId());
        OrderApi.buyVip(context,buyVipRequest,new ApiCallback<BuyVipData>(context){

            @Override
            public void onFailure(Throwable exception, String message) {
                ToastUtil.show(AppContext.getContext(),message);
            }

            @Override
            public void onSuccess(BuyVipData result) {
                // Server pay_type 1 launches WeChat Pay and 2 launches Alipay. Any other value
                // records the order but starts no payment.
                final int pay_type = result.getPay_type();
                orderNo = result.getOrder_no();
                // This local variable shadows the payType field. It holds only the analytics label
                // and never changes the dialog's selected channel.
                String payType = "ali_pay";
                if (pay_type == 2) {
                    payType = "ali_pay";
                } else {
                    payType = "wechat_pay";
                }

                // Logs the created order as unpaid. The server price is divided by 100, so 1990 is
                // recorded as 19.9.
                recordPayment(payType, orderNo, false, result.getOrder_price() / 100f, result.getVip_name());

                if (pay_type == 1) {
                    WechatPayManager.getInstance()
                            .pay(result.getPay_url().getPartnerid(), result.getPay_url().getPrepayid(),
                            result.getPay_url().getNoncestr(),
                            result.getPay_url().getTimestamp(),
                            result.getPay_url().getSign());
                } else if (pay_type == 2){
                    // Casts the dialog's context, so the dialog must have been created with an
                    // Activity for Alipay to launch.
                    payWithAlipay(result.getPay_form(), (Activity) BuyVipDialog.this.context);
                }
            }
        });
    }

    /**
     * Maps "wechat_pay" and any unrecognised label to "weixin", and "ali_pay" to "alipay", for the
     * "vip_pay" analytics event.
     */
    public final void recordPayment(String payType, String orderNo, boolean payStatus, float payMoney, String payTag) {
        Map<String, Object> recordMap = new HashMap<>();
        String payName;
        if (TextUtils.equals(payType, "wechat_pay")) {
            payName = "weixin";
        } else if (TextUtils.equals(payType, "ali_pay")) {
            payName = "alipay";
        } else {
            payName = "weixin";
        }
        recordMap.put("pay_type", payName);
        recordMap.put("order_id", orderNo);
        recordMap.put("pay_money", payMoney);
        recordMap.put("pay_status", payStatus);
        recordMap.put("pay_tag", payTag);
        Analytics.getInstance().track("vip_pay", recordMap);

        // Only paid records reach PurchaseReporter. The amount is truncated to int there, so 19.9
        // becomes 19.
        if (payStatus)
            PurchaseReporter.reportPurchase("vip", payTag, orderNo, 1, payType, "¥", true, (int) payMoney);
    }

    public final void queryOrder(String orderNo) {

        // Runs with a "正在查询订单" progress callback. A failure only shows the server message, and the
        // dialog stays open.
        OrderApi.findOrder(context,orderNo,new ApiCallback<FindOrderData>(context,"正在查询订单"){

            @Override
            public void onFailure(Throwable exception, String message) {
                ToastUtil.show(AppContext.getContext(),message);
            }

            @Override
            public void onSuccess(FindOrderData result) {

                // Records the paid order with the order price cast to float as returned, without
                // the division by 100 applied in requestBuyVip.
                recordPayment(result.order.getPay_type(), result.order.getOrder_no(), true, (float)result.order.getOrder_price(), result.order.getVip_name());

                // Only the VIP level and its start and end are copied onto the stored user object
                // before it is saved back.
                UserInfor userInfor = IApplication.getInstance().getUserInfor();
                userInfor.setVip_level(result.user.getVip_level());
                userInfor.setVip_start(result.user.getVip_start());
                userInfor.setVip_end(result.user.getVip_end());

                IApplication.getInstance().setUserInfor(userInfor);

                // When "paySuccessViewOpen" is true, PaySuccessActivity is opened as well. The
                // dialog is dismissed in both branches.
                if ((Boolean) PrefsUtil.get(AppContext.getContext(), "paySuccessViewOpen", Boolean.FALSE)){
                    BuyVipDialog.this.dismiss();
                    BuyVipDialog.this.context.startActivity(new Intent(BuyVipDialog.this.context, PaySuccessActivity.class));
                }

                BuyVipDialog.this.dismiss();


            }


        });
    }

    /**
     * PayTask.payV2 is called on an executor thread rather than the UI thread. Its outcome reaches
     * the UI only through the posted PayEvent.
     */
    public void payWithAlipay(final String payForm, Activity activity) {
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(payForm, true);

                PayResult payResult = new PayResult(result);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // Result status "9000" posts status 1, which onEventbus treats as paid. Every
                    // other status posts 2, which shows the cancellation toast.
                    EventBus.getDefault().post(new PayEvent(2, 1));
                } else {
                    EventBus.getDefault().post(new PayEvent(2, 2));
                }
                log("resultInfo=" + resultInfo + " resultStatus=" + resultStatus);
            }
        };

        ExecutorHolder.getInstance().getExecutor().execute(payRunnable);
    }


}
