/*
 * A search spinner over vehicle classes. Items are matched and displayed by vehicle class name.
 * The a() override forwards every edit of the input to a VehicleClassSearchCallback registered
 * through setCallBack.
 */
package com.ym.ecpark.sxia.mvvm.view.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.mishaki.libsearchspinner.view.SearchSpinner;
import com.ym.ecpark.sxia.mvvm.model.VehicleClassInfo;

public class VehicleClassSearchSpinner extends SearchSpinner<VehicleClassInfo.VehicleClassBean> {
    public interface VehicleClassSearchCallback {
        void onSearch(String car_class_name);
    }

    /**
     * Null until setCallBack runs; the watcher calls it without a null check, so it must be set
     * before the input is edited.
     */
    private VehicleClassSearchCallback callBack;

    public void setCallBack(VehicleClassSearchCallback callBack) {
        this.callBack = callBack;
    }

    public VehicleClassSearchSpinner(Context context) {
        this(context, null);
    }

    public VehicleClassSearchSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Matching is a case-sensitive substring test on the class name, so an empty query keeps every
     * class; that name is also the displayed text.
     */
    public VehicleClassSearchSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 输入框逻辑
        setFilterModel((s, t) -> t.getVehicleClassName().contains(s));
        // 展示数据
        setContentModel(carClassBean -> carClassBean.getVehicleClassName());

    }


    @Override
    protected void a() {
        // 添加文本改变监听器
        l.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Passes the full current text once per change, not just the edited characters.
                callBack.onSearch(editable.toString());
            }
        });
    }
}
