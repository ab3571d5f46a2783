/*
 * Observable holder for plate number, team and car model. Each setter stores the value and then
 * notifies data binding, so bound views re-read it.
 */
package com.ym.ecpark.sxia.mvvm.view.activity.model;

import androidx.databinding.BaseObservable;

public class TerminalInfo extends BaseObservable {

    public String getPlateNo() {
        return plateNo;
    }

    public String getTeam() {
        return team;
    }

    public String getCarModel() {
        return carModel;
    }

    private String plateNo;

    private String team;

    private String carModel;

    // notifyPropertyChanged 的参数为数据绑定属性 id
    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
        // The notification comes after the assignment, so an observer that calls getPlateNo sees
        // the new value. Each id must match that property's binding id, or the wrong view
        // refreshes.
        notifyPropertyChanged(16);
    }

    public void setTeam(String team) {
        this.team = team;
        notifyPropertyChanged(17);
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
        notifyPropertyChanged(4);
    }
}
