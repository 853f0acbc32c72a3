/*
 * Forwards a connection event along a chain of callbacks. The last link, which has no next,
 * broadcasts the event to every registered search helper.
 */
package unnamed;

public class ConnectCallback {
    private ConnectCallback next;

    public ConnectCallback() {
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
