/*
 * A ZBar scanner view that adds a tappable torch control, an icon above a hint line, placed below
 * the scan box. initView sizes a layout from the scan box's top offset and width, forces the
 * flashlight off and sets mode to 2. The control's click listener flips the torch and mode between
 * 1 (on) and 2 (off), updateHint redraws the icon and text from mode, and toggleTorch goes through
 * that same click path.
 */
package com.ym.ecpark.sxia.commons.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ym.ecpark.sxia.R;
import com.ym.ecpark.sxia.util.DisplayUtils;
import com.ym.ecpark.sxia.util.SystemUtils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

public class ZXingScanView extends ZBarView {

    private LinearLayout contentLayout;
    private ImageView iconView;
    private TextView hintView;
    private int rectWidth;
    private int topOffset;
    /**
     * 1 means the torch is on and any other value means off; after initView only the click
     * listener changes it.
     */
    private int mode = 2;

    private void updateHint(){
        if(mode == 1){
            iconView.setImageResource(R.drawable.scan_on);
            hintView.setText(R.string.light_on);
        }else{
            iconView.setImageResource(R.drawable.scan_off);
            hintView.setText(R.string.light_off);
        }
    }


    /** The scan screen's title-bar torch button: the same switch as the hint, with one state. */
    public void toggleTorch() {
        // Going through performClick keeps mode and the hint in step, because only the click
        // listener updates them.
        contentLayout.performClick();
    }

    public ZXingScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }


    private void initView(Context context, AttributeSet attrs) {
        topOffset = mScanBoxView.getTopOffset();
        rectWidth = mScanBoxView.getRectWidth();
        RelativeLayout layout = new RelativeLayout(context);
        // The height reaches 220dp past the scan box's bottom edge, and the control is aligned to
        // this layout's bottom, so it sits under the box; for example, topOffset 300px, rectWidth
        // 600px and 220dp as 660px give 1560px.
        LayoutParams params =
                new LayoutParams(LayoutParams.WRAP_CONTENT, topOffset + rectWidth + DisplayUtils.dp2px(getContext(), 220));

        addView(layout, params);

        contentLayout = new LinearLayout(getContext());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);


        iconView = new ImageView(getContext());
        LinearLayout.LayoutParams params4Icon = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        contentLayout.addView(iconView, params4Icon);

        hintView = new TextView(getContext());
        hintView.setPadding(0, DisplayUtils.dp2px(getContext(), 8), 0, DisplayUtils.dp2px(getContext(), 10));

        hintView.setTextColor(getContext().getResources().getColor(R.color.white));
        LinearLayout.LayoutParams params4Text =
                new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        contentLayout.addView(hintView, params4Text);

        RelativeLayout.LayoutParams params4Root = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        params4Root.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params4Root.addRule(RelativeLayout.CENTER_HORIZONTAL);

        layout.addView(contentLayout, params4Root);


        // Forces the torch off to match mode 2, and any failure is swallowed so the view still
        // builds.
        try {
            SystemUtils.setFlashlight(context, false);
        }catch (Throwable t){

        }

        mode = 2;
        contentLayout.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // mode and the hint change only after the flashlight call returns, so a
                        // throwing call leaves both as they were.
                        try {
                            if (mode == 1) {
                                closeFlashlight();
                                mode = 2;
                                updateHint();
                            } else {
                                openFlashlight();
                                mode = 1;
                                updateHint();
                            }
                        }catch (Throwable t){
                        }
                    }
                }
        );
        updateHint();
        // ViewGroups skip their own onDraw by default; clearing this flag lets this view's draw
        // pass run it.
        setWillNotDraw(false);
    }
}
