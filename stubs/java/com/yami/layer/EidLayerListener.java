// Stand-in for the com.yami SDK's EidLayerListener (a private SDK, not served): the shooting guide of the EID_CARD (text) layer.
package com.yami.layer;

import android.content.Context;

import com.yami.TypeEnum;

public class EidLayerListener extends LayerListener {
    public EidLayerListener(Context context) { super(context, TypeEnum.LayerType.EID_CARD); }
}
