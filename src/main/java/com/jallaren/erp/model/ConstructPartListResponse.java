package com.jallaren.erp.model;

import java.util.List;

/**
 * Choices for the task parameter 浇筑部位: one row per value, keyed by the Chinese name.
 */
public class ConstructPartListResponse {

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

        private String 浇筑部位;

        public String get浇筑部位() {
            return 浇筑部位;
        }

        public void set浇筑部位(String 浇筑部位) {
            this.浇筑部位 = 浇筑部位;
        }
    }
}
