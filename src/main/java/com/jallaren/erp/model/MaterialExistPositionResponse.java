/*
 * Holds a response of code, msg and a list of DataBean rows, each naming a material at a position
 * with its current stock and mix identifiers. The classes only store and return values; nothing is
 * computed or validated.
 */
package com.jallaren.erp.model;

import java.util.List;

public class MaterialExistPositionResponse {

    private String code;
    private String msg;
    /**
     * Null until set, and stored and returned by reference rather than copied.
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

        private String MaterialName;
        /**
         * The only float among these classes, holding about seven significant digits: 12345678.9
         * stored here reads back as 1.2345679E7.
         */
        private float CurrentStock;
        private String MaterialSpec;
        /**
         * Position and mix identifiers are text, so values such as 01 and 1 stay distinct.
         */
        private String PositionID;
        private String PositionName;
        private String MixNo;
        private String MixName;

        public String getMaterialName() {
            return MaterialName;
        }

        public void setMaterialName(String MaterialName) {
            this.MaterialName = MaterialName;
        }

        public float getCurrentStock() {
            return CurrentStock;
        }

        /**
         * No range check, so a negative value or NaN is stored as given.
         */
        public void setCurrentStock(float CurrentStock) {
            this.CurrentStock = CurrentStock;
        }

        public String getMaterialSpec() {
            return MaterialSpec;
        }

        public void setMaterialSpec(String MaterialSpec) {
            this.MaterialSpec = MaterialSpec;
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

        public String getMixNo() {
            return MixNo;
        }

        public void setMixNo(String MixNo) {
            this.MixNo = MixNo;
        }

        public String getMixName() {
            return MixName;
        }

        public void setMixName(String MixName) {
            this.MixName = MixName;
        }
    }
}
