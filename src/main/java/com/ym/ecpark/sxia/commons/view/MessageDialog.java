/*
 * Shows one message with a single wired button, the one with the dialog_cancel id, which closes
 * the dialog and then runs the caller's ConfirmListener.
 */
package com.ym.ecpark.sxia.commons.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnotro.component.core.DialogComponent;
import com.ym.ecpark.sxia.R;

public class MessageDialog extends DialogComponent {
    private View rootView;

    public MessageDialog(Context context, String msg, ConfirmListener listener) {
        super(context);
        ((TextView)rootView.findViewById(R.id.msg_content)).setText(msg);
        // Only this button is wired, and dismiss comes before onConfirm, so the listener runs
        // after the dialog has been asked to close.
        rootView.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getContainer().dismiss();
                listener.onConfirm();
            }
        });
    }

    @Override
    public View createView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_message, null);
        return rootView;
    }

    @Override
    public ViewGroup.LayoutParams createLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Called once for each tap of that button.
     */
    public interface ConfirmListener{
        void onConfirm();
    }
}
