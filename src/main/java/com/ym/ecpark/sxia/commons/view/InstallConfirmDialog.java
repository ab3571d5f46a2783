/*
 * Asks the user to confirm a device before installation, showing its ESN and organisation name. On
 * confirm, a bindable device goes to the fragment's enterprise check with its ESN and org id; any
 * other device opens the fragment's plate-number dialog, and either way this dialog then
 * dismisses. The constructor reads rootView, which only createView sets during super(context).
 */
package com.ym.ecpark.sxia.commons.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnotro.component.core.DialogComponent;
import com.ym.ecpark.sxia.R;
import com.ym.ecpark.sxia.mvvm.model.InstallationInfo;
import com.ym.ecpark.sxia.mvvm.view.fragment.InstallationFragment;

public class InstallConfirmDialog extends DialogComponent {
    private View rootView;

    public InstallConfirmDialog(Context context, InstallationFragment installationFragment, InstallationInfo installationInfo, boolean bindable) {
        super(context);
        ((TextView)rootView.findViewById(R.id.confirm_esn)).setText(installationInfo.getEsn());
        ((TextView)rootView.findViewById(R.id.confirm_enterprise)).setText(installationInfo.getOrgName());
        rootView.findViewById(R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // bindable picks the path; for example, false always leads to
                // showPlateNumberDialog even when installationInfo is set.
                if(bindable && installationInfo != null){
                    installationFragment.checkEnterpriseForInstall(installationInfo.getEsn(), installationInfo.getOrgId());
                }else{
                    installationFragment.showPlateNumberDialog();
                }
                // On both paths the fragment is called before this dialog is dismissed.
                getContainer().dismiss();
            }
        });
        rootView.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getContainer().dismiss();
            }
        });
    }

    @Override
    public View createView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_install_confirm, null);
        return rootView;
    }

    @Override
    public ViewGroup.LayoutParams createLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


}
