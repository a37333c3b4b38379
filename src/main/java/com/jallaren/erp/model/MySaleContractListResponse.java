/*
 * Holds a decoded reply made of a status code, a message and a list of per-record beans, each a
 * flat set of fields exposed through getters and setters. The beans mix String fields with float
 * ones; floats default to 0.0 when never set and hold only about seven significant decimal digits.
 * Nothing is validated, converted or copied, so callers get back exactly the values and list
 * reference they set. Both classes implement Serializable without a declared serialVersionUID, so
 * the runtime derives one from each class's structure, and adding, removing or retyping a field
 * changes it.
 */
package com.jallaren.erp.model;

import java.io.Serializable;
import java.util.List;

/**
 * Every field starts null, and getData returns null until setData is called, so code that iterates
 * must check for null first.
 */
public class MySaleContractListResponse implements Serializable {

    private String code;
    private String msg;
    /**
     * The list reference is stored and returned as is, so the caller that passed it and any later
     * reader share one mutable list.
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
     * Static nested so beans are built independently of any response; its Serializable marker lets
     * the outer object's list be written, since each element must itself be serializable.
     */
    public static class DataBean implements Serializable {

        /**
         * String fields default to null, and their getters return null until set.
         */
        private String ContractId;
        /**
         * SignDate is kept as a String, so its format is whatever the setter received, and
         * ordering by it works only when every value uses one fixed-width layout.
         */
        private String SignDate;
        private String ContractType;
        private String CustomerId;
        private String CustomerName;
        private String Provider;
        private String ProjectName;
        private String ProjectAddress;
        private String ConstructUnit;
        /**
         * A float keeps a 24-bit significand, so not every integer above 16777216 is exact:
         * setting 16777217 stores 16777216. The same limit applies to every float field in this
         * bean, and sums built in float accumulate rounding error.
         */
        private float TransportDistance;
        /**
         * Unset floats read 0.0, so a real zero and a missing value look alike.
         */
        private float ProviderNum;
        private String PaymentMode;
        private String Linker;
        private String Phone;
        private String ContractState;
        private String SaleMan;
        private String InputMan;
        private String Notes;
        private String CheckStates;
        /**
         * FinishAmount is a float here but a String in MyProduceDetailResponse.DataBean, so moving
         * a value between the two needs Float.parseFloat or String.valueOf.
         */
        private float FinishAmount;
        private float FinishTimes;
        private float FinishAcount;
        private float InAcount;
        private String Paymentscale;
        private float Credit;
        private String CheckMan;
        private String SettlementMode;
        private String ProjectFullName;
        /**
         * These three lower-case fields keep their names as written; their setters need this.
         * because each parameter has the same name as the field.
         */
        private String fktj;
        private String fltk;
        private String gyyq;
        /**
         * These time fields are Strings with no parsing, so comparing them as times needs a shared
         * format or explicit parsing by the caller.
         */
        private String ProviderTime;
        private String InputTime;
        private String CheckTime;
        private String CreditLever;
        private String PriceMode;
        /**
         * Discount is a float like the distance and totals above, so the same precision limit and
         * 0.0 default apply to it.
         */
        private float Discount;

        public String getContractId() {
            return ContractId;
        }

        public void setContractId(String contractId) {
            ContractId = contractId;
        }

        public String getSignDate() {
            return SignDate;
        }

        public void setSignDate(String signDate) {
            SignDate = signDate;
        }

        public String getContractType() {
            return ContractType;
        }

        public void setContractType(String contractType) {
            ContractType = contractType;
        }

        public String getCustomerId() {
            return CustomerId;
        }

        public void setCustomerId(String customerId) {
            CustomerId = customerId;
        }

        public String getCustomerName() {
            return CustomerName;
        }

        public void setCustomerName(String customerName) {
            CustomerName = customerName;
        }

        public String getProvider() {
            return Provider;
        }

        public void setProvider(String provider) {
            Provider = provider;
        }

        public String getProjectName() {
            return ProjectName;
        }

        public void setProjectName(String projectName) {
            ProjectName = projectName;
        }

        public String getProjectAddress() {
            return ProjectAddress;
        }

        public void setProjectAddress(String projectAddress) {
            ProjectAddress = projectAddress;
        }

        public String getConstructUnit() {
            return ConstructUnit;
        }

        public void setConstructUnit(String constructUnit) {
            ConstructUnit = constructUnit;
        }

        public float getTransportDistance() {
            return TransportDistance;
        }

        public void setTransportDistance(float transportDistance) {
            TransportDistance = transportDistance;
        }

        public float getProviderNum() {
            return ProviderNum;
        }

        public void setProviderNum(float providerNum) {
            ProviderNum = providerNum;
        }

        public String getPaymentMode() {
            return PaymentMode;
        }

        public void setPaymentMode(String paymentMode) {
            PaymentMode = paymentMode;
        }

        public String getLinker() {
            return Linker;
        }

        public void setLinker(String linker) {
            Linker = linker;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String phone) {
            Phone = phone;
        }

        public String getContractState() {
            return ContractState;
        }

        public void setContractState(String contractState) {
            ContractState = contractState;
        }

        public String getSaleMan() {
            return SaleMan;
        }

        public void setSaleMan(String saleMan) {
            SaleMan = saleMan;
        }

        public String getInputMan() {
            return InputMan;
        }

        public void setInputMan(String inputMan) {
            InputMan = inputMan;
        }

        public String getNotes() {
            return Notes;
        }

        public void setNotes(String notes) {
            Notes = notes;
        }

        public String getCheckStates() {
            return CheckStates;
        }

        public void setCheckStates(String checkStates) {
            CheckStates = checkStates;
        }

        public float getFinishAmount() {
            return FinishAmount;
        }

        public void setFinishAmount(float finishAmount) {
            FinishAmount = finishAmount;
        }

        public float getFinishTimes() {
            return FinishTimes;
        }

        public void setFinishTimes(float finishTimes) {
            FinishTimes = finishTimes;
        }

        public float getFinishAcount() {
            return FinishAcount;
        }

        public void setFinishAcount(float finishAcount) {
            FinishAcount = finishAcount;
        }

        public float getInAcount() {
            return InAcount;
        }

        public void setInAcount(float inAcount) {
            InAcount = inAcount;
        }

        public String getPaymentscale() {
            return Paymentscale;
        }

        public void setPaymentscale(String paymentscale) {
            Paymentscale = paymentscale;
        }

        public float getCredit() {
            return Credit;
        }

        public void setCredit(float credit) {
            Credit = credit;
        }

        public String getCheckMan() {
            return CheckMan;
        }

        public void setCheckMan(String checkMan) {
            CheckMan = checkMan;
        }

        public String getSettlementMode() {
            return SettlementMode;
        }

        public void setSettlementMode(String settlementMode) {
            SettlementMode = settlementMode;
        }

        public String getProjectFullName() {
            return ProjectFullName;
        }

        public void setProjectFullName(String projectFullName) {
            ProjectFullName = projectFullName;
        }

        public String getFktj() {
            return fktj;
        }

        /**
         * Without this. the parameter would shadow the field and the assignment would leave fktj
         * null.
         */
        public void setFktj(String fktj) {
            this.fktj = fktj;
        }

        public String getFltk() {
            return fltk;
        }

        public void setFltk(String fltk) {
            this.fltk = fltk;
        }

        public String getGyyq() {
            return gyyq;
        }

        public void setGyyq(String gyyq) {
            this.gyyq = gyyq;
        }

        public String getProviderTime() {
            return ProviderTime;
        }

        public void setProviderTime(String providerTime) {
            ProviderTime = providerTime;
        }

        public String getInputTime() {
            return InputTime;
        }

        public void setInputTime(String inputTime) {
            InputTime = inputTime;
        }

        public String getCheckTime() {
            return CheckTime;
        }

        public void setCheckTime(String checkTime) {
            CheckTime = checkTime;
        }

        public String getCreditLever() {
            return CreditLever;
        }

        public void setCreditLever(String creditLever) {
            CreditLever = creditLever;
        }

        public String getPriceMode() {
            return PriceMode;
        }

        public void setPriceMode(String priceMode) {
            PriceMode = priceMode;
        }

        public float getDiscount() {
            return Discount;
        }

        /**
         * Stores the value as given; no range check is made, so negative or out-of-range discounts
         * are kept unchanged.
         */
        public void setDiscount(float discount) {
            Discount = discount;
        }
    }
}
