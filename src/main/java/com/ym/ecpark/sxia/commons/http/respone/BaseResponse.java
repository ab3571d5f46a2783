/*
 * A Serializable holder for the reply status, raw data text, message and code. Setters fill it,
 * and the shorter getters isSuccess, getResult and getMsg read it back.
 */
package com.ym.ecpark.sxia.commons.http.respone;

import java.io.Serializable;

/**
 * Base of every reply. The converter fills these from the envelope: responseCode = success
 * (codes "0000" and "9992"), responseResult = the raw data text, responseMessage = the message.
 * Subclasses get their own fields from the envelope's data object.
 */
public class BaseResponse implements Serializable {
    private boolean responseCode;
    private String responseResult;
    private String responseMessage;
    private String code;

    /**
     * False until setResponseCode(true) is called, so a new instance reads as a failure.
     */
    public boolean isSuccess() {
        return responseCode;
    }

    public void setResponseCode(boolean responseCode) {
        this.responseCode = responseCode;
    }

    public String getResult() {
        return responseResult;
    }

    /**
     * Subclasses may parse the raw data here (array replies are not mapped onto fields).
     */
    public void setResponseResult(String responseResult) throws Exception {
        // An override that does not call super leaves getResult returning null.
        this.responseResult = responseResult;
    }

    public String getMsg() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
