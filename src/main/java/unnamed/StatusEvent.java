package unnamed;

/** A printer ended its connection. */
public class StatusEvent {
    public final PrinterDevice device;

    public StatusEvent(PrinterDevice device) {
        this.device = device;
    }
}
