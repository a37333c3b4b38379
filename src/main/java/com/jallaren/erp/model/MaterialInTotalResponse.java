package com.jallaren.erp.model;

import java.util.List;

/**
 * Material receipts summed per material for the "汇总" tab.
 */
public class MaterialInTotalResponse {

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

        private String MaterialCode;
        private String MaterialName;
        private String ProductSpec;
        private double weighttotal;
        private String Unit;

        public String getMaterialCode() {
            return MaterialCode;
        }

        public void setMaterialCode(String MaterialCode) {
            this.MaterialCode = MaterialCode;
        }

        public String getMaterialName() {
            return MaterialName;
        }

        public void setMaterialName(String MaterialName) {
            this.MaterialName = MaterialName;
        }

        public String getProductSpec() {
            return ProductSpec;
        }

        public void setProductSpec(String ProductSpec) {
            this.ProductSpec = ProductSpec;
        }

        public double getWeighttotal() {
            return weighttotal;
        }

        public void setWeighttotal(double weighttotal) {
            this.weighttotal = weighttotal;
        }

        public String getUnit() {
            return Unit;
        }

        public void setUnit(String Unit) {
            this.Unit = Unit;
        }
    }
}
