package unnamed;

import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/** Connects to printers off the main thread and reads each until the printer ends it. */
public class PrinterConnector {
    public static final List<PrinterSearchHelper> listeners = new CopyOnWriteArrayList<PrinterSearchHelper>();
    private static final UUID SPP = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public static void connect(PrinterDevice device, ConnectCallback callback) {
        TaskRunner.run(() -> {
            InputStream in;
            try {
                if (device instanceof SearchedPrinter) {
                    in = new Socket(((SearchedPrinter) device).ip, ((SearchedPrinter) device).port).getInputStream();
                } else {
                    BluetoothSocket socket = ((FoundDevice) device).device.createRfcommSocketToServiceRecord(SPP);
                    socket.connect();
                    in = socket.getInputStream();
                }
            } catch (IOException e) {
                callback.onConnectEvent(new ConnectEvent(device, false));
                return;
            }
            callback.onConnectEvent(new ConnectEvent(device, true));
            try {
                while (in.read() != -1) {
                }
                in.close();
            } catch (IOException e) {
            }
            for (PrinterSearchHelper listener : listeners) {
                listener.onStatusChanged(new StatusEvent(device));
            }
        });
    }
}
