package com.prideza.sdk2.ui;

import static android.bluetooth.BluetoothDevice.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.bluetooth.*;
import android.content.Intent;
import android.location.LocationManager;
import android.os.*;
import android.widget.*;

import java.net.*;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class PrinterConnectActivityTest {
    private ActivityController<PrinterConnectActivity> controller;
    private PrinterConnectActivity activity;

    private void open(boolean granted) throws Exception {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.BLUETOOTH_SCAN",
                    "android.permission.BLUETOOTH_CONNECT", "android.permission.ACCESS_FINE_LOCATION");
        }
        controller = Robolectric.buildActivity(PrinterConnectActivity.class).setup();
        activity = controller.get();
        waitUntil(() -> discovering() == granted);
    }

    private boolean discovering() {
        return BluetoothAdapter.getDefaultAdapter().isDiscovering();
    }

    private void waitUntil(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    // Broadcasts the action for a device named after it, of the given class, and lets the screen take it.
    private void send(String action, String address, int type) {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
        shadowOf(device).setName(action);
        shadowOf(device).setBluetoothClass(new BluetoothClass(type));
        activity.sendBroadcast(new Intent(action).putExtra(EXTRA_DEVICE, device));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String row(int position) {
        return ((TextView) activity.adapter.getView(position, null, activity.listView)).getText().toString();
    }

    @Test
    public void opensSearchingAndSearchesOnceGranted() throws Exception {
        open(false);
        assertEquals("正在搜索…", activity.searchText.getText().toString());
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(100, null, new int[]{-1});
        assertEquals("未获得权限", ShadowToast.getTextOfLatestToast());
        activity.onRequestPermissionsResult(100, null, new int[]{0});
        waitUntil(this::discovering);
    }

    @Test
    public void listsFoundDevicesOnceWithNamesLearnedLater() throws Exception {
        open(true);
        send(ACTION_FOUND, "00:00:00:00:00:01", 0x0680);
        send(ACTION_NAME_CHANGED, "00:00:00:00:00:01", 0x0680);
        assertEquals(ACTION_NAME_CHANGED + "\n00:00:00:00:00:01 ", row(0));
        assertEquals(1, activity.adapter.getCount());
        activity.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("搜索完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void locationOffOpensItsSettingsInsteadOfSearching() throws Exception {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).setLocationEnabled(false);
        open(false);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void searchControlStopsOrSearchesAnew() throws Exception {
        open(true);
        send(ACTION_FOUND, "00:00:00:00:00:01", 0x0680);
        activity.clickSearch(null);
        send(ACTION_FOUND, "00:00:00:00:00:02", 0x0680);
        assertEquals(1, activity.adapter.getCount());
        activity.clickSearch(null);
        assertEquals(0, activity.adapter.getCount());
        waitUntil(this::discovering);
    }

    @Test
    public void filterListsOnlyPrinters() throws Exception {
        open(true);
        Switch filter = activity.findViewById(com.misixiatech.BM.R.id.sw_filter);
        filter.setChecked(true);
        send(ACTION_FOUND, "00:00:00:00:00:01", 0x0200);
        send(ACTION_FOUND, "00:00:00:00:00:02", 0x0680);
        filter.setChecked(false);
        send(ACTION_FOUND, "00:00:00:00:00:03", 0x0200);
        assertEquals("00:00:00:00:00:02", activity.adapter.items.get(0).address);
        assertEquals(2, activity.adapter.getCount());
    }

    @Test
    public void addsWifiPrintersWithAnIpAndNumericPort() throws Exception {
        open(false);
        String[] entries = {"127.0.0.1:9100", "127.0.0.1:9101", ":9102", "127.0.0.1:x"};
        for (int i = 0; i < entries.length; i++) {
            activity.clickAdd(null);
            AddPrinterDialog dialog = (AddPrinterDialog) ShadowDialog.getLatestDialog();
            assertEquals(i < 2 ? "9100" : "9101", dialog.portText.getText().toString());
            dialog.ipText.setText(entries[i].split(":")[0]);
            dialog.portText.setText(entries[i].split(":")[1]);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("WiFi\n127.0.0.1:9101 ", row(1));
        assertEquals(2, activity.adapter.getCount());
    }

    @Test
    public void connectsTappedBluetoothPrinter() throws Exception {
        open(true);
        send(ACTION_FOUND, "00:00:00:00:00:01", 0x0680);
        activity.listView.performItemClick(null, 0, 0);
        assertTrue(activity.connectingDialog.isShowing());
        waitUntil(() -> row(0).endsWith("已连接") && !activity.connectingDialog.isShowing());
    }

    @Test
    public void connectsWifiPrinterUntilItEndsThenFailsWhenRefused() throws Exception {
        open(false);
        ServerSocket server = new ServerSocket(0);
        activity.onPrinterAdded(new SearchedPrinter("127.0.0.1", server.getLocalPort()));
        activity.listView.performItemClick(null, 0, 0);
        Socket printer = server.accept();
        waitUntil(() -> row(0).endsWith("已连接"));
        printer.close();
        waitUntil(() -> row(0).endsWith("已断开"));
        server.close();
        activity.listView.performItemClick(null, 0, 0);
        waitUntil(() -> row(0).endsWith("连接失败"));
    }

    @Test
    public void backAndLeavingStopTheSearch() throws Exception {
        open(true);
        activity.clickBack(null);
        assertFalse(discovering());
        assertTrue(activity.isFinishing());
        controller.destroy();
        assertFalse(PrinterConnector.listeners.contains(activity.searchHelper));
    }
}
