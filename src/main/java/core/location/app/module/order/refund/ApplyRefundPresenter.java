/*
 * Wraps the two OrderApi calls the refund screen needs: loading the order list and sending the
 * application. Each answer reaches this class through ApiCallback on the main thread. A success
 * goes to the RefundView only while one is attached. A failure shows its message as a toast
 * whether or not a view is attached. Call detach when the screen goes away so that later answers
 * are dropped instead of reaching it.
 */
package core.location.app.module.order.refund;

import android.content.Context;

import com.ck.location.bean.RefundData;
import com.ck.location.bean.response.UserOrderListResponse;

import java.util.List;

import net.ApiCallback;
import net.OrderApi;
import util.ToastUtil;

/**
 * Loads the user's orders and sends the refund application; answers reach the view until detach.
 */
public class ApplyRefundPresenter {

    public interface RefundView {

        void onOrderListLoaded(UserOrderListResponse response);

        void onRefundApplied(RefundData data);
    }

    private RefundView view;

    public ApplyRefundPresenter(RefundView view) {
        this.view = view;
    }

    public void loadOrderList(Context context, int page) {
        OrderApi.orderList(context, page, new ApiCallback<UserOrderListResponse>(context) {
            @Override
            public void onSuccess(UserOrderListResponse result) {
                // view is null after detach, because a request can answer after its screen is
                // gone.
                if (view != null) {
                    view.onOrderListLoaded(result);
                }
            }

            @Override
            public void onFailure(Throwable exception, String message) {
                // The toast uses the context captured when the request started, even after detach.
                ToastUtil.show(context, message);
            }
        });
    }

    public void applyRefund(Context context, long orderId, String content, String reason, List<String> imagePaths) {
        // Passing a loading text makes ApiCallback show LoadingDialog until the answer arrives;
        // the list load passes none.
        OrderApi.applyRefund(context, orderId, content, reason, imagePaths, new ApiCallback<RefundData>(context, "正在提交") {
            @Override
            public void onSuccess(RefundData result) {
                if (view != null) {
                    view.onRefundApplied(result);
                }
            }

            @Override
            public void onFailure(Throwable exception, String message) {
                ToastUtil.show(context, message);
            }
        });
    }

    public void detach() {
        view = null;
    }
}
