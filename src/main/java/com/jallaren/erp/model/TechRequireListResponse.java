package com.jallaren.erp.model;

import java.util.List;

/**
 * Choices for the task parameter 混凝土技术要求: one row per value, keyed by the Chinese name.
 */
public class TechRequireListResponse {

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

        private String 混凝土技术要求;

        public String get混凝土技术要求() {
            return 混凝土技术要求;
        }

        public void set混凝土技术要求(String 混凝土技术要求) {
            this.混凝土技术要求 = 混凝土技术要求;
        }
    }
}
