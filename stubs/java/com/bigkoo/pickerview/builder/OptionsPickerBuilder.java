// A small replacement of the options picker's builder, written for this app from its one caller (AddressPickerBuilder); not the library.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

/** Collects the look of an options picker in the form its caller writes; build() makes it. Sizes are in sp. */
public class OptionsPickerBuilder {
    private final OptionsPickerView<Object> v;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        v = new OptionsPickerView<>(context, listener);
    }

    /** Text of the cancel button. */
    public OptionsPickerBuilder setCancelText(String text) { v.cancelText = text; return this; }
    /** Text of the confirm button. */
    public OptionsPickerBuilder setSubmitText(String text) { v.submitText = text; return this; }
    /** Colour of the cancel button. */
    public OptionsPickerBuilder setCancelColor(int color) { v.cancelColor = color; return this; }
    /** Row spacing of the wheels: NumberPicker rows have a fixed spacing, so it is taken and not kept. */
    public OptionsPickerBuilder setLineSpacingMultiplier(float lineSpacing) { return this; }
    /** Text size of the wheels. */
    public OptionsPickerBuilder setContentTextSize(int sp) { v.contentSize = sp; return this; }
    /** Colour of the line under the button bar. */
    public OptionsPickerBuilder setDividerColor(int color) { v.dividerColor = color; return this; }
    /** Text size of the buttons. */
    public OptionsPickerBuilder setSubCalSize(int sp) { v.barTextSize = sp; return this; }
    /** Background of the wheels. */
    public OptionsPickerBuilder setBgColor(int color) { v.bgColor = color; return this; }
    /** Background of the button bar. */
    public OptionsPickerBuilder setTitleBgColor(int color) { v.barColor = color; return this; }
    /** Colour of the confirm button. */
    public OptionsPickerBuilder setSubmitColor(int color) { v.submitColor = color; return this; }

    @SuppressWarnings("unchecked")
    public <T> OptionsPickerView<T> build() {
        // Returns the one view made in the constructor, so every build() gives the same picker and
        // later setter calls still change it; the library makes a new view on each build().
        return (OptionsPickerView<T>) (OptionsPickerView<?>) v;
    }
}
