/*
 * Holds a reply of a code, a message and a list of scheduled task rows, where each row carries its
 * own list of shipment rows, forming a three-level tree: response, then DataBean, then
 * ShipdetailBean. Every method is a plain getter or setter for one field, with no validation,
 * copying or derived values, so the tree holds exactly what callers put into it. Unlike
 * TaskListResponse, none of these three classes implements Serializable, and several numeric task
 * fields are floats rather than Strings or an int.
 */
package com.jallaren.erp.model;

import java.util.List;

/**
 * Not Serializable, so passing an instance to ObjectOutputStream.writeObject throws
 * NotSerializableException; adding the interface here alone would not be enough, since DataBean
 * and ShipdetailBean are written with it and would need it too.
 */
public class TaskSchedulingResponse {

    private String code;
    private String msg;
    /**
     * Null until setData runs; getData and setData pass the same list reference back and forth
     * without copying, so row changes made through either side are shared.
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
     * Static nested class, so rows hold no reference to an enclosing response. Fields through
     * SettlementMode match TaskListResponse.DataBean by name, but UnitPrice, ProvideNum,
     * FinishAmount, FinishTimes and TransportDistance are floats here, so code moving values
     * between the two must convert: a String "12.5" needs Float.parseFloat, and a float 12.5 going
     * into the int UnitPrice there needs a cast that truncates to 12.
     */
    public static class DataBean {

        /**
         * ID, IsSJ, DetailsID, AddAntifreeze, IsSign and IsAppraise are primitive ints, so an
         * unset value reads 0 and cannot be told apart from a real 0; String fields read null when
         * unset.
         */
        private int ID;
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
         * A float keeps only about seven significant decimal digits and stores many decimals
         * approximately: 0.1f is not exactly 0.1, and 16777217 rounds to 16777216. Sums or
         * equality checks on these fields can therefore drift slightly from the decimal figures
         * they came from; unset floats read 0.0.
         */
        private float UnitPrice;
        private float ProvideNum;
        private float FinishAmount;
        private float FinishTimes;
        private float TransportDistance;
        private int DetailsID;
        private int AddAntifreeze;
        private String AsignFact;
        private String AsignUser;
        private String CreateFactID;
        private String SettlementMode;
        /**
         * TechniqueRequir, IsSign, IsAppraise and the shipdetail list exist only in this class,
         * not in TaskListResponse.DataBean, so copying a row from that class leaves them at null
         * or 0.
         */
        private String TechniqueRequir;
        private int IsSign;
        private int IsAppraise;
        /**
         * Null until setShipdetail runs, so code iterating the shipments must handle null as well
         * as an empty list.
         */
        private List<ShipdetailBean> shipdetail;

        public int getID() {
            return ID;
        }

        /**
         * Setters for the fields shared with TaskListResponse.DataBean name their parameter
         * exactly like the field, hence the this. qualifier; without it the line would write the
         * parameter to itself.
         */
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

        public int getIsSJ() {
            return IsSJ;
        }

        public void setIsSJ(int IsSJ) {
            this.IsSJ = IsSJ;
        }

        public float getUnitPrice() {
            return UnitPrice;
        }

        public void setUnitPrice(float UnitPrice) {
            this.UnitPrice = UnitPrice;
        }

        public float getProvideNum() {
            return ProvideNum;
        }

        public void setProvideNum(float ProvideNum) {
            this.ProvideNum = ProvideNum;
        }

        public float getFinishAmount() {
            return FinishAmount;
        }

        public void setFinishAmount(float FinishAmount) {
            this.FinishAmount = FinishAmount;
        }

        public float getFinishTimes() {
            return FinishTimes;
        }

        public void setFinishTimes(float FinishTimes) {
            this.FinishTimes = FinishTimes;
        }

        public float getTransportDistance() {
            return TransportDistance;
        }

        public void setTransportDistance(float TransportDistance) {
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

        /**
         * The parameter starts with a lower-case letter, so it differs from the field and the bare
         * assignment reaches the field; renaming the parameter to TechniqueRequir would silently
         * turn this into a self-assignment unless this. is added.
         */
        public void setTechniqueRequir(String techniqueRequir) {
            TechniqueRequir = techniqueRequir;
        }

        public int getIsSign() {
            return IsSign;
        }

        /**
         * Same lower-case parameter pattern as setTechniqueRequir; any int is accepted, since
         * nothing checks a range.
         */
        public void setIsSign(int isSign) {
            IsSign = isSign;
        }

        public int getIsAppraise() {
            return IsAppraise;
        }

        public void setIsAppraise(int isAppraise) {
            IsAppraise = isAppraise;
        }

        /**
         * Returns the stored reference, not a copy, so adding or removing shipment rows through
         * the result changes this task row.
         */
        public List<ShipdetailBean> getShipdetail() {
            return shipdetail;
        }

        /**
         * Stores the caller's list reference; later changes to that list show through
         * getShipdetail, and null clears the shipment rows.
         */
        public void setShipdetail(List<ShipdetailBean> shipdetail) {
            this.shipdetail = shipdetail;
        }

        /**
         * Static class nested two levels deep, reached as
         * TaskSchedulingResponse.DataBean.ShipdetailBean. Its accessors do not follow the field
         * declaration order, so when adding or removing a field, check both the field block and
         * the accessor list. TaskID, ProjectName, ConcreteName and FinishAmount repeat names from
         * the enclosing DataBean, but nothing links or syncs them: each shipment row holds only
         * what was set on it.
         */
        public static class ShipdetailBean {

            /**
             * ID, BodyNo and carwork are primitive ints that read 0 when unset; CubeNum,
             * FinishAmount, Weight, EmptyWeight, SignNum, TotalRemoveTimes, percent and remaindis
             * are floats that read 0.0 when unset, with the same rounding limits as the float
             * fields of DataBean.
             */
            private int ID;
            private String ShipID;
            private int BodyNo;
            /**
             * The getter is getDType with both leading letters capital, and under the JavaBeans
             * decapitalization rule such a name is kept as is, so bean tools see a property DType
             * rather than dType; likewise getID gives ID.
             */
            private String DType;
            private String FactId;
            private String DriverName;
            private String CarList;
            private String CarId;
            private String ShipDate;
            private String ArrivalBuildingTime;
            private String BackTime;
            private float CubeNum;
            private float FinishAmount;
            private String LandsLide;
            private String IsPump;
            /**
             * Weight and EmptyWeight are set independently; nothing checks that one exceeds the
             * other or computes their difference, so any net figure has to be derived by callers.
             */
            private float Weight;
            private float EmptyWeight;
            private float SignNum;
            private String OrdID;
            private String ConcreteName;
            private String TaskID;
            private String ProjectName;
            private String Sender;
            private String SendTime;
            private String OutFactoryTime;
            private String StartRemoveTime;
            private float TotalRemoveTimes;
            private String Notes;
            private String StationNum;
            private String TransportState;
            private String CarLicense;
            private String rollstate;
            private String exception;
            /**
             * percent takes any float with no range check, including negative values, values above
             * 100, NaN and infinities.
             */
            private float percent;
            private String excolor;
            private float remaindis;
            private int carwork;

            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public String getShipID() {
                return ShipID;
            }

            public void setShipID(String ShipID) {
                this.ShipID = ShipID;
            }

            public int getBodyNo() {
                return BodyNo;
            }

            public void setBodyNo(int BodyNo) {
                this.BodyNo = BodyNo;
            }

            public String getFactId() {
                return FactId;
            }

            public void setFactId(String FactId) {
                this.FactId = FactId;
            }

            public String getDType() {
                return DType;
            }

            public void setDType(String DType) {
                this.DType = DType;
            }

            public String getShipDate() {
                return ShipDate;
            }

            public void setShipDate(String ShipDate) {
                this.ShipDate = ShipDate;
            }

            public String getCarId() {
                return CarId;
            }

            public void setCarId(String CarId) {
                this.CarId = CarId;
            }

            public String getCarList() {
                return CarList;
            }

            public void setCarList(String CarList) {
                this.CarList = CarList;
            }

            public String getDriverName() {
                return DriverName;
            }

            public void setDriverName(String DriverName) {
                this.DriverName = DriverName;
            }

            public float getCubeNum() {
                return CubeNum;
            }

            public void setCubeNum(float CubeNum) {
                this.CubeNum = CubeNum;
            }

            public float getFinishAmount() {
                return FinishAmount;
            }

            public void setFinishAmount(float FinishAmount) {
                this.FinishAmount = FinishAmount;
            }

            public float getWeight() {
                return Weight;
            }

            public void setWeight(float Weight) {
                this.Weight = Weight;
            }

            public float getTotalRemoveTimes() {
                return TotalRemoveTimes;
            }

            public void setTotalRemoveTimes(float TotalRemoveTimes) {
                this.TotalRemoveTimes = TotalRemoveTimes;
            }

            public float getEmptyWeight() {
                return EmptyWeight;
            }

            public void setEmptyWeight(float EmptyWeight) {
                this.EmptyWeight = EmptyWeight;
            }

            public float getSignNum() {
                return SignNum;
            }

            public void setSignNum(float SignNum) {
                this.SignNum = SignNum;
            }

            public String getConcreteName() {
                return ConcreteName;
            }

            public void setConcreteName(String ConcreteName) {
                this.ConcreteName = ConcreteName;
            }

            public String getTransportState() {
                return TransportState;
            }

            public void setTransportState(String TransportState) {
                this.TransportState = TransportState;
            }

            public String getOrdID() {
                return OrdID;
            }

            public void setOrdID(String OrdID) {
                this.OrdID = OrdID;
            }

            public String getTaskID() {
                return TaskID;
            }

            public void setTaskID(String TaskID) {
                this.TaskID = TaskID;
            }

            public String getProjectName() {
                return ProjectName;
            }

            public void setProjectName(String ProjectName) {
                this.ProjectName = ProjectName;
            }

            public String getSender() {
                return Sender;
            }

            public void setSender(String Sender) {
                this.Sender = Sender;
            }

            public String getSendTime() {
                return SendTime;
            }

            public void setSendTime(String SendTime) {
                this.SendTime = SendTime;
            }

            public String getOutFactoryTime() {
                return OutFactoryTime;
            }

            public void setOutFactoryTime(String OutFactoryTime) {
                this.OutFactoryTime = OutFactoryTime;
            }

            public String getArrivalBuildingTime() {
                return ArrivalBuildingTime;
            }

            public void setArrivalBuildingTime(String ArrivalBuildingTime) {
                this.ArrivalBuildingTime = ArrivalBuildingTime;
            }

            public String getStartRemoveTime() {
                return StartRemoveTime;
            }

            public void setStartRemoveTime(String StartRemoveTime) {
                this.StartRemoveTime = StartRemoveTime;
            }

            public String getBackTime() {
                return BackTime;
            }

            public void setBackTime(String BackTime) {
                this.BackTime = BackTime;
            }

            /**
             * carwork is an int with no range check, so callers must not assume it is limited to a
             * fixed set of values.
             */
            public int getCarwork() {
                return carwork;
            }

            public void setCarwork(int carwork) {
                this.carwork = carwork;
            }

            public float getPercent() {
                return percent;
            }

            public void setPercent(float percent) {
                this.percent = percent;
            }

            public float getRemaindis() {
                return remaindis;
            }

            public void setRemaindis(float remaindis) {
                this.remaindis = remaindis;
            }

            public String getRollstate() {
                return rollstate;
            }

            public void setRollstate(String rollstate) {
                this.rollstate = rollstate;
            }

            public String getException() {
                return exception;
            }

            public void setException(String exception) {
                this.exception = exception;
            }

            public String getExcolor() {
                return excolor;
            }

            public void setExcolor(String excolor) {
                this.excolor = excolor;
            }

            public String getCarLicense() {
                return CarLicense;
            }

            public void setCarLicense(String CarLicense) {
                this.CarLicense = CarLicense;
            }

            public String getStationNum() {
                return StationNum;
            }

            /**
             * This setter and the three after it take a lower-case parameter and assign the field
             * without this.; renaming a parameter to match its field would make the assignment
             * write the parameter to itself.
             */
            public void setStationNum(String stationNum) {
                StationNum = stationNum;
            }

            public String getLandsLide() {
                return LandsLide;
            }

            public void setLandsLide(String landsLide) {
                LandsLide = landsLide;
            }

            public String getIsPump() {
                return IsPump;
            }

            public void setIsPump(String isPump) {
                IsPump = isPump;
            }

            public String getNotes() {
                return Notes;
            }

            public void setNotes(String notes) {
                Notes = notes;
            }
        }
    }
}
