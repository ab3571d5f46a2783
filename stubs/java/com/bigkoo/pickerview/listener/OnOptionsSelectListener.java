// A small replacement of Android-PickerView (OnOptionsSelectListener), written for this app from its callers; not the library.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Called on confirm with the index chosen on each wheel (0 for a missing or empty level). */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
