/*
 * Robolectric tests of TestActivity and AppLocationService. The activity asks for the OPEN_GPS
 * permission group as it starts, and its three buttons start the service, stop it and open
 * GaodeMapActivity. The service keeps the latest location only when it was started after that
 * group was granted, and it leaves no location listener behind once it is destroyed.
 */
package com.ck.location.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.ck.location.app.map.GaodeMapActivity;
import com.ck.location.app.service.AppLocationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;

import permission.PermissionGroup;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @Test
    public void launcherAsksForLocationStartsStopsServiceAndOpensMap() {
        // setup() drives the activity to resumed, so the permission request it makes while
        // starting is already recorded on its shadow.
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        assertArrayEquals(PermissionGroup.OPEN_GPS, shadow.getLastRequestedPermission().requestedPermissions);

        activity.findViewById(R.id.start_service).performClick();
        // Each getNext... call takes the intent it returns off the shadow's queue, so each
        // assertion checks the intent made by the click just before it.
        assertEquals(AppLocationService.class.getName(), shadow.getNextStartedService().getComponent().getClassName());
        activity.findViewById(R.id.stop_service).performClick();
        assertEquals(AppLocationService.class.getName(), shadow.getNextStoppedService().getComponent().getClassName());
        activity.findViewById(R.id.jump_map).performClick();
        assertEquals(GaodeMapActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void serviceKeepsTheLastFixOnlyWhileStartedWithPermission() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2);

        // This service is created before any permission is granted, so the simulated fix must
        // leave lastLocation null.
        ServiceController<AppLocationService> denied = Robolectric.buildService(AppLocationService.class).create().startCommand(0, 1);
        locations.simulateLocation(fix);
        assertNull(denied.get().lastLocation);
        denied.destroy();

        shadowOf(app).grantPermissions(PermissionGroup.OPEN_GPS);
        // This second service is built after the grant, and it must record the same fix.
        ServiceController<AppLocationService> started = Robolectric.buildService(AppLocationService.class).create().startCommand(0, 1);
        locations.simulateLocation(fix);
        // Runs whatever the fix queued on the main looper before lastLocation is read.
        shadowOf(Looper.getMainLooper()).idle();
        // A delta of 0 requires exactly the 31.2 set on the fix to come through unchanged.
        assertEquals(31.2, started.get().lastLocation.getLatitude(), 0);
        started.destroy();
        // An empty listener list after destroy shows that the service unregistered from the
        // location manager.
        assertTrue(locations.getLocationUpdateListeners().isEmpty());
    }
}
