package com.jallaren.erp.model;

import java.io.Serializable;
import java.util.List;

/**
 * Driver login reply. The row implements Serializable because it is passed to
 * DriverMainActivity as the "driver" extra.
 */
public class DriverLoginResponse implements Serializable {

    private String code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * CarID is the driver's car, sent as "carid" by the driver screens.
     */
    public static class DataBean implements Serializable {

        /**
         * The row travels in an Intent, so any field added here must be Serializable too, or
         * passing it fails.
         */
        private String CarID;

        public String getCarID() {
            return CarID;
        }
    }
}
