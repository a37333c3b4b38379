package com.jallaren.erp.model;

import java.util.List;

/**
 * Cars grouped by state. Only data[0] is read; each value is the car ids of that group,
 * each followed by ";", e.g. "A1;B2;".
 */
public class AllCarStateResponse {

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

        private String 执行;
        private String 维修;
        private String 等待;

        public String get执行() {
            return 执行;
        }

        public void set执行(String 执行) {
            this.执行 = 执行;
        }

        public String get维修() {
            return 维修;
        }

        public void set维修(String 维修) {
            this.维修 = 维修;
        }

        public String get等待() {
            return 等待;
        }

        public void set等待(String 等待) {
            this.等待 = 等待;
        }
    }
}
