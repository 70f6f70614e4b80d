/*
 * Shows the privacy-agreement prompt: a sentence containing two tappable agreement titles, plus
 * agree and disagree buttons. Every tap is forwarded to the AgreementCallback given through
 * setListener. When no listener is set, link taps do nothing and button taps only close the
 * dialog. Tapping outside the dialog does not close it, so a choice must be made with the buttons.
 */
package app.dialog;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.ck.location.R;

import base.BaseDialog;

/**
 * 隐私协议弹窗
 */
public class AgreementDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Read at tap time rather than captured in the constructor, so it can be assigned after the
     * dialog is built.
     */
    public AgreementCallback listener;

    public AgreementDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_agreement);
        TextView tvContent = findViewById(R.id.tv_content);
        String content = "欢迎使用我们产品，在使用我们的产品前,请阅读并同意";
        tvContent.setText(content);
        SpannableString span = new SpannableString("《用户协议》");
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended afterwards, such as the two spaces, out of
        // the clickable range.
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                log("点击用户协议");
                if (listener != null) {
                    listener.onUserAgreementClick();
                }
            }
        }, 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.append(span);
        tvContent.append("  ");
        SpannableString span2 = new SpannableString("《隐私政策》");
        span2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                log("隐私协议");
                if (listener != null) {
                    listener.onPrivacyPolicyClick();
                }
            }
        }, 0, span2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.append(span2);
        String content_tail = "，同意后才能使用我们产品哦！在注册成功后，您将开通一个用户账号，请您自行负责保管。并且有可能会用到以下权限或信息：";
        tvContent.append(content_tail);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans, and
        // both links would be inert.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        findViewById(R.id.tv_disagree).setOnClickListener(this);
        findViewById(R.id.tv_agree).setOnClickListener(this);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        // Only the disagree and agree views are registered here, so any click that is not disagree
        // counts as agreement. The dialog closes after either callback.
        if (v.getId() == R.id.tv_disagree) {
            if (listener != null) {
                listener.onDisagree();
            }
        } else {
            if (listener != null) {
                listener.onAgree();
            }
        }
        dismiss();
    }

    public void setListener(AgreementCallback listener) {
        this.listener = listener;
    }
}
