package unnamed;

import android.bluetooth.BluetoothDevice;

/** A Bluetooth device that the search found. */
public class FoundDevice extends PrinterDevice {
    public final BluetoothDevice device;

    public FoundDevice(BluetoothDevice device) {
        this.device = device;
        name = device.getName();
        address = device.getAddress();
    }
}
