/*
 * Carries a status code, a message and a list of per-material rows. Each row names a material by
 * code, name and specification and holds four double quantities. Unlike the rows in
 * MaterialUsedResponse, these rows have no silo or station fields, so a row is identified by its
 * material fields alone. Every accessor just reads or writes one field.
 */
package com.jallaren.erp.model;

import java.util.List;

public class MaterialUsedTotalResponse {

    private String code;
    private String msg;
    /**
     * This is null until set, and the getter hands back this very list rather than a copy.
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
     * This is declared separately from MaterialUsedResponse.DataBean, so the two row types are not
     * interchangeable even where their fields match.
     */
    public static class DataBean {
        /**
         * MaterialCode : 材料编码
         * <p>
         * MaterialName : 材料名称
         * <p>
         * MaterialSpec : 材料型号(产品型号)
         * <p>
         * DesignDosage : 合同设计的用量
         * <p>
         * ActualDosage : 实际用料量
         * <p>
         * SubNum : 扣单的数量
         * <p>
         * Inaccuracy : 软件同步的数量
         */
        //原材料实际用量信息

        private String MaterialCode;
        /**
         * None of these quantities is derived from another. Each holds only what its setter was
         * given, or 0.0 if it was never set.
         */
        private double DesignDosage;

        private double ActualDosage;
        private double SubNum;
        private double Inaccuracy;
        private String MaterialName;
        private String MaterialSpec;

        public String getMaterialCode() {
            return MaterialCode;
        }

        public void setMaterialCode(String MaterialCode) {
            // The parameter and the field share a name, so the this qualifier is what makes the
            // write reach the field.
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
    }
}
