/*
 * Marker contract that adds nothing to its base contract.
 */
package app.viewmodel2;

import mvvm.BaseContract;

public interface StateContract extends BaseContract {

}
