/*
 * Connects to a printer on a new thread, over TCP for a WiFi printer and over an RFCOMM Bluetooth
 * socket otherwise. It reports success or failure once through the callback. It then reads the
 * input stream until end of stream or an error, and reports that as a StatusEvent so listeners can
 * tell a disconnect apart from a connect result.
 */
package unnamed;

import android.bluetooth.BluetoothSocket;

import java.io.*;
import java.net.Socket;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;

public class PrinterConnector {
    /**
     * Copy-on-write, so helpers can register or leave while a connection thread is iterating the
     * list.
     */
    public static List<PrinterSearchHelper> listeners = new CopyOnWriteArrayList<>();

    public static void connect(PrinterDevice device, ConnectCallback callback) {
        TaskRunner.run(() -> {
            InputStream in;
            try {
                if (device instanceof SearchedPrinter) {
                    in = new Socket(((SearchedPrinter) device).ip, ((SearchedPrinter) device).port).getInputStream();
                } else {
                    BluetoothSocket socket = ((FoundDevice) device).device.createRfcommSocketToServiceRecord(
                            UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
                    socket.connect();
                    in = socket.getInputStream();
                }
            } catch (IOException e) {
                device.state = "连接失败";
                callback.onConnectEvent(new ConnectEvent(device));
                return;
            }
            device.state = "已连接";
            callback.onConnectEvent(new ConnectEvent(device));
            try {
                while (in.read() != -1) {
                }
            } catch (IOException e) {
            }
            device.state = "已断开";
            callback.onConnectEvent(new StatusEvent(device));
        });
    }
}
