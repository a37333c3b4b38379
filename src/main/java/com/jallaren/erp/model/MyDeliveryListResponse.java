/*
 * Carries a status code, a message and a list of delivery summary rows. Each row holds contract
 * and supplier ids, a supplier name, a state, an order count, a summed weight, a unit price and
 * unit, a total amount, a material description, a transport text, and effect and end time strings.
 * In the row class, field declarations are interleaved with accessors, and their order has no
 * effect. Nothing is computed; each setter stores exactly what it receives.
 */
package com.jallaren.erp.model;

import java.io.Serializable;
import java.util.List;

public class MyDeliveryListResponse implements Serializable{

    private String code;
    private String msg;
    /**
     * This is null until set, and getData returns this list itself, so callers share one instance
     * with the response.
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
     * The row class is Serializable so that rows inside data are written out together with the
     * response under Java serialization.
     */
    public static class DataBean implements Serializable{

        private String ContractId;
        private String ContractDetailId;
        private String SupplierId;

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

        private String SupplierName;
        private String SupplierBusinessId;

        public String getState() {
            return State;
        }

        public void setState(String state) {
            State = state;
        }

        private String State;

        public int getOrderNum() {
            return OrderNum;
        }

        public void setOrderNum(int orderNum) {
            OrderNum = orderNum;
        }

        /**
         * OrderNum is an int, while sumweight, UnitPrice and TotalMoney are doubles. All of them
         * read 0 or 0.0 when never set.
         */
        private int OrderNum;

        public double getSumweight() {
            return sumweight;
        }

        public void setSumweight(double sumweight) {
            this.sumweight = sumweight;
        }

        /**
         * This is the only field in the row whose name starts in lower case, which is why its
         * accessors are getSumweight and setSumweight.
         */
        private double sumweight;

        public double getUnitPrice() {
            return UnitPrice;
        }

        public void setUnitPrice(double unitPrice) {
            UnitPrice = unitPrice;
        }

        public double getTotalMoney() {
            return TotalMoney;
        }

        public void setTotalMoney(double totalMoney) {
            TotalMoney = totalMoney;
        }

        private  double UnitPrice;

        public String getUnit() {
            return Unit;
        }

        public void setUnit(String unit) {
            Unit = unit;
        }

        private String Unit;
        /**
         * TotalMoney is not recomputed from UnitPrice and sumweight; its setter keeps whatever
         * value it receives.
         */
        private double TotalMoney;
        private String MaterialCode;
        private String MaterialName;
        private String ProductSpec;
        private String Tranway;
        /**
         * EffectTime and EndTime are Strings that are not parsed here, so any range check between
         * them must parse them first.
         */
        private String EffectTime;

        public String getContractId() {
            return ContractId;
        }

        public void setContractId(String contractId) {
            ContractId = contractId;
        }

        public String getContractDetailId() {
            return ContractDetailId;
        }

        public void setContractDetailId(String contractDetailId) {
            ContractDetailId = contractDetailId;
        }

        public String getSupplierBusinessId() {
            return SupplierBusinessId;
        }

        public void setSupplierBusinessId(String supplierBusinessId) {
            SupplierBusinessId = supplierBusinessId;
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

        public String getTranway() {
            return Tranway;
        }

        public void setTranway(String tranway) {
            Tranway = tranway;
        }

        public String getEffectTime() {
            return EffectTime;
        }

        public void setEffectTime(String effectTime) {
            EffectTime = effectTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String endTime) {
            EndTime = endTime;
        }

        /**
         * This field is declared after its accessors. That is legal because methods may refer to
         * fields declared later in the class body.
         */
        private String EndTime;
    }
}
