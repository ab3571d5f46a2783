/*
 * Maps an image code to a caption by indexing into LABELS: codes 0 to 9 get their own label, while
 * negative codes and codes of 10 or above share the fallback caption.
 */
package com.ym.ecpark.sxia.mvvm.viewmodel;

/**
 * Caption of an install photo by its image code (the slots of the install record; 15 and any
 * code without a slot of its own are other photos).
 */
public class DisplayFormatter {
    private static final String[] LABELS = {"终端序列号", "ICCID", "终端外壳", "电源线", "油箱",
            "地线", "主机信号", "摄像头", "温度传感器", "安装环境"};

    public static String format(int imageCode) {
        return imageCode >= 0 && imageCode < LABELS.length ? LABELS[imageCode] : "其他照片";
    }
}
