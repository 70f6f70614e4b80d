package com.ck.location.bean;

/**
 * What a purchase asks for: discount type, whether it renews an expired VIP, pay type (1 Alipay,
 * 2 WeChat Pay), reduction, plan and VIP id.
 */
public class H5PayBean {

    public final int disType;
    public final boolean issue;
    public final int payType;
    public final int reduction;
    public final int vipType;
    public final int vipId;

    public H5PayBean(int disType, boolean issue, int payType, int reduction, int vipType, int vipId) {
        this.disType = disType;
        this.issue = issue;
        this.payType = payType;
        this.reduction = reduction;
        this.vipType = vipType;
        this.vipId = vipId;
    }

    public int getDisType() {
        return disType;
    }

    public boolean isIssue() {
        return issue;
    }

    public int getPayType() {
        return payType;
    }

    public int getReduction() {
        return reduction;
    }

    public int getVipType() {
        return vipType;
    }

    public int getVipId() {
        return vipId;
    }
}
