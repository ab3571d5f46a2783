/*
 * Holds the text fields read from a vehicle licence page: file number, inspection record, rated
 * load and passengers, outline size, plate, remark and the masses. Every value, numeric ones
 * included, is a string, and the class adds only plain accessors to the common response.
 */
package com.ym.ecpark.sxia.mvvm.model;

import com.ym.ecpark.sxia.commons.http.respone.BaseResponse;

public class LicenseBackResponse extends BaseResponse{
    private String fileNo;                       //档案编号
    private String inspectionRecord;             //检验记录
    /**
     * Masses and counts are strings, so any arithmetic on them needs parsing first, and an unset
     * one is null rather than zero.
     */
    private String loadMass;                     //核定载质量
    private String loadNum;                      //核定载客
    private String outlineSize;                  //外廓尺寸
    /**
     * Same field name as in LicenseFontResponse and CarNumResponse, each kept as a plain string.
     */
    private String plateNum;                     //号牌号码
    private String remark;                       //备注
    private String totalMass;                    //总质量
    private String tractionMass;                 //准引质量
    private String unladenMass;                  //整备质量

    public String getFileNo() {
        return fileNo;
    }

    public String getInspectionRecord() {
        return inspectionRecord;
    }

    public String getLoadMass() {
        return loadMass;
    }

    public String getLoadNum() {
        return loadNum;
    }

    public String getOutlineSize() {
        return outlineSize;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public String getRemark() {
        return remark;
    }

    public String getTotalMass() {
        return totalMass;
    }

    public String getTractionMass() {
        return tractionMass;
    }

    public String getUnladenMass() {
        return unladenMass;
    }

    /**
     * Setters store values as given, with no check or trimming.
     */
    public void setFileNo(String fileNo) {
        this.fileNo = fileNo;
    }

    public void setInspectionRecord(String inspectionRecord) {
        this.inspectionRecord = inspectionRecord;
    }

    public void setLoadMass(String loadMass) {
        this.loadMass = loadMass;
    }

    public void setLoadNum(String loadNum) {
        this.loadNum = loadNum;
    }

    public void setOutlineSize(String outlineSize) {
        this.outlineSize = outlineSize;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTotalMass(String totalMass) {
        this.totalMass = totalMass;
    }

    public void setTractionMass(String tractionMass) {
        this.tractionMass = tractionMass;
    }

    public void setUnladenMass(String unladenMass) {
        this.unladenMass = unladenMass;
    }
}
