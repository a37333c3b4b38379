package com.jallaren.erp.model;

import java.util.List;

/**
 * Choices for the task parameter 强度等级: one row per value, keyed by the Chinese name.
 */
public class IntensityRateListResponse {

    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String 强度等级;

        public String get强度等级() {
            return 强度等级;
        }

        public void set强度等级(String 强度等级) {
            this.强度等级 = 强度等级;
        }
    }
}
