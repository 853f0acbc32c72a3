/*
 * Receives discovery results, manually added WiFi printers, and connection and disconnection
 * events.
 */
package unnamed;

public interface SearchListener {
    void onDeviceFound(FoundDevice device);

    void onSearchCompleted();

    void onPrinterAdded(SearchedPrinter device);

    void onConnectEvent(ConnectEvent event);

    void onScanEvent(ScanEvent event);

    void onStatusChanged(StatusEvent event);
}
