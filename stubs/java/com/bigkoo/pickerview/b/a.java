// A small replacement of the options picker's builder, written for this app from its one caller (AddressPickerBuilder); not the library.
package com.bigkoo.pickerview.b;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

/** Collects the look of an options picker in the form its caller writes; a() makes it. Sizes are in sp. */
public class a {
    private final OptionsPickerView<Object> v;

    public a(Context context, OnOptionsSelectListener listener) {
        v = new OptionsPickerView<>(context, listener);
    }

    /** Text of the cancel button. */
    public a a(String text) { v.cancelText = text; return this; }
    /** Text of the confirm button. */
    public a b(String text) { v.submitText = text; return this; }
    /** Colour of the cancel button. */
    public a e(int color) { v.cancelColor = color; return this; }
    /** Row spacing of the wheels: NumberPicker rows have a fixed spacing, so it is taken and not kept. */
    public a a(float lineSpacing) { return this; }
    /** Text size of the wheels. */
    public a d(int sp) { v.contentSize = sp; return this; }
    /** Colour of the line under the button bar. */
    public a f(int color) { v.dividerColor = color; return this; }
    /** Text size of the buttons. */
    public a c(int sp) { v.barTextSize = sp; return this; }
    /** Background of the wheels. */
    public a a(int color) { v.bgColor = color; return this; }
    /** Background of the button bar. */
    public a g(int color) { v.barColor = color; return this; }
    /** Colour of the confirm button. */
    public a b(int color) { v.submitColor = color; return this; }

    @SuppressWarnings("unchecked")
    public <T> OptionsPickerView<T> a() {
        return (OptionsPickerView<T>) (OptionsPickerView<?>) v;
    }
}
