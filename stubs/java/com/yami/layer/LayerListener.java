// Stand-in for the com.yami SDK's LayerListener (a private SDK, not served): the shooting guide shown in a transparent dialog over
// the camera. Here it is itself the dialog's view: a frame of the document's shape with a hint below it.
package com.yami.layer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.yami.TypeEnum;

public class LayerListener extends View {
    private final TypeEnum.LayerType type;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LayerListener(Context context, TypeEnum.LayerType type) {
        super(context);
        this.type = type;
        setMinimumHeight((int) (240 * getResources().getDisplayMetrics().density));
    }

    @Override
    protected void onDraw(Canvas c) {
        boolean plate = type == TypeEnum.LayerType.CAR_NO_CARD;
        float d = getResources().getDisplayMetrics().density, w = getWidth() * 0.8f, h = w / (plate ? 3.2f : 1.58f);
        float top = Math.max(8 * d, (getHeight() - h) / 2 - 16 * d), left = (getWidth() - w) / 2;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * d);
        paint.setColor(Color.WHITE);
        c.drawRoundRect(new RectF(left, top, left + w, top + h), 8 * d, 8 * d, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(14 * d);
        paint.setTextAlign(Paint.Align.CENTER);
        c.drawText(plate ? "请将车牌置于框内拍摄" : type == TypeEnum.LayerType.EID_CARD ? "请将文字置于框内拍摄" : "请将证件置于框内拍摄",
                getWidth() / 2f, top + h + 24 * d, paint);
    }
}
