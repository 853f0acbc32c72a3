/*
 * Marks a connection event as a disconnect rather than a connect result.
 */
package unnamed;

public class StatusEvent extends ConnectEvent {
    public StatusEvent(PrinterDevice device) {
        super(device);
    }
}
