/*
 * Click callbacks for the contact screen, added to the title bar's back and right buttons that
 * H5View declares.
 */
package core.location.app.module.main.server;

import title.H5View;

/**
 * The contact screen's clicks.
 */
public interface ContactServiceHandler extends H5View {

    void onCopyWechatClick();

    void onRefundClick();

    void onCopyQqClick();

    void onCallClick();

    void onChatClick();
}
