/*
 * Lets the user find printers and connect to one. It fills a list through an adapter, starts a
 * search once permissions allow, and passes each found device and each connect, scan or status
 * event to the adapter so the rows update. The progress bar, icon and label are the only record of
 * the search state: clickSearch, onSearchCompleted, stopConnecting and the permission path switch
 * them between searching and idle. startSearch runs a SearchTask through TaskRunner either at once
 * or, after a permission prompt, from onRequestPermissionsResult. Tapping a row stops the search
 * before handing the device to PrinterConnector.
 */
package com.prideza.sdk2.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.misixiatech.BM.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.PrinterSearchHelper;
import unnamed.PrinterListAdapter;
import unnamed.ConnectingDialog;
import unnamed.SearchedPrinter;
import unnamed.PrinterConnector;
import unnamed.FilterSwitchListener;
import unnamed.LocationSettingsListener;
import unnamed.PrinterDevice;
import unnamed.AddPrinterDialog;
import unnamed.AddPrinterListener;
import unnamed.ConnectCallback;
import unnamed.SearchListener;
import unnamed.FoundDevice;
import unnamed.StatusEvent;
import unnamed.ConnectEvent;
import unnamed.ScanEvent;
import unnamed.TaskRunner;
import unnamed.SearchTask;

public class PrinterConnectActivity extends Activity implements AdapterView.OnItemClickListener, SearchListener {

    public ListView listView;
    public ProgressBar progressBar;
    public ImageView searchImage;
    public TextView searchText;

    public PrinterListAdapter adapter;
    public ConnectingDialog connectingDialog;
    private List<PrinterDevice> list = new ArrayList<PrinterDevice>();
    /**
     * Owns the searchManager that every start and stop path uses, and is the object removed from
     * PrinterConnector.listeners in onDestroy.
     */
    public PrinterSearchHelper searchHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.psdk_activity_printer_connect);

        listView = findViewById(R.id.list_view);
        progressBar = findViewById(R.id.progress_search);
        searchImage = findViewById(R.id.img_search);
        searchText = findViewById(R.id.text_search);

        adapter = new PrinterListAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        connectingDialog = new ConnectingDialog(this, getString(R.string.connecting));
        // Both arguments are this activity: once as the context and once as the SearchListener
        // that receives results.
        searchHelper = new PrinterSearchHelper(this, this);

        ((Switch) findViewById(R.id.sw_filter)).setOnCheckedChangeListener(new FilterSwitchListener(this));

        // The search starts only after the views, adapter and helper exist, because startSearch
        // and the search callbacks use all of them.
        startSearch();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        connectingDialog.dismiss();
        // Any failure during removal is swallowed, so teardown still reaches stopSearch.
        try {
            PrinterConnector.listeners.remove(searchHelper);
        } catch (Exception e) {
        }
        searchHelper.searchManager.stopSearch();
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position indexes adapter.items directly, so it must match the rows the adapter
        // shows.
        PrinterDevice device = adapter.items.get(position);
        searchHelper.searchManager.stopSearch();
        try {
            if (!(device instanceof SearchedPrinter)) {
                connectingDialog.show();
                progressBar.setVisibility(View.VISIBLE);
                searchImage.setVisibility(View.GONE);
                searchText.setText(R.string.searching);
            }
            // If the connect call throws, the trace is printed and stopConnecting restores the
            // idle UI.
            PrinterConnector.connect(device, new ConnectCallback(new ConnectCallback()));
        } catch (Exception e) {
            e.printStackTrace();
            stopConnecting();
        }
    }

    @Override
    public final void onDeviceFound(FoundDevice device) {
        // adapter.update is called with found devices, added printers and each event type, and the
        // adapter decides how each one changes the rows.
        adapter.update(device);
    }

    @Override
    public final void onSearchCompleted() {
        Toast.makeText(this, R.string.search_completed, Toast.LENGTH_SHORT).show();
        progressBar.setVisibility(View.GONE);
        searchImage.setVisibility(View.VISIBLE);
        searchText.setText(R.string.search);
        System.out.println("onSearchCompleted");
    }

    // Hides the connecting dialog and restores the idle search state.
    public final void stopConnecting() {
        connectingDialog.dismiss();
        progressBar.setVisibility(View.GONE);
        searchImage.setVisibility(View.VISIBLE);
        searchText.setText(R.string.search);
    }

    public void clickSearch(View v) {
        // Because progressBar visibility is the only search flag, it decides whether this click
        // stops the current search or starts a new one.
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
            searchImage.setVisibility(View.VISIBLE);
            searchText.setText(R.string.search);
            searchHelper.searchManager.stopSearch();
        } else {
            progressBar.setVisibility(View.VISIBLE);
            searchImage.setVisibility(View.GONE);
            searchText.setText(R.string.searching);

            // The old rows are cleared and the view is notified before startSearch, so the new
            // results fill an empty list. The search restarts only when the adapter holds a list.
            List items = adapter.items;
            if (items != null) {
                items.clear();
                adapter.notifyDataSetChanged();
                startSearch();
            }
        }
    }

    @Override
    public final void onPrinterAdded(SearchedPrinter device) {
        adapter.update(device);
    }

    @Override
    public final void onConnectEvent(ConnectEvent event) {
        adapter.update(event);
    }

    @Override
    public final void onScanEvent(ScanEvent event) {
        adapter.update(event);
    }

    @Override
    public final void onStatusChanged(StatusEvent event) {
        adapter.update(event);
    }

    public void clickAdd(View v) {
        // The last Wi-Fi address and port are read from the "printersdk" preferences, with port
        // 9100 as the default when none is stored.
        SharedPreferences pref = getSharedPreferences("printersdk", Context.MODE_PRIVATE);
        final AddPrinterDialog dialog = new AddPrinterDialog(this, pref.getString("wifi_device_ip", "192.168.123.100"),
                pref.getInt("wifi_device_port", 9100));
        dialog.listener = new AddPrinterListener(13, this);
        dialog.show();
    }

    public void clickBack(View v) {
        searchHelper.searchManager.stopSearch();
        finish();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first grant result decides the outcome, and requestCode is not compared. A
        // denial returns the UI to idle.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            TaskRunner.run(new SearchTask(searchHelper.searchManager, this));
        } else {
            Toast.makeText(this, R.string.permission_not_granted, Toast.LENGTH_SHORT).show();
            progressBar.setVisibility(View.GONE);
            searchImage.setVisibility(View.VISIBLE);
            searchText.setText(R.string.search);
        }
    }

    public final void startSearch() {
        String[] permissions;
        // On Android S and later, scanning needs BLUETOOTH_SCAN, BLUETOOTH_CONNECT and fine
        // location. Older versions need BLUETOOTH and fine location.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissions = new String[]{
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.ACCESS_FINE_LOCATION
            };
        } else {
            permissions = new String[]{
                    Manifest.permission.BLUETOOTH,
                    Manifest.permission.ACCESS_FINE_LOCATION
            };

            // Below S, a location provider must also be on. If neither GPS nor network is enabled,
            // a dialog points to the location settings and no search starts.
            LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            boolean gps = lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean network = lm != null && lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            if (!gps && !network) {

                new AlertDialog.Builder(this)
                        .setTitle("请打开定位功能")
                        .setMessage("安卓6以上需要启用定位功能后才能连接蓝牙")
                        .setPositiveButton("去打开", new LocationSettingsListener(0, this))
                        .show();
                return;
            }
        }

        // At the first missing permission, the whole array is requested with code 100 and the
        // method returns. The search then resumes from onRequestPermissionsResult.
        for (String p : permissions) {
            if (checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permissions, 100);
                return;
            }
        }

        // This line is reached only when every listed permission is already granted.
        TaskRunner.run(new SearchTask(searchHelper.searchManager, this));
    }
}
