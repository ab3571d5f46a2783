package com.yanzhenjie.permission.l;

import android.content.Context;
import android.content.Intent;

/**
 * <p>权限请求来源.</p>
 */
public abstract class b {

    /**
     * 获取上下文.
     */
    public abstract Context a();

    /**
     * 启动一个Action，并且该Action会返回一个结果.
     */
    public abstract void a(Intent intent, int requestCode);

    /**
     * 当前权限是否要向用户解释.
     */
    public abstract boolean a(String permission);

}
