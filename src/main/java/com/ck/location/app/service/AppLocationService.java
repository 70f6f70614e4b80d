/*
 * Started service that registers itself for GPS fixes when GPS permission is granted and stores
 * each fix in a public field; onDestroy unregisters it.
 */
package com.ck.location.app.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.IBinder;

import com.hjq.permissions.XXPermissions;

import permission.PermissionGroup;

/**
 * While started, listens to the system's GPS fixes and keeps the last one.
 */
public class AppLocationService extends Service implements LocationListener {

    public Location lastLocation;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without the permission no updates are requested, so lastLocation stays null. A request
        // asks for a fix every 1000 ms, with no minimum distance.
        if (XXPermissions.isHasPermission(this, PermissionGroup.OPEN_GPS)) {
            locationManager().requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, this);
        }
        // START_STICKY has the system recreate the service after killing it.
        return START_STICKY;
    }

    @Override
    public void onLocationChanged(Location location) {
        lastLocation = location;
    }

    @Override
    public void onDestroy() {
        locationManager().removeUpdates(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private LocationManager locationManager() {
        return (LocationManager) getSystemService(Context.LOCATION_SERVICE);
    }
}
