/*
 * Permission arrays for runtime requests; OPEN_GPS asks for fine and coarse location together.
 */
package permission;

import android.Manifest;

public class PermissionGroup {

    /**
     * The location permissions.
     */
    public static final String[] OPEN_GPS = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
}
