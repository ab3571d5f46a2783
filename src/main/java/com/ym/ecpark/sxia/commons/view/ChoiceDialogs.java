/*
 * Two static helpers show a ListDialog of strings inside a DialogBuilder dialog that is built
 * non-cancelable and centred vertically. One writes the chosen item into a TextView, and the other
 * hands the chosen index to a caller's listener.
 */
package com.ym.ecpark.sxia.commons.view;

import android.app.Activity;
import android.view.Gravity;
import android.widget.TextView;

import com.ym.ecpark.sxia.util.DialogBuilder;

public class ChoiceDialogs {

    public static void showTextViewChoice(Activity activity, TextView textView, int arrayResourceId) {
        String[] items = activity.getResources().getStringArray(arrayResourceId);
        ListDialog dialog =
                new ListDialog(
                        activity,
                        items,
                        new ListDialog.OnItemSelectListener() {
                            @Override
                            public void onItemSelected(int index) {
                                // Indexes at or past the array length are ignored, so the TextView
                                // keeps its current text.
                                if (items.length > index) {
                                    textView.setText(items[index]);
                                }
                            }
                        });
        DialogBuilder builder = DialogBuilder.with(activity);
        builder.setCancelable(false);
        builder.setContentView(dialog);
        builder.setGravity(Gravity.CENTER_VERTICAL);
        builder
                .build()
                .show();
    }

    /**
     * Unlike showTextViewChoice, this passes the raw index on with no bounds check, so the
     * listener must map it back to items itself.
     */
    public static void showArrayChoice(Activity activity, String[] items, ItemSelectedListener listener){
        ListDialog dialog =
                new ListDialog(
                        activity,
                        items,
                        new ListDialog.OnItemSelectListener() {
                            @Override
                            public void onItemSelected(int index) {

                                listener.onItemSelected(index);
                            }
                        });
        DialogBuilder builder = DialogBuilder.with(activity);
        builder.setCancelable(false);
        builder.setContentView(dialog);
        builder.setGravity(Gravity.CENTER_VERTICAL);
        builder
                .build()
                .show();

    }

    /**
     * Receives the same index that ListDialog reports for the tapped row.
     */
    public interface ItemSelectedListener{
        void onItemSelected(int position);
    }
}
