package com.jallaren.erp.model;

import java.io.Serializable;
import java.util.List;

/**
 * Purchase tender list. The row implements Serializable because it is passed as the
 * "bidding" extra. Every field is a String, so a numeric JSON value is read as its text.
 */
public class BiddingListResponse implements Serializable {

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
     * One tender, keyed like the form that publishes it (PutBiddingActivity).
     */
    public static class DataBean implements Serializable {
        /**
         * PurchaseId : 招标ID
         * Mcode : 材料代码
         * IsPass : 通过 / 不通过 / 未审核
         */

        private String PurchaseId;
        private String MaterialName;
        private String UnitPrice;
        private String PurchaseNum;
        private String PurchaseMan;
        private String AppTime;
        private String ArrivalTime;
        private String Deadline;
        private String TransportPrice;
        private String MaterialSize;
        private String TopPrice;
        private String MinimumPrice;
        private String StartTime;
        private String EndTime;
        private String Mcode;
        private String OtherRequest;
        private String IsPass;

        public String getPurchaseId() {
            return PurchaseId;
        }

        public void setPurchaseId(String PurchaseId) {
            this.PurchaseId = PurchaseId;
        }

        public String getMaterialName() {
            return MaterialName;
        }

        public void setMaterialName(String MaterialName) {
            this.MaterialName = MaterialName;
        }

        public String getUnitPrice() {
            return UnitPrice;
        }

        public void setUnitPrice(String UnitPrice) {
            this.UnitPrice = UnitPrice;
        }

        public String getPurchaseNum() {
            return PurchaseNum;
        }

        public void setPurchaseNum(String PurchaseNum) {
            this.PurchaseNum = PurchaseNum;
        }

        public String getPurchaseMan() {
            return PurchaseMan;
        }

        public void setPurchaseMan(String PurchaseMan) {
            this.PurchaseMan = PurchaseMan;
        }

        public String getAppTime() {
            return AppTime;
        }

        public void setAppTime(String AppTime) {
            this.AppTime = AppTime;
        }

        public String getArrivalTime() {
            return ArrivalTime;
        }

        public void setArrivalTime(String ArrivalTime) {
            this.ArrivalTime = ArrivalTime;
        }

        public String getDeadline() {
            return Deadline;
        }

        public void setDeadline(String Deadline) {
            this.Deadline = Deadline;
        }

        public String getTransportPrice() {
            return TransportPrice;
        }

        public void setTransportPrice(String TransportPrice) {
            this.TransportPrice = TransportPrice;
        }

        public String getMaterialSize() {
            return MaterialSize;
        }

        public void setMaterialSize(String MaterialSize) {
            this.MaterialSize = MaterialSize;
        }

        public String getTopPrice() {
            return TopPrice;
        }

        public void setTopPrice(String TopPrice) {
            this.TopPrice = TopPrice;
        }

        public String getMinimumPrice() {
            return MinimumPrice;
        }

        public void setMinimumPrice(String MinimumPrice) {
            this.MinimumPrice = MinimumPrice;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String StartTime) {
            this.StartTime = StartTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String EndTime) {
            this.EndTime = EndTime;
        }

        public String getMcode() {
            return Mcode;
        }

        public void setMcode(String Mcode) {
            this.Mcode = Mcode;
        }

        public String getOtherRequest() {
            return OtherRequest;
        }

        public void setOtherRequest(String OtherRequest) {
            this.OtherRequest = OtherRequest;
        }

        public String getIsPass() {
            return IsPass;
        }

        public void setIsPass(String IsPass) {
            this.IsPass = IsPass;
        }
    }
}
