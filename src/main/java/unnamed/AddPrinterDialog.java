/*
 * Builds an alert dialog with two text fields prefilled with a printer IP and port. Its positive
 * button passes both raw strings to the listener, which checks and saves them.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.*;

public class AddPrinterDialog extends AlertDialog {
    /**
     * This must be assigned before the positive button is tapped, because the click handler calls
     * it directly.
     */
    public AddPrinterListener listener;
    public EditText ipText;
    public EditText portText;

    public AddPrinterDialog(Context context, String ip, int port) {
        super(context);
        ipText = new EditText(context);
        ipText.setText(ip);
        portText = new EditText(context);
        portText.setText(String.valueOf(port));
        LinearLayout layout = new LinearLayout(context);
        layout.addView(ipText);
        layout.addView(portText);
        setView(layout);
        setButton(BUTTON_POSITIVE, "确定", (dialog, which) ->
                listener.onAdd(ipText.getText().toString(), portText.getText().toString()));
    }
}
