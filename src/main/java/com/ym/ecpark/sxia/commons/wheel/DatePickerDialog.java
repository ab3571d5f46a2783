/*
 * Wraps the platform date picker dialog. The constructor opens it on today with the custom title,
 * and setRange and setSelectedDate drive the inner DatePicker. setPositiveButton replaces the OK
 * button's handler so that it hands back the chosen day as a Date.
 */
package com.ym.ecpark.sxia.commons.wheel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import com.ym.ecpark.sxia.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Date picker dialog on the platform one, with a title bar of its own (layout
 * dialog_date_picker_title: mainframe, tvDateClear) that callers reach through findViewById.
 * Call show() first: the buttons exist only then.
 */
public class DatePickerDialog extends android.app.DatePickerDialog {

    public interface DateSelectListener {
        /** Returns whether the date was taken; the listener dismisses the dialog itself. */
        boolean onDateSelected(View view, Date date);
    }

    public DatePickerDialog(Context context) {
        // No platform date-set callback is passed, so the default OK handling reports nothing;
        // selections reach callers only through setPositiveButton.
        super(context, null, Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        setCustomTitle(LayoutInflater.from(context).inflate(R.layout.dialog_date_picker_title, null));
    }

    /**
     * Mode 2 (year, month, day), the one callers use, is the platform picker's only mode.
     */
    public void setMode(int mode) {
    }

    /**
     * The third argument (callers pass true) has no counterpart in the platform picker.
     */
    public void setRange(Date minDate, Date maxDate, boolean unused) {
        // Both bounds are taken as the epoch milliseconds of the given Dates, so neither may be
        // null.
        getDatePicker().setMinDate(minDate.getTime());
        getDatePicker().setMaxDate(maxDate.getTime());
    }

    public void setSelectedDate(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar months are zero-based, as the DatePicker's are, so the month passes straight
        // through.
        getDatePicker().updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    public void setPositiveButton(String text, final DateSelectListener listener) {
        Button button = getButton(BUTTON_POSITIVE);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePicker picker = getDatePicker();
                Calendar c = Calendar.getInstance();
                // clear() drops the current time of day. The Date is therefore midnight at the
                // start of the chosen day in the default time zone, not the current time on that
                // day.
                c.clear();
                c.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                listener.onDateSelected(v, c.getTime());
            }
        });
    }
}
