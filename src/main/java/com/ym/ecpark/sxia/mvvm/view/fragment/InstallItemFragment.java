/*
 * Shows and submits the installation settings for two optional sensor kinds: an oil sensor and up
 * to five temperature probes. initViews reads the device code, install id, permission bean and
 * saved installation data from the fragment arguments. It reveals only the sections that the
 * permission bean's detection info enables, then fills them from the saved data. The submit
 * buttons go through onClick, which turns spinner positions into protocol strings with
 * getInterfaceType and getProbeCode and passes them to the submit methods. Each submit method
 * checks its input, posts the values with Retrofit, and on success writes them back into
 * installationInfo so the fragment's copy matches what was sent.
 */
package com.ym.ecpark.sxia.mvvm.view.fragment;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ym.ecpark.sxia.R;
import com.ym.ecpark.sxia.api.ApiInstall;
import com.ym.ecpark.sxia.json.HttpClient;
import com.ym.ecpark.sxia.util.StringUtils;
import com.ym.ecpark.sxia.util.ToastUtils;
import com.ym.ecpark.sxia.util.DialogBuilder;
import com.ym.ecpark.sxia.commons.http.respone.BaseResponse;
import com.ym.ecpark.sxia.commons.view.CustomSpinnerView;
import com.ym.ecpark.sxia.commons.view.ListDialog;
import com.ym.ecpark.sxia.mvvm.model.InstallAuthBean;
import com.ym.ecpark.sxia.mvvm.model.InstallationInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InstallItemFragment extends BaseFragment {

    @BindView(R.id.oil_feeling_inter_face)
    CustomSpinnerView mOilFeelingInterFace;
    @BindView(R.id.oil_feeling_shape)
    CustomSpinnerView mOilFeelingShape;
    @BindView(R.id.oil_feeling_high)
    EditText mOilFeelingHigh;
    @BindView(R.id.oil_feeling_size)
    EditText mOilFeelingSize;
    @BindView(R.id.oil_feeling_container)
    public LinearLayout mOilFeelingContainer;
    @BindView(R.id.warm_sensation_container)
    public LinearLayout mWarmSensationContainer;
    @BindView(R.id.warm_sensation_1)
    CustomSpinnerView mWarmSensation1;
    @BindView(R.id.warm_sensation_2)
    CustomSpinnerView mWarmSensation2;
    @BindView(R.id.warm_sensation_3)
    CustomSpinnerView mWarmSensation3;
    @BindView(R.id.warm_sensation_4)
    CustomSpinnerView mWarmSensation4;
    @BindView(R.id.warm_sensation_5)
    CustomSpinnerView mWarmSensation5;
    @BindView(R.id.warm_sensation_face)
    CustomSpinnerView mWarmSensationFace;
    @BindView(R.id.alia_tv_1)
    TextView mAliaTv1;
    @BindView(R.id.alia_tv_2)
    TextView mAliaTv2;
    @BindView(R.id.alia_tv_3)
    TextView mAliaTv3;
    @BindView(R.id.alia_tv_4)
    TextView mAliaTv4;
    @BindView(R.id.alia_tv_5)
    TextView mAliaTv5;

    /**
     * Permission bean from the arguments. A non-empty temperature or oil value in its detection
     * info is what makes each section visible.
     */
    private InstallAuthBean installAuth;

    /**
     * Full list of temperature spinner entries from R.array.temp_options, in resource order. A
     * spinner position indexes straight into it, so positions 1 to 5 pair with probe codes 33 to
     * 37 through getProbeCode, and position 0 gives no code.
     */
    private List<String> tempSenseOptions;
    /**
     * Entries still free to pick, starting as a copy of the same resource array.
     * showTempSenseProbes and the picker dialog remove taken entries and return released ones, and
     * the picker re-sorts the pool after each pick. Both lists stay null when the temperature
     * section is not set up.
     */
    private List<String> availableTempSenseOptions;

    /**
     * Device code and install id from the arguments; both go first in every request body.
     */
    private String esn;
    private String installId;

    /**
     * Saved configuration passed in as the data argument. The success callbacks replace its oil or
     * temperature part with what was just submitted.
     */
    public InstallationInfo installationInfo;
    // Lets the user pick a probe from the options not yet taken by another spinner
    private View.OnClickListener spinnerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The dialog lists only the free entries, so the chosen position refers to
            // availableTempSenseOptions, not to the spinner's own entries.
            ListDialog listDialog = new ListDialog(getContext(), availableTempSenseOptions, new ListDialog.OnItemSelectListener() {
                @Override
                public void onItemSelected(int position) {
                    CustomSpinnerView spinnerView = (CustomSpinnerView) view;
                    // Maps the chosen free entry back to its position in the full list, which is
                    // the position the spinner is set to. Example: if the full entries at
                    // positions 1 and 2 are taken and the pool is still in resource order, pool
                    // position 1 holds full entry 3, so tempIndex is 3.
                    int tempIndex = tempSenseOptions.indexOf(availableTempSenseOptions.get(position));
                    // The spinner's current entry is read before the spinner changes; this is the
                    // entry it gives up.
                    String text = tempSenseOptions.get(spinnerView.getSelectPosition());
                    Log.d("InstallItemFragment", "tempIndex:" +tempIndex);
                    Log.d("InstallItemFragment",  text);
                    // The old entry goes back to the pool only if it was a real pick (not position
                    // 0) and is not already there, so no entry is listed twice.
                    if (availableTempSenseOptions.indexOf(text) == -1 && spinnerView.getSelectPosition() != 0) {
                        Log.d("InstallItemFragment",  "add:" + text);
                        availableTempSenseOptions.add(text);
                    }

                    spinnerView.setData(tempIndex);
                    // The entry at pool position 0 stays in the pool. Any other picked entry is
                    // removed, because this spinner now holds it.
                    if (position != 0) {
                        Log.d("InstallItemFragment",  "remove:" + position);
                        availableTempSenseOptions.remove(position);
                    }
                    // Keeps the pool in natural string order, since released entries were appended
                    // at its end.
                    Collections.sort(availableTempSenseOptions);

                }
            });
            // The cast needs the fragment's context to be an Activity.
            DialogBuilder builder = DialogBuilder.with((Activity) getContext());
            builder.setCancelable(false);
            builder.setContentView(listDialog);
            builder.build().show();
        }
    };

    /**
     * Routes all five probe spinners through the shared picker, which uses the clicked view to
     * know which spinner to update. initViews calls this at its end whether or not the temperature
     * section is set up.
     */
    private void setWarmSensationListeners() {
        mWarmSensation1.setOnClickListener(spinnerClickListener);
        mWarmSensation2.setOnClickListener(spinnerClickListener);
        mWarmSensation3.setOnClickListener(spinnerClickListener);
        mWarmSensation4.setOnClickListener(spinnerClickListener);
        mWarmSensation5.setOnClickListener(spinnerClickListener);
    }
    private List<Integer> selectedPositions = new ArrayList<>();

    public InstallItemFragment() {
        // Built but never attached to any view
        new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                if (position == 0 && parent.getTag() != null && ((int)parent.getTag() != 0)) {
                    int index = selectedPositions.indexOf(parent.getTag());
                    selectedPositions.remove(index);
                    parent.setTag(0);
                    return;
                }

                if (selectedPositions.indexOf(position) == -1)  {
                    if (parent.getTag() != null) {
                        int index = selectedPositions.indexOf(parent.getTag());
                        if (index > 0) {
                            selectedPositions.remove(index);
                            selectedPositions.add(position);
                        }
                    }
                    parent.setTag(position);

                } else {
                    if (parent.getTag() != null) {
                        parent.setSelection((int)parent.getTag());
                    } else {
                        parent.setSelection(0);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        };
    }

    @Override
    protected void initViews() {
        // The arguments are read without checks, so the fragment must be created with all four
        // keys present. installAuth and installationInfo are dereferenced below.
        esn = getArguments().getString("esn");
        installId = getArguments().getString("id");
        installAuth = (InstallAuthBean) getArguments().getSerializable("auth");
        installationInfo = (InstallationInfo) getArguments().getSerializable("data");
        // The temperature section is set up only when detection info has a non-empty temperature
        // value; otherwise both option lists stay null.
        if (installAuth.getDetectionInfo() != null && StringUtils.isNotEmpty(installAuth.getDetectionInfo().getTempSenseTemp())) {
            tempSenseOptions = new ArrayList<>();
            // These are two separate copies of the same array: one stays complete for index
            // lookups, and the other shrinks as probes are taken.
            tempSenseOptions.addAll(Arrays.asList(getActivity().getResources().getStringArray(R.array.temp_options)));
            availableTempSenseOptions = new ArrayList<>();
            availableTempSenseOptions.addAll(Arrays.asList(getActivity().getResources().getStringArray(R.array.temp_options)));
            mWarmSensationContainer.setVisibility(View.VISIBLE);
            mWarmSensationFace.setEntries(R.array.probe_face_status);
            mWarmSensation1.setEntries(R.array.temp_options);
            mWarmSensation2.setEntries(R.array.temp_options);
            mWarmSensation3.setEntries(R.array.temp_options);
            mWarmSensation4.setEntries(R.array.temp_options);
            mWarmSensation5.setEntries(R.array.temp_options);
            // Saved probes are applied only after the spinners have their entries, because
            // showTempSenseProbes sets positions on them and removes entries from the pool built
            // above.
            if (installationInfo.getTempSenseConfInfo() != null) {
                showTempSenseProbes(installationInfo.getTempSenseConfInfo().getTempSenseProbes());
            }
        }
        // The oil section follows the same rule, keyed on a non-empty oil value in the detection
        // info.
        if (installAuth.getDetectionInfo() != null && StringUtils.isNotEmpty(installAuth.getDetectionInfo().getOilSenseVolume())) {
            mOilFeelingContainer.setVisibility(View.VISIBLE);
            mOilFeelingInterFace.setEntries(R.array.oil_interface);
            mOilFeelingInterFace.setOnClick(true);
            mOilFeelingShape.setEntries(R.array.oil_shape);
            if (installationInfo.getOilSenseConfInfo() != null) {
                if (StringUtils.isNotEmpty(installationInfo.getOilSenseConfInfo().getInterfaceType())) {
                    // Only "RS-485" maps to position 1; any other non-empty value shows as
                    // position 2. getInterfaceType reads these positions back the same way.
                    if ("RS-485".equals(installationInfo.getOilSenseConfInfo().getInterfaceType())) {
                        mOilFeelingInterFace.setData(1);
                    } else {
                        mOilFeelingInterFace.setData(2);
                    }
                }
                if (StringUtils.isNotEmpty(installationInfo.getOilSenseConfInfo().getOilTankShape()))
                    mOilFeelingShape.setData(0);
                // Height and volume are shown as the saved strings, unchanged.
                mOilFeelingHigh.setText(installationInfo.getOilSenseConfInfo().getOilTankHeight());
                mOilFeelingSize.setText(installationInfo.getOilSenseConfInfo().getOilTankVolume());
            }
        }
        setWarmSensationListeners();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.install_item_fragment;
    }

    /**
     * Both submit buttons land here through the generated binding class, which tells them apart
     * only by view id.
     */
    @OnClick({R.id.oil_submit, R.id.temp_submit})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.oil_submit:
                // Shape is always sent as "0", so only the interface, height and volume can fail
                // the check. An interface spinner left at position 0 yields a null type, which
                // counts as missing.
                submitOilSenseConf(getInterfaceType(mOilFeelingInterFace.getSelectPosition()), "0",
                        mOilFeelingHigh.getText().toString(), mOilFeelingSize.getText().toString());
                break;
            case R.id.temp_submit:
                // Each spinner position becomes a probe code, or null for position 0, and the
                // interface is fixed to RS-485. Example: spinners at 2, 0, 0, 5, 0 send 34, null,
                // null, 37, null.
                submitTempSenseConf(getProbeCode(mWarmSensation1.getSelectPosition()),
                        getProbeCode(mWarmSensation2.getSelectPosition()),
                        getProbeCode(mWarmSensation3.getSelectPosition()),
                        getProbeCode(mWarmSensation4.getSelectPosition()),
                        getProbeCode(mWarmSensation5.getSelectPosition()),
                        "RS-485");
                break;
        }
    }

    /**
     * Fills up to five name labels and probe spinners from the saved probes, pairing list index i
     * with the i-th label and spinner. Probes past the fifth have no view and are skipped. Each
     * selected entry is taken out of the free pool, so the option lists must exist before this
     * runs.
     */
    public void showTempSenseProbes(List<InstallationInfo.TempSenseProbe> tempSenseProbes) {
        HashMap<Integer, TextView> probeNameMap = new HashMap<>();
        probeNameMap.put(0, mAliaTv1);
        probeNameMap.put(1, mAliaTv2);
        probeNameMap.put(2, mAliaTv3);
        probeNameMap.put(3, mAliaTv4);
        probeNameMap.put(4, mAliaTv5);

        HashMap<Integer, CustomSpinnerView> viewsMap = new HashMap<>();
        viewsMap.put(0, mWarmSensation1);
        viewsMap.put(1, mWarmSensation2);
        viewsMap.put(2, mWarmSensation3);
        viewsMap.put(3, mWarmSensation4);
        viewsMap.put(4, mWarmSensation5);

        for (int i = 0; i < tempSenseProbes.size(); i++) {
            if (probeNameMap.get(i) != null)
                probeNameMap.get(i).setText(tempSenseProbes.get(i).getpName());
            if (viewsMap.get(i) != null) {
                // selectProbeIndex already sets the spinner, and the setData on the next line
                // applies the same position. Example: pNo "35" gives position 3, which
                // getProbeCode turns back into "35".
                int position = selectProbeIndex(viewsMap.get(i), tempSenseProbes.get(i).getpNo());
                viewsMap.get(i).setData(position);
                // A saved probe is taken, so it leaves the pool the other spinners pick from
                if (position != 0)
                    availableTempSenseOptions.remove(tempSenseOptions.get(position));
            }
        }
    }

    // Selects the spinner entry for a probe number ("33".."37") and returns its position
    private int selectProbeIndex(CustomSpinnerView customSpinnerView, String pNo) {
        // An empty or missing code leaves the spinner untouched and reports position 0.
        if (StringUtils.isEmpty(pNo)) {
            return 0;
        }
        // -1 marks a code outside 33 to 37. It matches no case below, so such codes also return 0
        // without changing the spinner.
        int index = -1;
        switch (pNo) {
            case "33":
                index = 0;
                break;
            case "34":
                index = 1;
                break;
            case "35":
                index = 2;
                break;
            case "36":
                index = 3;
                break;
            case "37":
                index = 4;
                break;
        }

        // The spinner position is the code's index plus one, because position 0 stands for no
        // probe (getProbeCode gives null for it).
        switch (index) {
            case 0:
                customSpinnerView.setData(1);
                return 1;
            case 1:
                customSpinnerView.setData(2);
                return 2;
            case 2:
                customSpinnerView.setData(3);
                return 3;
            case 3:
                customSpinnerView.setData(4);
                return 4;
            case 4:
                customSpinnerView.setData(5);
                return 5;
        }
        return 0;
    }

    /**
     * Arguments are interface, shape, height, volume. After installId and esn they must stay in
     * the order of ApiInstall.oilSenseKeys.
     */
    public void submitOilSenseConf(final String interfaceType, String tankShape, final String tankHeight , final String tankVolume) {
        // Every field is checked and highlighted before returning, so all empty fields show at
        // once rather than only the first.
        boolean isPass = true;
        if (StringUtils.isEmpty(interfaceType)) {
            mOilFeelingInterFace.setViewBg(R.drawable.spinner_bg_border_focused);
            isPass = false;
        } else {
            mOilFeelingInterFace.setViewBg(R.drawable.spinner_bg_border_selected);
        }
        if (StringUtils.isEmpty(tankShape)) {
            mOilFeelingShape.setViewBg(R.drawable.spinner_bg_border_focused);
            isPass = false;
        } else {
            mOilFeelingShape.setViewBg(R.drawable.spinner_bg_border_selected);
        }
        if (StringUtils.isEmpty(tankHeight)) {
            mOilFeelingHigh.setBackgroundResource(R.drawable.edit_text_bg_border_focused);
            isPass = false;
        } else {
            mOilFeelingHigh.setBackgroundResource(R.drawable.edit_text_bg_border);
        }
        if (StringUtils.isEmpty(tankVolume)) {
            mOilFeelingSize.setBackgroundResource(R.drawable.edit_text_bg_border_focused);
            isPass = false;
        } else {
            mOilFeelingSize.setBackgroundResource(R.drawable.edit_text_bg_border);
        }
        // Nothing is sent unless all four values are non-empty.
        if (!isPass) return;
        // enqueue sends the request in the background, and on Android Retrofit delivers the
        // callbacks on the main thread, so the callbacks can touch views.
        HttpClient.getInstance().createService(ApiInstall.class)
                .checkOilsenseconf(HttpClient.buildJsonParams(ApiInstall.oilSenseKeys, installId,
                        esn, interfaceType, tankShape, tankHeight, tankVolume))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        // A network or conversion failure only shows the exception message. The
                        // form keeps its input for another try.
                        ToastUtils.showToast(t.getMessage());
                    }

                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        // A reply after the fragment has left its activity has no screen to show on
                        if (response == null || getActivity() == null) {
                            return;
                        }
                        // Success means a parsed body whose isSuccess is true. An HTTP error or a
                        // false flag falls through to the toast below.
                        if (response.body() != null && response.body().isSuccess()) {
                            DialogBuilder builder = DialogBuilder.with(getActivity());
                            builder.setCancelable(false);
                            builder.setConfirmText("我知道了");
                            builder.setConfirmTextColor(getResources().getColor(R.color.text_blue));
                            builder.setCancelText(null);
                            builder.setMessage("油感正在配对中,请保持车辆在启动状态");
                            builder.build().show();
                            // The stored conf is built from the submitted values, not from the
                            // reply, so installationInfo now mirrors what was sent.
                            InstallationInfo.OilSenseConf conf = new InstallationInfo.OilSenseConf();
                            conf.setInterfaceType(interfaceType);
                            conf.setOilTankHeight(tankHeight);
                            conf.setOilTankVolume(tankVolume);
                            conf.setOilTankShape(tankShape);
                            installationInfo.setOilSenseConfInfo(conf);
                        } else {
                            // Prefers the server's message; with no body, the HTTP status message
                            // is shown.
                            ToastUtils.showToast(response.body() != null ? response.body().getMsg(): response.message());
                        }
                    }
                });
    }

    public void submitTempSenseConf(String probe1, String probe2, String probe3,
                                     String probe4, String probe5, String probeInterface) {
        // At least one of the five codes must be non-null. No other value is checked before
        // sending.
        if (StringUtils.isEmpty(probe1) && StringUtils.isEmpty(probe2) && StringUtils.isEmpty(probe3) &&
                StringUtils.isEmpty(probe4) && StringUtils.isEmpty(probe5)) {
            ToastUtils.showToast("至少选择安装1个温感探头");
            return;
        }
        // Values are passed by position to pair with ApiInstall.probeKeys: installId, esn, the
        // five codes, then the interface.
        HttpClient.getInstance().createService(ApiInstall.class)
                .checkTempsenseconf(HttpClient.buildJsonParams(ApiInstall.probeKeys, installId, esn,
                        probe1, probe2, probe3, probe4, probe5, probeInterface))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        ToastUtils.showToast(t.getMessage());
                    }

                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        // Same guard as the oil reply: with no response or no host activity,
                        // nothing is shown or stored.
                        if (response == null || getActivity() == null) return;
                        if (response.body() != null && response.body().isSuccess()) {
                            DialogBuilder builder = DialogBuilder.with(getActivity());
                            builder.setCancelable(false);
                            builder.setConfirmText("我知道了");
                            builder.setConfirmTextColor(getResources().getColor(R.color.text_blue));
                            builder.setCancelText(null);
                            builder.setMessage("温感正在配对中,请保持车辆在启动状态");
                            builder.build().show();
                            InstallationInfo.TempSenseConfInfo info = new InstallationInfo.TempSenseConfInfo();
                            info.setInterfaceType(probeInterface);
                            // Only the chosen slots become probes, each named from its row label,
                            // so the list is compacted. Example: codes only in slots 2 and 4 give
                            // a two-item list named from the second and fourth labels. On a later
                            // load, showTempSenseProbes puts them in rows 1 and 2.
                            List<InstallationInfo.TempSenseProbe> probes = new ArrayList<>();
                            if (!TextUtils.isEmpty(probe1)) {
                                probes.add(new InstallationInfo.TempSenseProbe(mAliaTv1.getText().toString(),
                                        probe1, ""));
                            }

                            if (!TextUtils.isEmpty(probe2)) {
                                probes.add(new InstallationInfo.TempSenseProbe(mAliaTv2.getText().toString(),
                                        probe2, ""));
                            }

                            if (!TextUtils.isEmpty(probe3)) {
                                probes.add(new InstallationInfo.TempSenseProbe(mAliaTv3.getText().toString(),
                                        probe3, ""));
                            }

                            if (!TextUtils.isEmpty(probe4)) {
                                probes.add(new InstallationInfo.TempSenseProbe(mAliaTv4.getText().toString(),
                                        probe4, ""));
                            }

                            if (!TextUtils.isEmpty(probe5)) {
                                probes.add(new InstallationInfo.TempSenseProbe(mAliaTv5.getText().toString(),
                                        probe5, ""));
                            }

                            info.setTempSenseProbes(probes);
                            installationInfo.setTempSenseConfInfo(info);
                        } else {
                            ToastUtils.showToast(response.body() != null ? response.body().getMsg(): response.message());
                        }
                    }
                });
    }

    /**
     * Reverses the mapping initViews uses for the interface spinner: 1 is RS-485 and 2 is RS-232.
     * Any other position gives null, which submitOilSenseConf treats as missing.
     */
    private String getInterfaceType(int position) {
        switch (position) {
            case 1:
                return "RS-485";
            case 2:
                return "RS-232";
        }
        return null;
    }

    /**
     * Reverses selectProbeIndex: positions 1 to 5 give codes 33 to 37. Position 0, or any other
     * value, gives null, meaning no probe in that slot.
     */
    private String getProbeCode(int position) {
        switch (position) {
            case 1:
                return "33";
            case 2:
                return "34";
            case 3:
                return "35";
            case 4:
                return "36";
            case 5:
                return "37";
        }
        return null;
    }
}
