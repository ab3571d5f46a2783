/*
 * Holds one vehicle's archive record as a flat data object that extends BaseResponse. The Gson
 * annotation on two fields shows the record is mapped from JSON by field name. Nearly every method
 * is a getter or setter that reads or assigns one field, with no checks, parsing or copying. Many
 * readings are kept as text beside an int flag or state field, and the class never relates the
 * two. The only logic is in toString, which prints a subset of fields, and in setTotalMileageFlag,
 * which writes the same field as setAccMileageFlag. Four nested types hold probe, oil-sensor and
 * image details.
 */
package com.ym.ecpark.sxia.mvvm.model;

import com.google.gson.annotations.SerializedName;
import com.ym.ecpark.sxia.commons.http.respone.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Description:    车辆档案详细信息
 */
public class InstallationInfo extends BaseResponse implements Serializable {
    /**
     * Record identifier, held as an opaque String and printed first by toString; nothing here
     * parses or checks it. The class is Serializable but declares no serialVersionUID, so the
     * serialization runtime derives one from the class's members. Adding, removing or retyping a
     * field therefore changes that identifier.
     */
    private String id;
    /*** 车牌号*/
    private String plateNumber;
    /*** 车牌颜色*/
    private String plateColor;
    /*** 创建时间*/
    private long createTime;
    /*** 车辆状态*/
    private int state;
    /*** 设备编号*/
    private String esn;
    /**
     * Kept beside esn as a separate String: no method links or compares the two, so setting one
     * leaves the other as it was.
     */
    private String eid;
    /*** 车型名称*/
    private String vehicleModel;
    /*** 发动机型号*/
    private String engineModel;
    /*** 车辆类别 id*/
    private String vehicleClassId;
    /*** 车辆类别 名称*/
    private String vehicleClassName;
    /*** 车主*/
    private String owner;
    /*** 车主联系电话*/
    private String ownerPhone;
    /**
     * Stored apart from brand, and neither setter touches the other field, so callers must keep
     * the two consistent themselves.
     */
    private String baseBrandId;
    /**
     * toString prints this value inside quotes, so an unset value shows there as 'null'.
     */
    private String baseQuality;
    /*** 注册地址 省*/
    private String vehicleRegisterProvince;
    /*** 注册地址 市*/
    private String vehicleRegisterCity;
    /*** 注册地址 区*/
    private String vehicleRegisterDistrict;
    /*** 备案地址 省*/
    private String vehicleRecordProvince;
    /*** 备案地址 市*/
    private String vehicleRecordCity;
    /*** 备案地址 区*/
    private String vehicleRecordDistrict;
    /*** 联系人*/
    private String contactPerson;
    /*** 发动机功率*/
    private String enginePower;
    /**
     * Held as free text rather than an enum or number, so any value the JSON carries is accepted
     * unchanged and comparisons must be string comparisons.
     */
    private String emissionStage;
    /*** '燃料类别' */
    private String oilType;
    /*** 生产企业*/
    private String manufacturerName;
    /*** 发动机扭矩*/
    private String engineTorque;
    /*** 机构id*/
    private String orgId;
    /*** 机构名称*/
    private String orgName;
    /*** 发动机排量*/
    private String engineCapacity;
    /*** 尾气净化方式*/
    private String gasCleanupWay;
    /*** 瞬时油耗*/
    private String instantaneousFuelConsumption;
    /*** 累计油耗*/
    private String accFuelConsumption;
    /*** 累计里程*/
    private String accMileage;
    /*** 油门踏板位置*/
    private String accelerator;
    /*** 扭矩模式*/
    private String torqueModel;
    /*** 开停机状态*/
    private String engine;
    /*** 速度*/
    private String speed;
    /**
     * State int kept apart from the speed text. Like every int field here it reads 0 when the JSON
     * omits the key, so a real 0 cannot be told from an absent one.
     */
    private int speedState;
    /*** 转向*/
    private String rotate;
    /**
     * Pairs with rotate the same way speedState pairs with speed: separate setters write them and
     * nothing keeps the two in step.
     */
    private int rotateState;
    /*** 位置*/
    private String position;
    /*** 定位状态*/
    private int positionState;
    /*** 品牌适配*/
    private String brand;
    /*** 账号*/
    private String account;
    /**
     * A long with no unit stated in this class. It stays 0 when absent, and toString prints the
     * raw number.
     */
    private long produceTime;
    /*** 经纬度**/
    private double lng;
    /**
     * With lng this forms a plain double pair. Both default to 0.0, so a record that arrives
     * without coordinates reads as the point 0,0 unless callers check another field first.
     */
    private double lat;
    /**
     * Independent of the auth object: setAuth does not update authId, and setAuthId does not touch
     * auth.
     */
    private String authId;
    /**
     * getAuth returns this reference directly, so changes made through the returned object show up
     * in this record.
     */
    private InstallAuthBean auth;
    /*** 图片地址列表*/
    private String imgsUrl;
    /*** bsj token*/
    private String bsjToken;
    /** 车辆用途*/
    private String industryUse;
    /*** 使用特性*/
    private String useCharacter;
    /*** 发动机工作时间*/
    private String engineWorkTime;
    /*** 发动机燃料速率*/
    private String engineFuelFlow;
    /*** 扭矩百分比*/
    private String engineTorquePercent;
    /**
     * One of many readings held as text with a companion int flag, here airPressureFlag. The class
     * does not parse the text or tie it to the flag, so callers must handle null, empty or
     * non-numeric strings themselves.
     */
    private String airPressure;
    private int airPressureFlag;
    /**
     * Companion to engineWorkTime. Like the other flags it is assigned only by its own setter and
     * defaults to 0.
     */
    private int engineWorkTimeFlag;
    /**
     * The stem differs from its reading: toString prints this flag right after engineFuelFlow.
     */
    private int engineFuelFlag;
    /**
     * toString prints this flag after engineTorquePercent, not after engineTorque, even though
     * both readings exist.
     */
    private int engineTorqueFlag;
    /**
     * Declared apart from coolantTemp further down. toString prints the pair as coolantTemp=...,
     * coolantFlag=....
     */
    private int coolantFlag;
    /**
     * Printed without quotes by toString, followed by vinFlag, so a null shows as bare null.
     */
    private String vin;
    private int vinFlag;
    /**
     * Text reading whose companion is ureaTankTempFlag. The flag and value are set independently,
     * so updating one never resets the other.
     */
    private String ureaTankTemp;
    private int ureaTankTempFlag;

    /**
     * Only the value lives here. Its flag is the earlier coolantFlag field, which uses a different
     * stem.
     */
    private String coolantTemp;

    /**
     * Reading text paired with ureaInjectionFlag below. Neither is included in toString.
     */
    private String ureaInjection;
    private int ureaInjectionFlag;

    /**
     * Paired with ureaConsumptionFlag. Like the other readings it is never converted to a number
     * inside this class.
     */
    private String ureaConsumption;
    private int ureaConsumptionFlag;

    /**
     * Text value whose companion is dpfExhaustTempFlag. Neither appears in toString output.
     */
    private String dpfExhaustTemp;
    private int dpfExhaustTempFlag;

    /**
     * toString prints exhaust and exhaustFlag together near the end, both unquoted.
     */
    private String exhaust;
    private int exhaustFlag;

    /**
     * Declared before its value obdProtocol. Declaration order has no effect on JSON field mapping
     * or on any accessor.
     */
    private int obdProtocolFlag;
    private String obdProtocol;

    /**
     * Int kept separately from oilSenseConfInfo; changing it neither fills nor clears that config
     * object.
     */
    private int oilSenseMatch;
    /**
     * Gson maps this from the key oilSenseConfInfo, taken from the field name and not from the
     * type name OilSenseConf. It stays null when the key is missing.
     */
    private OilSenseConf oilSenseConfInfo;
    /**
     * Flag for instantaneousFuelConsumption, set only through its own setter and 0 by default.
     */
    private int instantaneousFuelConsumptionFlag;

    private int accFuelConsumptionFlag;

    /**
     * Printed by toString with milStatusFlag, both unquoted.
     */
    private String milStatus;
    private int milStatusFlag;

    /**
     * Value text paired with oilSenseVolumeFlag. It is kept apart from the tank figures in
     * oilSenseConfInfo, and nothing derives one from the other.
     */
    private String oilSenseVolume;
    private int oilSenseVolumeFlag;

    /**
     * Separate from manufacturerName: the getters and setters of the two fields never touch each
     * other.
     */
    private String engineFactory;

    /**
     * Written by two setters, setAccMileageFlag and setTotalMileageFlag, so whichever runs last
     * wins. getAccMileageFlag is the only reader.
     */
    private int accMileageFlag;

    /**
     * Flag for accelerator. It defaults to 0 and is not printed by toString.
     */
    private int acceleratorFlag;

    /**
     * Flag for torqueModel. Like the other flags it is stored as given with no range check.
     */
    private int torqueModelFlag;

    /**
     * The serialized name equals the field name. That pins the JSON key to nox even if the Gson
     * instance uses a different field naming policy.
     */
    @SerializedName("nox")
    private String nox;
    /**
     * Pinned to the key noxFlag the same way. toString prints nox but not this flag.
     */
    @SerializedName("noxFlag")
    private int noxFlag;

    /**
     * The value accessors are getK and setK, but the flag accessors are getkFlag and setkFlag with
     * a lowercase k, so callers must match that spelling exactly.
     */
    private String k;
    private int kFlag;

    /**
     * An int rather than a boolean, so any number can arrive. The class gives no particular value
     * a meaning.
     */
    private int isInstallSmokeSensor;
    /**
     * Stored independently of tempSenseConfInfo; nothing here keeps the match value and the config
     * object consistent.
     */
    private int tempSenseMatch;

    /**
     * Null until set or filled from JSON. getTempSenseConfInfo returns this same reference.
     */
    private TempSenseConfInfo tempSenseConfInfo;
    /**
     * A single text value kept apart from the per-probe pTemp strings inside tempSenseConfInfo;
     * nothing derives one from the other.
     */
    private String tempSenseTemp;
    private int tempSenseTempFlag;

    /**
     * Printed last by toString, inside quotes.
     */
    private String remarks;

    /**
     * reagentAllowance and reagentVolume share the single reagentFlag below. toString prints
     * reagentVolume early and reagentAllowance with the flag later.
     */
    private String reagentAllowance;
    private String reagentVolume;
    private int reagentFlag;

    /**
     * Held as text like the other capacity values, so units or formatting travel inside the
     * string.
     */
    private String legalCapacity;
    /**
     * A long with no unit fixed in this class, 0 when absent. toString does not include it.
     */
    private long licenseRegisterTime;
    /**
     * Kept apart from the imgsUrl string, and nothing syncs the two. setImgList stores the given
     * list reference as is, and getImgList hands it back, so the caller and this record share one
     * list.
     */
    private List<Image> imgList;
    /**
     * Int defaulting to 0. No values are defined or checked in this class.
     */
    private int vehicleType;
    /**
     * Assigned only by setVersion or by mapping, with no format check.
     */
    private String version;

    /**
     * The getters are alphabetical and return fields unchanged. String and object ones may return
     * null, and int, long and double ones return 0 when nothing was set.
     */
    public String getAccFuelConsumption() {
        return accFuelConsumption;
    }

    public int getAccFuelConsumptionFlag() {
        return accFuelConsumptionFlag;
    }

    public String getAccMileage() {
        return accMileage;
    }

    public int getAccMileageFlag() {
        return accMileageFlag;
    }

    public String getAccelerator() {
        return accelerator;
    }

    public int getAcceleratorFlag() {
        return acceleratorFlag;
    }

    public String getAccount() {
        return account;
    }

    public String getAirPressure() {
        return airPressure;
    }

    public int getAirPressureFlag() {
        return airPressureFlag;
    }

    /**
     * Returns the live nested object, not a copy.
     */
    public InstallAuthBean getAuth() {
        return auth;
    }

    public String getAuthId() {
        return authId;
    }

    public String getBaseBrandId() {
        return baseBrandId;
    }

    public String getBaseQuality() {
        return baseQuality;
    }

    public String getBrand() {
        return brand;
    }

    public String getBsjToken() {
        return bsjToken;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public int getCoolantFlag() {
        return coolantFlag;
    }

    public String getCoolantTemp() {
        return coolantTemp;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDpfExhaustTemp() {
        return dpfExhaustTemp;
    }

    public int getDpfExhaustTempFlag() {
        return dpfExhaustTempFlag;
    }

    public String getEid() {
        return eid;
    }

    public String getEmissionStage() {
        return emissionStage;
    }

    public String getEngine() {
        return engine;
    }

    public String getEngineCapacity() {
        return engineCapacity;
    }

    public String getEngineFactory() {
        return engineFactory;
    }

    public int getEngineFuelFlag() {
        return engineFuelFlag;
    }

    public String getEngineFuelFlow() {
        return engineFuelFlow;
    }

    public String getEngineModel() {
        return engineModel;
    }

    public String getEnginePower() {
        return enginePower;
    }

    public String getEngineTorque() {
        return engineTorque;
    }

    public int getEngineTorqueFlag() {
        return engineTorqueFlag;
    }

    public String getEngineTorquePercent() {
        return engineTorquePercent;
    }

    public String getEngineWorkTime() {
        return engineWorkTime;
    }

    public int getEngineWorkTimeFlag() {
        return engineWorkTimeFlag;
    }

    public String getEsn() {
        return esn;
    }

    public String getExhaust() {
        return exhaust;
    }

    public int getExhaustFlag() {
        return exhaustFlag;
    }

    public String getGasCleanupWay() {
        return gasCleanupWay;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns null, not an empty list, when no images were provided.
     */
    public List<Image> getImgList() {
        return imgList;
    }

    public String getImgsUrl() {
        return imgsUrl;
    }

    public String getIndustryUse() {
        return industryUse;
    }

    public String getInstantaneousFuelConsumption() {
        return instantaneousFuelConsumption;
    }

    public int getInstantaneousFuelConsumptionFlag() {
        return instantaneousFuelConsumptionFlag;
    }

    public int getIsInstallSmokeSensor() {
        return isInstallSmokeSensor;
    }

    /**
     * Plain read of the String k. Its flag uses the lowercase accessor getkFlag.
     */
    public String getK() {
        return k;
    }

    /**
     * Returns 0.0 when no latitude was set, which looks the same as a real 0.0.
     */
    public double getLat() {
        return lat;
    }

    public String getLegalCapacity() {
        return legalCapacity;
    }

    public long getLicenseRegisterTime() {
        return licenseRegisterTime;
    }

    public double getLng() {
        return lng;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public String getMilStatus() {
        return milStatus;
    }

    public int getMilStatusFlag() {
        return milStatusFlag;
    }

    public String getNox() {
        return nox;
    }

    public int getNoxFlag() {
        return noxFlag;
    }

    public String getObdProtocol() {
        return obdProtocol;
    }

    public int getObdProtocolFlag() {
        return obdProtocolFlag;
    }

    /**
     * May return null when the JSON carried no oil-sensor setup.
     */
    public OilSenseConf getOilSenseConfInfo() {
        return oilSenseConfInfo;
    }

    public int getOilSenseMatch() {
        return oilSenseMatch;
    }

    public String getOilSenseVolume() {
        return oilSenseVolume;
    }

    public int getOilSenseVolumeFlag() {
        return oilSenseVolumeFlag;
    }

    public String getOilType() {
        return oilType;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getOwner() {
        return owner;
    }

    public String getOwnerPhone() {
        return ownerPhone;
    }

    public String getPlateColor() {
        return plateColor;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getPosition() {
        return position;
    }

    public int getPositionState() {
        return positionState;
    }

    public long getProduceTime() {
        return produceTime;
    }

    public String getReagentAllowance() {
        return reagentAllowance;
    }

    public int getReagentFlag() {
        return reagentFlag;
    }

    public String getReagentVolume() {
        return reagentVolume;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getRotate() {
        return rotate;
    }

    public int getRotateState() {
        return rotateState;
    }

    public String getSpeed() {
        return speed;
    }

    public int getSpeedState() {
        return speedState;
    }

    public int getState() {
        return state;
    }

    /**
     * May return null; callers must check before reading its probe list.
     */
    public TempSenseConfInfo getTempSenseConfInfo() {
        return tempSenseConfInfo;
    }

    public int getTempSenseMatch() {
        return tempSenseMatch;
    }

    public String getTempSenseTemp() {
        return tempSenseTemp;
    }

    public int getTempSenseTempFlag() {
        return tempSenseTempFlag;
    }

    public String getTorqueModel() {
        return torqueModel;
    }

    public int getTorqueModelFlag() {
        return torqueModelFlag;
    }

    public String getUreaConsumption() {
        return ureaConsumption;
    }

    public int getUreaConsumptionFlag() {
        return ureaConsumptionFlag;
    }

    public String getUreaInjection() {
        return ureaInjection;
    }

    public int getUreaInjectionFlag() {
        return ureaInjectionFlag;
    }

    public String getUreaTankTemp() {
        return ureaTankTemp;
    }

    public int getUreaTankTempFlag() {
        return ureaTankTempFlag;
    }

    public String getUseCharacter() {
        return useCharacter;
    }

    public String getVehicleClassId() {
        return vehicleClassId;
    }

    public String getVehicleClassName() {
        return vehicleClassName;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public String getVehicleRecordCity() {
        return vehicleRecordCity;
    }

    public String getVehicleRecordDistrict() {
        return vehicleRecordDistrict;
    }

    public String getVehicleRecordProvince() {
        return vehicleRecordProvince;
    }

    public String getVehicleRegisterCity() {
        return vehicleRegisterCity;
    }

    public String getVehicleRegisterDistrict() {
        return vehicleRegisterDistrict;
    }

    public String getVehicleRegisterProvince() {
        return vehicleRegisterProvince;
    }

    public int getVehicleType() {
        return vehicleType;
    }

    public String getVersion() {
        return version;
    }

    public String getVin() {
        return vin;
    }

    public int getVinFlag() {
        return vinFlag;
    }

    /**
     * Lowercase k after get; a search for getKFlag will not find it.
     */
    public int getkFlag() {
        return kFlag;
    }

    /**
     * The setters are alphabetical and assign without checks, trimming or copying. Passing null to
     * a String or object setter stores null.
     */
    public void setAccFuelConsumption(String accFuelConsumption) {
        this.accFuelConsumption = accFuelConsumption;
    }

    public void setAccFuelConsumptionFlag(int accFuelConsumptionFlag) {
        this.accFuelConsumptionFlag = accFuelConsumptionFlag;
    }

    public void setAccMileage(String accMileage) {
        this.accMileage = accMileage;
    }

    /**
     * Writes the same field as setTotalMileageFlag, so calling both leaves the later value.
     */
    public void setAccMileageFlag(int accMileageFlag) {
        this.accMileageFlag = accMileageFlag;
    }

    public void setAccelerator(String accelerator) {
        this.accelerator = accelerator;
    }

    public void setAcceleratorFlag(int acceleratorFlag) {
        this.acceleratorFlag = acceleratorFlag;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAirPressure(String airPressure) {
        this.airPressure = airPressure;
    }

    public void setAirPressureFlag(int airPressureFlag) {
        this.airPressureFlag = airPressureFlag;
    }

    public void setAuth(InstallAuthBean auth) {
        this.auth = auth;
    }

    public void setAuthId(String authId) {
        this.authId = authId;
    }

    public void setBaseBrandId(String baseBrandId) {
        this.baseBrandId = baseBrandId;
    }

    public void setBaseQuality(String baseQuality) {
        this.baseQuality = baseQuality;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setBsjToken(String bsjToken) {
        this.bsjToken = bsjToken;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public void setCoolantFlag(int coolantFlag) {
        this.coolantFlag = coolantFlag;
    }

    public void setCoolantTemp(String coolantTemp) {
        this.coolantTemp = coolantTemp;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDpfExhaustTemp(String dpfExhaustTemp) {
        this.dpfExhaustTemp = dpfExhaustTemp;
    }

    public void setDpfExhaustTempFlag(int dpfExhaustTempFlag) {
        this.dpfExhaustTempFlag = dpfExhaustTempFlag;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public void setEmissionStage(String emissionStage) {
        this.emissionStage = emissionStage;
    }

    public void setEngine(String engine) {
        this.engine = engine;
    }

    public void setEngineCapacity(String engineCapacity) {
        this.engineCapacity = engineCapacity;
    }

    public void setEngineFactory(String engineFactory) {
        this.engineFactory = engineFactory;
    }

    public void setEngineFuelFlag(int engineFuelFlag) {
        this.engineFuelFlag = engineFuelFlag;
    }

    public void setEngineFuelFlow(String engineFuelFlow) {
        this.engineFuelFlow = engineFuelFlow;
    }

    public void setEngineModel(String engineModel) {
        this.engineModel = engineModel;
    }

    public void setEnginePower(String enginePower) {
        this.enginePower = enginePower;
    }

    public void setEngineTorque(String engineTorque) {
        this.engineTorque = engineTorque;
    }

    public void setEngineTorqueFlag(int engineTorqueFlag) {
        this.engineTorqueFlag = engineTorqueFlag;
    }

    public void setEngineTorquePercent(String engineTorquePercent) {
        this.engineTorquePercent = engineTorquePercent;
    }

    public void setEngineWorkTime(String engineWorkTime) {
        this.engineWorkTime = engineWorkTime;
    }

    public void setEngineWorkTimeFlag(int engineWorkTimeFlag) {
        this.engineWorkTimeFlag = engineWorkTimeFlag;
    }

    public void setEsn(String esn) {
        this.esn = esn;
    }

    public void setExhaust(String exhaust) {
        this.exhaust = exhaust;
    }

    public void setExhaustFlag(int exhaustFlag) {
        this.exhaustFlag = exhaustFlag;
    }

    public void setGasCleanupWay(String gasCleanupWay) {
        this.gasCleanupWay = gasCleanupWay;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Stores the list reference itself, so later changes the caller makes to that list are visible
     * through getImgList.
     */
    public void setImgList(List<Image> imgList) {
        this.imgList = imgList;
    }

    public void setImgsUrl(String imgsUrl) {
        this.imgsUrl = imgsUrl;
    }

    public void setIndustryUse(String industryUse) {
        this.industryUse = industryUse;
    }

    public void setInstantaneousFuelConsumption(String instantaneousFuelConsumption) {
        this.instantaneousFuelConsumption = instantaneousFuelConsumption;
    }

    public void setInstantaneousFuelConsumptionFlag(int instantaneousFuelConsumptionFlag) {
        this.instantaneousFuelConsumptionFlag = instantaneousFuelConsumptionFlag;
    }

    public void setIsInstallSmokeSensor(int isInstallSmokeSensor) {
        this.isInstallSmokeSensor = isInstallSmokeSensor;
    }

    public void setK(String k) {
        this.k = k;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLegalCapacity(String legalCapacity) {
        this.legalCapacity = legalCapacity;
    }

    public void setLicenseRegisterTime(long licenseRegisterTime) {
        this.licenseRegisterTime = licenseRegisterTime;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public void setMilStatus(String milStatus) {
        this.milStatus = milStatus;
    }

    public void setMilStatusFlag(int milStatusFlag) {
        this.milStatusFlag = milStatusFlag;
    }

    public void setNox(String nox) {
        this.nox = nox;
    }

    public void setNoxFlag(int noxFlag) {
        this.noxFlag = noxFlag;
    }

    public void setObdProtocol(String obdProtocol) {
        this.obdProtocol = obdProtocol;
    }

    public void setObdProtocolFlag(int obdProtocolFlag) {
        this.obdProtocolFlag = obdProtocolFlag;
    }

    /**
     * Replaces the whole config object; nothing merges old and new values.
     */
    public void setOilSenseConfInfo(OilSenseConf oilSenseConfInfo) {
        this.oilSenseConfInfo = oilSenseConfInfo;
    }

    public void setOilSenseMatch(int oilSenseMatch) {
        this.oilSenseMatch = oilSenseMatch;
    }

    public void setOilSenseVolume(String oilSenseVolume) {
        this.oilSenseVolume = oilSenseVolume;
    }

    public void setOilSenseVolumeFlag(int oilSenseVolumeFlag) {
        this.oilSenseVolumeFlag = oilSenseVolumeFlag;
    }

    public void setOilType(String oilType) {
        this.oilType = oilType;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setOwnerPhone(String ownerPhone) {
        this.ownerPhone = ownerPhone;
    }

    public void setPlateColor(String plateColor) {
        this.plateColor = plateColor;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setPositionState(int positionState) {
        this.positionState = positionState;
    }

    public void setProduceTime(long produceTime) {
        this.produceTime = produceTime;
    }

    public void setReagentAllowance(String reagentAllowance) {
        this.reagentAllowance = reagentAllowance;
    }

    public void setReagentFlag(int reagentFlag) {
        this.reagentFlag = reagentFlag;
    }

    public void setReagentVolume(String reagentVolume) {
        this.reagentVolume = reagentVolume;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setRotate(String rotate) {
        this.rotate = rotate;
    }

    public void setRotateState(int rotateState) {
        this.rotateState = rotateState;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public void setSpeedState(int speedState) {
        this.speedState = speedState;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTempSenseConfInfo(TempSenseConfInfo tempSenseConfInfo) {
        this.tempSenseConfInfo = tempSenseConfInfo;
    }

    public void setTempSenseMatch(int tempSenseMatch) {
        this.tempSenseMatch = tempSenseMatch;
    }

    public void setTempSenseTemp(String tempSenseTemp) {
        this.tempSenseTemp = tempSenseTemp;
    }

    public void setTempSenseTempFlag(int tempSenseTempFlag) {
        this.tempSenseTempFlag = tempSenseTempFlag;
    }

    public void setTorqueModel(String torqueModel) {
        this.torqueModel = torqueModel;
    }

    public void setTorqueModelFlag(int torqueModelFlag) {
        this.torqueModelFlag = torqueModelFlag;
    }

    /**
     * Despite its name, this sets accMileageFlag. For example, setAccMileageFlag(1) followed by
     * setTotalMileageFlag(2) leaves getAccMileageFlag() returning 2.
     */
    public void setTotalMileageFlag(int totalMileageFlag) {
        this.accMileageFlag = totalMileageFlag;
    }

    public void setUreaConsumption(String ureaConsumption) {
        this.ureaConsumption = ureaConsumption;
    }

    public void setUreaConsumptionFlag(int ureaConsumptionFlag) {
        this.ureaConsumptionFlag = ureaConsumptionFlag;
    }

    public void setUreaInjection(String ureaInjection) {
        this.ureaInjection = ureaInjection;
    }

    public void setUreaInjectionFlag(int ureaInjectionFlag) {
        this.ureaInjectionFlag = ureaInjectionFlag;
    }

    public void setUreaTankTemp(String ureaTankTemp) {
        this.ureaTankTemp = ureaTankTemp;
    }

    public void setUreaTankTempFlag(int ureaTankTempFlag) {
        this.ureaTankTempFlag = ureaTankTempFlag;
    }

    public void setUseCharacter(String useCharacter) {
        this.useCharacter = useCharacter;
    }

    public void setVehicleClassId(String vehicleClassId) {
        this.vehicleClassId = vehicleClassId;
    }

    public void setVehicleClassName(String vehicleClassName) {
        this.vehicleClassName = vehicleClassName;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public void setVehicleRecordCity(String vehicleRecordCity) {
        this.vehicleRecordCity = vehicleRecordCity;
    }

    public void setVehicleRecordDistrict(String vehicleRecordDistrict) {
        this.vehicleRecordDistrict = vehicleRecordDistrict;
    }

    public void setVehicleRecordProvince(String vehicleRecordProvince) {
        this.vehicleRecordProvince = vehicleRecordProvince;
    }

    public void setVehicleRegisterCity(String vehicleRegisterCity) {
        this.vehicleRegisterCity = vehicleRegisterCity;
    }

    public void setVehicleRegisterDistrict(String vehicleRegisterDistrict) {
        this.vehicleRegisterDistrict = vehicleRegisterDistrict;
    }

    public void setVehicleRegisterProvince(String vehicleRegisterProvince) {
        this.vehicleRegisterProvince = vehicleRegisterProvince;
    }

    public void setVehicleType(int vehicleType) {
        this.vehicleType = vehicleType;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public void setVinFlag(int vinFlag) {
        this.vinFlag = vinFlag;
    }

    /**
     * Lowercase k after set, matching getkFlag.
     */
    public void setkFlag(int kFlag) {
        this.kFlag = kFlag;
    }

    /**
     * Builds a text dump of a subset of fields. Coordinates, images, auth, the nested configs and
     * many flags are left out. Some fields are wrapped in quotes and some are not; createTime is
     * quoted even though it is a long.
     */
    @Override
    public String toString() {
        // For a record with only id set to "a1", the output starts InstallationInfo{id='a1',
        // plateNumber='null', createTime='0', state=0, esn=null, and so on. Null Strings become
        // the text null through concatenation.
        return "InstallationInfo{" +
                "id='" + id + '\'' +
                ", plateNumber='" + plateNumber + '\'' +
                ", createTime='" + createTime + '\'' +
                ", state=" + state +
                ", esn=" + esn +
                ", vehicleModel='" + vehicleModel + '\'' +
                ", engineModel='" + engineModel + '\'' +
                ", owner='" + owner + '\'' +
                ", ownerPhone='" + ownerPhone + '\'' +
                ", baseQuality='" + baseQuality + '\'' +
                ", enginePower=" + enginePower +
                ", emissionStage='" + emissionStage + '\'' +
                ", oilType='" + oilType + '\'' +
                ", manufacturerName='" + manufacturerName + '\'' +
                ", engineTorque=" + engineTorque +
                ", reagentVolume=" + reagentVolume +
                ", speed=" + speed +
                ", speedState=" + speedState +
                ", rotate=" + rotate +
                ", rotateState=" + rotateState +
                ", position='" + position + '\'' +
                ", positionState=" + positionState +
                ", produceTime=" + produceTime +
                ", imgsUrl='" + imgsUrl + '\'' +
                ", coolantTemp=" + coolantTemp +
                ", coolantFlag=" + coolantFlag +
                ", engineFuelFlow=" + engineFuelFlow +
                ", engineFuelFlag=" + engineFuelFlag +
                ", engineTorquePercent=" + engineTorquePercent +
                ", engineTorqueFlag=" + engineTorqueFlag +
                ", airPressure=" + airPressure +
                ", airPressureFlag=" + airPressureFlag +
                ", reagentAllowance=" + reagentAllowance +
                ", reagentFlag=" + reagentFlag +
                ", milStatus=" + milStatus +
                ", milStatusFlag=" + milStatusFlag +
                ", vin=" + vin +
                ", vinFlag=" + vinFlag +
                ", nox=" + nox +
                ", k=" + k +
                ", kFlag=" + kFlag +
                ", exhaust=" + exhaust +
                ", exhaustFlag=" + exhaustFlag +
                ", remarks='" + remarks + '\'' +
                '}';
    }


    /**
     * Has only the implicit no-argument constructor, so both fields start null until set or
     * mapped.
     */
    public static class TempSenseConfInfo implements Serializable {
        private String interfaceType;
        /**
         * A list of probes. Its size and order are whatever the JSON or setter supplied, with no
         * limit or sorting here.
         */
        private List<TempSenseProbe> tempSenseProbes;

        public String getInterfaceType() {
            return interfaceType;
        }

        /**
         * Returns the stored list itself, so callers can change its contents in place.
         */
        public List<TempSenseProbe> getTempSenseProbes() {
            return tempSenseProbes;
        }

        public void setInterfaceType(String interfaceType) {
            this.interfaceType = interfaceType;
        }

        public void setTempSenseProbes(List<TempSenseProbe> tempSenseProbes) {
            this.tempSenseProbes = tempSenseProbes;
        }
    }

    /**
     * Its only constructor takes all three strings, so there is no no-argument constructor. Gson
     * in that case creates instances without running a constructor and fills fields by name.
     */
    public static class TempSenseProbe implements Serializable{
        private String pName;
        private String pNo;
        private String pTemp;

        /**
         * Stores the arguments in order as name, number and temp, without null checks. For
         * example, new TempSenseProbe("A","1","20") makes getpName() return "A", getpNo() "1" and
         * getpTemp() "20".
         */
        public TempSenseProbe(String pName, String pNo, String pTemp) {
            this.pName = pName;
            this.pNo = pNo;
            this.pTemp = pTemp;
        }

        /**
         * The accessors use a lowercase p after get or set, following the field names pName, pNo
         * and pTemp.
         */
        public String getpName() {
            return pName;
        }

        public String getpNo() {
            return pNo;
        }

        public String getpTemp() {
            return pTemp;
        }

        public void setpName(String pName) {
            this.pName = pName;
        }

        public void setpNo(String pNo) {
            this.pNo = pNo;
        }

        public void setpTemp(String pTemp) {
            this.pTemp = pTemp;
        }
    }


    /**
     * The tank settings are all Strings, so height, shape and volume are never parsed or
     * range-checked here.
     */
    public static class OilSenseConf implements Serializable {
        private String interfaceType;
        /**
         * Text height value, null until set. The class does not combine it with oilTankVolume.
         */
        private String oilTankHeight;
        private String oilTankShape;
        private String oilTankVolume;

        /**
         * Returns null when interfaceType was never set or mapped.
         */
        public String getInterfaceType() {
            return interfaceType;
        }

        public String getOilTankHeight() {
            return oilTankHeight;
        }

        public String getOilTankShape() {
            return oilTankShape;
        }

        public String getOilTankVolume() {
            return oilTankVolume;
        }

        public void setInterfaceType(String interfaceType) {
            this.interfaceType = interfaceType;
        }

        public void setOilTankHeight(String oilTankHeight) {
            this.oilTankHeight = oilTankHeight;
        }

        public void setOilTankShape(String oilTankShape) {
            this.oilTankShape = oilTankShape;
        }

        public void setOilTankVolume(String oilTankVolume) {
            this.oilTankVolume = oilTankVolume;
        }
    }

    /**
     * One entry of imgList, pairing an int code with a path string. Neither is validated here.
     */
    public static class Image implements Serializable {
        //图片类型
        private int code;
        /**
         * Stored as given, whether a relative or a full path. This class never builds or resolves
         * it.
         */
        private String imgPath;

        /**
         * Returns 0 when no code was set, which cannot be told apart from a real 0.
         */
        public int getCode() {
            return code;
        }

        public String getImgPath() {
            return imgPath;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }
    }
}
