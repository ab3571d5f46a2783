/*
 * Shows the outcome of an installation passed in by the starting intent. From here the user can go
 * back, open the installation's details or return to the main screen to add another. initData
 * picks a success or failure image and text from the InstallationInfo state, and onViewClicked
 * later reuses the same object for its id.
 */
package com.ym.ecpark.sxia.mvvm.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import butterknife.BindView;
import butterknife.OnClick;

import com.ym.ecpark.sxia.MainActivity;
import com.ym.ecpark.sxia.R;
import com.ym.ecpark.sxia.mvvm.model.InstallationInfo;

/**
 * 安装结果界面
 */
public class InstallResultActivity extends BaseActivity {

    @BindView(R.id.bar_bg)
    ImageView barBg;
    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @BindView(R.id.fl_title_left)
    FrameLayout flTitleLeft;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.image_result)
    ImageView imageResult;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.btn_show_detail)
    TextView btnShowDetail;
    @BindView(R.id.btn_to_add)
    TextView btnToAdd;
    /**
     * Set only in initData; onViewClicked reads its id, so the detail button relies on initData
     * having run first.
     */
    private InstallationInfo installationInfo;

    @Override
    protected void initData() {
        tvTitleCenter.setText("安装结果");
        setStatusHeight(barBg);
        installationInfo = (InstallationInfo) getIntent().getSerializableExtra("INSTALLINFO_FOR_RESULT");
        // Only state 0 counts as success; every other value, including any unexpected one, shows
        // the failure screen.
        if (installationInfo.getState() == 0) {//成功
            imageResult.setImageResource(R.drawable.ic_result_success);
            title.setText("恭喜您!");
            content.setText("已完成安装!");
        } else {
            imageResult.setImageResource(R.drawable.ic_result_failed);
            title.setText("太遗憾了!");
            content.setText("我们将对失败原因进行分析!");
        }
    }

    @Override
    protected void setLayout() {
        DataBindingUtil.setContentView(this, R.layout.activity_install_result);
    }

    @OnClick({R.id.iv_title_left, R.id.btn_show_detail, R.id.btn_to_add})
    public void onViewClicked(View view) {
        // Handles the three ids listed in @OnClick; any other id falls through the switch with no
        // effect.
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.btn_show_detail://进入安装详情
                Bundle bundle = new Bundle();
                bundle.putString("installation_info_id", installationInfo.getId());
                launchActivity(InstallationDetailActivity.class, bundle);
                break;
            case R.id.btn_to_add://进入添加界面
                // Finishing after launching MainActivity removes this result screen from the back
                // stack, whereas the detail button leaves it there to return to.
                launchActivity(MainActivity.class, new Bundle());
                finish();
                break;
        }
    }

}
