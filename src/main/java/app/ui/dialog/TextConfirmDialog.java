/*
 * Shows a centered confirmation message built from three strings, with the middle one drawn in a
 * highlight color. Cancel only closes it, while confirm calls the callback given to the
 * constructor and then closes. Touches outside the dialog do not close it.
 */
package app.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.ck.location.R;

import base.BaseDialog;

public class TextConfirmDialog extends BaseDialog {

    public ConfirmCallback callback;

    public TextConfirmDialog(Context context, String text1, String highlight, String text2, ConfirmCallback listener) {
        super(context, R.style.CenterDialog);
        this.setContentView(R.layout.dialog_text_confirm);
        Window window = this.getWindow();
        callback = listener;

        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        SpannableString string = new SpannableString(text1 + highlight + text2);
        // The span covers exactly the highlight. For text1 "ab" and highlight "cde" it runs from
        // index 2 up to but not including 5, and an empty highlight gives an empty span.
        string.setSpan(new ForegroundColorSpan(Color.parseColor("#2C87FF")), text1.length(), (text1 + highlight).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView textView = findViewById(R.id.text_content);
        textView.setText(string);


        findViewById(R.id.text_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.text_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is called without a null check, so the listener passed to the
                // constructor must not be null.
                callback.onConfirm();
                dismiss();
            }
        });
        this.setCanceledOnTouchOutside(false);
    }

    public interface ConfirmCallback {
        void onConfirm();
    }

}
