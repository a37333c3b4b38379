package com.jallaren.erp.model;

import java.util.List;

/**
 * Stock grouped by material name (getmaterialexist). Its row is a subset of
 * MaterialExistPositionResponse.DataBean, with CurrentStock a float as there.
 */
public class MaterialExistNameResponse {

    private String code;
    private String msg;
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

    public static class DataBean {

        private String MaterialName;
        private float CurrentStock;

        public String getMaterialName() {
            return MaterialName;
        }

        public void setMaterialName(String MaterialName) {
            this.MaterialName = MaterialName;
        }

        public float getCurrentStock() {
            return CurrentStock;
        }

        public void setCurrentStock(float CurrentStock) {
            this.CurrentStock = CurrentStock;
        }
    }
}
