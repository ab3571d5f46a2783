/*
 * A plain ViewPager subclass that adds no behaviour of its own; layout inflation calls the
 * two-argument constructor, so that constructor must stay for the XML tag to work.
 */
package com.ym.ecpark.sxia.commons.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of the home screen's three tabs (inflated from activity_home_layout).
 */
public class HomeViewPager extends ViewPager {

    public HomeViewPager(Context context) {
        super(context);
    }

    public HomeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
