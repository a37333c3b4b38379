/*
 * Holds a response whose DataBean rows carry a material code, name and spec with the same seven
 * double quantities as MaterialInUsedExistResponse rows, but no mix number or position fields.
 * There is no logic: values are stored and returned as given, and no totals are computed here.
 */
package com.jallaren.erp.model;

import java.util.List;

/**
 * 查询原材料盘库
 */
public class MaterialInUsedExistTotalResponse {

    private String code;
    private String msg;
    /**
     * Written with the fully qualified java.util.List, which is the same type as the imported List
     * used by the accessors. It is null until set and shared by reference.
     */
    private java.util.List<DataBean> data;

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
         * MaterialCode is the only identifier in these rows. Nothing checks that codes in the list
         * are unique, so duplicate rows are kept.
         */
        private String MaterialCode;
        private String MaterialName;
        private String MaterialSpec;
        /**
         * Quantities default to 0.0 when never set, which reads the same as a real zero.
         */
        private double ActualStock;
        private double ActualNum;
        private double MoreStock;
        /**
         * StartNum, InNum, UsedNum and EndNum are independent, and no field is recomputed when
         * another is set.
         */
        private double StartNum;
        private double InNum;
        private double UsedNum;
        private double EndNum;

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

        public void setActualNum(int ActualNum) {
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

        public void setEndNum(double EndNum) {
            this.EndNum = EndNum;
        }
    }
}
