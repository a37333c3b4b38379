package com.jallaren.erp.model;

import java.util.List;

/**
 * Customer rating of a task. Only data[0] is read.
 */
public class CommentDetailResponse {

    private String code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * The lower-case keys are those CommentTaskActivity sends; the five ratings are whole
     * stars, as sent there.
     */
    public static class DataBean {

        private String AppraiseTime;
        /**
         * Ratings are ints: a missing one reads 0, and a fractional one such as 3.5 makes Gson
         * fail the whole parse.
         */
        private int fwtd;
        private int hwpz;
        private int ddpj;
        private int bspj;
        private int yspj;
        /**
         * The key is lower case, unlike AppraiseTime; Gson matches case exactly.
         */
        private String message;

        public String getAppraiseTime() {
            return AppraiseTime;
        }

        public int getFwtd() {
            return fwtd;
        }

        public int getHwpz() {
            return hwpz;
        }

        public int getDdpj() {
            return ddpj;
        }

        public int getBspj() {
            return bspj;
        }

        public int getYspj() {
            return yspj;
        }

        public String getMessage() {
            return message;
        }
    }
}
