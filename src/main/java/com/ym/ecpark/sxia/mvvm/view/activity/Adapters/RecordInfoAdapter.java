/*
 * Binds record entries into rows of the rv_record_info layout: each row shows its formatted time,
 * shows the mark icon only for marked entries, and fills the picture view unless the entry's type
 * is 1. The picture comes from the first usable source: a decoded local file, then an image url,
 * then a bundled resource id. A source is skipped only when it is empty or zero.
 */
package com.ym.ecpark.sxia.mvvm.view.activity.Adapters;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.ecpark.sxia.R;
import com.ym.ecpark.sxia.core.image.ImageLoader;
import com.ym.ecpark.sxia.core.utils.BitmapUtils;
import com.ym.ecpark.sxia.mvvm.model.RecordInfoItem;
import com.ym.ecpark.sxia.mvvm.viewmodel.TimeUtils;

public class RecordInfoAdapter extends BaseQuickAdapter<RecordInfoItem, BaseViewHolder> {

    public RecordInfoAdapter() {
        super(R.layout.rv_record_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordInfoItem item) {
        helper.setVisible(R.id.ivPic, true);
        // Both branches set the mark, because a reused row would otherwise keep the previous row's
        // visibility.
        if (item.isMarked()) {
            helper.setVisible(R.id.ivMark, true);
        } else {
            helper.setVisible(R.id.ivMark, false);
        }
        helper.setText(R.id.tvTime, TimeUtils.formatTime(item.getTime()));
        // Type 1 entries keep the picture view visible but give it no bitmap.
        if (item.getType() == 1) {
            helper.setImageBitmap(R.id.ivPic, null);
        } else {
            ImageView ivPic = helper.getView(R.id.ivPic);
            // Cleared first, so a reused row without a usable source shows no earlier picture.
            ivPic.setImageBitmap(null);
            // Prefer the local file, then the remote url, then a bundled resource
            if (!TextUtils.isEmpty(item.getLocalPath())) {
                try {
                    Bitmap bitmap = BitmapUtils.decodeBitmap(mContext, item.getLocalPath());
                    if (bitmap != null) {
                        ivPic.setImageBitmap(bitmap);
                    }
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
            } else if (!TextUtils.isEmpty(item.getImageUrl())) {
                // Url images are requested in RGB_565 through the shared loader.
                ImageLoader.getInstance().load(item.getImageUrl(), ivPic, Bitmap.Config.RGB_565);
            } else if (item.getImageRes() != 0) {
                helper.setImageResource(R.id.ivPic, item.getImageRes());
            }
        }
    }
}
