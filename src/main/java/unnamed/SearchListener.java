package unnamed;

/** Hears the search, the add dialog and the connector. */
public interface SearchListener {
    void onDeviceFound(FoundDevice device);

    void onSearchCompleted();

    void onPrinterAdded(SearchedPrinter device);

    void onConnectEvent(ConnectEvent event);

    void onScanEvent(ScanEvent event);

    void onStatusChanged(StatusEvent event);
}
