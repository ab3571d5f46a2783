/*
 * Holds the fields of one new-installation check: VIN, ESN, plate number, team, installation
 * details, a smoke-sensor flag and two booleans for input and install state, each with a getter
 * and setter. The class extends BaseObservable, but none of its setters raises a change
 * notification. Bound views therefore see new values only when their bindings are evaluated again.
 * Because it is Serializable, an instance can be carried as one Bundle or Intent extra.
 */
package com.ym.ecpark.sxia.mvvm.view.activity.model;

import androidx.databinding.BaseObservable;

import com.ym.ecpark.sxia.mvvm.model.InstallationInfo;

import java.io.Serializable;

public class NewInstallCheck extends BaseObservable implements Serializable {

    private String vin;
    private String esn;
    private String plateNo;
    private String team;
    private InstallationInfo installationInfo;
    /**
     * This is stored as an int rather than a boolean, and nothing here gives its values a meaning.
     */
    private int isInstallSmokeSensor;
    private boolean isInput;
    private boolean isInstall;

    public String getVin() {
        return vin;
    }

    public String getEsn() {
        return esn;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public String getTeam() {
        return team;
    }

    public int getIsInstallSmokeSensor() {
        return isInstallSmokeSensor;
    }

    public InstallationInfo getInstallationInfo() {
        return installationInfo;
    }

    public boolean isInput() {
        return isInput;
    }

    public boolean isInstall() {
        return isInstall;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public void setEsn(String esn) {
        this.esn = esn;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public void setInstallationInfo(InstallationInfo installationInfo) {
        this.installationInfo = installationInfo;
    }

    public void setIsInstallSmokeSensor(int isInstallSmokeSensor) {
        this.isInstallSmokeSensor = isInstallSmokeSensor;
    }

    /**
     * The boolean setters drop the "is" prefix, while the getters keep it as isInput and
     * isInstall.
     */
    public void setInput(boolean input) {
        isInput = input;
    }

    public void setInstall(boolean install) {
        isInstall = install;
    }

}
