package com.chad.library.a.a.d;

/**
 * Keeps a status and toggles three views to match it: status 1 hides all of them, and statuses 2,
 * 3 and 4 each show one view and hide the other two.
 */
public abstract class a {

    /**
     * 加载更多的状态
     */
    private int a = 1;

    /**
     * 是否在结束的时候也隐藏视图
     */
    private boolean b = false;

    public void a(int status) {
        this.a = status;
    }

    public int d() {
        return a;
    }

    /**
     * Returns true whenever b() reports 0, whatever was set through a(boolean); otherwise returns
     * that flag, which starts false.
     */
    public final boolean f() {
        // no end view means the end is always gone
        if (b() == 0) {
            return true;
        }
        return b;
    }

    public void a(com.chad.library.adapter.base.BaseViewHolder holder) {

        // Values outside 1 to 4 change nothing, so each view keeps the visibility it already had.
        switch (a) {
            case 1:
                // every state view hidden
                c(holder, false);
                b(holder, false);
                a(holder, false);
                break;
            case 2:
                c(holder, true);
                b(holder, false);
                a(holder, false);
                break;
            case 3:
                c(holder, false);
                b(holder, true);
                a(holder, false);
                break;
            case 4:
                c(holder, false);
                b(holder, false);
                a(holder, true);
                break;
            default:
                break;
        }
    }

    private void c(com.chad.library.adapter.base.BaseViewHolder holder, boolean visible) {
        holder.setGone(e(), visible);
    }

    /**
     * The status-4 view is optional, so the holder is only touched when its id is nonzero.
     */
    private void a(com.chad.library.adapter.base.BaseViewHolder holder, boolean visible) {
        final int viewId = b();
        if (viewId != 0) {
            holder.setGone(viewId, visible);
        }
    }

    private void b(com.chad.library.adapter.base.BaseViewHolder holder, boolean visible) {
        holder.setGone(c(), visible);
    }

    public final void a(boolean loadEndGone) {
        this.b = loadEndGone;
    }

    public abstract int a();

    /**
     * Id of the view shown in status 4, or 0 if there is none.
     */
    protected abstract int b();

    /**
     * Id of the view shown in status 3.
     */
    protected abstract int c();

    /**
     * Id of the view shown in status 2.
     */
    protected abstract int e();
}
