/*
 * Holds a network error's code, message and cause, starting from code 1001 and a default message,
 * and formats them for logs.
 */
package com.ym.ecpark.sxia.json;

import android.text.TextUtils;

public class NetworkError{
    private int errorCode=1001;

    private String errorMessage="网络不给力，请稍后再试";
    private Throwable cause;

    public String getErrorMessage() {
        // An empty or null message is reset to the default before it is returned.
        if(TextUtils.isEmpty(errorMessage)){
            errorMessage="网络不给力，请稍后再试";
        }
        return errorMessage;
    }

    @Override
    public String toString() {
        return "NetworkError{" +
                "mErrorCode=" + errorCode +
                ", mErrorMessage='" + errorMessage + '\'' +
                ", mThrowable=" + cause +
                '}';
    }
}
