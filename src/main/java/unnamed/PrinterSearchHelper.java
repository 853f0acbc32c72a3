/*
 * Owns the search manager for an activity and registers itself to receive every connection event,
 * moving each onto the UI thread. A StatusEvent goes straight to the listener. Any other event
 * first stops the activity's connecting state.
 */
package unnamed;

import com.prideza.sdk2.ui.PrinterConnectActivity;

public class PrinterSearchHelper {
    public PrinterConnectActivity activity;
    public SearchManager searchManager;
    private SearchListener listener;

    public PrinterSearchHelper(PrinterConnectActivity activity, SearchListener listener) {
        this.activity = activity;
        this.listener = listener;
        searchManager = new SearchManager(activity);
        PrinterConnector.listeners.add(this);
    }

    public void onConnectEvent(ConnectEvent event) {
        activity.runOnUiThread(() -> {
            if (event instanceof StatusEvent) {
                listener.onStatusChanged((StatusEvent) event);
            } else {
                activity.stopConnecting();
                listener.onConnectEvent(event);
            }
        });
    }
}
