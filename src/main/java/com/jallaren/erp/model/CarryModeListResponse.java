package com.jallaren.erp.model;

import java.util.List;

/**
 * Choices for the task parameter 泵送方式: one row per value, keyed by the Chinese name.
 */
public class CarryModeListResponse {

    private String code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The field name is the JSON key, so it must stay 泵送方式 for Gson to fill it.
         */
        private String 泵送方式;

        public String get泵送方式() {
            return 泵送方式;
        }
    }
}
