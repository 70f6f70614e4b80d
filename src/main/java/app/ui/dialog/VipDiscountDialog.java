/*
 * Shows a limited-time VIP offer with a struck-through original price and a countdown that starts
 * when the dialog is shown; CountdownUtils then calls onTick and onFinish on this dialog. Close,
 * purchase, a tick reaching zero and the countdown finishing all end in the overridden dismiss,
 * which stores the remaining time shown and the dismiss time in VipStore. Dismiss removes the show
 * listener, so a later show does not restart the countdown.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ck.location.R;

import base.BaseDialog;
import util.CountdownUtils;
import util.CountdownUtils.CountdownListener;
import util.TimeFormatter;
import util.VipStore;

public class VipDiscountDialog extends BaseDialog implements CountdownListener {

    public VipDiscountCallback callback;
    public final TextView timeText;
    public final TextView priceText;

    public VipDiscountDialog(Context context, String discount, String time, String price) {
        super(context, R.style.CenterDialog);
        this.setContentView(R.layout.dialog_vip_discount);
        Window window = this.getWindow();

        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        TextView title = this.findViewById(R.id.discount_title);
        // For a discount of "8" the title reads 年VIP会员限时8折; the value is inserted as given.
        title.setText("年VIP会员限时" + discount + "折");
        View close = this.findViewById(R.id.discount_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClose();
                }
                dismiss();
            }
        });
        TextView discountTimeText = this.findViewById(R.id.discount_time_text);
        discountTimeText.setText(time);
        TextView originalPriceText = this.findViewById(R.id.discount_original_price);
        originalPriceText.setText("¥" + price);
        originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        originalPriceText.getPaint().setAntiAlias(true);
        this.timeText = this.findViewById(R.id.discount_countdown);
        this.priceText = this.findViewById(R.id.discount_original_price);
        // This is the same view as originalPriceText; setFlags replaces all earlier flags, leaving
        // strike-through plus anti-aliasing.
        priceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
        this.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                CountdownUtils.start(VipDiscountDialog.this);
            }
        });
        this.findViewById(R.id.discount_purchase).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The purchase flag, state and date are stored before the callback runs and before
                // dismiss saves the countdown.
                VipStore.setPurchaseClicked(true);
                VipStore.setPurchaseState(1);
                VipStore.setPurchaseDate(TimeFormatter.format(System.currentTimeMillis()));
                if (callback != null) {
                    callback.onPurchase();
                }
                dismiss();
            }
        });
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    public void dismiss() {
        // An empty countdown text cannot be parsed, so in that case only the show listener is
        // cleared.
        if (TextUtils.isEmpty(this.timeText.getText().toString())) {
            this.setOnShowListener(null);
            super.dismiss();
        } else {
            // Saves the time left as displayed; for example "00:10:00.000" stores 600000
            // milliseconds.
            VipStore.setRemainingTime(parseDuration(this.timeText.getText().toString()));
            VipStore.setDismissTime(System.currentTimeMillis());
            this.setOnShowListener(null);
            super.dismiss();
        }
    }

    @Override
    public void onTick(String left) {
        if (this.timeText != null) {
            this.timeText.setText(left);
        }

        // Closes as soon as the displayed value is exactly this zero string, without waiting for
        // onFinish; other zero formats do not trigger it.
        if (left.equals("00:00:00.000")) {
            this.dismiss();
        }
    }

    @Override
    public void onFinish() {
        this.dismiss();
    }

    /**
     * Parses HH:MM:SS.mmm into milliseconds: "01:02:03.456" gives (3600 + 120 + 3) * 1000 + 456 =
     * 3723456. The text needs three colon-separated parts, and the third must have at least six
     * characters, or indexing throws. A field containing non-digits counts as 0.
     */
    public static long parseDuration(String duration) {
        String[] split = duration.split(":");
        int hours = TextUtils.isDigitsOnly(split[0]) ? Integer.parseInt(split[0]) : 0;
        int minutes = TextUtils.isDigitsOnly(split[1]) ? Integer.parseInt(split[1]) : 0;
        int seconds = TextUtils.isDigitsOnly(split[2].substring(0, 2)) ? Integer.parseInt(split[2].substring(0, 2)) : 0;
        int milliseconds = TextUtils.isDigitsOnly(split[2].substring(3, 6)) ? Integer.parseInt(split[2].substring(3, 6)) : 0;

        return (hours * 3600 + minutes * 60 + seconds) * 1000 + milliseconds;
    }

    public void setCallback(VipDiscountCallback callback) {
        this.callback = callback;
    }

    public interface VipDiscountCallback {
        void onPurchase();
        void onClose();
    }
}
