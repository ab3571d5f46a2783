// A small replacement of the libsearchspinner library (SearchSpinnerAdapter), written for this app from its callers; not the library.
package com.mishaki.libsearchspinner.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/** One text row per entry, the text given by the content function. */
public class SearchSpinnerAdapter<T> extends BaseAdapter {
    private final Context context;
    private final Function<T, String> content;
    private List<T> items = new ArrayList<>();

    public SearchSpinnerAdapter(Context context, Function<T, String> content) {
        this.context = context;
        this.content = content;
    }

    /** The entries shown (the spinner passes the ones that match the typed text). */
    public void setData(List<T> data) {
        items = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setText(content.apply(getItem(position)));
        return row;
    }
}
