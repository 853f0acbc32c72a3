/*
 * Copies the switch's checked state into the search manager's filter flag. While it is on, later
 * discovery results outside the imaging device class are dropped.
 */
package unnamed;

import android.widget.CompoundButton;

import com.prideza.sdk2.ui.PrinterConnectActivity;

public class FilterSwitchListener implements CompoundButton.OnCheckedChangeListener {
    private PrinterConnectActivity activity;

    public FilterSwitchListener(PrinterConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        activity.searchHelper.searchManager.filter = checked;
    }
}
