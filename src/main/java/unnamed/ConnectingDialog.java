/*
 * A progress dialog that only sets the message it was given.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

public class ConnectingDialog extends ProgressDialog {
    public ConnectingDialog(Context context, String message) {
        super(context);
        setMessage(message);
    }
}
