/*
 * Supplies the object home grid with one tile view per FunctionItem. It reuses recycled views and
 * fills the icon, title and count from the item at that position.
 */
package v6;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import eu.quatelor.sas.client.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Tiles of the object home grid: icon, title and, when above zero, a count badge.
 */
public final class FunctionGridAdapter extends BaseAdapter {

    public final LayoutInflater inflater;
    public List<FunctionItem> items;

    public FunctionGridAdapter(Context context, ArrayList<FunctionItem> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public FunctionItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view keeps the previous tile's values, so every field below must be set on
        // each call.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.function_tile, parent, false);
        FunctionItem item = getItem(position);
        ((ImageView) view.findViewById(R.id.function_icon)).setImageResource(item.iconRes);
        ((TextView) view.findViewById(R.id.function_title)).setText(item.title);
        TextView countView = view.findViewById(R.id.function_count);
        countView.setText(String.valueOf(item.count));
        // The count text is always set but shown only above zero, so a count of zero or below
        // hides the badge.
        countView.setVisibility(item.count > 0 ? View.VISIBLE : View.GONE);
        return view;
    }
}
