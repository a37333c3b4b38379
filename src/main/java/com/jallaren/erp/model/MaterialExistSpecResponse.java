package com.jallaren.erp.model;

import java.util.List;

/**
 * Stock grouped by material spec (getmaterialexist). Its row is a subset of
 * MaterialExistPositionResponse.DataBean, with CurrentStock a float as there.
 */
public class MaterialExistSpecResponse {

    private String code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String MaterialSpec;
        /**
         * A float, as in the position reply; above 16777216 not every whole number can be held
         * exactly.
         */
        private float CurrentStock;

        public String getMaterialSpec() {
            return MaterialSpec;
        }

        public float getCurrentStock() {
            return CurrentStock;
        }
    }
}
