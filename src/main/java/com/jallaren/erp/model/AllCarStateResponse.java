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

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The Chinese field names are the JSON keys. Splitting "A1;B2;" on ";" gives two ids,
         * because String.split drops the trailing empty part.
         */
        private String 执行;
        private String 维修;
        private String 等待;

        public String get执行() {
            return 执行;
        }

        public String get维修() {
            return 维修;
        }

        public String get等待() {
            return 等待;
        }
    }
}
