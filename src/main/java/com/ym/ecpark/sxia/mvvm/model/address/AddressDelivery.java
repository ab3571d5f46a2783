/*
 * Holds one delivery contact's name, mobile number, detailed address and area as public mutable
 * fields.
 */
package com.ym.ecpark.sxia.mvvm.model.address;

import java.io.Serializable;

public class AddressDelivery implements Serializable {
    public String name;             // 收货人姓名
    public String mobile;           // 收货手机号
    public String address;          // 详细地址
    public String area;             // 省市区选择
}
