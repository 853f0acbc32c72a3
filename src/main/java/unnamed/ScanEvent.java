package unnamed;

import android.bluetooth.BluetoothDevice;

/** A found device whose name the search learned later. */
public class ScanEvent extends FoundDevice {
    public ScanEvent(BluetoothDevice device) {
        super(device);
    }
}
