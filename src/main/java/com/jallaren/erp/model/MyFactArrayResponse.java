package com.jallaren.erp.model;

import java.util.List;

/**
 * Plants the current admin may assign to. Only data[0] is read.
 */
public class MyFactArrayResponse {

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

    /**
     * factids : plant ids, each followed by ";"
     */
    public static class DataBean {

        private String factids;

        public String getFactids() {
            return factids;
        }

        public void setFactids(String factids) {
            this.factids = factids;
        }
    }
}
