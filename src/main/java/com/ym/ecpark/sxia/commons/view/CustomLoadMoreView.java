/*
 * Points the recycler adapter library's load-more footer at the app's own layout and at the ids of
 * its loading, load-failed and load-ended views, which the library shows according to load state.
 */
package com.ym.ecpark.sxia.commons.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.ym.ecpark.sxia.R;

public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_recycler_load_more;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }
}
