/*
 * Shows the detail of one installation record. An id is read from the launching intent and the
 * record is fetched over Retrofit, then turned into key/value rows inside a header view and a list
 * of photos in a three-column grid. Tapping a photo opens it in a full-window dialog. The record
 * and its auth bean are held in fields set by the network callback, and `fillInstallationData`
 * reads both. The auth bean's non-empty fields act as switches that decide which rows appear.
 * `initViews` must run before the load, because filling writes into the header views and the
 * adapter it creates.
 */
package com.ym.ecpark.sxia.mvvm.view.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import logcore.LogManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ym.ecpark.sxia.R;
import com.ym.ecpark.sxia.api.ApiInstallationHistory;
import com.ym.ecpark.sxia.image.ImageLoader;
import com.ym.ecpark.sxia.json.HttpClient;
import com.ym.ecpark.sxia.util.DateUtils;
import com.ym.ecpark.sxia.util.DialogUtils;
import com.ym.ecpark.sxia.util.StringUtils;
import com.ym.ecpark.sxia.util.ToastUtils;
import com.ym.ecpark.sxia.mvvm.model.InstallAuthBean;
import com.ym.ecpark.sxia.mvvm.model.InstallationInfo;
import com.ym.ecpark.sxia.mvvm.viewmodel.DisplayFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InstallationDetailActivity extends BaseActivity {

    /**
     * Shared by every row added to the four header containers: full width, height wrapping the
     * row's content.
     */
    private final static LinearLayout.LayoutParams LINE_PARAMS = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    @BindView(R.id.bar_bg)
    ImageView barBg;
    @BindView(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.rv_installation_detail)
    RecyclerView rvInstallationDetail;
    /**
     * Inflated once in `initViews` and attached to the image adapter as its header and footer, so
     * the info sections and remark scroll together with the photo grid.
     */
    private View headerView, footerView;
    /**
     * These containers and views are looked up inside `headerView` or `footerView`; they stay null
     * until `initViews` has run.
     */
    LinearLayout oilSenseLayout;
    LinearLayout tempSenseLayout;
    LinearLayout basicInfoLayout, detectionLayout;
    ImageView stateImage;
    TextView remarkText;
    private ImageAdapter imageAdapter;
    /**
     * Assigned only in the successful response callback; `fillInstallationData` returns early
     * while it is null.
     */
    private InstallationInfo installationInfo;
    /**
     * Taken from the record's `getAuth()`; its base and detection sub-beans gate which rows are
     * built.
     */
    private InstallAuthBean authBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the `@BindView` fields and the `@OnClick` handler to views in this activity's
        // content view.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_title_left})
    public void onViewClicked() {
        // The title bar's left icon simply closes the screen.
        finish();
    }

    @Override
    protected void initData() {
        // Order matters: the views and adapter must exist before the record is loaded, since
        // filling them is the last step of the load.
        initViews();
        loadInstallationFromIntent();
    }

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_installation_detail_module);
    }

    private void loadInstallationFromIntent() {
        // A missing extra yields null here, and `loadInstallationDetail` then returns without
        // showing progress or sending a request.
        String installationId = getIntent().getStringExtra("installation_info_id");
        LogManager.getInstance().info("sxia_track",
                "InstallationDetailActivity initData installationId = " + installationId);
        loadInstallationDetail(installationId);
    }

    @SuppressLint("WrongConstant")
    private void initViews() {
        setStatusHeight(barBg);
        tvTitleCenter.setText("安装记录详情");
        // `GridLayoutManager` extends `LinearLayoutManager`, so it can be held in this type. Three
        // columns, scrolling vertically.
        LinearLayoutManager layoutManager = new GridLayoutManager(context, 3);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvInstallationDetail.setLayoutManager(layoutManager);

        // Inflated with no parent, so the root gets its layout params from the adapter when it is
        // placed as the header.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_installation_detail_header_module, null);
        headerView = view;
        stateImage = view.findViewById(R.id.iv_state);
        basicInfoLayout = headerView.findViewById(R.id.layout_installation_detail_basic_item_container);
        detectionLayout = headerView.findViewById(R.id.layout_installation_detail_test_item_container);
        tempSenseLayout = headerView.findViewById(R.id.layout_installation_check_temperature_item_container);
        oilSenseLayout = headerView.findViewById(R.id.layout_installation_check_project_condition_item);

        view = LayoutInflater.from(context).inflate(R.layout.layout_installation_detail_footer_module, null);
        footerView = view;
        remarkText = view.findViewById(R.id.tv_installation_remark);

        // Header first, then footer. The photo items returned by `getData()` sit between them.
        imageAdapter = new ImageAdapter();
        imageAdapter.addHeaderView(headerView);
        imageAdapter.addFooterView(footerView);
        imageAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                List<InstallationInfo.Image> imgList = imageAdapter.getData();
                // A null or empty list, or a position at or past the data size, is ignored. A tap
                // therefore never indexes outside the image list.
                if (imgList == null || imgList.isEmpty()) {
                    return;
                }
                if (position >= imgList.size()) {
                    return;
                }
                InstallationInfo.Image image = imgList.get(position);
                // Path and code are passed on; the dialog itself returns early when the path is
                // empty.
                showImageDialog(image.getImgPath(), image.getCode());
            }
        });
        rvInstallationDetail.setAdapter(imageAdapter);

    }

    /**
     * 填充安装记录数据
     */
    private void fillInstallationData() {
        // Both the record and its auth bean are required; either missing leaves the screen
        // unfilled.
        if (installationInfo == null) {
            return;
        }
        if (authBean == null) {
            return;
        }
        // The remark label is always shown, with the remark text appended only when it is
        // non-empty.
        if (TextUtils.isEmpty(installationInfo.getRemarks())) {
            remarkText.setText("备注：");
        } else {
            remarkText.setText("备注：" + installationInfo.getRemarks());
        }
        // Either sub-bean may be null. A null base info skips every optional basic row, and a null
        // detection info leaves the detection list empty.
        InstallAuthBean.BaseInfoBean baseInfoBean = authBean.getBaseInfo();
        InstallAuthBean.DetectionInfoBean detectionInfoBean = authBean.getDetectionInfo();

        // 基本信息
        List<DetailItem> itemList = new ArrayList<>();
        // Install time, ESN, organisation and plate are always the first four rows, whatever the
        // auth bean holds.
        DetailItem item = new DetailItem();
        item.setKey("安装时间");
        // `createTime` is in seconds. Multiplying by the long `1000L` keeps the arithmetic in
        // long: 1600000000 s becomes 1600000000000 ms, which would overflow an int.
        item.setValue(DateUtils.formatMillis(installationInfo.getCreateTime() * 1000L, "yyyy-MM-dd HH:mm:ss"));
        itemList.add(item);
        item = new DetailItem();
        item.setKey("设备ESN号");
        item.setValue(installationInfo.getEsn());
        itemList.add(item);
        item = new DetailItem();
        item.setKey("归属机构");
        item.setValue(installationInfo.getOrgName());
        itemList.add(item);
        item = new DetailItem();
        item.setKey("车牌号");
        item.setValue(installationInfo.getPlateNumber());
        itemList.add(item);
        // Inside this block each row appears only when the matching base-info field is non-empty,
        // but its value comes from `installationInfo`. The industry-use row is the exception: it
        // appears whenever `baseInfoBean` is non-null.
        if (baseInfoBean != null) {
            if (StringUtils.isNotEmpty(baseInfoBean.getVehicleModel())) {
                item = new DetailItem();
                item.setKey("车辆型号");
                item.setValue(installationInfo.getVehicleModel());
                itemList.add(item);
            }
            if (StringUtils.isNotEmpty(baseInfoBean.getUseCharacter())) {
                item = new DetailItem();
                item.setKey("使用性质");
                item.setValue(installationInfo.getUseCharacter());
                itemList.add(item);
            }
            item = new DetailItem();
            item.setKey("行业用途");
            item.setValue(installationInfo.getIndustryUse());
            itemList.add(item);
            if (StringUtils.isNotEmpty(baseInfoBean.getVin())) {
                item = new DetailItem();
                item.setKey("车架号VIN");
                item.setValue(installationInfo.getVin());
                itemList.add(item);
            }
            if (StringUtils.isNotEmpty(baseInfoBean.getBrand())) {
                item = new DetailItem();
                item.setKey("车辆品牌");
                item.setValue(installationInfo.getBrand());
                itemList.add(item);
            }
            if (StringUtils.isNotEmpty(baseInfoBean.getManufacturerName())) {
                item = new DetailItem();
                item.setKey("车辆生产厂家");
                // When the record's value is empty, the row is still added and its value stays
                // null, so the row shows an empty value. The same holds for engine power, torque
                // and reagent volume below.
                if (StringUtils.isNotEmpty(installationInfo.getManufacturerName())) {
                    item.setValue(String.valueOf(installationInfo.getManufacturerName()));
                }
                itemList.add(item);
            }
            if (StringUtils.isNotEmpty(baseInfoBean.getVehicleClassName())) {
                item = new DetailItem();
                item.setKey("车辆类型");
                item.setValue(installationInfo.getVehicleClassName());
                itemList.add(item);
            }
            if (StringUtils.isNotEmpty(baseInfoBean.getPlateColor())) {
                item = new DetailItem();
                item.setKey("车牌颜色");
                item.setValue(installationInfo.getPlateColor());
                itemList.add(item);
            }
            if (StringUtils.isNotEmpty(baseInfoBean.getLegalCapacity())) {
                item = new DetailItem();
                item.setKey("核定载人数");
                item.setValue(installationInfo.getLegalCapacity());
                itemList.add(item);
            }
            if (StringUtils.isNotEmpty(baseInfoBean.getEngineModel())) {
                item = new DetailItem();
                item.setKey("发动机型号");
                item.setValue(installationInfo.getEngineModel());
                itemList.add(item);
            }
            if (StringUtils.isNotEmpty(baseInfoBean.getEngine())) {
                item = new DetailItem();
                item.setKey("发动机编码");
                item.setValue(installationInfo.getEngine());
                itemList.add(item);
            }
            if (StringUtils.isNotEmpty(baseInfoBean.getEngineCapacity())) {
                item = new DetailItem();
                item.setKey("发动机排量(L)");
                // The capacity is parsed and reformatted to two decimals: "1.5" becomes "1.50" and
                // "2.456" becomes "2.46". A string that fails to parse, such as "abc", is shown
                // unchanged. An empty value is passed through as it is.
                if (!TextUtils.isEmpty(installationInfo.getEngineCapacity())) {
                    Double displacement = 0.0;
                    try {
                        displacement = Double.parseDouble(installationInfo.getEngineCapacity());
                        DecimalFormat df = new DecimalFormat("0.00");
                        item.setValue(df.format(displacement));
                    } catch (Exception e) {
                        item.setValue(installationInfo.getEngineCapacity());
                    }
                } else {
                    item.setValue(installationInfo.getEngineCapacity());
                }
                itemList.add(item);
            }
            if (StringUtils.isNotEmpty(baseInfoBean.getEnginePower())) {
                item = new DetailItem();
                item.setKey("发动机功率(KW)");
                if (StringUtils.isNotEmpty(installationInfo.getEnginePower())) {
                    item.setValue(String.valueOf(installationInfo.getEnginePower()));
                }
                itemList.add(item);
            }
            if (StringUtils.isNotEmpty(baseInfoBean.getEngineTorque())) {
                item = new DetailItem();
                item.setKey("发动机参考扭矩");
                if (StringUtils.isNotEmpty(installationInfo.getEngineTorque())) {
                    item.setValue(String.valueOf(installationInfo.getEngineTorque()));
                }
                itemList.add(item);
            }
            if (StringUtils.isNotEmpty(baseInfoBean.getEngineFactory())) {
                item = new DetailItem();
                item.setKey("发动机生产企业");
                item.setValue(installationInfo.getEngineFactory());
                itemList.add(item);
            }
            if (StringUtils.isNotEmpty(baseInfoBean.getOilType())) {
                item = new DetailItem();
                item.setKey("燃料");
                item.setValue(installationInfo.getOilType());
                itemList.add(item);
            }
            if (StringUtils.isNotEmpty(baseInfoBean.getEmissionStage())) {
                item = new DetailItem();
                item.setKey("排放阶段");
                item.setValue(installationInfo.getEmissionStage());
                itemList.add(item);
            }
            if (StringUtils.isNotEmpty(baseInfoBean.getProduceTime())) {
                item = new DetailItem();
                item.setKey("车辆制造日期");
                // A produce time of 0 leaves the row without a value. Otherwise the seconds are
                // converted to milliseconds and formatted as a date only.
                if (0 != installationInfo.getProduceTime()) {
                    item.setValue(DateUtils.formatMillis(installationInfo.getProduceTime() * 1000L, "yyyy-MM-dd"));
                }
                itemList.add(item);
            }
            if (StringUtils.isNotEmpty(baseInfoBean.getBaseQuality())) {
                item = new DetailItem();
                item.setKey("总质量(KG)");
                item.setValue(installationInfo.getBaseQuality());
                itemList.add(item);
            }
            if (StringUtils.isNotEmpty(baseInfoBean.getReagentVolume())) {
                item = new DetailItem();
                item.setKey("尿素箱容积(L)");
                if (StringUtils.isNotEmpty(installationInfo.getReagentVolume())) {
                    item.setValue(String.valueOf(installationInfo.getReagentVolume()));
                }
                itemList.add(item);
            }
            if (StringUtils.isNotEmpty(baseInfoBean.getGasCleanupWay())) {
                item = new DetailItem();
                item.setKey("排气后处理系统形式");
                item.setValue(installationInfo.getGasCleanupWay());
                itemList.add(item);
            }

            if (StringUtils.isNotEmpty(baseInfoBean.getOwner())) {
                item = new DetailItem();
                item.setKey("车辆所有人");
                item.setValue(installationInfo.getOwner());
                itemList.add(item);
            }
            if (StringUtils.isNotEmpty(baseInfoBean.getOwnerPhone())) {
                item = new DetailItem();
                item.setKey("车主电话");
                item.setValue(installationInfo.getOwnerPhone());
                itemList.add(item);
            }
            if (StringUtils.isNotEmpty(baseInfoBean.getContactPerson())) {
                item = new DetailItem();
                item.setKey("车辆联系人");
                item.setValue(installationInfo.getContactPerson());
                itemList.add(item);
            }
            if (StringUtils.isNotEmpty(baseInfoBean.getVehicleRegisterRegion())) {
                item = new DetailItem();
                item.setKey("车籍地");
                // Province, city and district are joined with no separator. An empty or null
                // district becomes "" so that only non-empty district text is appended.
                String registerDistrict = TextUtils.isEmpty(installationInfo.getVehicleRegisterDistrict())
                        ? ""
                        : (installationInfo.getVehicleRegisterDistrict());
                item.setValue((installationInfo.getVehicleRegisterProvince()) +
                        (installationInfo.getVehicleRegisterCity()) +
                        registerDistrict);
                itemList.add(item);
            }
            if (StringUtils.isNotEmpty(baseInfoBean.getVehicleRecordRegion())) {
                item = new DetailItem();
                item.setKey("备案接入地");
                String recordDistrict = TextUtils.isEmpty(installationInfo.getVehicleRecordDistrict())
                        ? ""
                        : (installationInfo.getVehicleRecordDistrict());
                item.setValue((installationInfo.getVehicleRecordProvince()) +
                        (installationInfo.getVehicleRecordCity()) +
                        recordDistrict);
                itemList.add(item);
            }
            if (StringUtils.isNotEmpty(baseInfoBean.getLicenseRegisterTime())) {
                item = new DetailItem();
                item.setKey("行驶证-注册日期");
                // The same 0-means-no-value rule as the produce time, formatted through
                // `DateUtils.formatDay`.
                if (0 != installationInfo.getLicenseRegisterTime()) {
                    item.setValue(DateUtils.formatDay(installationInfo.getLicenseRegisterTime() * 1000L));
                }
                itemList.add(item);
            }
        }
        //加装状态
        item = new DetailItem();
        item.setKey("加装烟感");
        // 0 maps to "否", and any other value maps to "是". The row is always appended, whether or
        // not base info exists.
        item.setValue(installationInfo.getIsInstallSmokeSensor() == 0 ? "否" : "是");
        itemList.add(item);
        // The basic rows are rendered into `basicInfoLayout` before any detection section is
        // built.
        addBasicItems(itemList);

        // 检测参数
        if (detectionInfoBean != null && StringUtils.isNotEmpty(detectionInfoBean.getOilSenseVolume())
                && installationInfo.getOilSenseConfInfo() != null) {
            itemList = new ArrayList<>();
            item = new DetailItem();
            oilSenseLayout.setVisibility(View.VISIBLE);
            item.setKey("油感接口");
            item.setValue(installationInfo.getOilSenseConfInfo().getInterfaceType());
            itemList.add(item);
            item = new DetailItem();
            item.setKey("油箱形状");
            item.setValue("长方形");
            itemList.add(item);
            item = new DetailItem();
            item.setKey("油箱高度(CM)");
            item.setValue(installationInfo.getOilSenseConfInfo().getOilTankHeight());
            itemList.add(item);
            item = new DetailItem();
            item.setKey("油箱容积(L)");
            item.setValue(installationInfo.getOilSenseConfInfo().getOilTankVolume());
            itemList.add(item);

            addOilSenseItems(itemList);
        }

        // This section is gated on the detection switch alone. If the record has no temp-sense
        // config, the section is made visible but gets no rows.
        if (detectionInfoBean != null && StringUtils.isNotEmpty(detectionInfoBean.getTempSenseTemp())) {
            itemList = new ArrayList<>();
            tempSenseLayout.setVisibility(View.VISIBLE);
            item = new DetailItem();
            if (installationInfo.getTempSenseConfInfo() != null) {
                List<InstallationInfo.TempSenseProbe> probeList = installationInfo.getTempSenseConfInfo().getTempSenseProbes();
                item.setKey("温感接口");
                item.setValue(installationInfo.getTempSenseConfInfo().getInterfaceType());
                itemList.add(item);
                if (probeList != null) {
                    // One row per probe, keyed by the probe's name, with its number as the value.
                    for (int i = 0; i < probeList.size(); i++) {
                        item = new DetailItem();
                        item.setValue(probeList.get(i).getpNo());
                        item.setKey(probeList.get(i).getpName());
                        itemList.add(item);
                    }
                }
            }

            addTempSenseItems(itemList);
        }
        // The detection rows each carry a pass/fail state from the record alongside the value;
        // `addDetectionItems` reads 0 as passed.
        itemList = new ArrayList<>();
        // This first instance is used only by the VIN row; every later row creates its own item.
        item = new DetailItem();
        if (detectionInfoBean != null) {
            if (StringUtils.isNotEmpty(detectionInfoBean.getVin())) {
                item.setKey("VIN配置");
                item.setValue(installationInfo.getVin());
                item.setState(installationInfo.getVinFlag());
                itemList.add(item);
            }
            if (StringUtils.isNotEmpty(detectionInfoBean.getSpeed())) {
                item = new DetailItem();
                item.setKey("车速(Km/h)");
                item.setValue(String.valueOf(installationInfo.getSpeed()));
                item.setState(installationInfo.getSpeedState());
                itemList.add(item);
            }
            if (StringUtils.isNotEmpty(detectionInfoBean.getRotate())) {
                item = new DetailItem();
                item.setKey("发动机转速(rpm/s)");
                item.setValue(String.valueOf(installationInfo.getRotate()));
                item.setState(installationInfo.getRotateState());
                itemList.add(item);
            }
            if (StringUtils.isNotEmpty(detectionInfoBean.getPosition())) {
                item = new DetailItem();
                item.setKey("定位");
                item.setValue(installationInfo.getPosition());
                item.setState(installationInfo.getPositionState());
                itemList.add(item);
            }
            if (StringUtils.isNotEmpty(detectionInfoBean.getNox())) {
                item = new DetailItem();
                item.setKey("NOx排放值(ppm)");
                item.setValue(String.valueOf(installationInfo.getNox()));
                item.setState(installationInfo.getNoxFlag());
                itemList.add(item);
            }

            if (StringUtils.isNotEmpty(detectionInfoBean.getK())) {
                item = new DetailItem();
                item.setKey("排气烟度-K值(m-1)");
                item.setValue(String.valueOf(installationInfo.getK()));
                item.setState(installationInfo.getkFlag());
                itemList.add(item);
            }

            if (StringUtils.isNotEmpty(detectionInfoBean.getExhaust())) {
                item = new DetailItem();
                item.setKey("排气烟度-不透光度(%)");
                item.setValue(installationInfo.getExhaust());
                item.setState(installationInfo.getExhaustFlag());
                itemList.add(item);
            }

            if (StringUtils.isNotEmpty(detectionInfoBean.getReagentAllowance())) {
                item = new DetailItem();
                item.setKey("尿素液位(%)");
                item.setValue(installationInfo.getReagentAllowance());
                item.setState(installationInfo.getReagentFlag());
                itemList.add(item);
            }

            if (StringUtils.isNotEmpty(detectionInfoBean.getCoolantTemp())) {
                item = new DetailItem();
                item.setKey("发动机冷却液温度(℃）");
                item.setValue(installationInfo.getCoolantTemp());
                item.setState(installationInfo.getCoolantFlag());
                itemList.add(item);
            }

            if (StringUtils.isNotEmpty(detectionInfoBean.getEngineFuelFlow())) {
                item = new DetailItem();
                item.setKey("发动机燃料流量(L/h)");
                item.setValue(installationInfo.getEngineFuelFlow());
                item.setState(installationInfo.getEngineFuelFlag());
                itemList.add(item);
            }

            if (StringUtils.isNotEmpty(detectionInfoBean.getMilStatus())) {
                item = new DetailItem();
                item.setKey("故障指示灯状态");
                item.setValue(installationInfo.getMilStatus());
                item.setState(installationInfo.getMilStatusFlag());
                itemList.add(item);
            }

            if (StringUtils.isNotEmpty(detectionInfoBean.getEngineTorquePercent())) {
                item = new DetailItem();
                item.setKey("发动机扭矩百分比(%)");
                item.setValue(installationInfo.getEngineTorquePercent());
                item.setState(installationInfo.getEngineTorqueFlag());
                itemList.add(item);
            }

            if (StringUtils.isNotEmpty(detectionInfoBean.getAirPressure())) {
                item = new DetailItem();
                item.setKey("大气压力(kPa)");
                item.setValue(installationInfo.getAirPressure());
                item.setState(installationInfo.getAirPressureFlag());
                itemList.add(item);
            }

            if (StringUtils.isNotEmpty(detectionInfoBean.getObdProtocol())) {
                item = new DetailItem();
                item.setKey("J1939协议");
                // Only the string "2" shows "有". Anything else, including null, shows "否".
                item.setValue("2".equals(installationInfo.getObdProtocol()) ? "有" : "否");
                item.setState(installationInfo.getObdProtocolFlag());
                itemList.add(item);
            }

            if (StringUtils.isNotEmpty(detectionInfoBean.getOilSenseVolume())) {
                item = new DetailItem();
                item.setKey("油感油量(L)");
                item.setValue(installationInfo.getOilSenseVolume());
                item.setState(installationInfo.getOilSenseVolumeFlag());
                itemList.add(item);
            }

            if (StringUtils.isNotEmpty(detectionInfoBean.getTempSenseTemp())) {
                item = new DetailItem();
                item.setKey("温感温度(°C)");
                item.setValue(installationInfo.getTempSenseTemp());
                item.setState(installationInfo.getTempSenseTempFlag());
                itemList.add(item);
            }

            if (StringUtils.isNotEmpty(detectionInfoBean.getAccMileage())) {
                item = new DetailItem();
                item.setKey("累计里程(km)");
                item.setValue(installationInfo.getAccMileage());
                item.setState(installationInfo.getAccMileageFlag());
                itemList.add(item);
            }

            if (StringUtils.isNotEmpty(detectionInfoBean.getAccFuelConsumption())) {
                item = new DetailItem();
                item.setKey("累计油耗(L)");
                item.setValue(installationInfo.getAccFuelConsumption());
                item.setState(installationInfo.getAccFuelConsumptionFlag());
                itemList.add(item);
            }

            if (StringUtils.isNotEmpty(detectionInfoBean.getAccelerator())) {
                item = new DetailItem();
                item.setKey("油门踏板(%)");
                item.setValue(installationInfo.getAccelerator());
                item.setState(installationInfo.getAcceleratorFlag());
                itemList.add(item);
            }

            if (StringUtils.isNotEmpty(detectionInfoBean.getTorqueModel())) {
                item = new DetailItem();
                item.setKey("发动机扭矩模式");
                int type = -1;

                String torqueNumber = installationInfo.getTorqueModel();
                // A null model is switched on as "", because a switch on a null String throws
                // `NullPointerException`. Strings other than "0" to "3" leave `type` at -1.
                switch (torqueNumber == null ? "" : torqueNumber) {
                    case "0":
                        type = 0;
                        break;
                    case "1":
                        type = 1;
                        break;
                    case "2":
                        type = 2;
                        break;
                    case "3":
                        type = 3;
                        break;
                }

                String torqueText;
                // Example: "2" gives type 2 and the label "扭矩控制". Type -1 falls to the default
                // label "无效". This row never sets a state, so it keeps the default 0 and renders
                // as passed.
                switch (type) {
                    case 0:
                        torqueText = "超速失效";
                        break;
                    case 1:
                        torqueText = "转速控制";
                        break;
                    case 2:
                        torqueText = "扭矩控制";
                        break;
                    case 3:
                        torqueText = "转速/扭矩控制";
                        break;
                    default:
                        torqueText = "无效";
                        break;
                }
                item.setValue(torqueText);
                itemList.add(item);
            }

            if (StringUtils.isNotEmpty(detectionInfoBean.getUreaTankTemp())) {
                item = new DetailItem();
                item.setKey("尿素箱温度(℃)");
                item.setValue(installationInfo.getUreaTankTemp());
                item.setState(installationInfo.getUreaTankTempFlag());
                itemList.add(item);
            }

            if (StringUtils.isNotEmpty(detectionInfoBean.getUreaInjection())) {
                item = new DetailItem();
                item.setKey("实际尿素喷射量(ml/h)");
                item.setValue(installationInfo.getUreaInjection());
                item.setState(installationInfo.getUreaInjectionFlag());
                itemList.add(item);
            }

            if (StringUtils.isNotEmpty(detectionInfoBean.getUreaConsumption())) {
                item = new DetailItem();
                item.setKey("累计尿素消耗(g)");
                item.setValue(installationInfo.getUreaConsumption());
                item.setState(installationInfo.getUreaConsumptionFlag());
                itemList.add(item);
            }

            if (StringUtils.isNotEmpty(detectionInfoBean.getDpfExhaustTemp())) {
                item = new DetailItem();
                item.setKey("DPF排气温度(℃)");
                item.setValue(installationInfo.getDpfExhaustTemp());
                item.setState(installationInfo.getDpfExhaustTempFlag());
                itemList.add(item);
            }

            if (StringUtils.isNotEmpty(detectionInfoBean.getInstantaneousFuelConsumption())) {
                item = new DetailItem();
                item.setKey("瞬时油耗(Km/L)");
                item.setValue(installationInfo.getInstantaneousFuelConsumption());
                item.setState(installationInfo.getInstantaneousFuelConsumptionFlag());
                itemList.add(item);
            }

            if (StringUtils.isNotEmpty(detectionInfoBean.getEngineWorkTime())) {
                item = new DetailItem();
                item.setKey("发动机总运行时间(h)");
                item.setValue(installationInfo.getEngineWorkTime());
                item.setState(installationInfo.getEngineWorkTimeFlag());
                itemList.add(item);
            }
        }
        // Called even when the list is empty, so the overall pass/fail image is still set.
        addDetectionItems(itemList);

        // 图片信息
        List<InstallationInfo.Image> imgList = installationInfo.getImgList();
        // The adapter data is replaced only when at least one image exists. Otherwise the grid
        // shows just the header and footer.
        if (imgList != null && imgList.size() >= 1) {
            imageAdapter.setNewData(imgList);
        }
    }

    /**
     * 加载安装记录详情
     *
     * @param installationId 安装记录id
     */
    private void loadInstallationDetail(String installationId) {
        // A null or empty id sends nothing and shows no progress.
        if (TextUtils.isEmpty(installationId)) {
            return;
        }
        // Progress is shown before the request, and both callback paths dismiss it.
        showProgress();
        //调用接口
        ApiInstallationHistory apiInstallationHistory = HttpClient.getInstance().createService(
                ApiInstallationHistory.class);

        // `enqueue` runs the call asynchronously. On Android, Retrofit delivers these callbacks on
        // the main thread, so the views can be updated directly.
        apiInstallationHistory.getRecordDetail(installationId).enqueue(new Callback<InstallationInfo>() {
            @Override
            public void onResponse(Call<InstallationInfo> call, Response<InstallationInfo> response) {
                dismissProgress();
                // A non-2xx response shows the network-error toast. A 2xx body whose `isSuccess()`
                // is false shows nothing and no toast.
                if (response.isSuccessful()) {
                    InstallationInfo installationInfo = response.body();
                    if (installationInfo.isSuccess()) {
                        // The local variable shadows the field, so the outer `this` is needed to
                        // store the record.
                        InstallationDetailActivity.this.installationInfo = installationInfo;
                        // The auth bean must be assigned before filling, or `fillInstallationData`
                        // returns at its null check.
                        authBean = InstallationDetailActivity.this.installationInfo.getAuth();
                        fillInstallationData();
                    }
                } else {
                    ToastUtils.showNetworkError();
                }
            }

            @Override
            public void onFailure(Call<InstallationInfo> call, Throwable t) {
                dismissProgress();
                ToastUtils.showNetworkError();
            }
        });
    }

    /**
     * Binds each `InstallationInfo.Image` to one grid cell; its header and footer are attached in
     * `initViews`.
     */
    private class ImageAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<InstallationInfo.Image, com.chad.library.adapter.base.BaseViewHolder> {
        public ImageAdapter() {
            super(R.layout.item_image_grid_list_module);
        }

        @Override
        protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, InstallationInfo.Image image) {
            ImageView imageView = helper.getView(R.id.iv_img_item);

            // `RGB_565` uses 2 bytes per pixel instead of 4 for `ARGB_8888`, halving bitmap memory
            // at the cost of an alpha channel.
            ImageLoader.getInstance().load(image.getImgPath(), imageView, Bitmap.Config.RGB_565);
            // The caption is derived from the image's code, the same way the preview dialog
            // derives its caption.
            helper.setText(R.id.tv_img_desc, DisplayFormatter.format(image.getCode()));
        }
    }

    /**
     * Each item inflates one key/value row and appends it in list order. Rows are appended, never
     * replaced, so calling this twice duplicates them. A null list adds nothing.
     */
    private void addBasicItems(List<DetailItem> items) {
        if (items == null) {
            return;
        }
        for (DetailItem item : items) {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.item_installation_detail_key_value_module, null);
            TextView keyText = view.findViewById(R.id.tv_key);
            TextView valueText = view.findViewById(R.id.tv_value);
            keyText.setText(item.getKey());
            valueText.setText(item.getValue());
            basicInfoLayout.addView(view, LINE_PARAMS);
        }
    }

    private void addDetectionItems(List<DetailItem> items) {
        if (items == null) {
            return;
        }
        // A record state of 0 shows the qualified image, and any other value shows the unqualified
        // one. This is set before the rows are added and even when there are none.
        if (installationInfo.getState() == 0) {
            stateImage.setImageResource(R.drawable.qualified);
        } else {
            stateImage.setImageResource(R.drawable.unqualified);
        }
        // The row layout is chosen by matching the key text: "定位", "VIN配置" and "故障指示灯状态" each have
        // their own layout, and every other key uses the generic one. Changing one of those keys
        // in `fillInstallationData` changes which layout it gets.
        for (DetailItem item : items) {
            if ("定位".equals(item.getKey())) {
                View view = LayoutInflater.from(context).inflate(
                        R.layout.item_installation_detail_key_value_state_two_module, null);
                TextView keyText = view.findViewById(R.id.tv_key);
                TextView valueText = view.findViewById(R.id.tv_value);
                TextView stateText = view.findViewById(R.id.tv_state);
                keyText.setText(item.getKey());
                valueText.setText(item.getValue());
                // State 0 renders "已通过" in one color. Any non-zero state renders "未通过" in another.
                if (item.getState() == 0) {
                    stateText.setText("已通过");
                    stateText.setTextColor(0xFF0269D2);
                } else {
                    stateText.setText("未通过");
                    stateText.setTextColor(0xFFFF3A00);
                }
                detectionLayout.addView(view, LINE_PARAMS);
            } else if ("VIN配置".equals(item.getKey())) {
                View view = LayoutInflater.from(context).inflate(
                        R.layout.item_installation_detail_key_value_state_three_module, null);
                TextView keyText = view.findViewById(R.id.tv_key);
                TextView valueText = view.findViewById(R.id.tv_value);
                TextView stateText = view.findViewById(R.id.tv_state);
                keyText.setText(item.getKey());
                valueText.setText(item.getValue());
                if (item.getState() == 0) {
                    stateText.setText("已通过");
                    stateText.setTextColor(0xFF0269D2);
                } else {
                    stateText.setText("未通过");
                    stateText.setTextColor(0xFFFF3A00);
                }
                detectionLayout.addView(view, LINE_PARAMS);
            } else if ("故障指示灯状态".equals(item.getKey())) {
                View view = LayoutInflater.from(context).inflate(
                        R.layout.item_installation_detail_key_value_state_one_module, null);
                TextView keyText = view.findViewById(R.id.tv_key);
                TextView valueText = view.findViewById(R.id.tv_value);
                TextView stateText = view.findViewById(R.id.tv_state);
                keyText.setText(item.getKey());
                // The raw indicator value is translated: "0" shows "未点亮", "1" shows "点亮", and any
                // other non-empty value shows "无效", each with its own text color. An empty value
                // shows "- -" in the layout's default color.
                if (StringUtils.isNotEmpty(item.getValue())) {
                    if ("0".equals(item.getValue())) {
                        valueText.setText("未点亮");
                        valueText.setTextColor(Color.parseColor("#333333"));
                    } else if ("1".equals(item.getValue())) {
                        valueText.setText("点亮");
                        valueText.setTextColor(Color.parseColor("#FF3A00"));
                    } else {
                        valueText.setText("无效");
                        valueText.setTextColor(Color.parseColor("#0269D2"));
                    }
                } else {
                    valueText.setText("- -");
                }

                if (item.getState() == 0) {
                    stateText.setText("已通过");
                    stateText.setTextColor(0xFF0269D2);
                } else {
                    stateText.setText("未通过");
                    stateText.setTextColor(0xFFFF3A00);
                }
                detectionLayout.addView(view, LINE_PARAMS);
            } else {
                View view = LayoutInflater.from(context).inflate(
                        R.layout.item_installation_detail_key_value_state_module, null);
                TextView keyText = view.findViewById(R.id.tv_key);
                TextView valueText = view.findViewById(R.id.tv_value);
                TextView stateText = view.findViewById(R.id.tv_state);
                keyText.setText(item.getKey());
                valueText.setText(item.getValue());
                if (item.getState() == 0) {
                    stateText.setText("已通过");
                    stateText.setTextColor(0xFF0269D2);
                } else {
                    stateText.setText("未通过");
                    stateText.setTextColor(0xFFFF3A00);
                }
                detectionLayout.addView(view, LINE_PARAMS);
            }
        }
    }

    /**
     * One label/value row. `state` defaults to 0, so any detection row that never sets it renders
     * as passed.
     */
    private class DetailItem {
        private String key;
        private String value;
        private int state;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return "TempInfo{" + "key='" + key + '\'' + ", value='" + value + '\'' + ", state=" + state + '}';
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }

    /**
     * Same row layout as the basic section, appended to the oil-sense container in list order.
     */
    private void addOilSenseItems(List<DetailItem> items) {
        if (items == null) {
            return;
        }
        for (DetailItem item : items) {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.item_installation_detail_key_value_module, null);
            TextView keyText = view.findViewById(R.id.tv_key);
            TextView valueText = view.findViewById(R.id.tv_value);
            keyText.setText(item.getKey());
            valueText.setText(item.getValue());
            oilSenseLayout.addView(view, LINE_PARAMS);
        }
    }

    /**
     * Same row layout again, appended to the temperature-sense container; each probe row lands
     * after the interface row.
     */
    private void addTempSenseItems(List<DetailItem> items) {
        if (items == null) {
            return;
        }
        for (DetailItem item : items) {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.item_installation_detail_key_value_module, null);
            TextView keyText = view.findViewById(R.id.tv_key);
            TextView valueText = view.findViewById(R.id.tv_value);
            keyText.setText(item.getKey());
            valueText.setText(item.getValue());
            tempSenseLayout.addView(view, LINE_PARAMS);
        }
    }

    /***
     * dialog展示图
     */
    private void showImageDialog(String imgPath, int code) {
        // Without a path, no dialog is created.
        if (TextUtils.isEmpty(imgPath)) {
            return;
        }
        // A new dialog is built for every tap, and nothing holds on to it after it is shown.
        final Dialog dialog = new Dialog(context, R.style.dialog_no_title);
        dialog.setContentView(R.layout.dialog_installation_detail_module);
        // MATCH_PARENT for both width and height, so the dialog fills the window.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView photoView = dialog.findViewById(R.id.iv_photo);

        ImageLoader.getInstance().load(imgPath, photoView, Bitmap.Config.RGB_565);
        ImageView previousButton = dialog.findViewById(R.id.iv_photo_previous);
        // The "previous" control closes the dialog, and "next" is hidden, so the dialog shows
        // exactly one image.
        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                DialogUtils.dismiss(dialog);
            }
        });
        ImageView nextButton = dialog.findViewById(R.id.iv_photo_next);
        nextButton.setVisibility(View.GONE);

        TextView imageDescText = dialog.findViewById(R.id.tv_dialog_img_desc);
        // The same caption as in the grid, from the image's code.
        imageDescText.setText(DisplayFormatter.format(code));
        // Shown through `DialogUtils`, which is also used to dismiss it in the click listener
        // above.
        DialogUtils.show(dialog);
    }
}
