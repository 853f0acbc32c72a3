package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/** Bluetooth discovery; with the filter on, of printers only. */
public class SearchManager extends BroadcastReceiver {
    public boolean filter;
    private final Context context;
    private SearchListener listener;

    public SearchManager(Context context) {
        this.context = context;
    }

    public synchronized void search(SearchListener listener) {
        this.listener = listener;
        IntentFilter actions = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        actions.addAction(BluetoothDevice.ACTION_NAME_CHANGED);
        actions.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        context.registerReceiver(this, actions);
        BluetoothAdapter.getDefaultAdapter().startDiscovery();
    }

    public synchronized void stopSearch() {
        if (listener != null) {
            listener = null;
            context.unregisterReceiver(this);
            BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
        }
    }

    @Override
    public void onReceive(Context c, Intent intent) {
        SearchListener l = listener;
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        if (l == null) {
            return;
        } else if (device == null) {
            stopSearch();
            l.onSearchCompleted();
        } else if (filter && device.getBluetoothClass().getMajorDeviceClass() != BluetoothClass.Device.Major.IMAGING) {
            return;
        } else if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
            l.onDeviceFound(new FoundDevice(device));
        } else {
            l.onScanEvent(new ScanEvent(device));
        }
    }
}
