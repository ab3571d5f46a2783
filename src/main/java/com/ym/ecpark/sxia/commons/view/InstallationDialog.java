/*
 * Shows a confirmation dialog for up to three installation checks (position, oil sensor and
 * temperature sensor), chosen by the integer codes in items, and writes the user's answers back
 * into the given InstallationInfo. The constructor reveals and fills each requested section, using
 * the pairing state in installationInfo to force a "no" answer when a sensor is unpaired. For the
 * position section it centres a map on the given location and starts an asynchronous reverse
 * geocode that fills the address label. On confirm, every visible section must have a choice
 * before its flag and label text are stored; then the listener is called, the map and geocoder are
 * released, and the dialog is dismissed.
 */
package com.ym.ecpark.sxia.commons.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.garnotro.component.core.DialogComponent;
import com.ym.ecpark.sxia.R;
import com.ym.ecpark.sxia.util.StringUtils;
import com.ym.ecpark.sxia.util.ToastUtils;
import com.ym.ecpark.sxia.mvvm.model.InstallationInfo;

import java.util.List;

public class InstallationDialog extends DialogComponent {

    /**
     * contentView has no field initializer on purpose: one would run after super(context) returns
     * and wipe out the view that createView assigned.
     */
    private View contentView;
    /**
     * Mutated in place by the confirm handler and then handed to the listener, so the caller gets
     * back the same object reference it passed in.
     */
    private InstallationInfo installationInfo;
    private MapView mapView;
    private TextView addressText;
    private LinearLayout positionLayout;
    private RadioGroup positionRadioGroup;
    private RadioGroup oilSenseRadioGroup;
    private RadioGroup tempSenseRadioGroup;
    private OnInstallationConfirmListener listener;
    /**
     * Set only when item 0 is present; setupMap and setupGeoCoder both read it, so it must be
     * non-null in that case.
     */
    private LatLng location;
    private BaiduMap baiduMap;
    private GeoCoder geoCoder;
    private LinearLayout oilSenseLayout;
    private TextView oilSenseVolumeText;
    private RadioButton oilSenseRadio;
    private LinearLayout tempSenseLayout;
    private RadioButton tempSenseRadio;
    private TextView tempSenseText;
    private LinearLayout probeContainer;

    public InstallationDialog(Context context, List<Integer> items, InstallationInfo installationInfo, OnInstallationConfirmListener listener, LatLng location) {
        super(context);
        this.installationInfo = installationInfo;
        // contentView is assigned only in createView, so it must already be set when
        // super(context) returns. Otherwise every lookup here throws NullPointerException.
        positionLayout = contentView.findViewById(R.id.position_layout);
        oilSenseLayout = contentView.findViewById(R.id.oil_sense_layout);
        tempSenseLayout = contentView.findViewById(R.id.temp_sense_layout);
        this.listener = listener;
        contentView.findViewById(R.id.confirm_btn)
                .setOnClickListener(confirmClickListener);
        // 0定位，1油感，2温感
        for (int i=0;i<items.size();i++) {
            // The Integer from items is unboxed against the int literal, so the comparison is by
            // value; codes other than 0, 1 and 2 are skipped.
            if (items.get(i) == 0) {
                // Sections are only ever made visible here, and the confirm handler decides which
                // sections to validate from this visibility.
                positionLayout.setVisibility(View.VISIBLE);
                mapView = contentView.findViewById(R.id.position_map);
                addressText = contentView.findViewById(R.id.position_address);
                positionRadioGroup = contentView.findViewById(R.id.radios_position);
                this.location = location;
                // setupMap and setupGeoCoder need mapView, addressText and location, which is why
                // they run after the lookups above.
                setupMap();
                setupGeoCoder();
            } else if(items.get(i) == 1) {
                oilSenseLayout.setVisibility(View.VISIBLE);
                oilSenseRadioGroup = contentView.findViewById(R.id.radios_oil_sense);
                oilSenseRadio = contentView.findViewById(R.id.radio_oil_sense_yes);
                oilSenseVolumeText = contentView.findViewById(R.id.oil_sense_volume_text);
                // Any pairing value other than 1 counts as unpaired: "no" is pre-checked and "yes"
                // is disabled, so "no" is the only possible answer and the confirm check for this
                // group already passes.
                if (installationInfo.getOilSenseMatch() != 1) {
                    oilSenseRadioGroup.check(R.id.radio_oil_sense_no);
                    oilSenseRadio.setEnabled(false);
                    // Whichever branch sets this label, its text is what confirm later stores as
                    // the oil-sense volume.
                    oilSenseVolumeText.setText("未配对");
                    oilSenseVolumeText.setTextColor(Color.parseColor("#FF3A00"));
                } else {
                    oilSenseVolumeText.setText(installationInfo.getOilSenseVolume());
                    oilSenseVolumeText.setTextColor(Color.parseColor("#0269D2"));
                }

            } else if(items.get(i) == 2) {
                tempSenseLayout.setVisibility(View.VISIBLE);
                tempSenseRadioGroup = contentView.findViewById(R.id.radios_temp_sense);
                tempSenseRadio = contentView.findViewById(R.id.radio_temp_sense_yes);
                tempSenseText = contentView.findViewById(R.id.temp_sense_text);
                // Same rule as the oil sensor: a value other than 1 pre-checks "no", disables
                // "yes" and shows the unpaired label.
                if (installationInfo.getTempSenseMatch() != 1) {
                    tempSenseRadioGroup.check(R.id.radio_temp_sense_no);
                    tempSenseRadio.setEnabled(false);
                    tempSenseText.setText("未配对");
                    tempSenseText.setTextColor(Color.parseColor("#FF3A00"));
                } else {
                    tempSenseText.setText("已配对");
                    tempSenseText.setTextColor(Color.parseColor("#0269D2"));

                    // Probes are listed only when the sensor is paired; each row is inflated
                    // without a parent and added to probeContainer in list order.
                    probeContainer = contentView.findViewById(R.id.probe_container);
                    List<InstallationInfo.TempSenseProbe> tempSenseProbes = installationInfo.getTempSenseConfInfo().getTempSenseProbes();
                    for (int j = 0; j<tempSenseProbes.size(); j++) {
                        //如果探针编号为空则不显示
                        if (StringUtils.isNotEmpty(tempSenseProbes.get(j).getpNo())) {
                            View probeView = View.inflate(getContext(), R.layout.temp_probe_item, null);
                            TextView probeName = probeView.findViewById(R.id.probe_name);
                            TextView probeNo = probeView.findViewById(R.id.probe_no);
                            TextView probeConf = probeView.findViewById(R.id.probe_conf);
                            probeName.setText(tempSenseProbes.get(j).getpName());
                            probeNo.setText(tempSenseProbes.get(j).getpNo());
                            probeConf.setText(tempSenseProbes.get(j).getpTemp());
                            probeContainer.addView(probeView);
                        }
                    }

                }
            }
        }

    }

    private void setupMap() {
        baiduMap = mapView.getMap();
        baiduMap.setMyLocationEnabled(true);
        // Child 2 is removed before child 1 so that the second call still hits the original index
        // 1; in the other order, the first removal would shift the later child down into index 1.
        mapView.removeViewAt(2);
        mapView.removeViewAt(1);
        MyLocationData locData = new MyLocationData.Builder()
                .direction(100)
                .latitude(this.location.latitude)
                .longitude(this.location.longitude)
                .build();
        baiduMap.setMyLocationData(locData);
        // The zoom is applied at once and the centre is then animated, so the map ends at level 16
        // over location.
        MapStatusUpdate centerUpdate = MapStatusUpdateFactory.newLatLng(new LatLng(location.latitude, location.longitude));
        MapStatusUpdate zoom = MapStatusUpdateFactory.zoomTo(16.0f);
        baiduMap.setMapStatus(zoom);
        baiduMap.animateMapStatus(centerUpdate);
    }

    /**
     * Creates a geocoder and requests the address at location; the answer arrives later through
     * the listener rather than as a return value.
     */
    private void setupGeoCoder() {
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // A null or failed result leaves addressText unchanged, so a confirm before a
                // successful result stores whatever text the label already held.
                if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    addressText.setText(reverseGeoCodeResult.getAddress());
                }
            }
        });
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                .location(this.location)
                .pageNum(0)
                .pageSize(100));
    }

    /**
     * The dialog view takes the full parent width and only the height its content needs.
     */
    @Override
    public ViewGroup.LayoutParams createLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Inflated with no parent, so the XML root's layout attributes are ignored and
     * createLayoutParams decides the size.
     */
    @Override
    public View createView(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_installation, null);
        return contentView;
    }

    /**
     * A field initializer runs after super(context) returns but before the rest of the constructor
     * body, so this listener already exists when the constructor attaches it to the confirm
     * button.
     */
    private View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Sections are checked in the order position, oil, temperature, and each writes its
            // values as soon as its check passes; a return from a later check therefore leaves the
            // earlier values already set on installationInfo.
            if (positionLayout.getVisibility() == View.VISIBLE) {
                if (positionRadioGroup.getCheckedRadioButtonId() == -1) {
                    ToastUtils.show("请选择定位的状态");
                    return;
                }
                // The "yes" radio maps to 0 and any other checked radio maps to 1; the same
                // mapping is used for all three flags.
                installationInfo.setPositionState(positionRadioGroup.getCheckedRadioButtonId() == R.id.radio_position_yes ? 0 : 1);
                installationInfo.setPosition(addressText.getText().toString());
            }
            if (oilSenseLayout.getVisibility() == View.VISIBLE) {
                if (oilSenseRadioGroup.getCheckedRadioButtonId() == -1) {
                    ToastUtils.show("请选择油感油量的状态");
                    return;
                }
                installationInfo.setOilSenseVolumeFlag(oilSenseRadioGroup.getCheckedRadioButtonId() == R.id.radio_oil_sense_yes ? 0 : 1);
                installationInfo.setOilSenseVolume(oilSenseVolumeText.getText().toString());
            }
            if (tempSenseLayout.getVisibility() == View.VISIBLE) {
                if (tempSenseRadioGroup.getCheckedRadioButtonId() == -1) {
                    ToastUtils.show("请选择温感温度的状态");
                    return;
                }
                installationInfo.setTempSenseTempFlag(tempSenseRadioGroup.getCheckedRadioButtonId() == R.id.radio_temp_sense_yes ? 0 : 1);
                installationInfo.setTempSenseTemp(tempSenseText.getText().toString());
            }


            listener.onConfirm(installationInfo);
            // mapView and geoCoder are created only for the position section, hence the null
            // checks before releasing them.
            if (mapView != null) {
                mapView.onDestroy();
            }
            if (geoCoder != null) {
                geoCoder.destroy();
            }
            getContainer().dismiss();
        }
    };

    /**
     * Called once for each confirm that passes validation, before the dialog is dismissed, with
     * the updated installationInfo.
     */
    public interface OnInstallationConfirmListener {
        void onConfirm(InstallationInfo installationInfo);
    }

}
