/*
 * Sets item offsets only and draws nothing, for a RecyclerView with a linear layout manager. Along
 * the scroll axis every item gets a leading gap and the last item also gets a trailing one. Across
 * the axis, both sides get the other spacing value.
 */
package com.ym.ecpark.sxia.commons.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds the spacing once before every item and once more after the last one, so the gap between
 * neighbours equals a single spacing value.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int horizontalSpacing;
    private int verticalSpacing;

    public SpaceItemDecoration(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast throws ClassCastException if any other layout manager is attached, and
        // NullPointerException if none is attached.
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        //纵向列表
        if (layoutManager.getOrientation() == RecyclerView.VERTICAL) {
            // Only the last item gets the trailing bottom gap. Every other item gets only the
            // leading top gap.
            if (parent.getChildAdapterPosition(view) == layoutManager.getItemCount() - 1) {
                outRect.bottom = verticalSpacing;
            }
            // Worked example with verticalSpacing 10 and three items: positions 0 and 1 get top
            // 10, and position 2 gets top 10 and bottom 10. Each gap between items and both list
            // ends therefore measure 10. RecyclerView resets outRect to zero before each call, so
            // the other items keep bottom 0.
            outRect.top = verticalSpacing;
            outRect.left = outRect.right = horizontalSpacing;
        } else {
            if (parent.getChildAdapterPosition(view) == layoutManager.getItemCount() - 1) {
                outRect.right = horizontalSpacing;
            }
            // In a horizontal list every item gets verticalSpacing on both top and bottom, and
            // only the last one gets the trailing right gap.
            outRect.top = outRect.bottom = verticalSpacing;
            outRect.left = horizontalSpacing;
        }
    }

}
