/*
 * Serializable, read-only option whose valueName is the text shown and matched in the
 * use-character spinner.
 */
package com.ym.ecpark.sxia.mvvm.model;

import java.io.Serializable;

/**
 * One entry of the use-character and industry-use searches.
 */
public class UserCharacterItemBean implements Serializable {
    private String valueName;

    public String getValueName() {
        return valueName;
    }
}
