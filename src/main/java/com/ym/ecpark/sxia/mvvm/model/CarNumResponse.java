/*
 * Holds a recognized plate number with its color and confidence, all kept as text, on top of the
 * common response fields.
 */
package com.ym.ecpark.sxia.mvvm.model;

import com.ym.ecpark.sxia.commons.http.respone.BaseResponse;

public class CarNumResponse extends BaseResponse{
    private String plateNum;
    private String color;
    /**
     * Kept as a string, so callers must parse it before comparing values.
     */
    private String confidence;

    public String getColor() {
        return color;
    }

    public String getConfidence() {
        return confidence;
    }

    public String getPlateNum() {
        return plateNum;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setConfidence(String confidence) {
        this.confidence = confidence;
    }

    public void setPlateNum(String plateNum) {
        this.plateNum = plateNum;
    }

    /**
     * Null fields print as null, e.g. CarNumResponse{plateNum='A1', color='null',
     * confidence='0.9'}.
     */
    @Override
    public String toString() {
        return "CarNumResponse{" +
                "plateNum='" + plateNum + '\'' +
                ", color='" + color + '\'' +
                ", confidence='" + confidence + '\'' +
                '}';
    }
}
