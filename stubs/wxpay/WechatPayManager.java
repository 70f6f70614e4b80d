/*
 * Stand-in for WeChat Pay (billing): no payment can be made here, so every payment answers unpaid
 * with a PayEvent of channel 1 whose status is not 1.
 */
package wxpay;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import event.PayEvent;

public class WechatPayManager {

    private static final WechatPayManager INSTANCE = new WechatPayManager();

    public static WechatPayManager getInstance() {
        return INSTANCE;
    }

    public void pay(String partnerId, String prepayId, String nonceStr, String timeStamp, String sign) {
        Log.i("WechatPayManager", "pay " + partnerId + " " + prepayId);
        EventBus.getDefault().post(new PayEvent(1, 2));
    }
}
