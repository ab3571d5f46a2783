/*
 * Observable state for a view bound to one installation record: it holds the record, a
 * smoke-sensor value and two flags, and derives the view's visibility from the record's vehicle
 * type. Every setter stores its value and then notifies a distinct binding id so bound views
 * refresh. getVisibility reads installationInfo first and falls back to defaultVisibility only
 * while no record is set.
 */
package com.ym.ecpark.sxia.mvvm.view.activity.model;

import android.view.View;

import androidx.databinding.BaseObservable;

import com.ym.ecpark.sxia.mvvm.model.InstallationInfo;

public class InstallCheckState extends BaseObservable {
    private InstallationInfo installationInfo;
    /**
     * Kept as an int rather than a boolean; this class gives its values no meaning and passes them
     * to binding unchanged.
     */
    private int isInstallSmokeSensor;
    private boolean isInput;
    private boolean install;
    /**
     * Starts as VISIBLE so the view shows before any installationInfo is set.
     */
    private int defaultVisibility = View.VISIBLE;

    /**
     * Once installationInfo is set, vehicleType decides: 2 gives VISIBLE and any other value gives
     * GONE. Until then defaultVisibility applies.
     */
    public int getVisibility() {
        // Clearing the record with setInstallationInfo(null) brings back defaultVisibility, so the
        // view returns to whatever setDefaultVisibility last stored.
        if (installationInfo == null) {
            return defaultVisibility;
        } else {
            if (installationInfo.getVehicleType() == 2) {
                return View.VISIBLE;
            } else {
                return View.GONE;
            }
        }
    }

    public InstallationInfo getInstallationInfo() {
        return installationInfo;
    }

    public int getIsInstallSmokeSensor() {
        return isInstallSmokeSensor;
    }

    public boolean isInput() {
        return isInput;
    }

    public boolean isInstall() {
        return install;
    }

    // notifyPropertyChanged 的参数为数据绑定属性 id
    public void setInput(boolean input) {
        isInput = input;
        notifyPropertyChanged(9);
    }

    public void setInstall(boolean install) {
        this.install = install;
        notifyPropertyChanged(10);
    }

    public void setInstallationInfo(InstallationInfo installationInfo) {
        this.installationInfo = installationInfo;
        notifyPropertyChanged(12);
    }

    public void setIsInstallSmokeSensor(int isInstallSmokeSensor) {
        this.isInstallSmokeSensor = isInstallSmokeSensor;
        notifyPropertyChanged(13);
    }

    /**
     * This value only has an effect while installationInfo is null.
     */
    public void setDefaultVisibility(int defaultVisibility) {
        this.defaultVisibility = defaultVisibility;
        notifyPropertyChanged(5);
    }
}
