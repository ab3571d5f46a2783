// A small replacement of Android-PickerView (OptionsPickerBuilder), written for this app from its callers; not the library.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

/** Collects the look of an options picker; build() makes it. Sizes are in sp. */
public class OptionsPickerBuilder {
    private final OptionsPickerView<Object> v;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        v = new OptionsPickerView<>(context, listener);
    }

    public OptionsPickerBuilder setSubmitText(String s) { v.submitText = s; return this; }
    public OptionsPickerBuilder setCancelText(String s) { v.cancelText = s; return this; }
    public OptionsPickerBuilder setSubmitColor(int c) { v.submitColor = c; return this; }
    public OptionsPickerBuilder setCancelColor(int c) { v.cancelColor = c; return this; }
    public OptionsPickerBuilder setDividerColor(int c) { v.dividerColor = c; return this; }
    public OptionsPickerBuilder setTitleBgColor(int c) { v.titleBgColor = c; return this; }
    public OptionsPickerBuilder setBgColor(int c) { v.bgColor = c; return this; }
    public OptionsPickerBuilder setSubCalSize(int sp) { v.subCalSize = sp; return this; }
    public OptionsPickerBuilder setContentTextSize(int sp) { v.contentSize = sp; return this; }
    public OptionsPickerBuilder setLineSpacingMultiplier(float m) { v.lineSpacing = m; return this; }

    @SuppressWarnings("unchecked")
    public <T> OptionsPickerView<T> build() {
        return (OptionsPickerView<T>) (OptionsPickerView<?>) v;
    }
}
