// A small replacement of BaseRecyclerViewAdapterHelper 2.x (BaseQuickAdapter), written for this app from its calls; not the library.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter: rows from one layout filled by convert(), an optional header and footer block,
 * an empty view shown when there is no data, and a load-more row (the app's LoadMoreView,
 * statuses 1 default, 2 loading, 3 fail, 4 end) that asks for the next page when it is bound.
 * Row order: header, data, footer, load-more.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public static final int HEADER_VIEW = 0x111, LOADING_VIEW = 0x222, FOOTER_VIEW = 0x333, EMPTY_VIEW = 0x555;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    protected Context mContext;
    protected final int mLayoutResId;
    protected List<T> mData = new ArrayList<>();
    private LinearLayout header, footer;
    private int emptyLayoutId;
    private OnItemClickListener itemClick;
    private RequestLoadMoreListener loadMore;
    private LoadMoreView loadMoreView;
    private RecyclerView recyclerView;
    private boolean loadMoreEnable, nextLoadEnable = true, loading;

    public BaseQuickAdapter(int layoutResId) {
        mLayoutResId = layoutResId;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    /** Keeps the given list itself (callers append to it and notify). Resets load-more. */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        if (loadMore != null) {
            nextLoadEnable = loadMoreEnable = true;
            loading = false;
            if (loadMoreView != null) loadMoreView.setLoadMoreStatus(1);
        }
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void addHeaderView(View view) {
        header = addTo(header, view);
    }

    public void addFooterView(View view) {
        footer = addTo(footer, view);
    }

    private LinearLayout addTo(LinearLayout box, View view) {
        if (box == null) {
            box = new LinearLayout(view.getContext());
            box.setOrientation(LinearLayout.VERTICAL);
            box.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        }
        box.addView(view);
        // Every added view redraws the whole list here, while the library reports an inserted row
        // only when the header or footer block gets its first view.
        notifyDataSetChanged();
        return box;
    }

    public int getHeaderLayoutCount() {
        return header != null && header.getChildCount() > 0 ? 1 : 0;
    }

    private int footerCount() {
        return footer != null && footer.getChildCount() > 0 ? 1 : 0;
    }

    /** Layout shown instead of the rows while there is no data. */
    public void setEmptyView(int layoutResId) {
        emptyLayoutId = layoutResId;
        notifyDataSetChanged();
    }

    private boolean showEmpty() {
        return emptyLayoutId != 0 && mData.isEmpty();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClick = listener;
    }

    public void setLoadMoreView(LoadMoreView view) {
        loadMoreView = view;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView rv) {
        loadMore = listener;
        nextLoadEnable = loadMoreEnable = true;
        loading = false;
        if (recyclerView == null) recyclerView = rv;
    }

    public void setEnableLoadMore(boolean enable) {
        int before = loadMoreCount();
        loadMoreEnable = enable;
        int after = loadMoreCount();
        // When the load-more row appears or disappears, this stub redraws the whole list, while
        // the library inserts or removes only that row.
        if (before != after) {
            if (after == 1) loadMoreView.setLoadMoreStatus(1);
            notifyDataSetChanged();
        }
    }

    public boolean isLoading() {
        return loading;
    }

    public void loadMoreComplete() {
        if (loadMoreCount() == 0) return;
        loading = false;
        nextLoadEnable = true;
        loadMoreView.setLoadMoreStatus(1);
        notifyItemChanged(loadMorePosition());
    }

    public void loadMoreEnd() {
        if (loadMoreCount() == 0) return;
        loading = false;
        nextLoadEnable = false;
        loadMoreView.setLoadMoreStatus(4);
        if (loadMoreView.isLoadEndGone()) notifyItemRemoved(loadMorePosition());
        else notifyItemChanged(loadMorePosition());
    }

    public void loadMoreFail() {
        if (loadMoreCount() == 0) return;
        loading = false;
        loadMoreView.setLoadMoreStatus(3);
        notifyItemChanged(loadMorePosition());
    }

    private int loadMoreCount() {
        if (loadMore == null || loadMoreView == null || !loadMoreEnable || mData.isEmpty()) return 0;
        return !nextLoadEnable && loadMoreView.isLoadEndGone() ? 0 : 1;
    }

    private int loadMorePosition() {
        return getHeaderLayoutCount() + mData.size() + footerCount();
    }

    @Override
    public int getItemCount() {
        if (showEmpty()) return 1;
        return getHeaderLayoutCount() + mData.size() + footerCount() + loadMoreCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (showEmpty()) return EMPTY_VIEW;
        int p = position - getHeaderLayoutCount();
        if (p < 0) return HEADER_VIEW;
        if (p < mData.size()) return 0;
        return p - mData.size() < footerCount() ? FOOTER_VIEW : LOADING_VIEW;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view;
        if (viewType == HEADER_VIEW || viewType == FOOTER_VIEW) {
            view = viewType == HEADER_VIEW ? header : footer;
            if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        } else if (viewType == EMPTY_VIEW) {
            FrameLayout box = new FrameLayout(mContext);
            box.setLayoutParams(new RecyclerView.LayoutParams(-1, -1));
            inflater.inflate(emptyLayoutId, box, true);
            view = box;
        } else if (viewType == LOADING_VIEW) {
            view = inflater.inflate(loadMoreView.getLayoutId(), parent, false);
            view.setOnClickListener(v -> {
                if (loadMoreView.getLoadMoreStatus() == 3) { // tap on "failed" tries again
                    loadMoreView.setLoadMoreStatus(1);
                    notifyItemChanged(loadMorePosition());
                }
            });
        } else {
            view = inflater.inflate(mLayoutResId, parent, false);
        }
        final K holder = (K) new BaseViewHolder(view);
        if (viewType == 0) {
            view.setOnClickListener(v -> {
                int p = holder.getLayoutPosition() - getHeaderLayoutCount();
                if (itemClick != null && p >= 0 && p < mData.size()) itemClick.onItemClick(this, v, p);
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        autoLoadMore(position);
        int type = holder.getItemViewType();
        if (type == 0) convert(holder, mData.get(position - getHeaderLayoutCount()));
        else if (type == LOADING_VIEW) loadMoreView.convert(holder);
    }

    /** Binding the load-more row (the last row) in status default starts the next page. */
    private void autoLoadMore(int position) {
        if (loadMoreCount() == 0 || position < getItemCount() - 1 || loadMoreView.getLoadMoreStatus() != 1) return;
        loadMoreView.setLoadMoreStatus(2);
        if (!loading) {
            loading = true;
            if (recyclerView != null) recyclerView.post(loadMore::onLoadMoreRequested);
            else loadMore.onLoadMoreRequested();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView rv) {
        super.onAttachedToRecyclerView(rv);
        recyclerView = rv;
        mContext = rv.getContext();
        if (rv.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) rv.getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == 0 ? 1 : grid.getSpanCount();
                }
            });
        }
    }
}
