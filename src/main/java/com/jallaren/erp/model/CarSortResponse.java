/*
 * Gson model of the queue reply. Gson fills each field by its exact name, so the case of MixerNo,
 * Mixing and Ready must match the JSON keys. code and msg have no getters, and only data is
 * exposed.
 */
package com.jallaren.erp.model;

import java.util.List;

/**
 * Vehicle queue: one row per mixer with its mixing and ready entries.
 */
public class CarSortResponse {

    private String code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String MixerNo;
        private String Mixing;
        private String Ready;

        public String getMixerNo() {
            return MixerNo;
        }

        public String getMixing() {
            return Mixing;
        }

        public String getReady() {
            return Ready;
        }
    }
}
