/*
 * A plain mutable record of one person's identity, display names, online flag and last reported
 * location, with public fields mirrored by getters and setters. Instances are either created empty
 * and filled through setters, or built in one step by the twelve-argument constructor, which sets
 * every field except hasNewMessage.
 */
package com.ck.location.db.entity;

public class UserTestInfo {

    /**
     * Boxed Long, so id stays null until assigned, unlike the primitive fields, which start at 0,
     * 0.0 or false.
     */
    public Long id;
    public int user_id;
    public String product_num;
    public int care_uid;
    public String user_name;
    public String remark_name;
    public String avatar;
    public int is_online;
    public String location_address;
    /**
     * Kept as a String, so no date parsing or checking happens here.
     */
    public String location_time;
    /**
     * Coordinates are plain doubles, so an unset location reads as 0.0, 0.0 rather than null.
     */
    public double longitude;
    public double latitude;
    /**
     * Left out of the full constructor and of toString, so it stays false until setHasNewMessage
     * is called.
     */
    public boolean hasNewMessage;

    public String getAvatar() {
        return avatar;
    }

    public int getCare_uid() {
        return care_uid;
    }

    public Long getId() {
        return id;
    }

    public int getIs_online() {
        return is_online;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getLocation_address() {
        return location_address;
    }

    public String getLocation_time() {
        return location_time;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProduct_num() {
        return product_num;
    }

    public String getRemark_name() {
        return remark_name;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public boolean isHasNewMessage() {
        return hasNewMessage;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCare_uid(int care_uid) {
        this.care_uid = care_uid;
    }

    public void setHasNewMessage(boolean hasNewMessage) {
        this.hasNewMessage = hasNewMessage;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIs_online(int is_online) {
        this.is_online = is_online;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLocation_address(String location_address) {
        this.location_address = location_address;
    }

    public void setLocation_time(String location_time) {
        this.location_time = location_time;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setProduct_num(String product_num) {
        this.product_num = product_num;
    }

    public void setRemark_name(String remark_name) {
        this.remark_name = remark_name;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    @Override
    public String toString() {
        // Builds a one-line text view in which location_time is printed without quotes while the
        // other strings are quoted, and a null string prints as null.
        return "UserCareFriend{" +
                "id=" + id +
                ", product_num='" + product_num + '\'' +
                ", care_uid=" + care_uid +
                ", user_name='" + user_name + '\'' +
                ", remark_name='" + remark_name + '\'' +
                ", avatar='" + avatar + '\'' +
                ", is_online=" + is_online +
                ", location_address='" + location_address + '\'' +
                ", location_time=" + location_time +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                '}';
    }

    /**
     * Leaves every field at its default, for code that fills the object through setters.
     */
    public UserTestInfo() {
    }

    /**
     * Argument order matters: longitude comes before latitude, and both are doubles, so swapping
     * them still compiles.
     */
    public UserTestInfo(Long id, int user_id, String product_num, int care_uid, String user_name, String remark_name, String avatar, int is_online, String location_address, String location_time, double longitude, double latitude) {
        this.id = id;
        this.user_id = user_id;
        this.product_num = product_num;
        this.care_uid = care_uid;
        this.user_name = user_name;
        this.remark_name = remark_name;
        this.avatar = avatar;
        this.is_online = is_online;
        this.location_address = location_address;
        this.location_time = location_time;
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
