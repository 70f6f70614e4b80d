package com.ck.location.bean;

/**
 * A row of the "me" page: its icon and name.
 */
public class MeFunctionItem {

    public final int iconImgId;
    public final String name;

    public MeFunctionItem(int iconImgId, String name) {
        this.iconImgId = iconImgId;
        this.name = name;
    }

    public int getIconImgId() {
        return iconImgId;
    }

    public String getName() {
        return name;
    }
}
