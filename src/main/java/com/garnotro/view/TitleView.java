/*
 * Builds the dialog's title as a bold, centred, 23 sp TextView in the dark text colour, spanning
 * the full width. The constructor sets the text and pads it with the common padding left and
 * right, the title top padding above, and nothing below.
 */
package com.garnotro.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.garnotro.R$color;
import com.garnotro.R$dimen;
import com.garnotro.component.core.PaddedComponent;

public class TitleView extends PaddedComponent {

    private TextView titleView;

    public TitleView(Context context, CharSequence title) {
        super(context);
        titleView.setText(title);
        titleView.setPadding((int) context.getResources().getDimension(R$dimen.dialog_common_top_padding)
                , (int) context.getResources().getDimension(R$dimen.dialog_title_top_padding)
                , (int) context.getResources().getDimension(R$dimen.dialog_common_top_padding)
                , 0);
    }

    @Override
    public View createView(Context context) {
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(context.getResources().getColor(R$color.dialog_text_dark_color));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);

        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        return titleView;
    }

    /**
     * Returns a new LayoutParams on each call, unlike MessageView's cached one, so changes made to
     * a returned object are not kept.
     */
    @Override
    public LayoutParams createLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * unit is a TypedValue constant such as COMPLEX_UNIT_SP, and the call overrides the 23 sp
     * default.
     */
    public void setTextSize(int unit, float size) {
        titleView.setTextSize(unit, size);
    }

    public void setTextColor(int color) {
        titleView.setTextColor(color);
    }
}
