package com.ym.ecpark.sxia.commons.view.addressDialog;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class AddressPickerBuilder {

    /**
     * color is applied through both e(...) and f(...). The two 0xFFFFFFFF arguments are opaque
     * white in ARGB. pos goes to b(int).
     */
    public <T> OptionsPickerView buildPicker(Context context, String title,
                                             String nextText, int pos, int color, OnOptionsSelectListener listener) {
        com.bigkoo.pickerview.b.a optionsPickerBuilder = new com.bigkoo.pickerview.b.a(context, listener);
        optionsPickerBuilder
                .a(nextText)
                .b(title)
                .e(color)
                .a(2.2f)
                .d(19)
                .f(color)
                .c(19)
                .a(0xFFFFFFFF)
                .g(0xFFFFFFFF)
                .b(pos);
        return optionsPickerBuilder.a();
    }

}
