/*
 * Shows a device's organisation name, ESN and plate in a dialog, collects an emission stage and an
 * industry use, and reports the pair through the install listener. The constructor wires views out
 * of rootView, which only createView assigns, so it depends on createView having run inside
 * super(context). bindIndustryUse fills the industry-use spinner from a bean and forwards searched
 * text to the same listener. The confirm handler reads both spinners before it calls onCarBind and
 * dismisses.
 */
package com.ym.ecpark.sxia.commons.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.garnotro.component.core.DialogComponent;
import com.mishaki.libsearchspinner.adapter.SearchSpinnerAdapter;
import com.ym.ecpark.sxia.R;
import com.ym.ecpark.sxia.util.ToastUtils;
import com.ym.ecpark.sxia.mvvm.model.IndustryUseBean;
import com.ym.ecpark.sxia.mvvm.model.InstallationInfo;
import com.ym.ecpark.sxia.mvvm.model.UserCharacterItemBean;
import com.ym.ecpark.sxia.mvvm.view.fragment.InstallationFragment;
import com.ym.ecpark.sxia.mvvm.view.view.UserCharacterSpinner;

import java.util.List;

public class BindDeviceDialog extends DialogComponent {

    /**
     * Assigned by createView during super(context); an initializer on this field would run after
     * super returns and reset it.
     */
    private View rootView;
    /**
     * Created on the first bindIndustryUse call that passes the null checks, then reused by later
     * calls.
     */
    SearchSpinnerAdapter adapter;

    private Spinner stageSpinner;
    /**
     * The text of its getTextView is the industry use passed to onCarBind; empty text blocks
     * confirm.
     */
    private UserCharacterSpinner characterSpinner;
    private InstallationFragment.InstallActionListener callback;
    /**
     * Kept for the adapter built in bindIndustryUse, because the context that createView receives
     * is not stored.
     */
    private Context context;
    public BindDeviceDialog(Context context, InstallationInfo installationInfo, InstallationFragment.InstallActionListener bindDeviceListener) {
        super(context);
        this.context = context;
        this.callback = bindDeviceListener;
        // clickListener is set by a field initializer, so it is already non-null here:
        // initializers run after super(context) and before this body.
        rootView.findViewById(R.id.dialog_cancel).setOnClickListener(clickListener);
        rootView.findViewById(R.id.dialog_confirm).setOnClickListener(clickListener);
        stageSpinner = rootView.findViewById(R.id.spinner_stage);
        characterSpinner = rootView.findViewById(R.id.spinner_character);
        ((TextView)rootView.findViewById(R.id.text_enterprise)).setText(installationInfo.getOrgName());
        ((TextView)rootView.findViewById(R.id.text_esn)).setText(installationInfo.getEsn());
        ((TextView)rootView.findViewById(R.id.text_desc)).setText("本设备将与车辆【" + installationInfo.getPlateNumber() + "】进行绑定安装。");
    }

    @Override
    public View createView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_device_info, null);
        return rootView;
    }

    @Override
    public ViewGroup.LayoutParams createLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The confirm branch checks the stage first and the industry use second, and it dismisses only
     * after onCarBind.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
            switch (v.getId()) {
                case R.id.dialog_cancel:
                    getContainer().dismiss();
                    break;
                case R.id.dialog_confirm:
                    String stage = stageSpinner.getSelectedItem().toString();
                    // Empty text or the placeholder entry counts as no stage chosen; for example,
                    // a spinner still on --请选择-- gets the stage toast.
                    if(!TextUtils.isEmpty(stage) && !"--请选择--".equals(stage)) {
                        TextView textView = characterSpinner.getTextView();
                        // With no text view nothing happens: no toast, no callback, and the dialog
                        // stays open.
                        if(textView != null){
                            if(TextUtils.isEmpty(textView.getText())){
                                ToastUtils.show("请选择行业用途");
                                // This break leaves the switch, so the dialog stays open for
                                // another try.
                                break;
                            }
                            callback.onCarBind(stage, textView.getText().toString());
                            getContainer().dismiss();
                        }
                    }else{
                        ToastUtils.show("请先选择排放阶段");
                    }
                    break;
            }
        }
    };

    /**
     * A null bean or a null list makes this a no-op. recognizedUse is used only in the no-match toast.
     */
    public void bindIndustryUse(String recognizedUse, IndustryUseBean industryUseBean, int mode){
        if(industryUseBean == null){
            return;
        }
        List<UserCharacterItemBean> datas = industryUseBean.getIndustryUse();
        if(datas == null){
            return;
        }
        // Any nonzero mode clears the chosen industry by passing an empty string to
        // onIndustryChosen, whether or not matches came back; mode 0 skips both the toast and the
        // reset.
        if(mode != 0){
            if(datas.size() == 0){
                ToastUtils.show("识别的使用性质：" + recognizedUse + " 无匹配项");
            }
            callback.onIndustryChosen("", 0);
        }

        if(adapter == null){
            adapter = new SearchSpinnerAdapter<>(context,
                    UserCharacterItemBean::getValueName);
        }
        characterSpinner.setData(adapter, datas);

        // An empty list shows the tip view and hides the data view, and a non-empty list does the
        // reverse; if either view is null, visibility is left unchanged.
        if(datas.size() == 0){
            if(characterSpinner.getPopupTipView() != null && characterSpinner.getPopupDataView() != null){
                characterSpinner.getPopupTipView().setVisibility(View.VISIBLE);
                characterSpinner.getPopupDataView().setVisibility(View.GONE);
            }
        }else{
            if(characterSpinner.getPopupTipView() != null && characterSpinner.getPopupDataView() != null){
                characterSpinner.getPopupTipView().setVisibility(View.GONE);
                characterSpinner.getPopupDataView().setVisibility(View.VISIBLE);
            }
        }

        // Each call replaces the search callback, and searched text goes to onIndustryChosen with
        // 0, the same call used above for the reset.
        characterSpinner.setCallBack(new UserCharacterSpinner.UserCharacterSearchCallback() {
            @Override
            public void onSearch(String o) {
                callback.onIndustryChosen(o.toString(), 0);
            }
        });
    }
}
