/*
 * Builds the dialog's bottom row of buttons: a one-pixel line across the top of a RelativeLayout,
 * under a horizontal row holding the cancel button, a one-pixel divider and the ok button.
 * createView builds and stores these views, and the constructor then hides or relabels them for
 * the chosen mode. onClick passes each button click to the ButtonListener together with the
 * container from getContainer().
 */
package com.garnotro.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnotro.R$color;
import com.garnotro.R$dimen;
import com.garnotro.R$drawable;
import com.garnotro.R$string;
import com.garnotro.component.core.DialogComponent;
import com.garnotro.component.core.DialogContainer;

public class ButtonPanel extends DialogComponent implements View.OnClickListener {

    /**
     * Receives the owning container and the clicked view. onClick does not dismiss anything, so
     * closing the dialog is up to these methods.
     */
    public interface ButtonListener {
        void onCancel(DialogContainer dialogContainer, View view);
        void onOk(DialogContainer dialogContainer, View view);
    }

    private TextView okButton;
    private TextView cancelButton;

    RelativeLayout root;

    /**
     * Ids set on the views in createView: the top line gets topLineId, the divider gets dividerId
     * and both buttons get buttonId.
     */
    private int topLineId = 1;
    private int dividerId = 2, buttonId = 2;
    private View divider;

    /**
     * May be null, in which case clicks do nothing.
     */
    private ButtonListener listener;

    /**
     * buttonMode 3 shows both buttons, 1 shows cancel only, 2 shows ok only. Any other value
     * keeps both buttons with their default labels. Case 3 needs at least two texts and the others
     * need at least one, or indexing throws. An empty or null text keeps the default label. This
     * body relies on createView having already built the views.
     */
    public ButtonPanel(Context context, int buttonMode, ButtonListener listener, CharSequence... text) {
        super(context);
        this.listener = listener;
        switch (buttonMode) {
            case 3:
                // both buttons
                if(!TextUtils.isEmpty(text[0])) {
                    cancelButton.setText(text[0]);
                }
                if(!TextUtils.isEmpty(text[1])) {
                    okButton.setText(text[1]);
                }
                break;

            case 1:
                // cancel button only
                divider.setVisibility(View.GONE);
                okButton.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(text[0])) {
                    cancelButton.setText(text[0]);
                }
                break;
            case 2:
                // ok button only
                divider.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(text[0])) {
                    okButton.setText(text[0]);
                }
                break;
        }
    }

    @Override
    public View createView(Context context) {
        root = new RelativeLayout(context);
        root.setPadding(0, 0, 0, 0);
        View topDivider = new View(context);
        topDivider.setId(topLineId);
        topDivider.setBackgroundColor(context.getResources().getColor(R$color.dialog_line_color));
        // Full width, one pixel high, pinned to the top.
        RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
        topParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        root.addView(topDivider, topParams);
        LinearLayout buttonRoot = new LinearLayout(context);
        buttonRoot.setOrientation(LinearLayout.HORIZONTAL);
        cancelButton = new TextView(context);
        cancelButton.setId(buttonId);
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        cancelButton.setTextColor(context.getResources().getColor(R$color.dialog_text_black_color));
        cancelButton.setGravity(Gravity.CENTER);
        cancelButton.setText(context.getResources().getString(R$string.dialog_cancel_btn));
        cancelButton.setOnClickListener(this);
        // getDimension returns a float that the cast truncates; for example, 24.6 px becomes 24.
        int padding = (int)context.getResources().getDimension(R$dimen.dialog_button_cancel_padding);
        cancelButton.setPadding(padding, padding, padding, padding);
        StateListDrawable stateListDrawable = new StateListDrawable();
        // StateListDrawable uses the first entry that matches, so order counts. A button that is
        // both focused and pressed shows btn_transparent, and the empty set listed last catches
        // every other state.
        stateListDrawable.addState(new int[] {android.R.attr.state_focused}, context.getResources().getDrawable(R$drawable.btn_transparent));
        stateListDrawable.addState(new int[] {android.R.attr.state_pressed}, context.getResources().getDrawable(R$drawable.btn_transparent_pressed));
        stateListDrawable.addState(new int[] {}, context.getResources().getDrawable(R$drawable.btn_transparent));
        cancelButton.setBackgroundDrawable(stateListDrawable);
        // Both buttons get weight 1, so they split the row equally.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        buttonParams.weight = 1.0f;
        buttonRoot.addView(cancelButton, buttonParams);
        divider = new View(context);
        divider.setId(dividerId);
        divider.setBackgroundColor(context.getResources().getColor(R$color.dialog_line_color));
        // One pixel wide, sitting between the two buttons.
        LinearLayout.LayoutParams leftDividerParams = new LinearLayout.LayoutParams(1, LayoutParams.WRAP_CONTENT);
        buttonRoot.addView(divider, leftDividerParams);
        okButton = new TextView(context);
        okButton.setId(buttonId);
        okButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Pairs with the states below by index: disabled maps to grey and anything else to black,
        // so okButton.setEnabled(false) greys its text.
        int[] colors = { context.getResources().getColor(R$color.dialog_text_grey_color), context.getResources().getColor(R$color.dialog_text_black_color) };
        int[][] states = new int[2][];
        states[0] = new int[] { -android.R.attr.state_enabled };
        states[1] = new int[] {};
        ColorStateList colorStateList = new ColorStateList(states, colors);
        okButton.setTextColor(colorStateList);
        okButton.setGravity(Gravity.CENTER);
        okButton.setText(context.getResources().getString(R$string.dialog_ok_btn));
        okButton.setOnClickListener(this);
        // The ok button reuses the cancel padding so both buttons match.
        padding = (int)context.getResources().getDimension(R$dimen.dialog_button_cancel_padding);
        okButton.setPadding(padding, padding, padding, padding);
        StateListDrawable okDrawable = new StateListDrawable();
        // Listed first, so a disabled ok button keeps the plain background even while pressed.
        okDrawable.addState(new int[] {-android.R.attr.state_enabled}, context.getResources().getDrawable(R$drawable.btn_transparent));
        okDrawable.addState(new int[] {android.R.attr.state_focused}, context.getResources().getDrawable(R$drawable.btn_transparent));
        okDrawable.addState(new int[] {android.R.attr.state_pressed}, context.getResources().getDrawable(R$drawable.btn_transparent_pressed));
        okDrawable.addState(new int[] {}, context.getResources().getDrawable(R$drawable.btn_transparent));
        okButton.setBackgroundDrawable(okDrawable);
        buttonParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        buttonParams.weight = 1.0f;
        buttonRoot.addView(okButton, buttonParams);
        RelativeLayout.LayoutParams buttonRootParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        root.addView(buttonRoot, buttonRootParams);
        return root;
    }

    /**
     * Replaces the enabled/disabled ColorStateList with a single colour, so a disabled ok button
     * no longer turns grey.
     */
    public void setOkTextColor(int color) {
        okButton.setTextColor(color);
    }
    @Override
    public LayoutParams createLayoutParams() {
        // Full width, with the height from dialog_button_height cast to int pixels.
        return new LayoutParams(LayoutParams.MATCH_PARENT, (int)getContext().getResources().getDimension(R$dimen.dialog_button_height));
    }

    @Override
    public void onClick(View v) {
        // Matched by identity against the two buttons; any other view is ignored.
        if(v == okButton) {
            if(listener != null) {
                listener.onOk(getContainer(), v);
            }
        }else if(v == cancelButton) {
            if(listener != null) {
                listener.onCancel(getContainer(), v);
            }
        }
    }

    public void setCancelTextColor(int color) {
        cancelButton.setTextColor(color);
    }
}
