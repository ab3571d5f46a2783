/*
 * Holds the loaded array and the chosen index. setData stores the index and updates the text
 * together, and the click listener sends the dialog's choice back through setData, so reads of
 * getSelectPosition match what is shown.
 */
package com.ym.ecpark.sxia.commons.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ArrayRes;
import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Spinner-like field that shows one entry of a string array. With setOnClick(true) a tap picks the
 * entry from a list; otherwise the host handles its clicks.
 */
public class CustomSpinnerView extends AppCompatTextView {

    private String[] entries = new String[0];
    /**
     * Not checked against entries: setData(5) with three entries stores 5 and shows empty text.
     */
    private int selectPosition;

    public CustomSpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows entry 0 until another one is chosen.
     */
    public void setEntries(@ArrayRes int arrayRes) {
        entries = getResources().getStringArray(arrayRes);
        setData(0);
    }

    public void setData(int position) {
        selectPosition = position;
        // Any index outside 0 to length minus 1, including before setEntries while entries is
        // empty, shows an empty string.
        setText(position >= 0 && position < entries.length ? entries[position] : "");
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setViewBg(@DrawableRes int drawableRes) {
        setBackgroundResource(drawableRes);
    }

    public void setOnClick(boolean onClick) {
        // Passing false removes any click listener, including one the host set.
        setOnClickListener(!onClick ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the view's context to be an Activity; any other context fails
                // the cast on tap.
                ChoiceDialogs.showArrayChoice((Activity) getContext(), entries, new ChoiceDialogs.ItemSelectedListener() {
                    @Override
                    public void onItemSelected(int position) {
                        setData(position);
                    }
                });
            }
        });
    }
}
