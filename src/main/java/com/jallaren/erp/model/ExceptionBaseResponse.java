package com.jallaren.erp.model;

import java.util.List;

/**
 * Exception types shown as the legend of the dispatch board: a name and its colour.
 */
public class ExceptionBaseResponse {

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
     * Color is passed to Color.parseColor, e.g. "#FF0000".
     */
    public static class DataBean {

        private String ExceptionName;
        private String Color;

        public String getExceptionName() {
            return ExceptionName;
        }

        public void setExceptionName(String ExceptionName) {
            this.ExceptionName = ExceptionName;
        }

        public String getColor() {
            return Color;
        }

        public void setColor(String Color) {
            this.Color = Color;
        }
    }
}
