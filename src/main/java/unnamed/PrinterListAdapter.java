/*
 * Backs the printer list view, inserting or replacing devices by address and drawing each one as a
 * two-line text row of name, address and state.
 */
package unnamed;

import android.view.*;
import android.widget.*;

import java.util.*;

public class PrinterListAdapter extends BaseAdapter {
    public List<PrinterDevice> items = new ArrayList<>();

    public void update(PrinterDevice device) {
        // Linear search by address. A match, such as a later state change for the same device,
        // replaces that row in place; no match appends a new row.
        int i = 0;
        while (i < items.size() && !items.get(i).address.equals(device.address)) {
            i++;
        }
        if (i == items.size()) {
            items.add(device);
        } else {
            items.set(i, device);
        }
        notifyDataSetChanged();
    }

    public void update(ConnectEvent event) {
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
        // A fresh view is built on every call, and a null name shows as an empty first line.
        TextView view = new TextView(parent.getContext());
        PrinterDevice device = items.get(position);
        view.setText((device.name != null ? device.name : "") + "\n" + device.address + " " + device.state);
        return view;
    }
}
