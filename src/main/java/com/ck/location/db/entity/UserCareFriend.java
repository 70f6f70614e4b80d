package com.ck.location.db.entity;

/**
 * A user the current user cares for; the own entry has an empty user name. UserTestInfo mirrors
 * it, with the location time as text.
 */
public class UserCareFriend {

    public String user_name;
    public String remark_name;
    public String avatar;
    public int is_online;
    public String location_address;
    /**
     * Epoch millis of the last fix; 0 when there is none.
     */
    public long location_time;

    public String getAvatar() {
        return avatar;
    }

    public int getIs_online() {
        return is_online;
    }

    public String getLocation_address() {
        return location_address;
    }

    public long getLocation_time() {
        return location_time;
    }

    public String getRemark_name() {
        return remark_name;
    }

    public String getUser_name() {
        return user_name;
    }
}
