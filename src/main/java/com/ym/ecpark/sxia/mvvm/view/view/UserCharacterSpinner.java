/*
 * A search spinner over user character items. Items are matched and displayed by their value name.
 * The a() override forwards every edit of the input to a UserCharacterSearchCallback set through
 * setCallBack.
 */
package com.ym.ecpark.sxia.mvvm.view.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.mishaki.libsearchspinner.view.SearchSpinner;
import com.ym.ecpark.sxia.mvvm.model.UserCharacterItemBean;

public class UserCharacterSpinner extends SearchSpinner<UserCharacterItemBean> {
    public interface UserCharacterSearchCallback {
        void onSearch(String value_name);
    }

    /**
     * Null until setCallBack runs; the watcher calls it without a null check, so it must be set
     * before the input is edited.
     */
    private UserCharacterSearchCallback callBack;

    public void setCallBack(UserCharacterSearchCallback callBack) {
        this.callBack = callBack;
    }

    public UserCharacterSpinner(Context context) {
        this(context, null);
    }

    public UserCharacterSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Matching is a case-sensitive substring test on the value name, so an empty query keeps every
     * item; the same name is the text each item shows.
     */
    public UserCharacterSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 输入框逻辑
        setFilterModel((s, t) -> t.getValueName().contains(s));
        // 展示数据
        setContentModel(characterBean -> characterBean.getValueName());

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
                // Passes the full current text once per change, so the receiver sees the whole
                // query each time, not only the edited characters.
                callBack.onSearch(editable.toString());
            }
        });
    }
}
