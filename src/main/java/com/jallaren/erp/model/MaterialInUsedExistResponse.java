/*
 * Holds a response whose DataBean rows tie one material to a mix number and a position. Each row
 * carries seven double quantities covering actual and extra stock and start, inflow, usage and end
 * amounts. Every quantity is stored exactly as set; the class computes no balance and checks none.
 * Unset text reads as null and unset quantities as 0.0.
 */
package com.jallaren.erp.model;

import java.util.List;

/**
 * 查询原材料盘库
 */
public class MaterialInUsedExistResponse {

    private String code;
    private String msg;
    /**
     * Null until set. The list is stored and returned by reference, so edits through getData
     * change this response.
     */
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

    public static class DataBean {

        /**
         * MixNo, PositionID and PositionName are what these rows carry beyond
         * MaterialInUsedExistTotalResponse rows, which have the same material and quantity fields
         * without them.
         */
        private String MixNo;
        private String PositionID;
        private String PositionName;
        private String MaterialCode;
        private String MaterialName;
        private String MaterialSpec;
        /**
         * ActualStock and MoreStock are separate values; MoreStock is not derived from ActualStock
         * or from any other quantity here.
         */
        private double ActualStock;
        private double ActualNum;
        private double MoreStock;
        /**
         * StartNum, InNum, UsedNum and EndNum are stored independently, and nothing here adds or
         * subtracts them, so EndNum holds only what was set.
         */
        private double StartNum;
        private double InNum;
        private double UsedNum;
        private double EndNum;

        public String getMixNo() {
            return MixNo;
        }

        public void setMixNo(String MixNo) {
            this.MixNo = MixNo;
        }

        public String getPositionID() {
            return PositionID;
        }

        public void setPositionID(String PositionID) {
            this.PositionID = PositionID;
        }

        public String getPositionName() {
            return PositionName;
        }

        public void setPositionName(String PositionName) {
            this.PositionName = PositionName;
        }

        public String getMaterialCode() {
            return MaterialCode;
        }

        public void setMaterialCode(String MaterialCode) {
            this.MaterialCode = MaterialCode;
        }

        public String getMaterialName() {
            return MaterialName;
        }

        public void setMaterialName(String MaterialName) {
            this.MaterialName = MaterialName;
        }

        public String getMaterialSpec() {
            return MaterialSpec;
        }

        public void setMaterialSpec(String MaterialSpec) {
            this.MaterialSpec = MaterialSpec;
        }

        public double getActualStock() {
            return ActualStock;
        }

        public void setActualStock(double ActualStock) {
            this.ActualStock = ActualStock;
        }

        public double getActualNum() {
            return ActualNum;
        }

        public void setActualNum(double ActualNum) {
            this.ActualNum = ActualNum;
        }

        public double getMoreStock() {
            return MoreStock;
        }

        public void setMoreStock(double MoreStock) {
            this.MoreStock = MoreStock;
        }

        public double getStartNum() {
            return StartNum;
        }

        public void setStartNum(double StartNum) {
            this.StartNum = StartNum;
        }

        public double getInNum() {
            return InNum;
        }

        public void setInNum(double InNum) {
            this.InNum = InNum;
        }

        public double getUsedNum() {
            return UsedNum;
        }

        public void setUsedNum(double UsedNum) {
            this.UsedNum = UsedNum;
        }

        public double getEndNum() {
            return EndNum;
        }

        /**
         * Overwrites EndNum alone. Changing InNum or UsedNum afterwards leaves it as it was.
         */
        public void setEndNum(double EndNum) {
            this.EndNum = EndNum;
        }
    }
}
