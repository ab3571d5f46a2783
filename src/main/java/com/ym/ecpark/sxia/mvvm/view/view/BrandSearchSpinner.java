/*
 * A search spinner over car brands. The constructor sets how items are matched against the typed
 * text and what each one shows. The a() override forwards every edit of the input to a
 * BrandSearchCallback set through setCallBack.
 */
package com.ym.ecpark.sxia.mvvm.view.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.mishaki.libsearchspinner.view.SearchSpinner;
import com.ym.ecpark.sxia.mvvm.model.CarBrandInfo;

public class BrandSearchSpinner extends SearchSpinner<CarBrandInfo.BrandBean> {
    public interface BrandSearchCallback {
        void onSearch(String brand_name);
    }
    /**
     * Null until setCallBack runs; the text watcher calls it without a null check, so it must be
     * set before the user first edits the input.
     */
    private BrandSearchCallback callBack;
    public void setCallBack(BrandSearchCallback callBack) {
        this.callBack = callBack;
    }
    public BrandSearchSpinner(Context context) {
        this(context, null);
    }

    public BrandSearchSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The filter is a case-sensitive substring test on the brand name, so an empty query matches
     * every brand; that same name is the text displayed for each item.
     */
    public BrandSearchSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
      // 输入框逻辑
       setFilterModel((s, t)->t.getBrandName().contains(s));
       //展示数据
       setContentModel(brandBean -> brandBean.getBrandName());
    }

    @Override
    protected void a(float minHeight, int backgroundColor, String inputHint, int inputTextColor, float inputTextSize) {
        // Hands every argument to the superclass unchanged.
        super.a(minHeight, backgroundColor, inputHint, inputTextColor, inputTextSize);
    }

    @Override
    protected void a() {
        //添加文本改变监听器
        l.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Sends the whole current text after each change rather than only the changed
                // part, so typing, pasting or deleting each triggers one search.
                callBack.onSearch(editable.toString());
            }
        });
    }
}
