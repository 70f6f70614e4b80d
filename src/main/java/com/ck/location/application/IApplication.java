package com.ck.location.application;

import android.app.Application;

import com.ck.location.bean.UserInfor;
import com.ck.location.bean.VipInfo;

import util.AppContext;

public class IApplication extends Application {

    /**
     * The plan the purchase dialogs offer, and the one VipPayDialog buys.
     */
    public static VipInfo vipInfo;
    public static VipInfo currentVip;

    private static IApplication instance;
    /**
     * The signed-in user; null until one is set.
     */
    private UserInfor userInfor;

    public static IApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppContext.init(this);
    }

    public UserInfor getUserInfor() {
        return userInfor;
    }

    public void setUserInfor(UserInfor userInfor) {
        this.userInfor = userInfor;
    }
}
