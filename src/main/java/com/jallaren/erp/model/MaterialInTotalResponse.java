/*
 * Gson model of the receipt totals reply; code and msg have no getters, and each row's fields are
 * filled by exact key name.
 */
package com.jallaren.erp.model;

import java.util.List;

/**
 * Material receipts summed per material for the "汇总" tab.
 */
public class MaterialInTotalResponse {

    private String code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String MaterialCode;
        private String MaterialName;
        private String ProductSpec;
        /**
         * The only numeric field, and the only key in all lower case. A reply key that differs in
         * case leaves it at 0.0, Gson's default for a missing field.
         */
        private double weighttotal;
        private String Unit;

        public String getMaterialCode() {
            return MaterialCode;
        }

        public String getMaterialName() {
            return MaterialName;
        }

        public String getProductSpec() {
            return ProductSpec;
        }

        public double getWeighttotal() {
            return weighttotal;
        }

        public String getUnit() {
            return Unit;
        }
    }
}
