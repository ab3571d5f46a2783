/*
 * Shows the dialog's centred body text in a TextView built by createView, as 16 sp dark text with
 * extra line spacing. The constructor then sets the text and paddings: the common padding on both
 * sides, plus separate top and bottom text paddings. Layout params are created once and cached, so
 * setWidth edits the same object that later createLayoutParams calls return.
 */
package com.garnotro.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.garnotro.R$color;
import com.garnotro.R$dimen;
import com.garnotro.component.core.PaddedComponent;

public class MessageView extends PaddedComponent {

    private TextView messageView;
    private LayoutParams layoutParams;

    public MessageView(Context context, CharSequence message) {
        super(context);
        messageView.setText(message);
        messageView.setPadding((int)context.getResources().getDimension(R$dimen.dialog_common_top_padding)
                , (int)context.getResources().getDimension(R$dimen.dialog_text_top_padding)
                , (int)context.getResources().getDimension(R$dimen.dialog_common_top_padding)
                , (int)context.getResources().getDimension(R$dimen.dialog_text_bottom_padding));
    }

    @Override
    public View createView(Context context) {
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(context.getResources().getColor(R$color.dialog_text_dark_color));
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Adds 10 px between lines, with a multiplier of 1 that leaves the base spacing unchanged.
        messageView.setLineSpacing(10, 1);
        return messageView;
    }

    /**
     * Width stays WRAP_CONTENT until this is called; for example, setWidth(600) makes every later
     * createLayoutParams return a width of 600.
     */
    public void setWidth(int width) {
        createLayoutParams().width = width;
    }

    @Override
    public LayoutParams createLayoutParams() {
        if(layoutParams == null) {
            layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
        return layoutParams;
    }

    public void setGravity(int gravity) {
        messageView.setGravity(gravity);
    }
}
