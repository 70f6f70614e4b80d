package com.ck.location.bean;

/**
 * One of the user's orders: order_status 1 is paid, pay_type the plan (1 month, 2 half-year,
 * otherwise year), order_price in yuan, pay_time in epoch millis.
 */
public class UserOrder {

    public long id;
    public int order_status;
    public int pay_type;
    public String order_price;
    public long pay_time;

    public long getId() {
        return id;
    }

    public int getOrder_status() {
        return order_status;
    }

    public int getPay_type() {
        return pay_type;
    }

    public String getOrder_price() {
        return order_price;
    }

    public long getPay_time() {
        return pay_time;
    }
}
