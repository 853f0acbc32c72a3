/*
 * Runs Bluetooth discovery as a broadcast receiver, turning found and name-changed broadcasts into
 * listener calls and ending the search when discovery finishes. The listener field doubles as the
 * running flag. search sets it and registers the receiver; stopSearch clears it and unregisters,
 * so a second stopSearch does nothing.
 */
package unnamed;

import static android.bluetooth.BluetoothDevice.*;

import android.bluetooth.*;
import android.content.*;

public class SearchManager extends BroadcastReceiver {
    public boolean filter;
    private Context context;
    private SearchListener listener;

    public SearchManager(Context context) {
        this.context = context;
    }

    public void search(SearchListener listener) {
        this.listener = listener;
        IntentFilter actions = new IntentFilter(ACTION_FOUND);
        actions.addAction(ACTION_NAME_CHANGED);
        actions.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        context.registerReceiver(this, actions);
        BluetoothAdapter.getDefaultAdapter().startDiscovery();
    }

    public void stopSearch() {
        if (listener != null) {
            listener = null;
            context.unregisterReceiver(this);
            BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
        }
    }

    @Override
    public void onReceive(Context c, Intent intent) {
        SearchListener l = listener;
        BluetoothDevice device = intent.getParcelableExtra(EXTRA_DEVICE);
        if (l == null) {
            return;
        } else if (device == null) {
            stopSearch();
            l.onSearchCompleted();
        } else if (filter && device.getBluetoothClass().getMajorDeviceClass() != BluetoothClass.Device.Major.IMAGING) {
            return;
        } else if (ACTION_FOUND.equals(intent.getAction())) {
            l.onDeviceFound(new FoundDevice(device));
        } else {
            l.onScanEvent(new ScanEvent(device));
        }
    }
}
