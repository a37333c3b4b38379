package com.jallaren.erp.model;

import java.util.List;

/**
 * Choices for the task parameter 泵送方式: one row per value, keyed by the Chinese name.
 */
public class CarryModeListResponse {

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

        private String 泵送方式;

        public String get泵送方式() {
            return 泵送方式;
        }

        public void set泵送方式(String 泵送方式) {
            this.泵送方式 = 泵送方式;
        }
    }
}
