package com.jallaren.erp.model;

import java.io.Serializable;
import java.util.List;

/**
 * Last known position of every car for the monitoring map. The row implements
 * Serializable because it is put in each marker's Bundle.
 */
public class AllCarLocationResponse implements Serializable {

    private String code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Latitude and Longitude are Strings, parsed with Double.valueOf by the map screen.
     */
    public static class DataBean implements Serializable {

        /**
         * Gson matches JSON keys to these field names, case included, so a renamed field is left
         * null.
         */
        private String carid;
        private String TypeName;
        private String Distance;
        private String GpsTime;
        private String WorkState;
        /**
         * Primitive doubles: a missing key reads as 0.0, not null.
         */
        private double GPSSpeed;
        private double GPSDirection;
        /**
         * A null or non-numeric text makes Double.valueOf throw when the map screen parses it.
         */
        private String Latitude;
        private String Longitude;

        public String getCarid() {
            return carid;
        }

        public String getTypeName() {
            return TypeName;
        }

        public String getDistance() {
            return Distance;
        }

        public String getGpsTime() {
            return GpsTime;
        }

        public String getWorkState() {
            return WorkState;
        }

        public double getGPSSpeed() {
            return GPSSpeed;
        }

        public double getGPSDirection() {
            return GPSDirection;
        }

        public String getLatitude() {
            return Latitude;
        }

        public String getLongitude() {
            return Longitude;
        }
    }
}
