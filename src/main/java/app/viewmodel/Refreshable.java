package app.viewmodel;

import app.mvvm.BaseView;

/**
 * A BaseView that can be asked to reload its content.
 */
public interface Refreshable extends BaseView {

    void refresh();
}
