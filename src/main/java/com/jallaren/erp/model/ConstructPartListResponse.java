package com.jallaren.erp.model;

import java.util.List;

/**
 * Choices for the task parameter 浇筑部位: one row per value, keyed by the Chinese name.
 */
public class ConstructPartListResponse {

    private String code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The field name is the JSON key 浇筑部位; renaming it leaves the value null.
         */
        private String 浇筑部位;

        public String get浇筑部位() {
            return 浇筑部位;
        }
    }
}
