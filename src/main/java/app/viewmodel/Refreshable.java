/*
 * View contract that adds a refresh action to the base view interface.
 */
package app.viewmodel;

import mvvm.BaseView;

public interface Refreshable extends BaseView {

    void refresh();
}
