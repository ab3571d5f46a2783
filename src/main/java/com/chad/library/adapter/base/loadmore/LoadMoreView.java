/*
 * Subclasses supply a layout and the ids of three state views. convert reads the stored status and
 * passes a flag for each view to the holder's setGone, and isLoadEndGone combines the optional end
 * view with the end-gone flag. A new status appears on screen only when convert runs after
 * setLoadMoreStatus.
 */
package com.chad.library.adapter.base.loadmore;

/**
 * Keeps a status and toggles three views to match it: status 1 hides all of them, and statuses 2,
 * 3 and 4 each show one view and hide the other two.
 */
public abstract class LoadMoreView {

    /**
     * 加载更多的状态
     */
    private int mLoadMoreStatus = 1;

    /**
     * 是否在结束的时候也隐藏视图
     */
    private boolean mLoadMoreEndGone = false;

    /**
     * Accepts any int; convert acts only on 1 to 4, so an out-of-range value leaves the views as
     * the previous convert call set them.
     */
    public void setLoadMoreStatus(int status) {
        this.mLoadMoreStatus = status;
    }

    public int getLoadMoreStatus() {
        return mLoadMoreStatus;
    }

    /**
     * Returns true whenever getLoadEndViewId() reports 0, whatever was set through
     * setLoadMoreEndGone; otherwise returns that flag, which starts false.
     */
    public final boolean isLoadEndGone() {
        // no end view means the end is always gone
        if (getLoadEndViewId() == 0) {
            return true;
        }
        return mLoadMoreEndGone;
    }

    public void convert(com.chad.library.adapter.base.BaseViewHolder holder) {

        // Values outside 1 to 4 change nothing, so each view keeps the visibility it already had.
        switch (mLoadMoreStatus) {
            case 1:
                // every state view hidden
                visibleLoading(holder, false);
                visibleLoadFail(holder, false);
                visibleLoadEnd(holder, false);
                break;
            case 2:
                visibleLoading(holder, true);
                visibleLoadFail(holder, false);
                visibleLoadEnd(holder, false);
                break;
            case 3:
                visibleLoading(holder, false);
                visibleLoadFail(holder, true);
                visibleLoadEnd(holder, false);
                break;
            case 4:
                visibleLoading(holder, false);
                visibleLoadFail(holder, false);
                visibleLoadEnd(holder, true);
                break;
            default:
                break;
        }
    }

    private void visibleLoading(com.chad.library.adapter.base.BaseViewHolder holder, boolean visible) {
        // The flag is passed to setGone unchanged, as in the other two helpers.
        holder.setGone(getLoadingViewId(), visible);
    }

    /**
     * The status-4 view is optional, so the holder is only touched when its id is nonzero.
     */
    private void visibleLoadEnd(com.chad.library.adapter.base.BaseViewHolder holder, boolean visible) {
        // Read once, so the zero check and the setGone call use the same id.
        final int viewId = getLoadEndViewId();
        if (viewId != 0) {
            holder.setGone(viewId, visible);
        }
    }

    private void visibleLoadFail(com.chad.library.adapter.base.BaseViewHolder holder, boolean visible) {
        holder.setGone(getLoadFailViewId(), visible);
    }

    /**
     * Only matters while getLoadEndViewId() is nonzero.
     */
    public final void setLoadMoreEndGone(boolean loadEndGone) {
        this.mLoadMoreEndGone = loadEndGone;
    }

    /**
     * Layout resource for the load-more item; nothing in this class reads it.
     */
    public abstract int getLayoutId();

    /**
     * Id of the view shown in status 4, or 0 if there is none.
     */
    protected abstract int getLoadEndViewId();

    /**
     * Id of the view shown in status 3.
     */
    protected abstract int getLoadFailViewId();

    /**
     * Id of the view shown in status 2.
     */
    protected abstract int getLoadingViewId();
}
