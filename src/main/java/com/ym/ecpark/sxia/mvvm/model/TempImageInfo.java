/*
 * Holds the data for one image: its local file path, its upload URL, a type code, a maximum size,
 * a star flag and a default id. The class is a mutable bean whose defaults are maxSize 15, hasStar
 * true and defaultId 0. Those defaults stay in place until the matching setter is called.
 */
package com.ym.ecpark.sxia.mvvm.model;

/**
 * Summery:临时图片数据
 */

public class TempImageInfo {
    private String localPath;
    private String uploadUrl;
    private int type;
    /**
     * Starts at 15 and changes only through setMaxSize, which accepts any int without a range
     * check.
     */
    private int maxSize = 15;
    private boolean hasStar = true;
    private int defaultId = 0;

    public void setHasStar(boolean hasStar) {
        this.hasStar = hasStar;
    }

    public int getDefaultId() {
        return defaultId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public boolean isHasStar() {
        return hasStar;
    }

    /**
     * Leaves out maxSize, so two instances that differ only in their limit print the same text.
     */
    @Override
	public String toString() {
		return "TempImageInfo{" +
				"localPath='" + localPath + '\'' +
				", uploadUrl='" + uploadUrl + '\'' +
				", type=" + type +
                ", hasStar=" + hasStar +
                ", defaultId=" + defaultId +
				'}';
	}

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setDefaultId(int defaultId) {
        this.defaultId = defaultId;
    }

    public String getLocalPath() {
        return localPath;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }
}
