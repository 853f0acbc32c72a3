/*
 * A found Bluetooth device reported by a name-change broadcast rather than by a discovery hit.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;

public class ScanEvent extends FoundDevice {
    public ScanEvent(BluetoothDevice device) {
        super(device);
    }
}
