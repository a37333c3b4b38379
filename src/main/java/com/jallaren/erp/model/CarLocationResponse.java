package com.jallaren.erp.model;

import java.util.List;

/**
 * Position and state of one car for the customer's map. Only data[0] is read.
 */
public class CarLocationResponse {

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
     * LastLatitude and LastLongitude are numbers, passed to LatLng as they are.
     */
    public static class DataBean {

        private String CarID;
        private String Capacity;
        private String WorkState;
        private String CarState;
        private String BackTime;
        private String OutTime;
        private double LastLatitude;
        private double LastLongitude;

        public String getCarID() {
            return CarID;
        }

        public void setCarID(String CarID) {
            this.CarID = CarID;
        }

        public String getCapacity() {
            return Capacity;
        }

        public void setCapacity(String Capacity) {
            this.Capacity = Capacity;
        }

        public String getWorkState() {
            return WorkState;
        }

        public void setWorkState(String WorkState) {
            this.WorkState = WorkState;
        }

        public String getCarState() {
            return CarState;
        }

        public void setCarState(String CarState) {
            this.CarState = CarState;
        }

        public String getBackTime() {
            return BackTime;
        }

        public void setBackTime(String BackTime) {
            this.BackTime = BackTime;
        }

        public String getOutTime() {
            return OutTime;
        }

        public void setOutTime(String OutTime) {
            this.OutTime = OutTime;
        }

        public double getLastLatitude() {
            return LastLatitude;
        }

        public void setLastLatitude(double LastLatitude) {
            this.LastLatitude = LastLatitude;
        }

        public double getLastLongitude() {
            return LastLongitude;
        }

        public void setLastLongitude(double LastLongitude) {
            this.LastLongitude = LastLongitude;
        }
    }
}
