// A small replacement of Android-PickerView (OptionsPickerView), written for this app from its callers; not the library.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

import picker.view.data.PickerItem;

/**
 * A bottom dialog with up to three linked wheels (NumberPicker): the second wheel lists
 * list2.get(o1), the third list3.get(o1).get(o2). Cancel (android.R.id.button2) closes it, confirm
 * (android.R.id.button1) reports onOptionsSelect(o1, o2, o3, view) and closes it. Entries show
 * PickerItem.getPickerText(), else toString(). Fields are the look set by its builder
 * (com.bigkoo.pickerview.builder.OptionsPickerBuilder).
 */
public class OptionsPickerView<T> {
    public String submitText = "确定", cancelText = "取消";
    public int submitColor = 0xFF057DFF, cancelColor = 0xFF057DFF, dividerColor = 0xFFDDDDDD;
    public int barColor = 0xFFF5F5F5, bgColor = 0xFFFFFFFF, barTextSize = 17, contentSize = 18;

    private final Context context;
    private final OnOptionsSelectListener listener;
    private List<T> list1;
    private List<List<T>> list2;
    private List<List<List<T>>> list3;
    private final int[] sel = new int[3];
    private final NumberPicker[] wheels = new NumberPicker[3];

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** list2 and list3 may be null for one or two wheels. */
    public void setPicker(List<T> list1, List<List<T>> list2, List<List<List<T>>> list3) {
        this.list1 = list1;
        this.list2 = list2;
        this.list3 = list3;
    }

    /**
     * Each call builds and shows a new bottom Dialog with NumberPicker wheels, while the library
     * by default draws its own wheel views into the activity's decor view and uses a dialog only
     * when asked to.
     */
    public void show() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(bgColor);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(barColor);
        bar.addView(button(cancelText, cancelColor, android.R.id.button2, v -> dialog.dismiss()));
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(button(submitText, submitColor, android.R.id.button1, v -> {
            if (listener != null) listener.onOptionsSelect(sel[0], sel[1], sel[2], v);
            dialog.dismiss();
        }));
        root.addView(bar);
        View divider = new View(context);
        divider.setBackgroundColor(dividerColor);
        root.addView(divider, new LinearLayout.LayoutParams(-1, 1));
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < 3; i++) {
            final int level = i;
            NumberPicker w = wheels[i] = new NumberPicker(context);
            w.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            w.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, contentSize, context.getResources().getDisplayMetrics()));
            w.setOnValueChangedListener((p, old, now) -> {
                sel[level] = now;
                for (int j = level + 1; j < 3; j++) {
                    sel[j] = 0;
                    fill(j);
                }
            });
            row.addView(w, new LinearLayout.LayoutParams(0, -2, 1));
        }
        root.addView(row);
        for (int i = 0; i < 3; i++) fill(i);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(-1, -2);
        }
        dialog.show();
    }

    private TextView button(String text, int color, int id, View.OnClickListener click) {
        TextView b = new TextView(context);
        b.setId(id);
        b.setText(text);
        b.setTextColor(color);
        b.setTextSize(barTextSize);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        b.setPadding(pad * 2, pad, pad * 2, pad);
        b.setOnClickListener(click);
        return b;
    }

    /** Loads the entries of wheel `level` for the current selection above it. */
    private void fill(int level) {
        List<?> items = level == 0 ? list1 : level == 1 ? at(list2, sel[0]) : at(at(list3, sel[0]), sel[1]);
        NumberPicker w = wheels[level];
        boolean absent = level == 1 ? list2 == null : level == 2 && list3 == null;
        if (items == null || items.isEmpty()) {
            sel[level] = 0;
            w.setVisibility(absent ? View.GONE : View.INVISIBLE);
            return;
        }
        w.setVisibility(View.VISIBLE);
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            Object o = items.get(i);
            names[i] = o instanceof PickerItem ? ((PickerItem) o).getPickerText() : String.valueOf(o);
        }
        sel[level] = Math.max(0, Math.min(sel[level], names.length - 1));
        w.setDisplayedValues(null);
        w.setMinValue(0);
        w.setMaxValue(names.length - 1);
        w.setDisplayedValues(names);
        w.setValue(sel[level]);
    }

    private static <E> E at(List<E> list, int i) {
        return list != null && i >= 0 && i < list.size() ? list.get(i) : null;
    }
}
