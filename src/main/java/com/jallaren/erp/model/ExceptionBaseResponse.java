package com.jallaren.erp.model;

import java.util.List;

/**
 * Exception types shown as the legend of the dispatch board: a name and its colour.
 */
public class ExceptionBaseResponse {

    private String code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Color is passed to Color.parseColor, e.g. "#FF0000".
     */
    public static class DataBean {

        private String ExceptionName;
        /**
         * A value such as "FF0000" without "#" makes Color.parseColor throw
         * IllegalArgumentException.
         */
        private String Color;

        public String getExceptionName() {
            return ExceptionName;
        }

        public String getColor() {
            return Color;
        }
    }
}
