package com.ym.ecpark.sxia.commons.view;

import com.chad.library.a.a.d.a;
import com.ym.ecpark.sxia.R;

/**
 * Supplies the load-more layout and the ids of its loading, fail and end views.
 */
public class CustomLoadMoreView extends a {

    @Override
    public int a() {
        return R.layout.view_recycler_load_more;
    }

    @Override
    protected int b() {
        return R.id.load_more_load_end_view;
    }

    @Override
    protected int c() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int e() {
        return R.id.load_more_loading_view;
    }
}
