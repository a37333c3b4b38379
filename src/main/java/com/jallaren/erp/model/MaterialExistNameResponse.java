package com.jallaren.erp.model;

import java.util.List;

/**
 * Stock grouped by material name (getmaterialexist). Its row is a subset of
 * MaterialExistPositionResponse.DataBean, with CurrentStock a float as there.
 */
public class MaterialExistNameResponse {

    private String code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String MaterialName;
        /**
         * A float keeps about seven digits: 16777217 reads as 16777216, so a large stock loses its
         * last unit.
         */
        private float CurrentStock;

        public String getMaterialName() {
            return MaterialName;
        }

        public float getCurrentStock() {
            return CurrentStock;
        }
    }
}
