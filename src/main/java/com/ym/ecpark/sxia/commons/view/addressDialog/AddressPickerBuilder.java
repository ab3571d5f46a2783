package com.ym.ecpark.sxia.commons.view.addressDialog;

import android.content.Context;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class AddressPickerBuilder {

    /**
     * color is applied to both the cancel text and the divider. The two 0xFFFFFFFF arguments are
     * opaque white in ARGB. pos is the submit text colour.
     */
    public <T> OptionsPickerView buildPicker(Context context, String title,
                                             String nextText, int pos, int color, OnOptionsSelectListener listener) {
        OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(context, listener);
        optionsPickerBuilder
                .setCancelText(nextText)
                .setSubmitText(title)
                .setCancelColor(color)
                .setLineSpacingMultiplier(2.2f)
                .setContentTextSize(19)
                .setDividerColor(color)
                .setSubCalSize(19)
                .setBgColor(0xFFFFFFFF)
                .setTitleBgColor(0xFFFFFFFF)
                .setSubmitColor(pos);
        return optionsPickerBuilder.build();
    }

}
