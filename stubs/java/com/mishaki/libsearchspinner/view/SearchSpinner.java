// A small replacement of the libsearchspinner library (SearchSpinner), written for this app from its callers; not the library.
package com.mishaki.libsearchspinner.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mishaki.libsearchspinner.adapter.SearchSpinnerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiPredicate;
import java.util.function.Function;

/**
 * Spinner-like view: shows the chosen entry's text (getTextView()); a tap (when enabled) opens a
 * drop-down with a search box (field l), a "no match" tip (getPopupTipView()) and the list
 * (getPopupDataView()) of the entries for which the filter model accepts the typed text. Picking
 * a row shows its content-model text and closes the drop-down. Subclasses hook in through a()
 * (called at the end of construction) and restyle through a(minHeight, ...).
 */
public class SearchSpinner<T> extends LinearLayout {
    /** The search input of the drop-down. */
    protected EditText l;
    private final TextView text, tip;
    private final ListView list;
    private final PopupWindow popup;
    private SearchSpinnerAdapter<T> adapter;
    private List<T> data = new ArrayList<>();
    private BiPredicate<String, T> filterModel;
    private Function<T, String> contentModel;

    public SearchSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float dp = context.getResources().getDisplayMetrics().density;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        text = new TextView(context);
        addView(text, new LayoutParams(0, -2, 1));
        TextView arrow = new TextView(context);
        arrow.setText("\u25BE");
        addView(arrow);
        l = new EditText(context);
        l.setSingleLine();
        tip = new TextView(context);
        tip.setText("无匹配项");
        tip.setVisibility(GONE);
        list = new ListView(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(VERTICAL);
        box.addView(l, new LayoutParams(-1, -2));
        box.addView(tip, new LayoutParams(-1, -2));
        box.addView(list, new LayoutParams(-1, (int) (220 * dp)));
        popup = new PopupWindow(box, -2, -2, true);
        a(40 * dp, Color.WHITE, "请输入搜索内容", Color.BLACK, 14);
        l.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int a, int b, int c) { }
            @Override public void onTextChanged(CharSequence s, int a, int b, int c) { }
            @Override public void afterTextChanged(Editable s) { filter(); }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            T item = adapter.getItem(position);
            text.setText(contentModel != null ? contentModel.apply(item) : String.valueOf(item));
            popup.dismiss();
        });
        setOnClickListener(v -> {
            if (!isEnabled()) return;
            popup.setWidth(getWidth() > 0 ? getWidth() : -2);
            filter();
            popup.showAsDropDown(this);
        });
        a();
    }

    /** Look: minimum height (px), drop-down background, search hint, text colour and size (sp). */
    protected void a(float minHeight, int backgroundColor, String inputHint, int inputTextColor, float inputTextSize) {
        setMinimumHeight((int) minHeight);
        popup.setBackgroundDrawable(new ColorDrawable(backgroundColor));
        l.setHint(inputHint);
        l.setTextColor(inputTextColor);
        l.setTextSize(inputTextSize);
        text.setTextColor(inputTextColor);
        text.setTextSize(inputTextSize);
    }

    /** Hook for subclasses, e.g. to listen to the search input l. */
    protected void a() {
    }

    /** Accepts an entry for the typed text: (text, entry) -> match. */
    public void setFilterModel(BiPredicate<String, T> filterModel) {
        this.filterModel = filterModel;
    }

    /** Text shown for a chosen entry. */
    public void setContentModel(Function<T, String> contentModel) {
        this.contentModel = contentModel;
    }

    public void setData(SearchSpinnerAdapter<T> adapter, List<T> data) {
        this.adapter = adapter;
        this.data = data == null ? new ArrayList<T>() : data;
        list.setAdapter(adapter);
        filter();
    }

    public TextView getTextView() {
        return text;
    }

    public View getPopupTipView() {
        return tip;
    }

    public View getPopupDataView() {
        return list;
    }

    private void filter() {
        if (adapter == null) return;
        String s = l.getText().toString();
        List<T> shown = new ArrayList<>();
        for (T t : data) {
            if (s.isEmpty() || filterModel == null || filterModel.test(s, t)) shown.add(t);
        }
        adapter.setData(shown);
        tip.setVisibility(shown.isEmpty() ? VISIBLE : GONE);
        list.setVisibility(shown.isEmpty() ? GONE : VISIBLE);
    }
}
