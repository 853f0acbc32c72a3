/*
 * Checks the IP and port typed into the add dialog. A valid pair is saved to shared preferences
 * and passed to the activity as a new WiFi printer. Otherwise a short error toast is shown.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.prideza.sdk2.ui.PrinterConnectActivity;

public class AddPrinterListener {
    private PrinterConnectActivity activity;

    public AddPrinterListener(int id, PrinterConnectActivity activity) {
        this.activity = activity;
    }

    public void onAdd(String ip, String port) {
        try {
            int number = Integer.parseInt(port);
            if (!ip.isEmpty()) {
                activity.getSharedPreferences("printersdk", Context.MODE_PRIVATE).edit()
                        .putString("wifi_device_ip", ip).putInt("wifi_device_port", number).apply();
                activity.onPrinterAdded(new SearchedPrinter(ip, number));
                return;
            }
        } catch (NumberFormatException e) {
        }
        // Reached for an empty IP or a non-integer port such as "x"; the parse failure falls
        // through to this toast.
        Toast.makeText(activity, "IP或端口无效", Toast.LENGTH_SHORT).show();
    }
}
