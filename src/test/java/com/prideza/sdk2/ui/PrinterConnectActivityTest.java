/*
 * Robolectric tests that drive the printer connect activity through permissions, the location
 * prompt, filtered discovery, adding WiFi printers, connecting, and leaving. Broadcasts are
 * injected directly and the main looper is drained so posted UI work runs, while real threads and
 * a local server socket exercise connections.
 */
package com.prideza.sdk2.ui;

import static android.Manifest.permission.*;
import static android.bluetooth.BluetoothDevice.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.bluetooth.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class PrinterConnectActivityTest {
    private PrinterConnectActivity activity;

    private boolean discovering() {
        return BluetoothAdapter.getDefaultAdapter().isDiscovering();
    }

    /**
     * Polls every 10 ms for up to 999 rounds, about ten seconds, draining the main looper each
     * round so runOnUiThread work from connection threads runs. It fails if the condition is still
     * false at the end.
     */
    private void waitUntil(java.util.function.BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 999 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * A device number above zero becomes the last digit of the fake address. Zero sends no device
     * extra, which the search manager reads as discovery finished.
     */
    private void send(String action, int device, int type) {
        BluetoothDevice found = ShadowBluetoothDevice.newInstance("00:00:00:00:00:0" + device);
        shadowOf(found).setName(action);
        shadowOf(found).setBluetoothClass(new BluetoothClass(type));
        activity.sendBroadcast(new android.content.Intent(action).putExtra(EXTRA_DEVICE, device > 0 ? found : null));
        idleMainLooper();
    }

    @Test
    public void searchesOnlyWithPermissionsAndLocation() {
        activity = Robolectric.setupActivity(PrinterConnectActivity.class);
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.VERSION.class, "SDK_INT", 30);
        shadowOf(activity.getSystemService(android.location.LocationManager.class)).setLocationEnabled(false);
        activity.clickSearch(null);
        activity.clickSearch(null);
        // -1 is the positive button, which must open the location settings screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(-1).performClick();
        idleMainLooper();
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void listsAddsAndConnectsPrintersUntilLeft() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(BLUETOOTH_SCAN, BLUETOOTH_CONNECT, ACCESS_FINE_LOCATION);
        activity = Robolectric.setupActivity(PrinterConnectActivity.class);
        waitUntil(this::discovering);
        activity.<android.widget.Switch>findViewById(com.misixiatech.BM.R.id.sw_filter).setChecked(true);
        // With the filter on, device 1's class is dropped and device 2's class passes, so device 2
        // becomes row 0. Its name-change broadcast then replaces that row.
        send(ACTION_FOUND, 1, 0x0200);
        send(ACTION_FOUND, 2, 0x0680);
        send(ACTION_NAME_CHANGED, 2, 0x0680);
        assertEquals(ACTION_NAME_CHANGED, activity.adapter.items.get(0).name);
        send(BluetoothAdapter.ACTION_DISCOVERY_FINISHED, 0, 0);
        assertEquals("搜索完成", ShadowToast.getTextOfLatestToast());

        java.net.ServerSocket server = new java.net.ServerSocket(0);
        String port = "" + server.getLocalPort();
        // Only the first entry is valid. The empty IP and the non-numeric port each just show the
        // error toast, which the later count of two confirms.
        for (String[] entry : new String[][]{{"127.0.0.1", port}, {"", "9100"}, {"127.0.0.1", "x"}}) {
            activity.clickAdd(null);
            AddPrinterDialog dialog = (AddPrinterDialog) ShadowDialog.getLatestDialog();
            dialog.ipText.setText(entry[0]);
            dialog.portText.setText(entry[1]);
            dialog.getButton(-1).performClick();
            idleMainLooper();
        }
        // The reopened dialog must be prefilled with the port saved by the valid add.
        activity.clickAdd(null);
        assertEquals(port, ((AddPrinterDialog) ShadowDialog.getLatestDialog()).portText.getText().toString());
        // Row 0 is the Bluetooth device and row 1 is the WiFi printer. Closing the accepted socket
        // ends the WiFi stream, so that printer ends disconnected while the Bluetooth one stays
        // connected.
        activity.onItemClick(null, null, 0, 0);
        activity.onItemClick(null, null, 1, 0);
        server.accept().close();
        waitUntil(() -> activity.adapter.getCount() == 2 && !activity.connectingDialog.isShowing()
                && activity.adapter.items.get(0).state.equals("已连接") && activity.adapter.items.get(1).state.equals("已断开"));

        // A new search must empty the list and restart discovery.
        activity.clickSearch(null);
        waitUntil(() -> discovering() && activity.adapter.getCount() == 0);
        activity.clickBack(null);
        assertTrue(activity.isFinishing() && !discovering());
        activity.onDestroy();
        assertFalse(PrinterConnector.listeners.contains(activity.searchHelper));
    }
}
