package com.ym.ecpark.sxia.commons.view.addressDialog;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class AddressPickerBuilder {

    /**
     * cancelColor is applied through both e(...) and f(...). The two Color.WHITE (0xFFFFFFFF) arguments are opaque
     * white in ARGB. confirmColor goes to b(int).
     */
    public <T> OptionsPickerView buildPicker(Context context, String confirmText,
                                             String cancelText, int confirmColor, int cancelColor, OnOptionsSelectListener listener) {
        com.bigkoo.pickerview.b.a optionsPickerBuilder = new com.bigkoo.pickerview.b.a(context, listener);
        optionsPickerBuilder
                .a(cancelText)
                .b(confirmText)
                .e(cancelColor)
                .a(2.2f)
                .d(19)
                .f(cancelColor)
                .c(19)
                .a(Color.WHITE)
                .g(Color.WHITE)
                .b(confirmColor);
        return optionsPickerBuilder.a();
    }

}
