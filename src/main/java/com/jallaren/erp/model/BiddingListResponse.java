/*
 * Gson model of the tender list reply: the envelope's code and msg plus a list of tender rows,
 * read only through getters.
 */
package com.jallaren.erp.model;

import java.io.Serializable;
import java.util.List;

/**
 * Purchase tender list. The row implements Serializable because it is passed as the
 * "bidding" extra. Every field is a String, so a numeric JSON value is read as its text.
 */
public class BiddingListResponse implements Serializable {

    /**
     * Gson fills code and msg but they have no getters here, so the status is read elsewhere, e.g.
     * by parsing the same body as BaseResponse.
     */
    private String code;
    private String msg;
    /**
     * Stays null when the reply has no "data" key, because Gson leaves a missing field at its
     * default.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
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
        /**
         * Gson maps keys to these fields by exact name, including the leading capitals, with no
         * annotations, so renaming a field stops it being filled.
         */
        private String MaterialName;
        private String UnitPrice;
        private String PurchaseNum;
        private String PurchaseMan;
        private String AppTime;
        private String ArrivalTime;
        private String Deadline;
        private String TransportPrice;
        private String MaterialSize;
        /**
         * TopPrice and MinimumPrice are text, so any numeric comparison between them needs them
         * parsed first.
         */
        private String TopPrice;
        private String MinimumPrice;
        /**
         * StartTime and EndTime keep whatever text the server sends; this class neither checks nor
         * converts a format.
         */
        private String StartTime;
        private String EndTime;
        private String Mcode;
        private String OtherRequest;
        private String IsPass;

        public String getPurchaseId() {
            return PurchaseId;
        }

        public String getMaterialName() {
            return MaterialName;
        }

        public String getUnitPrice() {
            return UnitPrice;
        }

        public String getPurchaseNum() {
            return PurchaseNum;
        }

        public String getPurchaseMan() {
            return PurchaseMan;
        }

        public String getAppTime() {
            return AppTime;
        }

        public String getArrivalTime() {
            return ArrivalTime;
        }

        public String getDeadline() {
            return Deadline;
        }

        public String getTransportPrice() {
            return TransportPrice;
        }

        public String getMaterialSize() {
            return MaterialSize;
        }

        public String getTopPrice() {
            return TopPrice;
        }

        public String getMinimumPrice() {
            return MinimumPrice;
        }

        public String getStartTime() {
            return StartTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public String getMcode() {
            return Mcode;
        }

        public String getOtherRequest() {
            return OtherRequest;
        }

        public String getIsPass() {
            return IsPass;
        }
    }
}
