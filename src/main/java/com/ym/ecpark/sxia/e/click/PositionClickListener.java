/*
 * Binds a fixed position to a click listener, so one shared callback can tell which item was
 * tapped; onClick forwards that stored position along with the clicked view.
 */
package com.ym.ecpark.sxia.e.click;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    public interface ItemClickCallback {
        void onItemClick(int position, View v);
    }


    final ItemClickCallback callback;

    final int position;

    public PositionClickListener(ItemClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.callback.onItemClick(position, v);
    }
}
