/*
 * Carries one vehicle record as plain fields with a getter and a setter for each, and it extends
 * BaseResponse so it can stand as a response object. Every accessor only reads or writes its own
 * field, with no conversion, validation or link between fields. All fields are strings except
 * isInstallSmokeSensor (int), licenseRegisterTime (long) and produceTime (boxed Long). It
 * implements Serializable, so any field added later must also be serializable.
 */
package com.ym.ecpark.sxia.mvvm.model;

import com.ym.ecpark.sxia.commons.http.respone.BaseResponse;

import java.io.Serializable;

public class VehicalInfo extends BaseResponse implements Serializable {

    /**
     * String fields start as null and stay null until their setter runs, so callers must handle
     * null for any value the response did not supply.
     */
    private String baseBrandId;
    private String baseQuality;
    private String brand;
    private String contactPerson;
    private String eid;
    private String emissionStage;
    private String engine;
    private String engineCapacity;
    private String engineFactory;
    private String engineModel;
    private String enginePower;
    private String engineTorque;
    private String gasCleanupWay;
    private String id;
    /**
     * Kept as an int rather than a boolean, so any integer can be stored, and it reads 0 when it
     * was never set.
     */
    private int isInstallSmokeSensor;
    private String legalCapacity;
    /**
     * A primitive long, so an absent value reads as 0 and cannot be told apart from an explicit 0.
     */
    private long licenseRegisterTime;
    private String manufacturerName;
    private String oilType;
    private String owner;
    private String ownerPhone;
    private String plateColor;
    private String plateNumber;
    /**
     * Boxed Long, unlike licenseRegisterTime, so it can be null; unboxing a null value into a long
     * throws NullPointerException.
     */
    private Long produceTime;
    private String reagentVolume;
    private String state;
    private String useCharacter;
    private String vehicleClassId;
    private String vehicleClassName;
    private String vehicleModel;
    /**
     * The record province, city and district are three independent strings, and nothing keeps them
     * consistent with each other.
     */
    private String vehicleRecordCity;
    private String vehicleRecordDistrict;
    private String vehicleRecordProvince;
    /**
     * The register location is a second province, city and district triple, held apart from the
     * record triple, and the two sets are never compared.
     */
    private String vehicleRegisterCity;
    private String vehicleRegisterDistrict;
    private String vehicleRegisterProvince;
    private String version;
    private String vin;

    /**
     * Each getter returns the stored field as is, with no fallback for an unset value.
     */
    public String getBaseBrandId() {
        return baseBrandId;
    }


    public String getBaseQuality() {
        return baseQuality;
    }


    public String getBrand() {
        return brand;
    }


    public String getContactPerson() {
        return contactPerson;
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


    public String getEngineModel() {
        return engineModel;
    }


    public String getEnginePower() {
        return enginePower;
    }


    public String getEngineTorque() {
        return engineTorque;
    }


    public String getGasCleanupWay() {
        return gasCleanupWay;
    }


    /**
     * Returns the String id, which is separate from eid and vehicleClassId; none of them is
     * derived from another.
     */
    public String getId() {
        return id;
    }


    /**
     * Returns the raw int, so callers decide what each value means; 0 is also what a never-set
     * field reads as.
     */
    public int getIsInstallSmokeSensor() {
        return isInstallSmokeSensor;
    }


    public String getLegalCapacity() {
        return legalCapacity;
    }


    /**
     * Returns 0 when no time was set, because the field is a primitive.
     */
    public long getLicenseRegisterTime() {
        return licenseRegisterTime;
    }


    public String getManufacturerName() {
        return manufacturerName;
    }


    public String getOilType() {
        return oilType;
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


    /**
     * Returns null when no time was set; assigning the result to a long unboxes it and throws in
     * that case.
     */
    public Long getProduceTime() {
        return produceTime;
    }


    public String getReagentVolume() {
        return reagentVolume;
    }


    public String getState() {
        return state;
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


    public String getVersion() {
        return version;
    }


    /**
     * Returns vin exactly as stored, with no trimming or case change.
     */
    public String getVin() {
        return vin;
    }


    /**
     * Setters store the argument directly, so null or empty strings replace any earlier value
     * without a check.
     */
    public void setBaseBrandId(String baseBrandId) {
        this.baseBrandId = baseBrandId;
    }


    public void setBaseQuality(String baseQuality) {
        this.baseQuality = baseQuality;
    }


    public void setBrand(String brand) {
        this.brand = brand;
    }


    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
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


    public void setEngineModel(String engineModel) {
        this.engineModel = engineModel;
    }


    public void setEnginePower(String enginePower) {
        this.enginePower = enginePower;
    }


    public void setEngineTorque(String engineTorque) {
        this.engineTorque = engineTorque;
    }


    public void setGasCleanupWay(String gasCleanupWay) {
        this.gasCleanupWay = gasCleanupWay;
    }


    public void setId(String id) {
        this.id = id;
    }


    /**
     * Any int is accepted, including negative values.
     */
    public void setIsInstallSmokeSensor(int isInstallSmokeSensor) {
        this.isInstallSmokeSensor = isInstallSmokeSensor;
    }


    public void setLegalCapacity(String legalCapacity) {
        this.legalCapacity = legalCapacity;
    }


    /**
     * Stores the long as given; there is no check that it is positive.
     */
    public void setLicenseRegisterTime(long licenseRegisterTime) {
        this.licenseRegisterTime = licenseRegisterTime;
    }


    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }


    public void setOilType(String oilType) {
        this.oilType = oilType;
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


    /**
     * Accepts null, which is the only way to reset produceTime to "absent".
     */
    public void setProduceTime(Long produceTime) {
        this.produceTime = produceTime;
    }


    public void setReagentVolume(String reagentVolume) {
        this.reagentVolume = reagentVolume;
    }


    public void setState(String state) {
        this.state = state;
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


    /**
     * The record location setters change only their own field; changing the city leaves the
     * province and district as they were.
     */
    public void setVehicleRecordCity(String vehicleRecordCity) {
        this.vehicleRecordCity = vehicleRecordCity;
    }


    public void setVehicleRecordDistrict(String vehicleRecordDistrict) {
        this.vehicleRecordDistrict = vehicleRecordDistrict;
    }


    public void setVehicleRecordProvince(String vehicleRecordProvince) {
        this.vehicleRecordProvince = vehicleRecordProvince;
    }


    /**
     * Register location setters are independent of the record location setters, so updating one
     * triple never touches the other.
     */
    public void setVehicleRegisterCity(String vehicleRegisterCity) {
        this.vehicleRegisterCity = vehicleRegisterCity;
    }


    public void setVehicleRegisterDistrict(String vehicleRegisterDistrict) {
        this.vehicleRegisterDistrict = vehicleRegisterDistrict;
    }


    public void setVehicleRegisterProvince(String vehicleRegisterProvince) {
        this.vehicleRegisterProvince = vehicleRegisterProvince;
    }


    public void setVersion(String version) {
        this.version = version;
    }


    /**
     * Replaces vin outright; no other field is updated alongside it.
     */
    public void setVin(String vin) {
        this.vin = vin;
    }
}
