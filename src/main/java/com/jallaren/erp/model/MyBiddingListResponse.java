/*
 * Carries a status code, a message and a list of bidding rows. Each row holds a contract detail
 * id, a material description, purchase and supply quantities, price, tax and freight, several time
 * strings, a state, and supplier and order identifiers. Both the response and its row class
 * implement Serializable, so a whole response can go through Java object serialization, provided
 * the list object assigned to it is serializable as well. Every accessor reads or writes one
 * field, and no value is checked or derived.
 */
package com.jallaren.erp.model;

import java.io.Serializable;
import java.util.List;

public class MyBiddingListResponse implements Serializable{

    private String code;
    private String msg;
    /**
     * Java serialization writes this list along with the response. That works only when the list
     * object and each row in it are serializable; the row class below meets the row part.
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

    public static class DataBean implements Serializable{
        /**
         * MaterialName : 材料名称
         * MaterialPlace : 材料备注
         * MaterialSize : 材料规格
         * MCode : 材料代码
         * State : 供应商是否已报价
         */

        private String ContractDetailId;
        private String MaterialName;
        private String MaterialSize;
        private String MaterialPlace;

        /**
         * PurchaseNum and Tax are ints while SupplyQuantity, Price and Freight are doubles, so the
         * first two can hold whole numbers only. All five read 0 when never set.
         */
        private int PurchaseNum;
        private double SupplyQuantity;
        private double Price;
        private int Tax;
        /**
         * The arrival, first and final times are plain Strings. Nothing here parses them, so their
         * format is whatever was stored, and comparing them compares text.
         */
        private String ArrivalTime;
        private String PayWay;
        private double Freight;
        private String FinalTime;
        private String FirstTime;
        private String Beizhu;
        private String MCode;
        /**
         * State is a String rather than a boolean, so callers compare its text; it is null until
         * set.
         */
        private String State;
        private String Transport;


        /**
         * The accessors for the order and supplier fields come before those fields are declared.
         * Methods may refer to fields declared later in the class body, so this ordering changes
         * nothing.
         */
        public String getPurchaseOrderNo() {
            return PurchaseOrderNo;
        }

        public void setPurchaseOrderNo(String purchaseOrderNo) {
            // The parameter is spelled in lower camel case, so the bare name on the left refers to
            // the field and no this qualifier is needed.
            PurchaseOrderNo = purchaseOrderNo;
        }

        private String PurchaseOrderNo;

        public String getSupplierOrderNo() {
            return SupplierOrderNo;
        }

        public void setSupplierOrderNo(String supplierOrderNo) {
            SupplierOrderNo = supplierOrderNo;
        }

        private String SupplierOrderNo;

        public String getSupplierUsername() {
            return SupplierUsername;
        }

        public void setSupplierUsername(String supplierUsername) {
            SupplierUsername = supplierUsername;
        }

        private String SupplierUsername;

        public String getSupplierName() {
            return SupplierName;
        }

        public void setSupplierName(String supplierName) {
            SupplierName = supplierName;
        }

        private String SupplierName;

        public String getMaterialName() {
            return MaterialName;
        }

        public void setMaterialName(String MaterialName) {
            this.MaterialName = MaterialName;
        }

        public String getMaterialSize() {
            return MaterialSize;
        }

        public void setMaterialSize(String MaterialSize) {
            this.MaterialSize = MaterialSize;
        }

        public String getMaterialPlace() {
            return MaterialPlace;
        }

        public void setMaterialPlace(String MaterialPlace) {
            this.MaterialPlace = MaterialPlace;
        }

        public int getPurchaseNum() {
            return PurchaseNum;
        }

        /**
         * This setter takes an int, so a fractional purchase count cannot be stored here.
         */
        public void setPurchaseNum(int purchaseNum) {
            PurchaseNum = purchaseNum;
        }

        public double getSupplyQuantity() {
            return SupplyQuantity;
        }

        public void setSupplyQuantity(double supplyQuantity) {
            SupplyQuantity = supplyQuantity;
        }

        public double getPrice() {
            return Price;
        }

        public void setPrice(double price) {
            Price = price;
        }

        public int getTax() {
            return Tax;
        }

        public void setTax(int tax) {
            Tax = tax;
        }

        public String getArrivalTime() {
            return ArrivalTime;
        }

        public void setArrivalTime(String arrivalTime) {
            ArrivalTime = arrivalTime;
        }

        public String getPayWay() {
            return PayWay;
        }

        public void setPayWay(String payWay) {
            PayWay = payWay;
        }

        public double getFreight() {
            return Freight;
        }

        public void setFreight(double freight) {
            Freight = freight;
        }

        public String getFinalTime() {
            return FinalTime;
        }

        public void setFinalTime(String finalTime) {
            FinalTime = finalTime;
        }

        public String getFirstTime() {
            return FirstTime;
        }

        public void setFirstTime(String firstTime) {
            FirstTime = firstTime;
        }

        public String getBeizhu() {
            return Beizhu;
        }

        public void setBeizhu(String beizhu) {
            Beizhu = beizhu;
        }

        public String getContractDetailId() {
            return ContractDetailId;
        }

        public void setContractDetailId(String contractDetailId) {
            ContractDetailId = contractDetailId;
        }

        public String getMCode() {
            return MCode;
        }

        public void setMCode(String MCode) {
            this.MCode = MCode;
        }

        public String getState() {
            return State;
        }

        public void setState(String State) {
            this.State = State;
        }

        public String getTransport() {
            return Transport;
        }

        public void setTransport(String transport) {
            Transport = transport;
        }
    }
}
