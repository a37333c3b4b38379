/*
 * Carries a status code, a message and a list of supplier profile rows. Each row holds a
 * supplier's identity, type and addresses, contact details, taxpayer and bank data, and registered
 * capital. It also holds login credentials, review state with reviewer and times, and login
 * statistics. The response and its row class implement Serializable. All accessors read or write
 * one field, and nothing validates, formats or derives a value.
 */
package com.jallaren.erp.model;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of a response also writes its code, message and data list, so every row must
 * stay serializable for a write to succeed.
 */
public class MyInfoResponse implements Serializable {

    private String code;
    private String msg;
    /**
     * The profiles are held in a list, so a caller wanting a single profile takes an element from
     * it. That caller has to handle a null list, which is the value until setData runs, or an
     * empty one.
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
     * The row class is static and Serializable, so rows can be created without a response instance
     * and written out together with one.
     */
    public static class DataBean implements Serializable{
        /**
         * SupplierId : 供应商编码
         * SupplierName : 供应商名称
         * SupplierType : 供应商类型
         * SupplierAddress : 供应商营业地址
         * Zone : 区域
         * Zip : 邮政编码
         * Email : 公司邮箱
         * Url : 公司网址
         * FR : 公司法人
         * Phone : 公司电话
         * Account : 纳税人识别号
         * Bank : 开户银行
         * RegisterFunds : 注册资金
         * Linker : 联系人
         * Notes : 备注
         * SupFax : 传真
         * ConectAddress : 通讯地址
         * SupUserID : 供应商用户名
         * SupPassWord : 密码
         */

        private String SupplierId;
        private String SupplierName;
        private String SupplierType;
        private String SupplierAddress;
        private String Zone;
        private String Zip;
        private String Email;
        private String Url;
        private String FR;
        private String Phone;
        private String Account;
        private String Bank;
        /**
         * RegisterFunds is a String, so amounts that include units or separators are kept as text,
         * and any arithmetic on them needs parsing first.
         */
        private String RegisterFunds;
        private String Linker;
        private String Notes;
        private String SupFax;
        private String ConectAddress;
        private String SupUserID;
        /**
         * Like the user id above, the password is stored and returned exactly as set, with no
         * transformation in this class.
         */
        private String SupPassWord;
        private String ProviderMarks;
        /**
         * CheckState is text, so review states are compared as strings; CheckMan and CheckTime
         * beside it are Strings as well.
         */
        private String CheckState;
        private String CheckMan;
        /**
         * The registration, update, check and login times are Strings that are never parsed here,
         * so sorting them sorts text.
         */
        private String RegDateTime;
        private String UpdateTime;
        private String CheckTime;
        private String LoginTime;
        /**
         * LoginNum is the only int in the row and reads 0 when never set; every other field is a
         * String that reads null.
         */
        private int LoginNum;

        private String LastLoginIp;

        public String getSupplierId() {
            return SupplierId;
        }

        public void setSupplierId(String SupplierId) {
            // The this qualifier is needed because the parameter shares the field's name. The
            // later setters take lower-case parameters and assign without it.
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

        public void setProviderMarks(String providerMarks) {
            ProviderMarks = providerMarks;
        }

        public String getCheckState() {
            return CheckState;
        }

        public void setCheckState(String checkState) {
            CheckState = checkState;
        }

        public String getCheckMan() {
            return CheckMan;
        }

        public void setCheckMan(String checkMan) {
            CheckMan = checkMan;
        }

        public String getRegDateTime() {
            return RegDateTime;
        }

        public void setRegDateTime(String regDateTime) {
            RegDateTime = regDateTime;
        }

        public String getUpdateTime() {
            return UpdateTime;
        }

        public void setUpdateTime(String updateTime) {
            UpdateTime = updateTime;
        }

        public String getCheckTime() {
            return CheckTime;
        }

        public void setCheckTime(String checkTime) {
            CheckTime = checkTime;
        }

        public String getLoginTime() {
            return LoginTime;
        }

        public void setLoginTime(String loginTime) {
            LoginTime = loginTime;
        }

        public int getLoginNum() {
            return LoginNum;
        }

        public void setLoginNum(int loginNum) {
            // No increment method exists, so a caller changing the login count reads it, adjusts
            // it and sets the new total back.
            LoginNum = loginNum;
        }

        public String getLastLoginIp() {
            return LastLoginIp;
        }

        public void setLastLoginIp(String lastLoginIp) {
            LastLoginIp = lastLoginIp;
        }
    }
}
