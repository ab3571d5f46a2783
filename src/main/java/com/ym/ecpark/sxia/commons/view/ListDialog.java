/*
 * Shows a list of strings in a dialog, reports the tapped row's index to a listener, and then
 * dismisses itself. The two constructors accept an array or a List and set up the same ListView,
 * which lives in the view built by createView.
 */
package com.ym.ecpark.sxia.commons.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.garnotro.component.core.DialogComponent;
import com.ym.ecpark.sxia.R;

import java.util.List;

public class ListDialog extends DialogComponent {

    private View contentView;
    private OnItemSelectListener listener;

    public ListDialog(Context context, String[] items, OnItemSelectListener listener) {
        super(context);
        this.listener = listener;
        // contentView is assigned only in createView and must be set by the time super(context)
        // returns, or this lookup throws NullPointerException.
        ListView listView = contentView.findViewById(R.id.list);
        // simple_list_item_1 shows each string as one text row, so the position passed to the
        // callback is the index into items.
        listView.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, items));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This refers to the constructor parameter captured by the anonymous class, not
                // the field, though both hold the same reference.
                listener.onItemSelected(position);
                // Runs after the callback, so the callback sees the dialog before it is
                // dismissed.
                getContainer().dismiss();
            }
        });
    }

    /**
     * Same setup as the array constructor, for a List of strings.
     */
    public ListDialog(Context context, List<String> items, OnItemSelectListener listener) {
        super(context);
        this.listener = listener;
        ListView listView = contentView.findViewById(R.id.list);
        listView.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, items));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemSelected(position);
                getContainer().dismiss();
            }
        });
    }

    @Override
    public ViewGroup.LayoutParams createLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Inflated with no parent; the size comes from createLayoutParams.
     */
    @Override
    public View createView(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_list, null);
        return contentView;
    }

    public interface OnItemSelectListener {
        void onItemSelected(int position);
    }

}
