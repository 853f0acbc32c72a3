/*
 * Dialog button handler that opens the system location settings screen, whichever dialog or button
 * triggered it.
 */
package unnamed;

import android.app.Activity;
import android.content.*;
import android.provider.Settings;

public class LocationSettingsListener implements DialogInterface.OnClickListener {
    private Activity activity;

    public LocationSettingsListener(int id, Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
