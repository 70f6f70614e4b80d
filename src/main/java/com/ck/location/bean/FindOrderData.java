package com.ck.location.bean;

/**
 * An order as the server has it now, with its user.
 */
public class FindOrderData {

    public Order order;
    public UserInfor user;

    public static class Order {

        /**
         * "wechat_pay" or "ali_pay".
         */
        public String pay_type;
        public String order_no;
        /**
         * In yuan.
         */
        public double order_price;
        public String vip_name;

        public String getPay_type() {
            return pay_type;
        }

        public String getOrder_no() {
            return order_no;
        }

        public double getOrder_price() {
            return order_price;
        }

        public String getVip_name() {
            return vip_name;
        }
    }
}
