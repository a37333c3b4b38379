/*
 * Holds a response of code, msg and a list of DataBean rows, each a flat record of one material's
 * attributes. The wrapper and DataBean both implement Serializable, and neither does more than
 * store and return fields. Every row field is a String, including ones with numeric-sounding
 * names, so no parsing or range check happens here.
 */
package com.jallaren.erp.model;

import java.io.Serializable;
import java.util.List;

//查询原材料信息汇总表
public class MaterialInfoResponse implements Serializable {

    private String code;
    private String msg;
    /**
     * Null until set. getData returns this same list, not a copy.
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
     * Uses the default serial form, whose computed version id changes when fields are added,
     * removed or retyped. Rows serialized before such a change then fail to deserialize.
     */
    public static class DataBean implements Serializable {

        /**
         * Bean property name stays MCode because its first two letters are capitals; QName behaves
         * the same way.
         */
        private String MCode;
        private String MaterialName;
        private String MaterialSpec;
        /**
         * Moisture and MaxDosage are text, so arithmetic needs parsing first, and
         * Double.parseDouble throws NumberFormatException on non-numeric content.
         */
        private String Moisture;
        private String Notes;
        /**
         * A String, so sorting by it is lexical: 10 sorts before 9 because the character 1
         * precedes 9.
         */
        private String Sequence;
        private String MaxDosage;
        private String OperaterMan;
        private String FactID;
        /**
         * Text rather than a boolean, so a check must compare against the exact stored string;
         * null means never set.
         */
        private String IsSpecialOrGreen;
        private String FormulaAttribute;
        /**
         * A lower-case field whose accessors getStandcode and setStandcode map to bean property
         * standcode.
         */
        private String standcode;
        private String QName;

        public String getMCode() {
            return MCode;
        }

        public void setMCode(String MCode) {
            this.MCode = MCode;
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

        public String getMoisture() {
            return Moisture;
        }

        public void setMoisture(String Moisture) {
            this.Moisture = Moisture;
        }

        public String getNotes() {
            return Notes;
        }

        public void setNotes(String Notes) {
            this.Notes = Notes;
        }

        public String getSequence() {
            return Sequence;
        }

        public void setSequence(String Sequence) {
            this.Sequence = Sequence;
        }

        public String getMaxDosage() {
            return MaxDosage;
        }

        public void setMaxDosage(String MaxDosage) {
            this.MaxDosage = MaxDosage;
        }

        public String getOperaterMan() {
            return OperaterMan;
        }

        public void setOperaterMan(String OperaterMan) {
            this.OperaterMan = OperaterMan;
        }

        public String getFactID() {
            return FactID;
        }

        public void setFactID(String FactID) {
            this.FactID = FactID;
        }

        public String getIsSpecialOrGreen() {
            return IsSpecialOrGreen;
        }

        public void setIsSpecialOrGreen(String IsSpecialOrGreen) {
            this.IsSpecialOrGreen = IsSpecialOrGreen;
        }

        public String getFormulaAttribute() {
            return FormulaAttribute;
        }

        public void setFormulaAttribute(String FormulaAttribute) {
            this.FormulaAttribute = FormulaAttribute;
        }

        public String getStandcode() {
            return standcode;
        }

        public void setStandcode(String standcode) {
            this.standcode = standcode;
        }

        public String getQName() {
            return QName;
        }

        public void setQName(String QName) {
            this.QName = QName;
        }
    }
}
