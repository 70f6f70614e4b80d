/*
 * Callbacks from the agreement dialog: agree, disagree, and taps on its two agreement links.
 */
package app.dialog;

/**
 * 协议回调接口
 */
public interface AgreementCallback {
    void onAgree();

    void onDisagree();

    void onUserAgreementClick();

    void onPrivacyPolicyClick();

}
