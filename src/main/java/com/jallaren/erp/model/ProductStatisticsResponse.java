package com.jallaren.erp.model;

import java.util.List;

/**
 * Production figures for the admin dashboard. data holds five rows in a fixed order, each
 * with only its own key set: 今日计划, 明日计划, 今日方量, 本月方量, 本年方量.
 */
public class ProductStatisticsResponse {

    private String code;
    private String msg;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * The values are Strings because they go straight to TextView.setText.
     */
    public static class DataBean {

        /**
         * Each row fills only its own key, so this getter returns null on every other row: the
         * first key is on data[0], the second on data[1], and so on.
         */
        private String 今日计划;
        private String 明日计划;
        private String 今日方量;
        private String 本月方量;
        private String 本年方量;

        public String get今日计划() {
            return 今日计划;
        }

        public String get明日计划() {
            return 明日计划;
        }

        public String get今日方量() {
            return 今日方量;
        }

        public String get本月方量() {
            return 本月方量;
        }

        public String get本年方量() {
            return 本年方量;
        }
    }
}
