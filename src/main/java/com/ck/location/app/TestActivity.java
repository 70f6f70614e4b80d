/*
 * Test screen whose handlers start and stop AppLocationService and open the map activity, and
 * which requests the GPS permission group when its view is set up; both permission callbacks
 * ignore the result.
 */
package com.ck.location.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ck.location.app.map.GaodeMapActivity;
import com.ck.location.app.service.AppLocationService;
import com.ck.location.base.activity.BaseActivity;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;

import java.util.List;

import permission.PermissionGroup;

public class TestActivity extends BaseActivity{

    @Override
    public int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    public void initData() {

    }

    @Override
    public void handleIntent(Intent intent) {

    }

    public void startService(View view) {
        Intent startIntent = new Intent(this, AppLocationService.class);
        startService(startIntent);
    }
    

    @Override
    public void initView(Bundle savedInstanceState) {
        // The permission request is made on every view setup, and grant and denial are both left
        // unhandled, so nothing on this screen waits for or reacts to the user's answer.
        XXPermissions.with(this)
                .permission(PermissionGroup.OPEN_GPS)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {}

                    @Override
                    public void noPermission(List<String> denied, boolean never) {

                    }
                });
    }


    /**
     * Stops the service with the same explicit component Intent that startService uses to start
     * it.
     */
    public void stopService(View view) {
        Intent stopIntent = new Intent(this, AppLocationService.class);
        stopService(stopIntent);
    }

    public void jumpMap(View view) {
        openActivity(GaodeMapActivity.class);
    }
}
