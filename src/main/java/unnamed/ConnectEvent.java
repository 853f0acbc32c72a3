/*
 * Carries the device whose connection state has just changed.
 */
package unnamed;

public class ConnectEvent {
    public PrinterDevice device;

    public ConnectEvent(PrinterDevice device) {
        this.device = device;
    }
}
