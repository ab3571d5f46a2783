package com.yanzhenjie.permission.k.g;

import com.yanzhenjie.permission.PermissionActivity;
import com.yanzhenjie.permission.g;

/**
 * Permission request step built on a request source; starting it hands the source's Context and
 * this object to PermissionActivity.
 */
public class a implements g, PermissionActivity.a {

    private static final com.yanzhenjie.permission.m.a c = new com.yanzhenjie.permission.m.a();

    private com.yanzhenjie.permission.l.b a_4;
    private g.a b;


    public a(com.yanzhenjie.permission.l.b source) {
        this.a_4 = source;
    }

    /**
     * Sets the listener that a() calls back when the permission activity finishes.
     */
    public g a(g.a listener) {
        this.b = listener;
        return this;
    }

    @Override
    public void start() {
        PermissionActivity.a(a_4.a(), this);
    }

    @Override
    public void a() {
        c.a(new Runnable() {
            @Override
            public void run() {
                // b is checked inside the Runnable, when it runs; a(g.a) assigns it.
                if (b != null) {
                    b.a();
                }
            }
        }, 100L);
    }

}
