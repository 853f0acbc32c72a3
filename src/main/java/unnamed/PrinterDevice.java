/*
 * Common fields shown in each list row; the address also serves as the row's identity key.
 */
package unnamed;

public class PrinterDevice {
    public String name;
    public String address;
    public String state = "";
}
