/*
 * Carries a status code, a message and a list of delivery detail rows. Each row links a
 * material-in id with a position, a material, a car, a contract detail and a supplier, and holds
 * driver, weighman and notes text. It also holds six integer weights and gross and empty time
 * strings. The response and its rows both implement Serializable, and every accessor reads or
 * writes a single field without checks.
 */
package com.jallaren.erp.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding or
 * removing fields therefore stops earlier serialized instances from deserializing.
 */
public class MyDeliveryDetailListResponse implements Serializable{

    private String code;
    private String msg;
    /**
     * This is null until setData is called. getData returns the same list instance, so edits made
     * through it change this response.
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
     * The row class is Serializable so that rows held in the data list can be written out together
     * with the response.
     */
    public static class DataBean implements Serializable{

        private String MaterialInID;
        private String PositionId;
        private String MaterialCode;
        private String MaterialName;

        private String ProductSpec;
        private String CarId;
        private String ContractDetailId;

        private String SupplierId;
        private String SupplierName;

        private String Driver;
        private String Notes;
        private String Weighman;
        private String PositionName;
        /**
         * IsOil is text rather than a boolean, so its values are compared as strings.
         */
        private String IsOil;
        private String FactID;

        /**
         * All six weights are ints that default to 0. They hold whole units only, and an unset
         * weight cannot be told apart from a weight of zero.
         */
        private int GrossWeight;
        private int EmptyWeight;
        /**
         * MaterialWeight is stored exactly as given; nothing in this class computes it from the
         * gross, empty or other weights.
         */
        private int MaterialWeight;
        private int Moisture;
        private int OtherWeight;
        private int BillWeight;
        private String RfidNum;
        /**
         * The gross and empty times are kept as Strings and never parsed here, so comparing them
         * compares text, not points in time.
         */
        private String GrossTime;
        private String EmptyTime;

        public String getMaterialInID() {
            return MaterialInID;
        }

        public void setMaterialInID(String materialInID) {
            // The parameter starts in lower case, so the unqualified name on the left is the
            // field.
            MaterialInID = materialInID;
        }

        public String getPositionId() {
            return PositionId;
        }

        public void setPositionId(String positionId) {
            PositionId = positionId;
        }

        public String getContractDetailId() {
            return ContractDetailId;
        }

        public void setContractDetailId(String contractDetailId) {
            ContractDetailId = contractDetailId;
        }

        public String getSupplierId() {
            return SupplierId;
        }

        public void setSupplierId(String supplierId) {
            SupplierId = supplierId;
        }

        public String getSupplierName() {
            return SupplierName;
        }

        public void setSupplierName(String supplierName) {
            SupplierName = supplierName;
        }

        public String getMaterialCode() {
            return MaterialCode;
        }

        public void setMaterialCode(String materialCode) {
            MaterialCode = materialCode;
        }

        public String getMaterialName() {
            return MaterialName;
        }

        public void setMaterialName(String materialName) {
            MaterialName = materialName;
        }

        public String getProductSpec() {
            return ProductSpec;
        }

        public void setProductSpec(String productSpec) {
            ProductSpec = productSpec;
        }

        public String getCarId() {
            return CarId;
        }

        public void setCarId(String carId) {
            CarId = carId;
        }

        public String getDriver() {
            return Driver;
        }

        public void setDriver(String driver) {
            Driver = driver;
        }

        public String getNotes() {
            return Notes;
        }

        public void setNotes(String notes) {
            Notes = notes;
        }

        public String getWeighman() {
            return Weighman;
        }

        public void setWeighman(String weighman) {
            Weighman = weighman;
        }

        public String getPositionName() {
            return PositionName;
        }

        public void setPositionName(String positionName) {
            PositionName = positionName;
        }

        public String getIsOil() {
            return IsOil;
        }

        public void setIsOil(String isOil) {
            IsOil = isOil;
        }

        public String getFactID() {
            return FactID;
        }

        public void setFactID(String factID) {
            FactID = factID;
        }

        public int getGrossWeight() {
            return GrossWeight;
        }

        public void setGrossWeight(int grossWeight) {
            GrossWeight = grossWeight;
        }

        public int getEmptyWeight() {
            return EmptyWeight;
        }

        public void setEmptyWeight(int emptyWeight) {
            EmptyWeight = emptyWeight;
        }

        public int getMaterialWeight() {
            return MaterialWeight;
        }

        public void setMaterialWeight(int materialWeight) {
            MaterialWeight = materialWeight;
        }

        public int getMoisture() {
            return Moisture;
        }

        public void setMoisture(int moisture) {
            Moisture = moisture;
        }

        public int getOtherWeight() {
            return OtherWeight;
        }

        public void setOtherWeight(int otherWeight) {
            OtherWeight = otherWeight;
        }

        public int getBillWeight() {
            return BillWeight;
        }

        public void setBillWeight(int billWeight) {
            BillWeight = billWeight;
        }

        public String getRfidNum() {
            return RfidNum;
        }

        public void setRfidNum(String rfidNum) {
            RfidNum = rfidNum;
        }

        public String getGrossTime() {
            return GrossTime;
        }

        public void setGrossTime(String grossTime) {
            GrossTime = grossTime;
        }

        public String getEmptyTime() {
            return EmptyTime;
        }

        public void setEmptyTime(String emptyTime) {
            EmptyTime = emptyTime;
        }
    }
}
