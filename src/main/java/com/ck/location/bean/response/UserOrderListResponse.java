/*
 * Wraps a list of UserOrder; getList returns null when no list was set.
 */
package com.ck.location.bean.response;

import com.ck.location.bean.UserOrder;

import java.util.List;

public class UserOrderListResponse {

    public List<UserOrder> list;

    public List<UserOrder> getList() {
        return list;
    }
}
