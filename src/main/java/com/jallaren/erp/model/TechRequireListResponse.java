package com.jallaren.erp.model;

import java.util.List;

/**
 * Choices for the task parameter 混凝土技术要求: one row per value, keyed by the Chinese name.
 */
public class TechRequireListResponse {

    private String code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The field name is the JSON key 混凝土技术要求; renaming it leaves the value null.
         */
        private String 混凝土技术要求;

        public String get混凝土技术要求() {
            return 混凝土技术要求;
        }
    }
}
