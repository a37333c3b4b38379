/*
 * Carries a code string, a message string and a list of rows whose fields are all Strings except
 * the int LoginNum. Each setter stores its argument and each getter returns it unchanged, so
 * contact, account, check and login fields hold whatever was last set, with no format checks. Both
 * classes implement Serializable, so the whole list can pass through Java serialization.
 */
package com.jallaren.erp.model;

import java.io.Serializable;
import java.util.List;

/**
 * With no constructor declared, code, msg and data start null; no serialVersionUID is declared
 * either, so changing the fields changes the one the JVM computes.
 */
public class SupplierListResponse implements Serializable {

    private String code;
    private String msg;
    /**
     * List itself is not Serializable, so the stored list and each row in it must be serializable
     * for this object to serialize.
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

    /**
     * Returns the same list reference that setData stored, or null if none was set.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested and distinct from the DataBean classes in MyTaskListResponse and
     * ShipDetailResponse, so rows are built as new SupplierListResponse.DataBean() and are not
     * interchangeable with them.
     */
    public static class DataBean implements Serializable {

        private String SupplierId;
        private String SupplierName;
        private String SupplierType;
        private String SupplierAddress;
        private String Zone;
        private String Zip;
        /**
         * Email, Url, Zip and Phone are free Strings; no syntax or length check runs on set, so
         * empty or malformed values are kept as given.
         */
        private String Email;
        private String Url;
        private String FR;
        private String Phone;
        private String Account;
        private String Bank;
        private String RegisterFunds;
        private String Linker;
        private String Notes;
        private String SupFax;
        private String ConectAddress;
        private String SupUserID;
        private String SupPassWord;
        private String ProviderMarks;
        private String CheckState;
        private String CheckMan;
        /**
         * RegDateTime, UpdateTime, CheckTime and LoginTime are Strings, so ordering them compares
         * characters, not times: "2:00" sorts after "10:00" because 2 is greater than 1.
         */
        private String RegDateTime;
        private String UpdateTime;
        private String CheckTime;
        private String LoginTime;
        /**
         * An int starting at 0; setLoginNum replaces the value and nothing here increments it, so
         * the count changes only when a caller sets it.
         */
        private int LoginNum;
        private String LastLoginIp;

        public String getSupplierId() {
            return SupplierId;
        }

        public void setSupplierId(String SupplierId) {
            this.SupplierId = SupplierId;
        }

        public String getSupplierName() {
            return SupplierName;
        }

        public void setSupplierName(String SupplierName) {
            this.SupplierName = SupplierName;
        }

        public String getSupplierType() {
            return SupplierType;
        }

        public void setSupplierType(String SupplierType) {
            this.SupplierType = SupplierType;
        }

        public String getSupplierAddress() {
            return SupplierAddress;
        }

        public void setSupplierAddress(String SupplierAddress) {
            this.SupplierAddress = SupplierAddress;
        }

        public String getZone() {
            return Zone;
        }

        public void setZone(String Zone) {
            this.Zone = Zone;
        }

        public String getZip() {
            return Zip;
        }

        public void setZip(String Zip) {
            this.Zip = Zip;
        }

        public String getEmail() {
            return Email;
        }

        public void setEmail(String Email) {
            this.Email = Email;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }

        public String getFR() {
            return FR;
        }

        public void setFR(String FR) {
            this.FR = FR;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public String getAccount() {
            return Account;
        }

        public void setAccount(String Account) {
            this.Account = Account;
        }

        public String getBank() {
            return Bank;
        }

        public void setBank(String Bank) {
            this.Bank = Bank;
        }

        public String getRegisterFunds() {
            return RegisterFunds;
        }

        public void setRegisterFunds(String RegisterFunds) {
            this.RegisterFunds = RegisterFunds;
        }

        public String getLinker() {
            return Linker;
        }

        public void setLinker(String Linker) {
            this.Linker = Linker;
        }

        public String getNotes() {
            return Notes;
        }

        public void setNotes(String Notes) {
            this.Notes = Notes;
        }

        public String getSupFax() {
            return SupFax;
        }

        public void setSupFax(String SupFax) {
            this.SupFax = SupFax;
        }

        public String getConectAddress() {
            return ConectAddress;
        }

        public void setConectAddress(String ConectAddress) {
            this.ConectAddress = ConectAddress;
        }

        public String getSupUserID() {
            return SupUserID;
        }

        public void setSupUserID(String SupUserID) {
            this.SupUserID = SupUserID;
        }

        public String getSupPassWord() {
            return SupPassWord;
        }

        public void setSupPassWord(String SupPassWord) {
            this.SupPassWord = SupPassWord;
        }

        public String getProviderMarks() {
            return ProviderMarks;
        }

        public void setProviderMarks(String ProviderMarks) {
            this.ProviderMarks = ProviderMarks;
        }

        public String getCheckState() {
            return CheckState;
        }

        public void setCheckState(String CheckState) {
            this.CheckState = CheckState;
        }

        public String getCheckMan() {
            return CheckMan;
        }

        public void setCheckMan(String CheckMan) {
            this.CheckMan = CheckMan;
        }

        public String getRegDateTime() {
            return RegDateTime;
        }

        public void setRegDateTime(String RegDateTime) {
            this.RegDateTime = RegDateTime;
        }

        public String getUpdateTime() {
            return UpdateTime;
        }

        public void setUpdateTime(String UpdateTime) {
            this.UpdateTime = UpdateTime;
        }

        public String getCheckTime() {
            return CheckTime;
        }

        public void setCheckTime(String CheckTime) {
            this.CheckTime = CheckTime;
        }

        public String getLoginTime() {
            return LoginTime;
        }

        public void setLoginTime(String LoginTime) {
            this.LoginTime = LoginTime;
        }

        public int getLoginNum() {
            return LoginNum;
        }

        public void setLoginNum(int LoginNum) {
            this.LoginNum = LoginNum;
        }

        /**
         * LastLoginIp is a plain String with no address format check; setLastLoginIp stores any
         * text, including null.
         */
        public String getLastLoginIp() {
            return LastLoginIp;
        }

        public void setLastLoginIp(String LastLoginIp) {
            this.LastLoginIp = LastLoginIp;
        }
    }
}
