/*
 * Shows a full-screen VIP purchase offer with a running countdown, creates an order on the server,
 * and hands payment to WeChat or Alipay. Views are bound in onCreate; each time the dialog is
 * shown the countdown starts, its ticks fill the time fields, and its end closes the dialog. A pay
 * tap calls requestBuyVip, which stores the order number and starts the chosen payment. Alipay's
 * outcome is posted as a PayEvent, received on the main thread only between onStart and onStop. A
 * success event triggers queryOrder, which refreshes the cached user's VIP data, reports the
 * payment and closes the dialog.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.ck.location.R;
import com.ck.location.app.vip.PaySuccessActivity;
import com.ck.location.application.IApplication;
import com.ck.location.bean.BuyVipData;
import com.ck.location.bean.FindOrderData;
import com.ck.location.bean.H5PayBean;
import com.ck.location.bean.PayResult;
import com.ck.location.bean.UserInfor;
import com.ck.location.bean.VipInfo;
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

public class VipPayDialog extends BaseDialog implements CountdownUtils.CountdownListener {

    public TextView hourView, minuteView, secondView, millisView, dayPriceView;
    public VipInfo vipInfo;
    public RelativeLayout closeArea;
    public TextView payButton;
    /**
     * Set from the last successful buyVip response and read by onEventbus when a success event
     * arrives; it is null until an order has been created.
     */
    public String orderNo;

    /**
     * Only stores the offer; the layout is inflated in onCreate, so the view fields stay null
     * until the dialog is created.
     */
    public VipPayDialog(Context context, VipInfo vipInfo) {
        super(context, R.style.dialog_vip_pay);
        this.vipInfo = vipInfo;
    }

    /**
     * Confirms the order with the server after payment reports success. On success it reports a
     * paid event and copies the VIP level, start and end into the app's cached user. When the
     * stored flag paySuccessViewOpen is true it also opens the success screen from this dialog's
     * context, and the dialog is dismissed in both cases. On failure it only shows the server
     * message.
     */
    public final void queryOrder(String orderNo) {
        OrderApi.findOrder(context, orderNo, new ApiCallback<FindOrderData>(context, "正在查询订单") {
            @Override
            public void onFailure(Throwable e, String message) {
                ToastUtil.show(AppContext.getContext(), message);
            }

            @Override
            public void onSuccess(FindOrderData data) {
                reportPayment(data.order.getPay_type(), data.order.getOrder_no(), true, (float) data.order.getOrder_price(), data.order.getVip_name());
                UserInfor userInfor = IApplication.getInstance().getUserInfor();
                userInfor.setVip_level(data.user.getVip_level());
                userInfor.setVip_start(data.user.getVip_start());
                userInfor.setVip_end(data.user.getVip_end());
                IApplication.getInstance().setUserInfor(userInfor);
                boolean isOpen = (boolean) PrefsUtil.get(AppContext.getContext(), "paySuccessViewOpen", false);
                if (isOpen) {
                    VipPayDialog.this.dismiss();
                    VipPayDialog.this.context.startActivity(new Intent(VipPayDialog.this.context, PaySuccessActivity.class));
                }
                VipPayDialog.this.dismiss();
            }
        });
    }

    /**
     * Needs the content view to be set already, which is why onCreate calls it right after
     * setContentView.
     */
    public final void initViews() {
        hourView = findViewById(R.id.tv_time_hour);
        minuteView = findViewById(R.id.tv_time_minute);
        secondView = findViewById(R.id.tv_time_second);
        millisView = findViewById(R.id.tv_time_million_second);
        dayPriceView = findViewById(R.id.tv_per_day_price);
        dayPriceView.setText("每天仅需" + vipInfo.getDay_price() + "元");
        closeArea = findViewById(R.id.rl_back);
        payButton = findViewById(R.id.tv_vip_pay);
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the stored pay_btn_show value, which defaults to 2 when unset. Values 0
                // and 2 build the same bean, 1 differs only in the third H5PayBean argument, and
                // any other value makes the button do nothing.
                int pay_btn_show = (int) PrefsUtil.get(AppContext.getContext(), "pay_btn_show", 2);
                switch (pay_btn_show) {
                    case 0:
                        requestBuyVip(new H5PayBean(0, false, 2, 0, 3, IApplication.currentVip.getId()));
                        break;
                    case 1:
                        requestBuyVip(new H5PayBean(0, false, 1, 0, 3, IApplication.currentVip.getId()));
                        break;
                    case 2:
                        requestBuyVip(new H5PayBean(0, false, 2, 0, 3, IApplication.currentVip.getId()));
                        break;
                    default:
                        break;
                }
            }
        });
        closeArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The countdown is started on every show rather than on creation; onFinish dismisses the
        // dialog when it ends.
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                CountdownUtils.start(VipPayDialog.this);
            }
        });
    }

    /**
     * Tracks a vip_pay analytics event, and only a completed payment also sends a purchase report.
     * The pay type is normalized: wechat_pay becomes weixin, ali_pay becomes alipay, and any other
     * value, null included, also becomes weixin. The amount is cast to int for the purchase
     * report, so 29.9 is reported as 29.
     */
    public final void reportPayment(String pay_type, String order_number, boolean pay_status, float pay_money, String pay_tag) {
        Map<String, Object> event = new HashMap<>();
        event.put("pay_type", (TextUtils.equals(pay_type, "wechat_pay")) ? "weixin" : TextUtils.equals(pay_type, "ali_pay") ? "alipay" : "weixin");
        event.put("order_id", order_number);
        event.put("pay_money", pay_money);
        event.put("pay_status", pay_status);
        event.put("pay_tag", pay_tag);
        Analytics.getInstance().track("vip_pay", event);
        if (pay_status) {
            PurchaseReporter.reportPurchase("vip", pay_tag, order_number, 1, pay_type,
                    "¥", true, (int) pay_money);
        }
    }

    @Override
    public void onTick(String currentTime) {
        Log.i("currentTime", currentTime);
        updateCountdown(currentTime);
    }

    @Override
    public void onFinish() {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip_pay);
        Window window = getWindow();
        // Sizes the window to fill the screen in both directions.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initViews();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventbus(PayEvent event) {
        if (event == null) {
            return;
        }
        // Status 1 is success: startAliPay posts 1 for result 9000 and 2 otherwise. Any other
        // status only shows a cancel toast and makes no server check.
        if (event.getStatus() == 1) {
            queryOrder(orderNo);
        } else {
            ToastUtil.show(AppContext.getContext(), "支付取消");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means pay events posted while the dialog is
        // stopped are not received. The isRegistered check avoids unregistering an object that was
        // never registered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void startAliPay(final String payInfo, final Activity activity) {
        // payV2 waits for the user to finish paying, so it runs on a background executor. The
        // result is handed back through EventBus, and onEventbus receives it on the main thread.
        ExecutorHolder.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(activity);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(payInfo, true);
                PayResult payResult = new PayResult(result);

                String resultInfo = payResult.getResult();

                String resultStatus = payResult.getResultStatus();

                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 支付成功
                    EventBus.getDefault().post(new PayEvent(2, 1));
                } else {
                    // 其他值判断为支付失败
                    EventBus.getDefault().post(new PayEvent(2, 2));
                }
                log("resultInfo=" + resultInfo + " resultStatus=" + resultStatus);
            }
        });
    }


    /**
     * Splits a tick such as 01:05:09.123 on colons. Parts 0 and 1 become hours and minutes. The
     * first two characters of part 2 become seconds, and characters 3 to 5 become milliseconds,
     * skipping index 2. Hours, minutes and seconds are padded to two digits (5 shows as 05), while
     * milliseconds are not, so 007 shows as 7. A field is updated only when its text is all
     * digits. The string must have three parts, and the third must be at least six characters
     * long.
     */
    public void updateCountdown(String time) {
        String[] time_array = time.split(":");
        DecimalFormat decimalFormat = new DecimalFormat("00");
        if (TextUtils.isDigitsOnly(time_array[0])) {
            int hour_value = Integer.parseInt(time_array[0]);
            hourView.setText(decimalFormat.format(hour_value) + "");
        }
        if (TextUtils.isDigitsOnly(time_array[1])) {
            int minute_value = Integer.parseInt(time_array[1]);
            minuteView.setText(decimalFormat.format(minute_value) + "");
        }
        if (TextUtils.isDigitsOnly(time_array[2].substring(0, 2))) {
            int second_value = Integer.parseInt(time_array[2].substring(0, 2));
            secondView.setText(decimalFormat.format(second_value) + "");
        }
        if (TextUtils.isDigitsOnly(time_array[2].substring(3, 6))) {
            int millis_value = Integer.parseInt(time_array[2].substring(3, 6));
            millisView.setText(millis_value + "");
        }

    }

    /**
     * Copies the bean into a BuyVipRequest, encoding the issue flag as 1 or 0, and asks the server
     * to create the order.
     */
    public final void requestBuyVip(H5PayBean payBean) {
        BuyVipRequest buyVipRequest = new BuyVipRequest(payBean.getVipType(), payBean.getPayType());
        buyVipRequest.setReduction(payBean.getReduction());
        buyVipRequest.setIssue_order(payBean.isIssue() ? 1 : 0);
        buyVipRequest.setDiscount_type(payBean.getDisType());
        buyVipRequest.setVip_id(payBean.getVipId());
        OrderApi.buyVip(context, buyVipRequest, new ApiCallback<BuyVipData>(context) {
            @Override
            public void onFailure(Throwable e, String message) {
                ToastUtil.show(AppContext.getContext(), message);
            }

            @Override
            public void onSuccess(BuyVipData data) {
                int pay_type = data.getPay_type();
                VipPayDialog.this.orderNo = data.getOrder_no();
                // pay_type 2 is labelled ali_pay and every other value wechat_pay, but only 1 and
                // 2 start a payment. The price is divided by 100, so 2990 becomes 29.9, and the
                // order is reported as unpaid before paying starts.
                String payType = pay_type == 2 ? "ali_pay" : "wechat_pay";
                float payMoney = data.getOrder_price() / 100f;
                reportPayment(payType, VipPayDialog.this.orderNo, false, payMoney, data.getVip_name());
                if (pay_type == 1) {
                    WechatPayManager.getInstance().pay(data.getPay_url().getPartnerid(), data.getPay_url().getPrepayid(),
                            data.getPay_url().getNoncestr(), data.getPay_url().getTimestamp(), data.getPay_url().getSign());
                } else if (pay_type == 2) {
                    // The dialog's context is cast to Activity, so Alipay orders require the
                    // dialog to have been created with an Activity context.
                    startAliPay(data.getPay_form(), (Activity) VipPayDialog.this.context);
                }
            }
        });
    }

}
