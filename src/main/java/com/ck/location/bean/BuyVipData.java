package com.ck.location.bean;

/**
 * The order the server made for a purchase. pay_type 1 comes with pay_url for WeChat Pay, 2 with
 * pay_form for Alipay; order_price is in cents.
 */
public class BuyVipData {

    public int pay_type;
    public String order_no;
    public int order_price;
    public String vip_name;
    public PayUrl pay_url;
    public String pay_form;

    public int getPay_type() {
        return pay_type;
    }

    public String getOrder_no() {
        return order_no;
    }

    public int getOrder_price() {
        return order_price;
    }

    public String getVip_name() {
        return vip_name;
    }

    public PayUrl getPay_url() {
        return pay_url;
    }

    public String getPay_form() {
        return pay_form;
    }

    /**
     * What WeChat Pay needs to start a payment.
     */
    public static class PayUrl {

        public String partnerid;
        public String prepayid;
        public String noncestr;
        public String timestamp;
        public String sign;

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
