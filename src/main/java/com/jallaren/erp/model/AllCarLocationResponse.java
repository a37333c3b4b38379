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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Latitude and Longitude are Strings, parsed with Double.valueOf by the map screen.
     */
    public static class DataBean implements Serializable {

        private String carid;
        private String TypeName;
        private String Distance;
        private String GpsTime;
        private String WorkState;
        private double GPSSpeed;
        private double GPSDirection;
        private String Latitude;
        private String Longitude;

        public String getCarid() {
            return carid;
        }

        public void setCarid(String carid) {
            this.carid = carid;
        }

        public String getTypeName() {
            return TypeName;
        }

        public void setTypeName(String TypeName) {
            this.TypeName = TypeName;
        }

        public String getDistance() {
            return Distance;
        }

        public void setDistance(String Distance) {
            this.Distance = Distance;
        }

        public String getGpsTime() {
            return GpsTime;
        }

        public void setGpsTime(String GpsTime) {
            this.GpsTime = GpsTime;
        }

        public String getWorkState() {
            return WorkState;
        }

        public void setWorkState(String WorkState) {
            this.WorkState = WorkState;
        }

        public double getGPSSpeed() {
            return GPSSpeed;
        }

        public void setGPSSpeed(double GPSSpeed) {
            this.GPSSpeed = GPSSpeed;
        }

        public double getGPSDirection() {
            return GPSDirection;
        }

        public void setGPSDirection(double GPSDirection) {
            this.GPSDirection = GPSDirection;
        }

        public String getLatitude() {
            return Latitude;
        }

        public void setLatitude(String Latitude) {
            this.Latitude = Latitude;
        }

        public String getLongitude() {
            return Longitude;
        }

        public void setLongitude(String Longitude) {
            this.Longitude = Longitude;
        }
    }
}
