/*
 * Holds a decoded reply that carries a status code, a message and a list of per-record detail
 * beans, all kept as plain mutable fields behind getters and setters. Each DataBean is a flat
 * record of dozens of fields. Most of them are Strings, even where the name suggests a quantity,
 * weight, time or distance, so any caller that computes or compares must parse them itself and
 * handle null. No method validates, converts or copies anything, so values come back exactly as
 * they were set, and the fields can be filled in any order. Both classes implement Serializable
 * without declaring a serialVersionUID, so the runtime derives one from each class's structure.
 */
package com.jallaren.erp.model;

import java.io.Serializable;
import java.util.List;

/**
 * A new instance has code, msg and data all null until their setters run, so readers must test
 * getData() for null before iterating.
 */
public class MyProduceDetailResponse implements Serializable{

    /**
     * Stored as text, so checks against it need String.equals rather than ==, with a null check
     * first when the value may be absent.
     */
    private String code;
    private String msg;
    /**
     * Holds the list reference itself, not a copy: setData keeps whatever list the caller passes
     * and getData hands back that same object, so changes made through either side are seen by
     * both.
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
     * Static nested, so beans are created without an outer instance and stand apart from the
     * response that lists them. Its own Serializable marker matters because serializing the outer
     * object also writes each list element, and an element that is not serializable would make
     * writeObject throw NotSerializableException.
     */
    public static class DataBean implements Serializable{

        /**
         * A primitive int, so an unset ID reads as 0 rather than null, and 0 cannot be told apart
         * from a missing value.
         */
        private int ID;
        /**
         * String fields like this one default to null, and every getter returns null until its
         * setter has been called.
         */
        private String TaskID;
        private String ShipID;
        private String OrdID;
        private String CarId;
        private String DriverName;
        private String CarLicense;
        private String BodyNo;
        private String FactId;
        private String DType;
        private String CheckState;
        private String CheckMan;
        private String ShipDate;
        private String CarList;
        private String TempCubeNum;
        private String StationNum;
        /**
         * Distance is a String while OutFactoryDistance and InFactoryDistance are doubles, so
         * mixing them in arithmetic needs Double.parseDouble on this one. That gives 12.5 for
         * "12.5", but throws NumberFormatException for empty or non-numeric text and
         * NullPointerException for null.
         */
        private String Distance;
        /**
         * Lower-case unlike its neighbours; its setter needs this. because the parameter has the
         * same name and would otherwise shadow the field.
         */
        private String gpsmemo;
        /**
         * The values from RequestAmount down to Weight are Strings, so string ordering differs
         * from numeric ordering: "9" sorts after "10" because '9' is greater than '1'.
         */
        private String RequestAmount;
        private String PrintAmount;
        private String TotalPrint;
        private String EmptyWeight;
        private String Weight;
        private String ConcreteName;
        private String ProjectName;
        private String ProjectAddress;
        private String ConstructUnit;
        private String ConcreteSpec;
        private String Sender;
        /**
         * The fields from SendTime to GrossTime are plain Strings with no parsing, so their format
         * is whatever the setter received. Sorting them as strings matches time order only when
         * every value shares one fixed-width format.
         */
        private String SendTime;
        private String BackTime;
        private String OutFactoryTime;
        private String ArrivalBuildingTime;
        private String StartRemoveTime;
        private String FirstBatchingTime;
        private String LeaveBuildingTime;
        private String GrossTime;
        private String LandsLide;
        private String IsPump;
        private String FirstPrintTime;
        private String Notes;
        private String TransportState;
        private String OperatorName;
        /**
         * Doubles default to 0.0 when never set, so a zero reading and an absent one look the same
         * to callers.
         */
        private double OutFactoryDistance;
        private double InFactoryDistance;
        private String RemainAmount;

        /**
         * Bean tools that derive property names from accessors see remainAmount here, starting
         * lower-case, while the field itself is RemainAmount. Code that maps by field name and
         * code that maps by accessor name therefore use different keys for the same value.
         */
        public String getRemainAmount() {
            return RemainAmount;
        }

        /**
         * The parameter differs from the field only in the case of its first letter, which is why
         * the unqualified assignment reaches the field. Renaming the parameter to RemainAmount
         * would make it assign to itself and leave the field unchanged.
         */
        public void setRemainAmount(String remainAmount) {
            RemainAmount = remainAmount;
        }

        private String yardman;
        private String RentUnit;
        private String IsSand;
        /**
         * An int default of 0 when unset, while the related-looking SignNum is a String, so the
         * two cannot be compared without converting one of them.
         */
        private int SIsSign;
        private String SignNum;
        private String TransferNum;//车内料
        /**
         * Held as a String even though its note describes an accumulated count, so incrementing it
         * means parsing, adding and formatting back.
         */
        private String TotalRemoveTimes;//累计扫盘次数
        private String ManAddNum;//人工加水
        private String PrintCount;
        private String PrintBodyNo;
        private String WeightMan;
        private String WeightVolumeRatio;//料水重量比
        private String AddBackNum;//回仓加水

        /**
         * Reads AddNum, whose declaration comes after this method. Java resolves field names
         * across the whole class body, so the order of members has no effect on behavior.
         */
        public String getAddNum() {
            return AddNum;
        }

        public void setAddNum(String addNum) {
            AddNum = addNum;
        }

        private String AddNum;

        private String CubeNum;

        public String getMenProduce() {
            return MenProduce;
        }

        public void setMenProduce(String menProduce) {
            MenProduce = menProduce;
        }

        private String MenProduce;

        public String getPrintAmount() {
            return PrintAmount;
        }

        public void setPrintAmount(String printAmount) {
            PrintAmount = printAmount;
        }

        public String getTotalPrint() {
            return TotalPrint;
        }

        public void setTotalPrint(String totalPrint) {
            TotalPrint = totalPrint;
        }

        /**
         * ActualQuantity is declared further down; as with AddNum, moving declarations around the
         * class does not change what these accessors return.
         */
        public String getActualQuantity() {
            return ActualQuantity;
        }

        public void setActualQuantity(String actualQuantity) {
            ActualQuantity = actualQuantity;
        }

        public String getWeight() {
            return Weight;
        }

        public void setWeight(String weight) {
            Weight = weight;
        }


        private String AddRecipeNo;

        public String getConcreteName() {
            return ConcreteName;
        }

        public void setConcreteName(String concreteName) {
            ConcreteName = concreteName;
        }

        private String  ActualQuantity;//单据方量

        public String getOperatorName() {
            return OperatorName;
        }

        public void setOperatorName(String operatorName) {
            OperatorName = operatorName;
        }


        public String getAddTaskID() {
            return AddTaskID;
        }

        public void setAddTaskID(String addTaskID) {
            AddTaskID = addTaskID;
        }

        private String AddTaskID;

        /**
         * With two leading capitals, JavaBeans naming keeps this property as ID rather than
         * lower-casing it.
         */
        public int getID() {
            return ID;
        }

        /**
         * this. is required because the parameter has the same name as the field; without it the
         * assignment would target the parameter and the field would stay 0.
         */
        public void setID(int ID) {
            this.ID = ID;
        }

        public String getShipID() {
            return ShipID;
        }

        public void setShipID(String shipID) {
            ShipID = shipID;
        }

        public String getBodyNo() {
            return BodyNo;
        }

        public void setBodyNo(String bodyNo) {
            BodyNo = bodyNo;
        }

        public String getFactId() {
            return FactId;
        }

        public void setFactId(String factId) {
            FactId = factId;
        }

        /**
         * With two leading capitals the bean property stays DType unchanged, unlike getShipDate,
         * whose property becomes shipDate.
         */
        public String getDType() {
            return DType;
        }

        public void setDType(String DType) {
            this.DType = DType;
        }

        public String getShipDate() {
            return ShipDate;
        }

        public void setShipDate(String shipDate) {
            ShipDate = shipDate;
        }

        public String getCarId() {
            return CarId;
        }

        public void setCarId(String carId) {
            CarId = carId;
        }

        public String getCarList() {
            return CarList;
        }

        public void setCarList(String carList) {
            CarList = carList;
        }

        public String getDriverName() {
            return DriverName;
        }

        public void setDriverName(String driverName) {
            DriverName = driverName;
        }

        public String getCubeNum() {
            return CubeNum;
        }

        public void setCubeNum(String cubeNum) {
            CubeNum = cubeNum;
        }

        /**
         * FinishAmount is declared after these accessors and, like the other quantities here, is a
         * String, so an empty or null value passes through unchanged.
         */
        public String getFinishAmount() {
            return FinishAmount;
        }

        public void setFinishAmount(String finishAmount) {
            FinishAmount = finishAmount;
        }

        public String getRequestAmount() {
            return RequestAmount;
        }

        public void setRequestAmount(String requestAmount) {
            RequestAmount = requestAmount;
        }

        public String getDistance() {
            return Distance;
        }

        public void setDistance(String distance) {
            Distance = distance;
        }

        private String FinishAmount;//已完成方量

        /**
         * Returns 0.0 when the setter was never called, because primitive doubles cannot be null.
         */
        public double getOutFactoryDistance() {
            return OutFactoryDistance;
        }

        public void setOutFactoryDistance(double outFactoryDistance) {
            OutFactoryDistance = outFactoryDistance;
        }

        public double getInFactoryDistance() {
            return InFactoryDistance;
        }

        public void setInFactoryDistance(double inFactoryDistance) {
            InFactoryDistance = inFactoryDistance;
        }

        /**
         * This setter and the ones after it qualify the field with this even though the lower-case
         * parameter would not shadow it; both styles write the same field.
         */
        public String getTransferNum() {
            return TransferNum;
        }

        public void setTransferNum(String transferNum) {
            this.TransferNum = transferNum;
        }

        public String getTotalRemoveTimes() {
            return TotalRemoveTimes;
        }

        public void setTotalRemoveTimes(String totalRemoveTimes) {
            this.TotalRemoveTimes = totalRemoveTimes;
        }

        public String getTempCubeNum() {
            return TempCubeNum;
        }

        public void setTempCubeNum(String tempCubeNum) {
            this.TempCubeNum = tempCubeNum;
        }

        public String getEmptyWeight() {
            return EmptyWeight;
        }

        public void setEmptyWeight(String emptyWeight) {
            this.EmptyWeight = emptyWeight;
        }

        public String getWeightVolumeRatio() {
            return WeightVolumeRatio;
        }

        public void setWeightVolumeRatio(String weightVolumeRatio) {
            this.WeightVolumeRatio = weightVolumeRatio;
        }

        /**
         * SignNum is text, while SIsSign is an int, so code that checks one against the other has
         * to convert first.
         */
        public String getSignNum() {
            return SignNum;
        }

        public void setSignNum(String signNum) {
            this.SignNum = signNum;
        }


        public String getManAddNum() {
            return ManAddNum;
        }

        public void setManAddNum(String manAddNum) {
            this.ManAddNum = manAddNum;
        }

        public String getAddBackNum() {
            return AddBackNum;
        }

        public void setAddBackNum(String addBackNum) {
            this.AddBackNum = addBackNum;
        }

        public String getPrintCount() {
            return PrintCount;
        }

        public void setPrintCount(String printCount) {
            PrintCount = printCount;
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


        public String getPrintBodyNo() {
            return PrintBodyNo;
        }

        public void setPrintBodyNo(String printBodyNo) {
            PrintBodyNo = printBodyNo;
        }

        public String getWeightMan() {
            return WeightMan;
        }

        public void setWeightMan(String weightMan) {
            WeightMan = weightMan;
        }

        /**
         * RecipeNO is declared after its accessors, and its trailing capitals make its bean
         * property recipeNO while the field stays RecipeNO.
         */
        public String getRecipeNO() {
            return RecipeNO;
        }

        public void setRecipeNO(String recipeNO) {
            RecipeNO = recipeNO;
        }

        public String getAddRecipeNo() {
            return AddRecipeNo;
        }

        public void setAddRecipeNo(String addRecipeNo) {
            AddRecipeNo = addRecipeNo;
        }

        public String getYardman() {
            return yardman;
        }

        /**
         * Here the parameter matches the field name exactly, so dropping this. would turn the line
         * into a self-assignment and leave yardman null.
         */
        public void setYardman(String yardman) {
            this.yardman = yardman;
        }

        private String RecipeNO;

        public String getTaskID() {
            return TaskID;
        }

        public void setTaskID(String taskID) {
            TaskID = taskID;
        }

        public String getConcreteSpec() {
            return ConcreteSpec;
        }

        public void setConcreteSpec(String concreteSpec) {
            ConcreteSpec = concreteSpec;
        }

        public String getTransportState() {
            return TransportState;
        }

        public void setTransportState(String transportState) {
            TransportState = transportState;
        }

        public String getOrdID() {
            return OrdID;
        }

        public void setOrdID(String ordID) {
            OrdID = ordID;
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

        public String getSender() {
            return Sender;
        }

        public void setSender(String sender) {
            Sender = sender;
        }

        public String getSendTime() {
            return SendTime;
        }

        public void setSendTime(String sendTime) {
            SendTime = sendTime;
        }

        public String getBackTime() {
            return BackTime;
        }

        public void setBackTime(String backTime) {
            BackTime = backTime;
        }

        public String getOutFactoryTime() {
            return OutFactoryTime;
        }

        public void setOutFactoryTime(String outFactoryTime) {
            OutFactoryTime = outFactoryTime;
        }

        public String getArrivalBuildingTime() {
            return ArrivalBuildingTime;
        }

        public void setArrivalBuildingTime(String arrivalBuildingTime) {
            ArrivalBuildingTime = arrivalBuildingTime;
        }

        public String getStartRemoveTime() {
            return StartRemoveTime;
        }

        public void setStartRemoveTime(String startRemoveTime) {
            StartRemoveTime = startRemoveTime;
        }

        public String getFirstBatchingTime() {
            return FirstBatchingTime;
        }

        public void setFirstBatchingTime(String firstBatchingTime) {
            FirstBatchingTime = firstBatchingTime;
        }

        public String getLeaveBuildingTime() {
            return LeaveBuildingTime;
        }

        public void setLeaveBuildingTime(String leaveBuildingTime) {
            LeaveBuildingTime = leaveBuildingTime;
        }

        public String getGrossTime() {
            return GrossTime;
        }

        public void setGrossTime(String grossTime) {
            GrossTime = grossTime;
        }

        public String getFirstPrintTime() {
            return FirstPrintTime;
        }

        public void setFirstPrintTime(String firstPrintTime) {
            FirstPrintTime = firstPrintTime;
        }

        public String getIsSand() {
            return IsSand;
        }

        public void setIsSand(String isSand) {
            IsSand = isSand;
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

        public void setCarLicense(String carLicense) {
            CarLicense = carLicense;
        }

        public String getStationNum() {
            return StationNum;
        }

        public void setStationNum(String stationNum) {
            StationNum = stationNum;
        }

        /**
         * WorkPart is declared after these accessors; placement of the field does not matter to
         * Java.
         */
        public String getWorkPart() {
            return WorkPart;
        }

        public void setWorkPart(String workPart) {
            WorkPart = workPart;
        }

        public String getConstructUnit() {
            return ConstructUnit;
        }

        public void setConstructUnit(String constructUnit) {
            ConstructUnit = constructUnit;
        }

        private String WorkPart;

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

        public String getRentUnit() {
            return RentUnit;
        }

        public void setRentUnit(String rentUnit) {
            RentUnit = rentUnit;
        }

        /**
         * Returns 0 for a bean whose setter was never called, since the field is a primitive int.
         */
        public int getSIsSign() {
            return SIsSign;
        }

        public void setSIsSign(int sIsSign) {
            SIsSign = sIsSign;
        }
    }
}
