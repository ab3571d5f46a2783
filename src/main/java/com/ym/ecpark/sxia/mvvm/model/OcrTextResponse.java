/*
 * Keeps the text of the first result in the raw response array; other elements are ignored.
 */
package com.ym.ecpark.sxia.mvvm.model;

import com.ym.ecpark.sxia.commons.http.respone.BaseResponse;

import org.json.JSONArray;

public class OcrTextResponse extends BaseResponse{
    private String text;

    public String getText() {
        return text;
    }

    @Override
    public void setResponseResult(String responseResult) {
        // Any failure is caught and printed, and text keeps its previous value, as it also does
        // for an empty array; e.g. [{"text":"A1"}] sets text to A1.
        try {
            super.setResponseResult(responseResult);
            JSONArray jsonArray = new JSONArray(responseResult);
            if(jsonArray.length()>0){
                text = jsonArray.optJSONObject(0).optString("text");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setText(String text) {
        this.text = text;
    }
}
