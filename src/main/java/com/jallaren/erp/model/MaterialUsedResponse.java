/*
 * Carries a status code, a message and a list of material usage rows. Each row holds text
 * identifiers for a material, its silo and a station, plus four double quantities. Nothing is
 * checked or computed: every accessor reads or writes one field as is. Values never set stay null
 * for strings and 0.0 for doubles.
 */
package com.jallaren.erp.model;

import java.util.List;

public class MaterialUsedResponse {

    /**
     * The status code is kept as a String, so any test against an expected code is a string
     * comparison; it is null until set.
     */
    private String code;
    private String msg;
    /**
     * This stays null until setData is called. getData returns this same list reference, not a
     * copy, so changes made through it are seen by every holder of this response.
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

    /**
     * This is a static nested class, so a row can be created on its own without an enclosing
     * response instance.
     */
    public static class DataBean {
        /**
         * MaterialCode : 材料编码
         * <p>
         * MaterialName : 材料名称
         * <p>
         * MaterialSpec : 材料型号(产品型号)
         * <p>
         * SiloCode : 仓号编码
         * <p>
         * SiloName : 仓号名称
         * <p>
         * DesignDosage : 合同设计的用量
         * <p>
         * ActualDosage : 实际用料量
         * <p>
         * SubNum : 扣单的数量
         * <p>
         * Inaccuracy : 软件同步的数量
         * <p>
         * StationNum : 搅拌站序号
         */
        //原材料实际用量信息

        private String MaterialCode;
        /**
         * The quantities are doubles, so an unset one reads as 0.0 and cannot be told apart from a
         * real zero.
         */
        private double DesignDosage;
        private double ActualDosage;
        private double SubNum;
        private double Inaccuracy;
        private String MaterialName;
        private String MaterialSpec;
        private String SiloCode;
        private String SiloName;
        /**
         * The station number is a String, not a numeric type, so leading zeros or non-digit text
         * pass through unchanged.
         */
        private String StationNum;

        public String getMaterialCode() {
            return MaterialCode;
        }

        public void setMaterialCode(String MaterialCode) {
            // The this qualifier is required because the parameter shadows the field. Without it
            // the assignment would set the parameter to itself and leave the field unchanged.
            this.MaterialCode = MaterialCode;
        }

        public double getDesignDosage() {
            return DesignDosage;
        }

        public void setDesignDosage(double DesignDosage) {
            this.DesignDosage = DesignDosage;
        }

        public double getActualDosage() {
            return ActualDosage;
        }

        public void setActualDosage(double ActualDosage) {
            this.ActualDosage = ActualDosage;
        }

        public double getSubNum() {
            return SubNum;
        }

        public void setSubNum(double SubNum) {
            this.SubNum = SubNum;
        }

        public double getInaccuracy() {
            return Inaccuracy;
        }

        public void setInaccuracy(double Inaccuracy) {
            this.Inaccuracy = Inaccuracy;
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

        public String getSiloCode() {
            return SiloCode;
        }

        public void setSiloCode(String SiloCode) {
            this.SiloCode = SiloCode;
        }

        public String getSiloName() {
            return SiloName;
        }

        public void setSiloName(String SiloName) {
            this.SiloName = SiloName;
        }

        public String getStationNum() {
            return StationNum;
        }

        public void setStationNum(String StationNum) {
            this.StationNum = StationNum;
        }
    }
}
