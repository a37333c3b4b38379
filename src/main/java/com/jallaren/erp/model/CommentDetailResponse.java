package com.jallaren.erp.model;

import java.util.List;

/**
 * Customer rating of a task. Only data[0] is read.
 */
public class CommentDetailResponse {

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

    /**
     * The lower-case keys are those CommentTaskActivity sends; the five ratings are whole
     * stars, as sent there.
     */
    public static class DataBean {

        private String AppraiseTime;
        private int fwtd;
        private int hwpz;
        private int ddpj;
        private int bspj;
        private int yspj;
        private String message;

        public String getAppraiseTime() {
            return AppraiseTime;
        }

        public void setAppraiseTime(String AppraiseTime) {
            this.AppraiseTime = AppraiseTime;
        }

        public int getFwtd() {
            return fwtd;
        }

        public void setFwtd(int fwtd) {
            this.fwtd = fwtd;
        }

        public int getHwpz() {
            return hwpz;
        }

        public void setHwpz(int hwpz) {
            this.hwpz = hwpz;
        }

        public int getDdpj() {
            return ddpj;
        }

        public void setDdpj(int ddpj) {
            this.ddpj = ddpj;
        }

        public int getBspj() {
            return bspj;
        }

        public void setBspj(int bspj) {
            this.bspj = bspj;
        }

        public int getYspj() {
            return yspj;
        }

        public void setYspj(int yspj) {
            this.yspj = yspj;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
