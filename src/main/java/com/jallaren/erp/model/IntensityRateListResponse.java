package com.jallaren.erp.model;

import java.util.List;

/**
 * Choices for the task parameter 强度等级: one row per value, keyed by the Chinese name.
 */
public class IntensityRateListResponse {

    private String code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Gson fills this field by its name, so it must stay the key 强度等级.
         */
        private String 强度等级;

        public String get强度等级() {
            return 强度等级;
        }
    }
}
