// Stand-in for bga-qrcode's ZBarView (native zbar cannot run on the JVM): the QRCodeView camera device, decoding with ZXing core.
package cn.bingoogolapple.qrcode.zbar;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZBarView extends QRCodeView {
    public ZBarView(Context context, AttributeSet attrs) { super(context, attrs); }
}
