package unnamed;

/** A Wi-Fi printer added by hand. */
public class SearchedPrinter extends PrinterDevice {
    public final String ip;
    public final int port;

    public SearchedPrinter(String ip, int port) {
        this.ip = ip;
        this.port = port;
        name = "WiFi";
        address = ip + ":" + port;
    }
}
