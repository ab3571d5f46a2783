/*
 * Observable holder for address, plate number and ESN. Every setter stores its value and then
 * signals data binding with that property's id, so the bound views re-read it.
 */
package com.ym.ecpark.sxia.mvvm.view.activity.model;

import androidx.databinding.BaseObservable;

public class VehicleInfo extends BaseObservable {

    public String getAddress() {
        return address;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public String getEsn() {
        return esn;
    }

    private String address;
    private String plateNo;
    private String esn;

    // notifyPropertyChanged 的参数为数据绑定属性 id
    public void setEsn(String esn) {
        // Each setter passes its own id. Reusing one setter's id in another would refresh the
        // wrong bound view.
        this.esn = esn;
        notifyPropertyChanged(8);
    }

    public void setAddress(String address) {
        this.address = address;
        notifyPropertyChanged(2);
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
        notifyPropertyChanged(24);
    }


}
