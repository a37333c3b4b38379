package com.jallaren.erp.model;

import java.util.List;

/**
 * Choices for the task parameter 坍落度: one row per value, keyed by the Chinese name.
 */
public class CollapsePointListResponse {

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

        private String 坍落度;

        public String get坍落度() {
            return 坍落度;
        }

        public void set坍落度(String 坍落度) {
            this.坍落度 = 坍落度;
        }
    }
}
