/*
 * Holds a printer reached by IP and port, named WiFi, with a host:port address.
 */
package unnamed;

public class SearchedPrinter extends PrinterDevice {
    public String ip;
    public int port;

    public SearchedPrinter(String ip, int port) {
        this.ip = ip;
        this.port = port;
        name = "WiFi";
        address = ip + ":" + port;
    }
}
