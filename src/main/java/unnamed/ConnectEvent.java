package unnamed;

/** The outcome of a connect attempt. */
public class ConnectEvent {
    public final PrinterDevice device;
    public final boolean connected;

    public ConnectEvent(PrinterDevice device, boolean connected) {
        this.device = device;
        this.connected = connected;
    }
}
