package com.jallaren.erp.model;

import java.util.List;

/**
 * Choices for the task parameter 坍落度: one row per value, keyed by the Chinese name.
 */
public class CollapsePointListResponse {

    private String code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Gson fills this field by its name, so it must stay the key 坍落度.
         */
        private String 坍落度;

        public String get坍落度() {
            return 坍落度;
        }
    }
}
