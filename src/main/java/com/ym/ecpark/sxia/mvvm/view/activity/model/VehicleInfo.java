package com.ym.ecpark.sxia.mvvm.view.activity.model;

import androidx.databinding.BaseObservable;

public class VehicleInfo extends BaseObservable {

    public String getVin() {
        return vin;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public String getEsn() {
        return esn;
    }

    private String vin;
    private String plateNo;
    private String esn;

    // notifyPropertyChanged 的参数为数据绑定属性 id
    public void setEsn(String esn) {
        this.esn = esn;
        // Each literal id must match the generated binding id for its property, or bound views
        // miss the change.
        notifyPropertyChanged(8);
    }

    public void setVin(String vin) {
        this.vin = vin;
        notifyPropertyChanged(2);
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
        notifyPropertyChanged(24);
    }


}
