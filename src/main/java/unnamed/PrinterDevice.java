package unnamed;

/** A row of the printer list. */
public class PrinterDevice {
    public String name;
    public String address;
    public String state = "";
}
