package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** The printer list, a row per address. */
public class PrinterListAdapter extends BaseAdapter {
    public List<PrinterDevice> items = new ArrayList<PrinterDevice>();

    public void update(PrinterDevice device) {
        int i = 0;
        while (i < items.size() && !items.get(i).address.equals(device.address)) {
            i++;
        }
        if (i < items.size()) {
            items.set(i, device);
        } else {
            items.add(device);
        }
        notifyDataSetChanged();
    }

    public void update(ConnectEvent event) {
        event.device.state = event.connected ? "已连接" : "连接失败";
        update(event.device);
    }

    public void update(StatusEvent event) {
        event.device.state = "已断开";
        update(event.device);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        PrinterDevice device = items.get(position);
        view.setText((device.name != null ? device.name : "") + "\n" + device.address + " " + device.state);
        return view;
    }
}
