/*
 * Wraps a discovered Bluetooth device, copying its name and hardware address into the shared
 * printer fields.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;

public class FoundDevice extends PrinterDevice {
    public BluetoothDevice device;

    public FoundDevice(BluetoothDevice device) {
        this.device = device;
        name = device.getName();
        address = device.getAddress();
    }
}
