package com.jallaren.erp.model;

import java.util.List;

/**
 * Vehicle queue: one row per mixer with its mixing and ready entries.
 */
public class CarSortResponse {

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

        private String MixerNo;
        private String Mixing;
        private String Ready;

        public String getMixerNo() {
            return MixerNo;
        }

        public void setMixerNo(String MixerNo) {
            this.MixerNo = MixerNo;
        }

        public String getMixing() {
            return Mixing;
        }

        public void setMixing(String Mixing) {
            this.Mixing = Mixing;
        }

        public String getReady() {
            return Ready;
        }

        public void setReady(String Ready) {
            this.Ready = Ready;
        }
    }
}
