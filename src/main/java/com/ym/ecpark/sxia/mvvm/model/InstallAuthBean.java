/*
 * Read-only auth reply that decides what the install screens show. InstallActivity hides each
 * detection row whose field here is empty, and asks for confirmation of position, oil and
 * temperature when those fields are set. The whole bean is also handed on to the sensor set-up and
 * vehicle-detail screens. The three groups are nested beans, and any of them is null when the
 * reply omits it; InstallActivity treats that as nothing being required.
 */
package com.ym.ecpark.sxia.mvvm.model;

import com.ym.ecpark.sxia.commons.http.respone.BaseResponse;

import java.io.Serializable;

/**
 * Install authorisation of a terminal's organisation (GET /api/obdsetup/auth): which vehicle
 * fields, live readings and photos the install requires. A non-empty value marks a field as
 * required.
 */
public class InstallAuthBean extends BaseResponse {
    /**
     * Not read by InstallActivity itself, which only forwards the whole bean.
     */
    private String id;
    /**
     * Nested beans implement Serializable because the whole bean is put into Intent and Bundle
     * extras; a member type that did not implement it would fail when the bean is serialized.
     */
    private BaseInfoBean baseInfo;
    /**
     * InstallActivity.showReadings puts an empty bean in place of a null group, so every row hides
     * instead of throwing.
     */
    private DetectionInfoBean detectionInfo;
    /**
     * Not read by InstallActivity; it only travels on with the bean.
     */
    private ImgInfoBean imgInfo;

    public String getId() {
        return id;
    }

    public BaseInfoBean getBaseInfo() {
        return baseInfo;
    }

    public DetectionInfoBean getDetectionInfo() {
        return detectionInfo;
    }

    /**
     * Null when the reply has no imgInfo, so callers must check for null before reading the
     * indexes.
     */
    public ImgInfoBean getImgInfo() {
        return imgInfo;
    }

    /**
     * Vehicle data fields to fill in.
     */
    public static class BaseInfoBean implements Serializable {
        /**
         * Each field name matches a reply key. vin here belongs to the vehicle data and is
         * separate from DetectionInfoBean.vin, which gates the VIN reading row.
         */
        private String baseQuality;
        private String brand;
        private String contactPerson;
        private String emissionStage;
        private String engine;
        private String engineCapacity;
        private String engineFactory;
        private String engineModel;
        private String enginePower;
        private String engineTorque;
        private String gasCleanupWay;
        private String legalCapacity;
        private String licenseRegisterTime;
        private String manufacturerName;
        private String oilType;
        private String owner;
        private String ownerPhone;
        private String plateColor;
        private String produceTime;
        private String reagentVolume;
        private String useCharacter;
        private String vehicleClassName;
        private String vehicleModel;
        private String vehicleRecordRegion;
        private String vehicleRegisterRegion;
        private String vin;

        public String getBaseQuality() {
            return baseQuality;
        }

        public String getBrand() {
            return brand;
        }

        public String getContactPerson() {
            return contactPerson;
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

        public String getLegalCapacity() {
            return legalCapacity;
        }

        public String getLicenseRegisterTime() {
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

        public String getProduceTime() {
            return produceTime;
        }

        public String getReagentVolume() {
            return reagentVolume;
        }

        public String getUseCharacter() {
            return useCharacter;
        }

        public String getVehicleClassName() {
            return vehicleClassName;
        }

        public String getVehicleModel() {
            return vehicleModel;
        }

        public String getVehicleRecordRegion() {
            return vehicleRecordRegion;
        }

        public String getVehicleRegisterRegion() {
            return vehicleRegisterRegion;
        }

        public String getVin() {
            return vin;
        }
    }

    /**
     * Live readings to check.
     */
    public static class DetectionInfoBean implements Serializable {
        /**
         * Each field gates one reading row in InstallActivity through StringUtils.isNotEmpty: any
         * non-empty text, even "0", shows the row, and null or "" hides it.
         */
        private String accFuelConsumption;
        private String accMileage;
        private String accelerator;
        private String airPressure;
        private String coolantTemp;
        private String dpfExhaustTemp;
        private String engineFuelFlow;
        private String engineTorquePercent;
        private String engineWorkTime;
        private String exhaust;
        private String instantaneousFuelConsumption;
        private String k;
        /**
         * Gates the MIL row; InstallActivity shows the record's "0" and "1" as words there.
         */
        private String milStatus;
        private String nox;
        /**
         * Gates the J1939 row, which shows 有 only when the record's protocol is "2".
         */
        private String obdProtocol;
        /**
         * Besides its row, a non-empty value adds item 1 to the InstallationDialog shown after an
         * examination.
         */
        private String oilSenseVolume;
        /**
         * Besides its row, a non-empty value adds item 0 to the InstallationDialog shown after an
         * examination.
         */
        private String position;
        private String reagentAllowance;
        private String rotate;
        private String speed;
        /**
         * Besides its row, a non-empty value adds item 2 to the InstallationDialog shown after an
         * examination.
         */
        private String tempSenseTemp;
        /**
         * Gates the torque-mode row, where the record's single-digit code 0 to 3 is turned into
         * one of four mode names.
         */
        private String torqueModel;
        private String ureaConsumption;
        private String ureaInjection;
        private String ureaTankTemp;
        /**
         * Gates the VIN reading row; it is separate from BaseInfoBean.vin.
         */
        private String vin;

        public String getAccFuelConsumption() {
            return accFuelConsumption;
        }

        public String getAccMileage() {
            return accMileage;
        }

        public String getAccelerator() {
            return accelerator;
        }

        public String getAirPressure() {
            return airPressure;
        }

        public String getCoolantTemp() {
            return coolantTemp;
        }

        public String getDpfExhaustTemp() {
            return dpfExhaustTemp;
        }

        public String getEngineFuelFlow() {
            return engineFuelFlow;
        }

        public String getEngineTorquePercent() {
            return engineTorquePercent;
        }

        public String getEngineWorkTime() {
            return engineWorkTime;
        }

        public String getExhaust() {
            return exhaust;
        }

        public String getInstantaneousFuelConsumption() {
            return instantaneousFuelConsumption;
        }

        public String getK() {
            return k;
        }

        public String getMilStatus() {
            return milStatus;
        }

        public String getNox() {
            return nox;
        }

        public String getObdProtocol() {
            return obdProtocol;
        }

        public String getOilSenseVolume() {
            return oilSenseVolume;
        }

        public String getPosition() {
            return position;
        }

        public String getReagentAllowance() {
            return reagentAllowance;
        }

        public String getRotate() {
            return rotate;
        }

        public String getSpeed() {
            return speed;
        }

        public String getTempSenseTemp() {
            return tempSenseTemp;
        }

        public String getTorqueModel() {
            return torqueModel;
        }

        public String getUreaConsumption() {
            return ureaConsumption;
        }

        public String getUreaInjection() {
            return ureaInjection;
        }

        public String getUreaTankTemp() {
            return ureaTankTemp;
        }

        public String getVin() {
            return vin;
        }
    }

    /**
     * Photos to take; indexN is photo code N.
     */
    public static class ImgInfoBean implements Serializable {
        /**
         * index0 to index13 cover photo codes 0 to 13 only; a code outside that range has no field
         * that could mark it required.
         */
        private String index0;
        private String index1;
        private String index2;
        private String index3;
        private String index4;
        private String index5;
        private String index6;
        private String index7;
        private String index8;
        private String index9;
        private String index10;
        private String index11;
        private String index12;
        private String index13;

        public String getIndex0() {
            return index0;
        }

        public String getIndex1() {
            return index1;
        }

        public String getIndex2() {
            return index2;
        }

        public String getIndex3() {
            return index3;
        }

        public String getIndex4() {
            return index4;
        }

        public String getIndex5() {
            return index5;
        }

        public String getIndex6() {
            return index6;
        }

        public String getIndex7() {
            return index7;
        }

        public String getIndex8() {
            return index8;
        }

        public String getIndex9() {
            return index9;
        }

        public String getIndex10() {
            return index10;
        }

        public String getIndex11() {
            return index11;
        }

        public String getIndex12() {
            return index12;
        }

        public String getIndex13() {
            return index13;
        }
    }
}
