/*
 * Looks up the shared title bar once in the constructor and keeps its back button and title views,
 * so later calls only set text or visibility on them. The constructor throws if the root holds no
 * inHeader view.
 */
package com.ym.ecpark.sxia.commons.view;

import android.view.View;
import android.widget.TextView;

import com.ym.ecpark.sxia.R;

/**
 * The common title bar (id inHeader, found in the given view or being it): back button and title.
 */
public class HeaderViewHelper {
    private final View headerView;
    private final View backView;
    private final TextView titleView;

    public HeaderViewHelper(View root) {
        headerView = root.findViewById(R.id.inHeader);
        backView = headerView.findViewById(R.id.common_back_btn);
        titleView = headerView.findViewById(R.id.common_title_tv);
    }

    public View getHeaderView() {
        return headerView;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setBackVisibility(int visibility) {
        backView.setVisibility(visibility);
    }

    /**
     * The history tab passes View.GONE: a tab's header shows no back button.
     */
    public void setHeaderStyle(int visibility) {
        // Only the back button changes; the title and the header itself keep their visibility.
        setBackVisibility(visibility);
    }
}
