package unnamed;

/** Hands a connect outcome to the callback it wraps, or else to the connector's listeners. */
public class ConnectCallback {
    private final ConnectCallback next;

    public ConnectCallback() {
        this(null);
    }

    public ConnectCallback(ConnectCallback next) {
        this.next = next;
    }

    public void onConnectEvent(ConnectEvent event) {
        if (next != null) {
            next.onConnectEvent(event);
        } else {
            for (PrinterSearchHelper listener : PrinterConnector.listeners) {
                listener.onConnectEvent(event);
            }
        }
    }
}
