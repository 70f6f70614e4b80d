/*
 * Holds the user's number and VIP level and span. Only the three VIP fields have setters, while
 * user_no has just a getter. The VIP dates are plain strings and are not parsed here.
 */
package com.ck.location.bean;

public class UserInfor {

    public String user_no;
    public int vip_level;
    public String vip_start;
    public String vip_end;

    public String getUser_no() {
        return user_no;
    }

    public int getVip_level() {
        return vip_level;
    }

    public void setVip_level(int vip_level) {
        this.vip_level = vip_level;
    }

    public String getVip_start() {
        return vip_start;
    }

    public void setVip_start(String vip_start) {
        this.vip_start = vip_start;
    }

    public String getVip_end() {
        return vip_end;
    }

    public void setVip_end(String vip_end) {
        this.vip_end = vip_end;
    }
}
