/*
 * Carries a code string, a message string and a list of rows. Each row is a DataBean whose fields
 * mix Strings for identifiers, names and times, int fields for counts and amounts, and two double
 * distances. The outer object and its rows only hold values: each setter stores its argument and
 * each getter returns it unchanged, with no validation and no field computed from another. Both
 * classes implement Serializable, so a whole instance can pass through Java serialization when the
 * List in data is a serializable implementation.
 */
package com.jallaren.erp.model;

import java.io.Serializable;
import java.util.List;

/**
 * With only the implicit constructor, code, msg and data stay null until set. Since no
 * serialVersionUID is declared, changing the fields of this class or of DataBean changes the
 * JVM-computed one, and earlier serialized forms stop loading.
 */
public class ShipDetailResponse implements Serializable {

    private String code;
    private String msg;
    /**
     * Serializing this object walks into the list, so both the list implementation and each
     * DataBean in it must be serializable.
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
     * Returns the stored list itself; changes made through it show in every later getData call on
     * this object.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * No copy or null check: the caller's list becomes this object's list, and passing null makes
     * getData return null.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One shipment row, Serializable like the enclosing class.
     */
    public static class DataBean implements Serializable{

        /**
         * ID and the other int fields start at 0 and the two double fields at 0.0, so an unset
         * count, weight or distance is indistinguishable from a real zero; the String fields start
         * null.
         */
        private int ID;
        private String TaskID;
        private String ProjectName;
        private String ProjectAddress;
        private String BodyNo;
        private String ShipID;
        private String DType;
        /**
         * IsSand and IsPump are Strings, unlike the int flags in MyTaskListResponse.DataBean, so
         * no fixed set of values is enforced, and getIsSand returns a String rather than following
         * the boolean isX accessor form.
         */
        private String IsSand;
        /**
         * gpsmemo and yardman begin in lower case, so the bean property names from getGpsmemo and
         * getYardman match the field names exactly, unlike capitalised fields such as ShipDate,
         * whose property is shipDate.
         */
        private String gpsmemo;
        private String Notes;
        private String ShipDate;
        private String CarId;
        private int MenProduce;
        private String yardman;
        /**
         * EmptyWeight, Weight and WeightVolumeRatio are int, so they take whole numbers only;
         * nothing here relates them, and setting EmptyWeight or Weight leaves WeightVolumeRatio as
         * it was.
         */
        private int EmptyWeight;
        private String WeightMan;
        private int WeightVolumeRatio;
        /**
         * The two factory distances are double while Distance is int: 12.7 fits in either double
         * field as is, but moving it into Distance needs a cast, and (int) 12.7 yields 12 because
         * the cast truncates toward zero.
         */
        private double InFactoryDistance;
        private double OutFactoryDistance;
        /**
         * RemainAmount is stored, not derived: with RequestAmount 10 and FinishAmount 6, it keeps
         * whatever value was last set rather than 4, and changing either amount never updates it.
         */
        private int RemainAmount;
        private String ConcreteName;
        private String ConcreteSpec;
        private int PrintCount;
        private String RentUnit;
        private int CubeNum;
        private int RequestAmount;
        /**
         * FinishAmount is an int here but a String in MyTaskListResponse.DataBean, so the two
         * cannot be assigned to each other without Integer.parseInt or String.valueOf.
         */
        private int FinishAmount;
        private String Sender;
        private String SendTime;
        private String BackTime;
        private String OutFactoryTime;
        private String ArrivalBuildingTime;
        private String StartRemoveTime;
        private String FirstBatchingTime;
        private String LeaveBuildingTime;
        private String GrossTime;
        private String WorkPart;
        private String ConstructUnit;
        private String StationNum;
        private String CheckState;
        private String PrintBodyNo;
        private int ActualQuantity;
        private int Distance;
        private int PrintAmount;
        /**
         * PrintAmount, TotalPrint and PrintCount are separate ints; none is incremented or
         * recalculated when another changes, so keeping them consistent is left to whatever sets
         * them.
         */
        private int TotalPrint;
        private int TransferNum;
        private int AddNum;
        private int TotalRemoveTimes;
        private int TempCubeNum;
        private int SignNum;
        private int ManAddNum;
        private int AddBackNum;
        private String OperatorName;
        private String DriverName;
        private String CarList;
        private String CarLicense;
        private String AddTaskID;
        private String AddRecipeNo;
        private String OrdID;
        private String LandsLide;
        private String IsPump;
        private String FirstPrintTime;
        private String RecipeNO;
        private String CheckMan;
        private String TransportState;
        private int Weight;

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

        public String getBodyNo() {
            return BodyNo;
        }

        public void setBodyNo(String BodyNo) {
            this.BodyNo = BodyNo;
        }

        /**
         * FactId is declared below these accessors, which Java allows because a field declaration
         * applies to the whole class body. Its spelling differs from FactID in
         * MyTaskListResponse.DataBean, so the bean property names differ too: factId here, factID
         * there.
         */
        public String getFactId() {
            return FactId;
        }

        public void setFactId(String FactId) {
            this.FactId = FactId;
        }

        /**
         * Starts null like the other String fields and, as no field here is transient, is written
         * out by serialization with the rest.
         */
        private String FactId;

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

        public int getCubeNum() {
            return CubeNum;
        }

        public void setCubeNum(int CubeNum) {
            this.CubeNum = CubeNum;
        }

        public int getFinishAmount() {
            return FinishAmount;
        }

        public void setFinishAmount(int FinishAmount) {
            this.FinishAmount = FinishAmount;
        }

        public int getRequestAmount() {
            return RequestAmount;
        }

        public void setRequestAmount(int RequestAmount) {
            this.RequestAmount = RequestAmount;
        }

        public int getDistance() {
            return Distance;
        }

        public void setDistance(int Distance) {
            this.Distance = Distance;
        }

        public int getRemainAmount() {
            return RemainAmount;
        }

        public void setRemainAmount(int RemainAmount) {
            this.RemainAmount = RemainAmount;
        }

        /**
         * Returns the primitive double, so an unset distance reads 0.0, and this field has no way
         * to express a missing value.
         */
        public double getOutFactoryDistance() {
            return OutFactoryDistance;
        }

        public void setOutFactoryDistance(double OutFactoryDistance) {
            this.OutFactoryDistance = OutFactoryDistance;
        }

        public double getInFactoryDistance() {
            return InFactoryDistance;
        }

        public void setInFactoryDistance(double InFactoryDistance) {
            this.InFactoryDistance = InFactoryDistance;
        }

        public int getPrintAmount() {
            return PrintAmount;
        }

        public void setPrintAmount(int PrintAmount) {
            this.PrintAmount = PrintAmount;
        }

        public int getTotalPrint() {
            return TotalPrint;
        }

        public void setTotalPrint(int TotalPrint) {
            this.TotalPrint = TotalPrint;
        }

        public int getActualQuantity() {
            return ActualQuantity;
        }

        public void setActualQuantity(int ActualQuantity) {
            this.ActualQuantity = ActualQuantity;
        }

        public int getWeight() {
            return Weight;
        }

        public void setWeight(int Weight) {
            this.Weight = Weight;
        }

        public int getMenProduce() {
            return MenProduce;
        }

        public void setMenProduce(int MenProduce) {
            this.MenProduce = MenProduce;
        }

        public int getTransferNum() {
            return TransferNum;
        }

        public void setTransferNum(int TransferNum) {
            this.TransferNum = TransferNum;
        }

        public int getAddNum() {
            return AddNum;
        }

        public void setAddNum(int AddNum) {
            this.AddNum = AddNum;
        }

        public int getTotalRemoveTimes() {
            return TotalRemoveTimes;
        }

        public void setTotalRemoveTimes(int TotalRemoveTimes) {
            this.TotalRemoveTimes = TotalRemoveTimes;
        }

        public int getTempCubeNum() {
            return TempCubeNum;
        }

        public void setTempCubeNum(int TempCubeNum) {
            this.TempCubeNum = TempCubeNum;
        }

        public int getEmptyWeight() {
            return EmptyWeight;
        }

        public void setEmptyWeight(int EmptyWeight) {
            this.EmptyWeight = EmptyWeight;
        }

        public int getWeightVolumeRatio() {
            return WeightVolumeRatio;
        }

        public void setWeightVolumeRatio(int WeightVolumeRatio) {
            this.WeightVolumeRatio = WeightVolumeRatio;
        }

        public int getSignNum() {
            return SignNum;
        }

        public void setSignNum(int SignNum) {
            this.SignNum = SignNum;
        }

        public int getManAddNum() {
            return ManAddNum;
        }

        public void setManAddNum(int ManAddNum) {
            this.ManAddNum = ManAddNum;
        }

        public int getAddBackNum() {
            return AddBackNum;
        }

        public void setAddBackNum(int AddBackNum) {
            this.AddBackNum = AddBackNum;
        }

        public int getPrintCount() {
            return PrintCount;
        }

        public void setPrintCount(int PrintCount) {
            this.PrintCount = PrintCount;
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

        public String getPrintBodyNo() {
            return PrintBodyNo;
        }

        public void setPrintBodyNo(String PrintBodyNo) {
            this.PrintBodyNo = PrintBodyNo;
        }

        public String getWeightMan() {
            return WeightMan;
        }

        public void setWeightMan(String WeightMan) {
            this.WeightMan = WeightMan;
        }

        public String getAddTaskID() {
            return AddTaskID;
        }

        public void setAddTaskID(String AddTaskID) {
            this.AddTaskID = AddTaskID;
        }

        /**
         * RecipeNO ends in capitals while AddRecipeNo does not, so the bean properties are
         * recipeNO and addRecipeNo; anything that binds by property name must use these exact
         * spellings.
         */
        public String getRecipeNO() {
            return RecipeNO;
        }

        public void setRecipeNO(String RecipeNO) {
            this.RecipeNO = RecipeNO;
        }

        public String getAddRecipeNo() {
            return AddRecipeNo;
        }

        public void setAddRecipeNo(String AddRecipeNo) {
            this.AddRecipeNo = AddRecipeNo;
        }

        public String getOperatorName() {
            return OperatorName;
        }

        public void setOperatorName(String OperatorName) {
            this.OperatorName = OperatorName;
        }

        public String getConcreteName() {
            return ConcreteName;
        }

        public void setConcreteName(String ConcreteName) {
            this.ConcreteName = ConcreteName;
        }

        public String getYardman() {
            return yardman;
        }

        public void setYardman(String yardman) {
            this.yardman = yardman;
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

        public String getProjectAddress() {
            return ProjectAddress;
        }

        public void setProjectAddress(String ProjectAddress) {
            this.ProjectAddress = ProjectAddress;
        }

        public String getSender() {
            return Sender;
        }

        public void setSender(String Sender) {
            this.Sender = Sender;
        }

        /**
         * SendTime, BackTime and the other time fields are Strings, so they are not parsed or
         * ordered as times; compared as text, "9:30" sorts after "10:00" because the character 9
         * is greater than 1.
         */
        public String getSendTime() {
            return SendTime;
        }

        public void setSendTime(String SendTime) {
            this.SendTime = SendTime;
        }

        public String getBackTime() {
            return BackTime;
        }

        public void setBackTime(String BackTime) {
            this.BackTime = BackTime;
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

        public String getFirstBatchingTime() {
            return FirstBatchingTime;
        }

        public void setFirstBatchingTime(String FirstBatchingTime) {
            this.FirstBatchingTime = FirstBatchingTime;
        }

        public String getLeaveBuildingTime() {
            return LeaveBuildingTime;
        }

        public void setLeaveBuildingTime(String LeaveBuildingTime) {
            this.LeaveBuildingTime = LeaveBuildingTime;
        }

        public String getGrossTime() {
            return GrossTime;
        }

        public void setGrossTime(String GrossTime) {
            this.GrossTime = GrossTime;
        }

        public String getFirstPrintTime() {
            return FirstPrintTime;
        }

        public void setFirstPrintTime(String FirstPrintTime) {
            this.FirstPrintTime = FirstPrintTime;
        }

        public String getIsSand() {
            return IsSand;
        }

        public void setIsSand(String IsSand) {
            this.IsSand = IsSand;
        }

        public String getGpsmemo() {
            return gpsmemo;
        }

        public void setGpsmemo(String gpsmemo) {
            this.gpsmemo = gpsmemo;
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

        public void setStationNum(String StationNum) {
            this.StationNum = StationNum;
        }

        public String getWorkPart() {
            return WorkPart;
        }

        public void setWorkPart(String WorkPart) {
            this.WorkPart = WorkPart;
        }

        public String getConstructUnit() {
            return ConstructUnit;
        }

        public void setConstructUnit(String ConstructUnit) {
            this.ConstructUnit = ConstructUnit;
        }

        public String getConcreteSpec() {
            return ConcreteSpec;
        }

        public void setConcreteSpec(String ConcreteSpec) {
            this.ConcreteSpec = ConcreteSpec;
        }

        public String getLandsLide() {
            return LandsLide;
        }

        public void setLandsLide(String LandsLide) {
            this.LandsLide = LandsLide;
        }

        public String getIsPump() {
            return IsPump;
        }

        public void setIsPump(String IsPump) {
            this.IsPump = IsPump;
        }

        public String getNotes() {
            return Notes;
        }

        public void setNotes(String Notes) {
            this.Notes = Notes;
        }

        /**
         * Last accessor pair; every field in this DataBean, FactId included, has exactly one
         * getter and one setter, each a plain store or read.
         */
        public String getRentUnit() {
            return RentUnit;
        }

        public void setRentUnit(String RentUnit) {
            this.RentUnit = RentUnit;
        }
    }
}
