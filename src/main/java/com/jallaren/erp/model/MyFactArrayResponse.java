package com.jallaren.erp.model;

import java.util.List;

/**
 * Plants the current admin may assign to. Only data[0] is read.
 */
public class MyFactArrayResponse {

    private String code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * factids : plant ids, each followed by ";"
     */
    public static class DataBean {

        /**
         * "F1;F2;" split on ";" gives two ids, because String.split drops the trailing empty part.
         */
        private String factids;

        public String getFactids() {
            return factids;
        }
    }
}
