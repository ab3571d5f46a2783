/*
 * Holds one install record: plate number, esn, remarks, version, auth id, an id, a state and the
 * attached images. Images are kept twice: imgList holds the local ones with their type code, and
 * imgsUrl holds one joined string after upload. The class is Serializable, like its nested Image
 * type, so a whole record can be serialized with its list.
 */
package com.ym.ecpark.sxia.mvvm.model;

import com.ym.ecpark.sxia.commons.http.respone.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class RecordInstallInfo extends BaseResponse implements Serializable {
    private String plateNumber;
    private String esn;
    private String remarks; //安装备注
    private String version; //产品版本
    private String authId;//驾驶证ID
    private String id;
    /**
     * Null until set; getImgList returns this same list, so changes made through it change this
     * record.
     */
    private List<Image> imgList;
    private String imgsUrl;//上传到服务器后的拼接字符串
    /**
     * Defaults to 0 until set or filled from a response.
     */
    private int state;

    public String getAuthId() {
        return authId;
    }

    public String getEsn() {
        return esn;
    }

    public String getId() {
        return id;
    }

    public List<Image> getImgList() {
        return imgList;
    }

    public String getImgsUrl() {
        return imgsUrl;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getState() {
        return state;
    }

    public String getVersion() {
        return version;
    }

    public void setAuthId(String authId) {
        this.authId = authId;
    }

    public void setEsn(String esn) {
        this.esn = esn;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgList(List<Image> imgList) {
        this.imgList = imgList;
    }

    public void setImgsUrl(String imgsUrl) {
        this.imgsUrl = imgsUrl;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Serializable so that a record holding a list of these can be serialized; a code outside 0 to
     * 4 is stored without any check.
     */
    public static class Image implements Serializable{
        /**
         * 0：车辆尾部照
         * 1：OBD设备照
         * 2：驾驶证照
         * 3：OBD设备安装位置照
         * 4：其他（包含GPS、微波雷达、ESU等）
         */
        private int code;    //附件类型
        private String imgPath;  //本地图片路径

        public int getCode() {
            return code;
        }

        public String getImgPath() {
            return imgPath;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }
    }

}
