package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

/** Asks for a Wi-Fi printer's IP and port. */
public class AddPrinterDialog extends AlertDialog {
    public AddPrinterListener listener;
    public final EditText ipText;
    public final EditText portText;

    public AddPrinterDialog(Context context, String ip, int port) {
        super(context);
        ipText = new EditText(context);
        ipText.setText(ip);
        portText = new EditText(context);
        portText.setText(String.valueOf(port));
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(ipText);
        layout.addView(portText);
        setView(layout);
        setTitle("添加WiFi打印机");
        setButton(BUTTON_POSITIVE, "确定", (dialog, which) ->
                listener.onAdd(ipText.getText().toString(), portText.getText().toString()));
    }
}
