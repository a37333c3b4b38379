/*
 * Carries a code string, a message string and a list of task rows, where each row is a DataBean
 * made mostly of String fields plus seven int fields. The outer object and its rows are plain
 * mutable holders: each setter stores the value it is given and each getter returns that same
 * value, with no checks, conversions or derived fields. Both classes implement Serializable, so an
 * instance with its rows can pass through Java serialization, provided the List placed in data is
 * itself a serializable implementation.
 */
package com.jallaren.erp.model;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so the implicit no-argument one leaves code, msg and data null until
 * their setters run. No serialVersionUID is declared either, so the JVM computes one from the
 * class structure; adding or removing a field changes it, and bytes serialized earlier then fail
 * to load.
 */
public class MyTaskListResponse implements Serializable {

    private String code;
    private String msg;
    /**
     * List does not extend Serializable, so serializing this object succeeds only when the stored
     * list and every element in it are serializable, as an ArrayList of DataBean is.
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
     * Returns the stored reference, not a copy, so rows added or removed through the result are
     * seen by every later getData call on this object.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the argument as is; null is accepted, after which getData returns null and a loop
     * over it throws NullPointerException.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so a row is built as new MyTaskListResponse.DataBean() with no outer
     * instance. ShipDetailResponse and SupplierListResponse declare their own DataBean classes,
     * and the three are unrelated types, so a row of one cannot be put in another's list.
     */
    public static class DataBean implements Serializable {

        /**
         * ID, IsSJ, UnitPrice, DetailsID, AddAntifreeze, IsSign and IsAppraise are int, so each
         * starts at 0 and can never be null; a row whose value was never set reads the same as one
         * set to 0.
         */
        private int ID;
        /**
         * Every remaining field is a String, including dates, amounts and distances such as
         * ProviderDate, ProvideNum, FinishAmount and TransportDistance, so this class does no
         * parsing, range checking or format checking of them.
         */
        private String TaskID;
        private String BargainID;
        private String BargainType;
        private String Needer;
        private String Provider;
        private String ProjectName;
        private String ProjectAddress;
        private String ConstructPart;
        private String ProviderDate;
        private String IntensityRate;
        private String ConcreteName;
        private String CollapsePoint;
        private String CarryMode;
        private String CongealmentTime;
        private String OtherRequest;
        private String ContactMan;
        private String SellPrincipal;
        private String InputMan;
        private String InputDateTime;
        private String CommandStates;
        private String ContactPhone;
        private String Remarks;
        private String SequenceNo;
        private String ConcreteTag;
        private String SupervisionNo;
        private String FactID;
        private String Foreman;
        private String ShortName;
        private int IsSJ;
        /**
         * As an int, UnitPrice holds only whole numbers between -2147483648 and 2147483647; a
         * price of 12.5 cannot be stored here unless the caller first rounds or truncates it.
         */
        private int UnitPrice;
        private String ProvideNum;
        /**
         * FinishAmount is a String here but an int in ShipDetailResponse.DataBean, so copying
         * between them needs a conversion: Integer.parseInt("8") gives 8, while a blank or
         * non-numeric string throws NumberFormatException.
         */
        private String FinishAmount;
        private String FinishTimes;
        private String TransportDistance;
        private int DetailsID;
        private int AddAntifreeze;
        private String AsignFact;
        private String AsignUser;
        private String CreateFactID;
        private String SettlementMode;
        private String TechniqueRequir;
        private int IsSign;
        private int IsAppraise;

        /**
         * Under JavaBeans naming, getID and setID form the property ID, because
         * Introspector.decapitalize leaves a name whose first two letters are capitals unchanged;
         * getTaskID, by contrast, gives the property taskID, which differs from its field's
         * capital T.
         */
        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getTaskID() {
            return TaskID;
        }

        public void setTaskID(String TaskID) {
            this.TaskID = TaskID;
        }

        public String getBargainID() {
            return BargainID;
        }

        public void setBargainID(String BargainID) {
            this.BargainID = BargainID;
        }

        public String getBargainType() {
            return BargainType;
        }

        public void setBargainType(String BargainType) {
            this.BargainType = BargainType;
        }

        public String getNeeder() {
            return Needer;
        }

        public void setNeeder(String Needer) {
            this.Needer = Needer;
        }

        public String getProvider() {
            return Provider;
        }

        public void setProvider(String Provider) {
            this.Provider = Provider;
        }

        public String getProjectName() {
            return ProjectName;
        }

        public void setProjectName(String ProjectName) {
            this.ProjectName = ProjectName;
        }

        public String getProjectAddress() {
            return ProjectAddress;
        }

        public void setProjectAddress(String ProjectAddress) {
            this.ProjectAddress = ProjectAddress;
        }

        public String getConstructPart() {
            return ConstructPart;
        }

        public void setConstructPart(String ConstructPart) {
            this.ConstructPart = ConstructPart;
        }

        public String getProviderDate() {
            return ProviderDate;
        }

        public void setProviderDate(String ProviderDate) {
            this.ProviderDate = ProviderDate;
        }

        public String getIntensityRate() {
            return IntensityRate;
        }

        public void setIntensityRate(String IntensityRate) {
            this.IntensityRate = IntensityRate;
        }

        public String getConcreteName() {
            return ConcreteName;
        }

        public void setConcreteName(String ConcreteName) {
            this.ConcreteName = ConcreteName;
        }

        public String getCollapsePoint() {
            return CollapsePoint;
        }

        public void setCollapsePoint(String CollapsePoint) {
            this.CollapsePoint = CollapsePoint;
        }

        public String getCarryMode() {
            return CarryMode;
        }

        public void setCarryMode(String CarryMode) {
            this.CarryMode = CarryMode;
        }

        public String getCongealmentTime() {
            return CongealmentTime;
        }

        public void setCongealmentTime(String CongealmentTime) {
            this.CongealmentTime = CongealmentTime;
        }

        public String getOtherRequest() {
            return OtherRequest;
        }

        public void setOtherRequest(String OtherRequest) {
            this.OtherRequest = OtherRequest;
        }

        public String getContactMan() {
            return ContactMan;
        }

        public void setContactMan(String ContactMan) {
            this.ContactMan = ContactMan;
        }

        public String getSellPrincipal() {
            return SellPrincipal;
        }

        public void setSellPrincipal(String SellPrincipal) {
            this.SellPrincipal = SellPrincipal;
        }

        public String getInputMan() {
            return InputMan;
        }

        public void setInputMan(String InputMan) {
            this.InputMan = InputMan;
        }

        public String getInputDateTime() {
            return InputDateTime;
        }

        public void setInputDateTime(String InputDateTime) {
            this.InputDateTime = InputDateTime;
        }

        public String getCommandStates() {
            return CommandStates;
        }

        public void setCommandStates(String CommandStates) {
            this.CommandStates = CommandStates;
        }

        public String getContactPhone() {
            return ContactPhone;
        }

        public void setContactPhone(String ContactPhone) {
            this.ContactPhone = ContactPhone;
        }

        public String getRemarks() {
            return Remarks;
        }

        public void setRemarks(String Remarks) {
            this.Remarks = Remarks;
        }

        public String getSequenceNo() {
            return SequenceNo;
        }

        public void setSequenceNo(String SequenceNo) {
            this.SequenceNo = SequenceNo;
        }

        public String getConcreteTag() {
            return ConcreteTag;
        }

        public void setConcreteTag(String ConcreteTag) {
            this.ConcreteTag = ConcreteTag;
        }

        public String getSupervisionNo() {
            return SupervisionNo;
        }

        public void setSupervisionNo(String SupervisionNo) {
            this.SupervisionNo = SupervisionNo;
        }

        public String getFactID() {
            return FactID;
        }

        public void setFactID(String FactID) {
            this.FactID = FactID;
        }

        public String getForeman() {
            return Foreman;
        }

        public void setForeman(String Foreman) {
            this.Foreman = Foreman;
        }

        public String getShortName() {
            return ShortName;
        }

        public void setShortName(String ShortName) {
            this.ShortName = ShortName;
        }

        /**
         * IsSJ, IsSign and IsAppraise use int with getIs... accessors rather than boolean with
         * is... accessors, so any int, not only 0 or 1, is stored and returned unchanged.
         */
        public int getIsSJ() {
            return IsSJ;
        }

        public void setIsSJ(int IsSJ) {
            this.IsSJ = IsSJ;
        }

        public int getUnitPrice() {
            return UnitPrice;
        }

        public void setUnitPrice(int UnitPrice) {
            this.UnitPrice = UnitPrice;
        }

        public String getProvideNum() {
            return ProvideNum;
        }

        public void setProvideNum(String ProvideNum) {
            this.ProvideNum = ProvideNum;
        }

        public String getFinishAmount() {
            return FinishAmount;
        }

        public void setFinishAmount(String FinishAmount) {
            this.FinishAmount = FinishAmount;
        }

        public String getFinishTimes() {
            return FinishTimes;
        }

        public void setFinishTimes(String FinishTimes) {
            this.FinishTimes = FinishTimes;
        }

        public String getTransportDistance() {
            return TransportDistance;
        }

        public void setTransportDistance(String TransportDistance) {
            this.TransportDistance = TransportDistance;
        }

        public int getDetailsID() {
            return DetailsID;
        }

        public void setDetailsID(int DetailsID) {
            this.DetailsID = DetailsID;
        }

        public int getAddAntifreeze() {
            return AddAntifreeze;
        }

        public void setAddAntifreeze(int AddAntifreeze) {
            this.AddAntifreeze = AddAntifreeze;
        }

        public String getAsignFact() {
            return AsignFact;
        }

        public void setAsignFact(String AsignFact) {
            this.AsignFact = AsignFact;
        }

        public String getAsignUser() {
            return AsignUser;
        }

        public void setAsignUser(String AsignUser) {
            this.AsignUser = AsignUser;
        }

        public String getCreateFactID() {
            return CreateFactID;
        }

        public void setCreateFactID(String CreateFactID) {
            this.CreateFactID = CreateFactID;
        }

        public String getSettlementMode() {
            return SettlementMode;
        }

        public void setSettlementMode(String SettlementMode) {
            this.SettlementMode = SettlementMode;
        }

        public String getTechniqueRequir() {
            return TechniqueRequir;
        }

        public void setTechniqueRequir(String TechniqueRequir) {
            this.TechniqueRequir = TechniqueRequir;
        }

        public int getIsSign() {
            return IsSign;
        }

        public void setIsSign(int IsSign) {
            this.IsSign = IsSign;
        }

        /**
         * Every field in DataBean has exactly one getter and one setter, and none of them
         * validates, transforms or derives a value from another field.
         */
        public int getIsAppraise() {
            return IsAppraise;
        }

        public void setIsAppraise(int IsAppraise) {
            this.IsAppraise = IsAppraise;
        }
    }
}
