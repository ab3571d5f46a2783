/*
 * Holds an OBD terminal's settings, version and fault count as public fields; its item type is
 * reused by the rule and set responses and by ObdConfCallback.
 */
package com.ym.ecpark.sxia.mvvm.model;

import com.ym.ecpark.sxia.commons.http.respone.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class ObdConfDetailResponse extends BaseResponse {
    public static class TerminalConfItem implements Serializable {
        // obd终端配置项
        public String key;
        public int value;
        public int selected;
    }

    public static class ObdVersion implements Serializable {
        // Obd终端版本信息
        public String currentVersion;
        public int newest;
    }

    /**
     * A string, matching the count passed to onFaultCodeCountLoaded.
     */
    public String faultCodeNum;

    public String obdProtocol;
    public ObdVersion obdVersion;
    public List<TerminalConfItem> terminalConfItems;
}
