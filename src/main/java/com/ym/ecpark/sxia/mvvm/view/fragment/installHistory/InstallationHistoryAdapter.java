/*
 * Binds each installation record to one row of the item_installation_history layout.
 * BaseQuickAdapter inflates that layout for each row and calls convert with the row's holder and
 * item. convert fills in the date, plate, org name and ESN, then picks a status icon from the
 * record's state.
 */
package com.ym.ecpark.sxia.mvvm.view.fragment.installHistory;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ym.ecpark.sxia.R;
import com.ym.ecpark.sxia.util.DateUtils;
import com.ym.ecpark.sxia.mvvm.model.InstallationInfo;

//安装历史查询列表的适配器
public class InstallationHistoryAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<InstallationInfo, BaseViewHolder> {

    public InstallationHistoryAdapter() {
        super(R.layout.item_installation_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, InstallationInfo item) {
        // Multiplying by 1000L treats createTime as seconds and makes the product a long, so
        // 1,600,000,000 becomes 1,600,000,000,000 ms without int overflow.
        helper.setText(R.id.tv_date, DateUtils.formatMillis(item.getCreateTime() * 1000L, "yyyy-MM-dd HH:mm:ss"));
        helper.setText(R.id.tv_car_licence, item.getPlateNumber());
        helper.setText(R.id.tv_car_model, item.getOrgName());
        helper.setText(R.id.tv_device_no, "ESN: " + item.getEsn());

        ImageView iv = helper.getView(R.id.iv_status);
        // States 4 and 6 share one icon and 5 and 7 share another, while 0 and 3 each have their
        // own. Every other value, including negatives, gets the default icon.
        switch (item.getState()) {
            case 0:
                iv.setImageResource(R.drawable.ic_as_state_0);
                break;
            case 3:
                iv.setImageResource(R.drawable.ic_as_state_3);
                break;
            case 4:
                iv.setImageResource(R.drawable.ic_as_state_7);
                break;
            case 5:
                iv.setImageResource(R.drawable.ic_as_state_4);
                break;
            case 6:
                iv.setImageResource(R.drawable.ic_as_state_7);
                break;
            case 7:
                iv.setImageResource(R.drawable.ic_as_state_4);
                break;
            default:
                iv.setImageResource(R.drawable.ic_as_state_8);
                break;
        }
    }
}
