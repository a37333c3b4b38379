package com.jallaren.erp.model;

import java.util.List;

/**
 * Position and state of one car for the customer's map. Only data[0] is read.
 */
public class CarLocationResponse {

    private String code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * LastLatitude and LastLongitude are numbers, passed to LatLng as they are.
     */
    public static class DataBean {

        /**
         * The key is CarID here, not carid as in the all-cars reply; each endpoint has its own
         * spelling.
         */
        private String CarID;
        private String Capacity;
        private String WorkState;
        private String CarState;
        private String BackTime;
        private String OutTime;
        /**
         * Primitive doubles, so a missing coordinate reads 0.0 and cannot be told from a real
         * zero.
         */
        private double LastLatitude;
        private double LastLongitude;

        public String getCarID() {
            return CarID;
        }

        public String getCapacity() {
            return Capacity;
        }

        public String getWorkState() {
            return WorkState;
        }

        public String getCarState() {
            return CarState;
        }

        public String getBackTime() {
            return BackTime;
        }

        public String getOutTime() {
            return OutTime;
        }

        public double getLastLatitude() {
            return LastLatitude;
        }

        public double getLastLongitude() {
            return LastLongitude;
        }
    }
}
