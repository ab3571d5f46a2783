/*
 * Gives a component equal left and right padding from the dialog_common_top_padding dimension,
 * with zero top and bottom padding, right after its view is created.
 */
package com.garnotro.component.core;

import android.content.Context;
import android.view.View;

import com.garnotro.R$dimen;

public abstract class PaddedComponent extends DialogComponent {

    public PaddedComponent(Context context) {
        super(context);

        View view = getView();
        if (view != null) {
            view.setPadding((int) context.getResources().getDimension(R$dimen.dialog_common_top_padding), 0,
                    (int) context.getResources().getDimension(R$dimen.dialog_common_top_padding), 0);
        }
    }
}
