/*
 * Holds one response for car transport tasks: a code and a msg string plus a list of DataBean
 * rows. Each row is a flat record of one task, with identifiers, quantities, distances, people,
 * timestamps and flags. Neither class has logic beyond field access: each getter returns its field
 * as stored, and each setter overwrites it with no check, conversion or copy. Unset fields keep
 * Java defaults, so an absent String or list reads as null and an absent number reads as 0 or 0.0,
 * which looks the same as a real zero.
 */
package com.jallaren.erp.model;

import java.io.Serializable;
import java.util.List;

public class CarTransTaskResponse {

    /**
     * Kept as text. Nothing in this class interprets it or ties it to whether data is set.
     */
    private String code;
    /**
     * Text that comes with the code, stored as given and null if never set.
     */
    private String msg;
    /**
     * Null until setData is called, which is not the same as an empty list, so code that iterates
     * the rows must handle both.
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
     * Returns the stored list itself, not a copy, so adding or removing rows through it changes
     * this response.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One transport task row. It uses the default serial form, whose computed version id depends
     * on the field set. Adding, removing or retyping a field therefore makes rows serialized
     * before the change fail to deserialize.
     */
    public static class DataBean implements Serializable {

        /**
         * An int that reads as 0 when never set, so 0 cannot tell a missing id from a real one.
         */
        private int ID;
        /**
         * ShipID, BodyNo, FactId and the other id-like fields are plain text and are never parsed,
         * so leading zeros and mixed letters survive as given.
         */
        private String ShipID;
        private String BodyNo;
        private String FactId;
        /**
         * Under the JavaBeans naming rule, a getter whose name after get starts with two capitals
         * keeps them. So getDType exposes property DType, while getShipID exposes shipID, and
         * bean-based tools see those names rather than the field names.
         */
        private String DType;
        /**
         * Stored as text with no format check. String order follows characters, not time, so
         * sorting or comparing needs parsing first.
         */
        private String ShipDate;
        private String CarId;
        /**
         * A single String. Nothing here splits or validates its content.
         */
        private String CarList;
        private String DriverName;
        /**
         * Quantities from here through PrintCount are double, so fractional amounts are kept and
         * an unset value reads as 0.0. Binary floating point makes 0.1 + 0.2 give
         * 0.30000000000000004, so compare these values with a tolerance.
         */
        private double CubeNum;
        private double FinishAmount;
        /**
         * FinishAmount, RequestAmount and RemainAmount are each stored on their own. Nothing in
         * this class derives one from the others or checks that they agree.
         */
        private double RequestAmount;
        private double Distance;
        private double RemainAmount;
        /**
         * OutFactoryDistance and InFactoryDistance sit beside Distance as separate values, and no
         * sum or difference among them is computed here.
         */
        private double OutFactoryDistance;
        private double InFactoryDistance;
        /**
         * PrintAmount and TotalPrint are independent, so setting one never updates the other.
         */
        private double PrintAmount;
        private double TotalPrint;
        private double ActualQuantity;
        private double Weight;
        private double MenProduce;
        private double TransferNum;
        private double AddNum;
        /**
         * A count held as a double, so String.valueOf on a stored 3 gives 3.0; format it before
         * display if a whole number is wanted.
         */
        private double TotalRemoveTimes;
        private double TempCubeNum;
        private double EmptyWeight;
        /**
         * Stored as given, not computed from Weight, EmptyWeight or CubeNum, so changing those
         * leaves it unchanged.
         */
        private double WeightVolumeRatio;
        private double SignNum;
        private double ManAddNum;
        private double AddBackNum;
        private double PrintCount;
        /**
         * CheckState and the text fields after it are plain Strings. State-like ones such as
         * CheckState and TransportState have no fixed set of values in this class, so any string
         * is accepted.
         */
        private String CheckState;
        private String CheckMan;
        private String PrintBodyNo;
        private String WeightMan;
        private String AddTaskID;
        private String RecipeNO;
        private String AddRecipeNo;
        private String OperatorName;
        private String ConcreteName;
        /**
         * A lower-case field whose accessors getYardman and setYardman give bean property yardman,
         * the same as the field name.
         */
        private String yardman;
        private String TransportState;
        private String OrdID;
        private String TaskID;
        private String ProjectName;
        private String ProjectAddress;
        private String Sender;
        /**
         * SendTime through BackTime are timestamps kept as text in whatever format arrives. No
         * order among them is enforced, so a BackTime earlier than SendTime is stored unchanged.
         */
        private String SendTime;
        private String FirstBatchingTime;
        private String GrossTime;
        private String FirstPrintTime;
        private String OutFactoryTime;
        private String ArrivalBuildingTime;
        private String StartRemoveTime;
        private String LeaveBuildingTime;
        private String BackTime;
        /**
         * IsSand and IsPump are Strings rather than booleans, so a test must compare against the
         * exact text stored; null means never set.
         */
        private String IsSand;
        /**
         * Lower-case field whose accessors getGpsmemo and setGpsmemo map to bean property gpsmemo.
         */
        private String gpsmemo;
        private String CarLicense;
        private String StationNum;
        private String WorkPart;
        private String ConstructUnit;
        private String ConcreteSpec;
        private String LandsLide;
        private String IsPump;
        private String Notes;
        private String RentUnit;
        /**
         * An int, unlike the String flags above, defaulting to 0. getSIsSign keeps the property
         * name SIsSign because its first two letters are both capitals.
         */
        private int SIsSign;

        /**
         * Bean property name is ID, unchanged because both letters are capitals.
         */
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

        public double getCubeNum() {
            return CubeNum;
        }

        /**
         * Accepts any double, including negative values, NaN or infinity, with no range check; the
         * other numeric setters behave the same.
         */
        public void setCubeNum(double CubeNum) {
            this.CubeNum = CubeNum;
        }

        public double getFinishAmount() {
            return FinishAmount;
        }

        public void setFinishAmount(double FinishAmount) {
            this.FinishAmount = FinishAmount;
        }

        public double getRequestAmount() {
            return RequestAmount;
        }

        public void setRequestAmount(double RequestAmount) {
            this.RequestAmount = RequestAmount;
        }

        public double getDistance() {
            return Distance;
        }

        public void setDistance(double Distance) {
            this.Distance = Distance;
        }

        public double getRemainAmount() {
            return RemainAmount;
        }

        public void setRemainAmount(double RemainAmount) {
            this.RemainAmount = RemainAmount;
        }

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

        public double getPrintAmount() {
            return PrintAmount;
        }

        public void setPrintAmount(double PrintAmount) {
            this.PrintAmount = PrintAmount;
        }

        public double getTotalPrint() {
            return TotalPrint;
        }

        public void setTotalPrint(double TotalPrint) {
            this.TotalPrint = TotalPrint;
        }

        public double getActualQuantity() {
            return ActualQuantity;
        }

        public void setActualQuantity(double ActualQuantity) {
            this.ActualQuantity = ActualQuantity;
        }

        public double getWeight() {
            return Weight;
        }

        public void setWeight(double Weight) {
            this.Weight = Weight;
        }

        public double getMenProduce() {
            return MenProduce;
        }

        public void setMenProduce(double MenProduce) {
            this.MenProduce = MenProduce;
        }

        public double getTransferNum() {
            return TransferNum;
        }

        public void setTransferNum(double TransferNum) {
            this.TransferNum = TransferNum;
        }

        public double getAddNum() {
            return AddNum;
        }

        public void setAddNum(double AddNum) {
            this.AddNum = AddNum;
        }

        public double getTotalRemoveTimes() {
            return TotalRemoveTimes;
        }

        public void setTotalRemoveTimes(double TotalRemoveTimes) {
            this.TotalRemoveTimes = TotalRemoveTimes;
        }

        public double getTempCubeNum() {
            return TempCubeNum;
        }

        public void setTempCubeNum(double TempCubeNum) {
            this.TempCubeNum = TempCubeNum;
        }

        public double getEmptyWeight() {
            return EmptyWeight;
        }

        public void setEmptyWeight(double EmptyWeight) {
            this.EmptyWeight = EmptyWeight;
        }

        public double getWeightVolumeRatio() {
            return WeightVolumeRatio;
        }

        public void setWeightVolumeRatio(double WeightVolumeRatio) {
            this.WeightVolumeRatio = WeightVolumeRatio;
        }

        public double getSignNum() {
            return SignNum;
        }

        public void setSignNum(double SignNum) {
            this.SignNum = SignNum;
        }

        public double getManAddNum() {
            return ManAddNum;
        }

        public void setManAddNum(double ManAddNum) {
            this.ManAddNum = ManAddNum;
        }

        public double getAddBackNum() {
            return AddBackNum;
        }

        public void setAddBackNum(double AddBackNum) {
            this.AddBackNum = AddBackNum;
        }

        public double getPrintCount() {
            return PrintCount;
        }

        public void setPrintCount(double PrintCount) {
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

        public String getSendTime() {
            return SendTime;
        }

        public void setSendTime(String SendTime) {
            this.SendTime = SendTime;
        }

        public String getFirstBatchingTime() {
            return FirstBatchingTime;
        }

        public void setFirstBatchingTime(String FirstBatchingTime) {
            this.FirstBatchingTime = FirstBatchingTime;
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

        public String getLeaveBuildingTime() {
            return LeaveBuildingTime;
        }

        public void setLeaveBuildingTime(String LeaveBuildingTime) {
            this.LeaveBuildingTime = LeaveBuildingTime;
        }

        public String getBackTime() {
            return BackTime;
        }

        public void setBackTime(String BackTime) {
            this.BackTime = BackTime;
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

        public String getRentUnit() {
            return RentUnit;
        }

        public void setRentUnit(String RentUnit) {
            this.RentUnit = RentUnit;
        }

        public int getSIsSign() {
            return SIsSign;
        }

        /**
         * Any int is accepted without a range check.
         */
        public void setSIsSign(int SIsSign) {
            this.SIsSign = SIsSign;
        }
    }
}
