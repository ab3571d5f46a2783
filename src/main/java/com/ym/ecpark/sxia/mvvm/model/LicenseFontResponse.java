/*
 * Holds the text fields read from a vehicle licence page: address, engine number, issue and
 * register dates, model, owner, plate, use character, vehicle type and identification code. All
 * are plain strings with plain accessors on the common response.
 */
package com.ym.ecpark.sxia.mvvm.model;

import com.ym.ecpark.sxia.commons.http.respone.BaseResponse;

public class LicenseFontResponse extends BaseResponse{
    private String address;                     //地址
    private String engineNo;                    //发动机号
    /**
     * Dates are strings, not parsed dates, so their format is whatever the server sends, and
     * comparing them needs parsing first.
     */
    private String issueDate;                   //发证日期
    private String model;                       //品牌型号
    private String owner;                       //所有人
    private String plateNum;                    //号牌号码
    private String registerDate;                //注册日期
    /**
     * Use character is a single string here, while UserCharacterBean lists items of their own
     * type; this class does no matching between the two.
     */
    private String useCharacter;                //使用性质
    private String vehicleType;                 //车辆类型
    private String vin;                         //车辆识别代码

    public String getAddress() {
        return address;
    }

    public String getEngineNo() {
        return engineNo;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getModel() {
        return model;
    }

    public String getOwner() {
        return owner;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public String getUseCharacter() {
        return useCharacter;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public String getVin() {
        return vin;
    }

    /**
     * Setters store values as given, with no check or trimming.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setEngineNo(String engineNo) {
        this.engineNo = engineNo;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public void setUseCharacter(String useCharacter) {
        this.useCharacter = useCharacter;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
