package com.ck.location.bean;

/**
 * The server's receipt for a refund application.
 */
public class RefundData {

    public long refund_id;
    public long order_id;
}
