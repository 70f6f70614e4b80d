/*
 * Purchase request: the constructor fills the plan and pay type, and reduction, issue_order,
 * discount_type and vip_id stay 0 unless their setters are called.
 */
package com.ck.location.bean.request;

public class BuyVipRequest {

    public int vip_type;
    public int pay_type;
    public int reduction;
    public int issue_order;
    public int discount_type;
    public int vip_id;

    public BuyVipRequest(int vipType, int payType) {
        this.vip_type = vipType;
        this.pay_type = payType;
    }

    public void setReduction(int reduction) {
        this.reduction = reduction;
    }

    public void setIssue_order(int issue_order) {
        this.issue_order = issue_order;
    }

    public void setDiscount_type(int discount_type) {
        this.discount_type = discount_type;
    }

    public void setVip_id(int vip_id) {
        this.vip_id = vip_id;
    }
}
