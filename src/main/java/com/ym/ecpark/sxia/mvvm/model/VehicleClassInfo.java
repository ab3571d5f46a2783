/*
 * Holds a list of vehicle classes, each with an id and a display name, as a response object built
 * on BaseResponse. The nested bean is serializable so the whole list can be serialized with its
 * outer object.
 */
package com.ym.ecpark.sxia.mvvm.model;

import com.ym.ecpark.sxia.commons.http.respone.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class VehicleClassInfo extends BaseResponse implements Serializable {
    /**
     * Null until setVehicleClass runs; the getter returns this same list reference, not a copy.
     */
    private List<VehicleClassBean> vehicleClass;

    public List<VehicleClassBean> getVehicleClass() {
        return vehicleClass;
    }

    public void setVehicleClass(List<VehicleClassBean> vehicleClass) {
        this.vehicleClass = vehicleClass;
    }

    /**
     * Static nested type, so a bean can be created without an outer VehicleClassInfo.
     */
    public static class VehicleClassBean  implements Serializable {
        private String vehicleClassId;
        private String vehicleClassName;

        public String getVehicleClassId() {
            return vehicleClassId;
        }

        public String getVehicleClassName() {
            return vehicleClassName;
        }

        public void setVehicleClassId(String vehicleClassId) {
            this.vehicleClassId = vehicleClassId;
        }

        public void setVehicleClassName(String vehicleClassName) {
            this.vehicleClassName = vehicleClassName;
        }
    }
}
