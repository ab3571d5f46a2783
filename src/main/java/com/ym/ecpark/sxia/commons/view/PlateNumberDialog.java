/*
 * Collects a licence plate number and enables confirm once enough characters are typed. It
 * validates the upper-cased text with a regular expression before handing it to the installation
 * fragment's checkPlateNumber. The close button asks the fragment for its photo picker instead and
 * leaves this dialog open. The constructor's lookups need rootView, which only createView assigns
 * during super(context).
 */
package com.ym.ecpark.sxia.commons.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnotro.component.core.DialogComponent;
import com.ym.ecpark.sxia.R;
import com.ym.ecpark.sxia.util.ToastUtils;
import com.ym.ecpark.sxia.mvvm.view.activity.InstallActivity;
import com.ym.ecpark.sxia.mvvm.view.fragment.InstallationFragment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 输入车牌号的窗口
 *
 */
public class PlateNumberDialog extends DialogComponent {
    private View rootView;
    private EditText plateInput;
    private TextView confirmButton;
    private TextView cancelButton;
    private ImageView closeButton;

    public PlateNumberDialog(Context context, InstallationFragment installationFragment) {
        super(context);
        plateInput = rootView.findViewById(R.id.install_plate_number_input);
        confirmButton = rootView.findViewById(R.id.dialog_confirm);
        cancelButton = rootView.findViewById(R.id.dialog_cancel);
        closeButton = rootView.findViewById(R.id.plate_close_btn);
        plateInput.setTransformationMethod(new InstallActivity.InputTransformation());
        plateInput.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // The button enables at 6 or more characters, one fewer than isValidPlate
                        // accepts; for example, 6 typed characters enable it but still end in the
                        // error toast.
                        confirmButton.setEnabled((charSequence.toString().length() > 5));
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                    }
                });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null fragment this button does nothing, and it never dismisses the
                // dialog.
                if(installationFragment != null){
                    installationFragment.showPhotoPicker();
                }
            }
        });

        confirmButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View v) {
                        // Upper-casing first lets lower-case letters pass the A-Z classes; for
                        // example, 京a1234x becomes 京A1234X and matches.
                        String plate = plateInput.getText().toString().toUpperCase();
                        if (isValidPlate(plate)) {
                            // Only a valid plate reaches the fragment and closes the dialog; an
                            // invalid one keeps the dialog open with a toast.
                            installationFragment.checkPlateNumber(plate);
                            getContainer().dismiss();
                        } else {
                            ToastUtils.show("车牌输入错误，请核对后输入");
                        }
                    }
                });
        cancelButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getContainer().dismiss();
                    }
                });
    }

    @Override
    public View createView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_plate_number, null);
        return rootView;
    }

    @Override
    public ViewGroup.LayoutParams createLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Returns the same EditText the watcher observes, so text set through it also updates whether
     * confirm is enabled.
     */
    public EditText getPlateInput() {
        return plateInput;
    }

    /**
     * Null or empty input returns false before any matching. matches() needs the whole string to
     * fit, so valid plates are 7 or 8 characters long and any extra leading or trailing character,
     * such as a space, fails. The pattern is compiled again on every call.
     */
    public boolean isValidPlate(String plateNumber) {
        if (TextUtils.isEmpty(plateNumber)) return false;

        // 一个汉字 + 一个字母 + 5~6位字母、数字或下划线
        Pattern pattern = Pattern.compile("[\u4E00-\u9FA5]{1}[A-Z]{1}[A-Z_0-9]{5,6}");
        Matcher matcher = pattern.matcher(plateNumber);
        return matcher.matches();
    }
}
