/*
 * Plain holder of a plan's id, its discount and its price texts; the prices stay strings and are
 * neither parsed nor checked here.
 */
package com.ck.location.bean;

/**
 * A VIP plan on offer; prices are in yuan.
 */
public class VipInfo {

    public int id;
    public String discount;
    public String price;
    public String original_price;
    public String day_price;

    public int getId() {
        return id;
    }

    public String getDiscount() {
        return discount;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getDay_price() {
        return day_price;
    }
}
