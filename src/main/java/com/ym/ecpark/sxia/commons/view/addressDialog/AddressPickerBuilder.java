/*
 * Builds a pickerview options picker with fixed styling around the caller's texts, colours and
 * selection listener: white backgrounds, text size 19 and line spacing 2.2. The returned picker
 * holds no options yet; the caller supplies them and shows it.
 */
package com.ym.ecpark.sxia.commons.view.addressDialog;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class AddressPickerBuilder {

    /**
     * cancelColor is applied to both the cancel button and the divider.
     */
    public <T> OptionsPickerView buildPicker(Context context, String confirmText,
                                             String cancelText, int confirmColor, int cancelColor, OnOptionsSelectListener listener) {
        com.bigkoo.pickerview.builder.OptionsPickerBuilder optionsPickerBuilder = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(context, listener);
        optionsPickerBuilder
                .setCancelText(cancelText)
                .setSubmitText(confirmText)
                .setCancelColor(cancelColor)
                .setLineSpacingMultiplier(2.2f)
                .setContentTextSize(19)
                .setDividerColor(cancelColor)
                .setSubCalSize(19)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setSubmitColor(confirmColor);
        // Each call builds a new picker and nothing is cached, so the listener belongs to this
        // picker only.
        return optionsPickerBuilder.build();
    }

}
