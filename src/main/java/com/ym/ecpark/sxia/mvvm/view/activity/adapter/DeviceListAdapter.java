/*
 * Binds each TempImageInfo to an item_gv_gallery row: the checkbox is always shown, the star
 * follows the item's flag, a formatted size goes into the type text, and the thumbnail depends on
 * the item type. For items whose type is not 1, the thumbnail comes from a scaled decode of the
 * local file, else from the upload URL through ImageLoader as RGB_565, else from the item's
 * default drawable resource.
 */
package com.ym.ecpark.sxia.mvvm.view.activity.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.ecpark.sxia.R;
import com.ym.ecpark.sxia.image.ImageLoader;
import com.ym.ecpark.sxia.util.BitmapUtils;
import com.ym.ecpark.sxia.mvvm.model.TempImageInfo;
import com.ym.ecpark.sxia.mvvm.viewmodel.DisplayFormatter;

public class DeviceListAdapter extends BaseQuickAdapter<TempImageInfo, BaseViewHolder> {

    public DeviceListAdapter() {
        super(R.layout.item_gv_gallery);
    }

    @Override
    protected void convert(BaseViewHolder helper, TempImageInfo item) {
        // In BaseViewHolder, setGone with true makes the view visible, so every row shows its
        // checkbox and the star is shown only when isHasStar is true.
        helper.setGone(R.id.checkbox, true);
        if (item.isHasStar()) {
            helper.setGone(R.id.img_star, true);
        } else {
            helper.setGone(R.id.img_star, false);
        }
        helper.setText(R.id.type, DisplayFormatter.format(item.getMaxSize()));

        // Type 1 rows get an empty thumbnail and no image source is consulted.
        if (item.getType() == 1) {
            helper.setImageBitmap(R.id.img_thumbnail, null);
        } else {
            ImageView thumbImageView = helper.getView(R.id.img_thumbnail);
            // Cleared first, so a reused row without a usable source shows no earlier picture.
            thumbImageView.setImageBitmap(null);
            if (!TextUtils.isEmpty(item.getLocalPath())) {
                try {
                    // A local path takes priority over the upload URL. An OutOfMemoryError during
                    // decoding is caught and printed, which leaves the cleared image in place so
                    // binding of the list continues.
                    Bitmap bitmap = BitmapUtils.decodeScaledBitmap(mContext, item.getLocalPath());
                    if (bitmap != null) {
                        thumbImageView.setImageBitmap(bitmap);
                    }
                } catch (OutOfMemoryError error) {
                    error.printStackTrace();
                }
            } else if (!TextUtils.isEmpty(item.getUploadUrl())) {
                ImageLoader.getInstance().load(item.getUploadUrl(), thumbImageView, Bitmap.Config.RGB_565);
            } else {
                // A default id of 0 means there is no fallback, so the view stays cleared.
                if (item.getDefaultId() != 0) {
                    helper.setImageResource(R.id.img_thumbnail, item.getDefaultId());
                }
            }
        }

    }
}
