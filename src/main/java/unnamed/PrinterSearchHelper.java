package unnamed;

import com.prideza.sdk2.ui.PrinterConnectActivity;

/** Hands the connector's events to the screen on the main thread. */
public class PrinterSearchHelper {
    public final PrinterConnectActivity activity;
    public final SearchManager searchManager;
    private final SearchListener listener;

    public PrinterSearchHelper(PrinterConnectActivity activity, SearchListener listener) {
        this.activity = activity;
        this.listener = listener;
        searchManager = new SearchManager(activity);
        PrinterConnector.listeners.add(this);
    }

    public void onConnectEvent(ConnectEvent event) {
        activity.runOnUiThread(() -> {
            activity.stopConnecting();
            listener.onConnectEvent(event);
        });
    }

    public void onStatusChanged(StatusEvent event) {
        activity.runOnUiThread(() -> listener.onStatusChanged(event));
    }
}
