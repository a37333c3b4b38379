/*
 * Models a two-level response: code and msg strings plus a list of DataBean rows, each holding
 * four values and a nested list of DetailBean entries. All three classes implement Serializable
 * and only store and return values, with no checks or computation. Field and accessor names are
 * Chinese identifiers that match the keys in the sample comments. Java allows such identifiers,
 * but the source must be compiled with the encoding it was saved in, such as UTF-8, or the names
 * break.
 */
package com.jallaren.erp.model;

import java.io.Serializable;
import java.util.List;

public class CooperateListResponse implements Serializable {
    /**
     * code : string
     * msg : string
     * data : [{"生产线":"string","施工配比编号":"string","强度等级":"string","容重":0,"detail":[{"材料代码":"string","材料名称":"string","材料规格":"string","仓位编号":"string","仓位名称":"string","配比用量":"string"}]}]
     */

    private String code;
    private String msg;
    /**
     * Null until set. getData hands back this same list, so changes made through it alter this
     * object.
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
     * The whole object graph serializes only if the List implementations held in data and detail
     * are themselves serializable, as ArrayList is.
     */
    public static class DataBean implements Serializable {
        /**
         * 生产线 : string
         * 施工配比编号 : string
         * 强度等级 : string
         * 容重 : 0
         * detail : [{"材料代码":"string","材料名称":"string","材料规格":"string","仓位编号":"string","仓位名称":"string","配比用量":"string"}]
         */

        private String 生产线;
        private String 施工配比编号;
        private String 强度等级;
        /**
         * The only numeric field in a row, held as double to match the number in the sample; it
         * reads 0.0 when never set.
         */
        private double 容重;
        /**
         * Nested entries for this row. The field is null if never set and otherwise holds the
         * reference passed to setDetail.
         */
        private List<DetailBean> detail;

        /**
         * Accessor names are get or set plus the Chinese field name. JavaBeans decapitalization
         * leaves these characters unchanged, so each bean property name equals its field name.
         */
        public String get生产线() {
            return 生产线;
        }

        /**
         * Each setter in these nested classes takes a parameter named value and assigns it
         * unchanged, with no trimming or null check.
         */
        public void set生产线(String value) {
            this.生产线 = value;
        }

        public String get施工配比编号() {
            return 施工配比编号;
        }

        public void set施工配比编号(String value) {
            this.施工配比编号 = value;
        }

        public String get强度等级() {
            return 强度等级;
        }

        public void set强度等级(String value) {
            this.强度等级 = value;
        }

        public double get容重() {
            return 容重;
        }

        public void set容重(double value) {
            this.容重 = value;
        }

        public List<DetailBean> getDetail() {
            return detail;
        }

        public void setDetail(List<DetailBean> detail) {
            this.detail = detail;
        }

        /**
         * Six text fields per entry. 配比用量 is a String, matching the sample, so arithmetic on it
         * needs parsing first, which fails on non-numeric text.
         */
        public static class DetailBean  implements Serializable {
            /**
             * 材料代码 : string
             * 材料名称 : string
             * 材料规格 : string
             * 仓位编号 : string
             * 仓位名称 : string
             * 配比用量 : string
             */

            private String 材料代码;
            private String 材料名称;
            private String 材料规格;
            private String 仓位编号;
            private String 仓位名称;
            private String 配比用量;

            public String get材料代码() {
                return 材料代码;
            }

            public void set材料代码(String value) {
                this.材料代码 = value;
            }

            public String get材料名称() {
                return 材料名称;
            }

            public void set材料名称(String value) {
                this.材料名称 = value;
            }

            public String get材料规格() {
                return 材料规格;
            }

            public void set材料规格(String value) {
                this.材料规格 = value;
            }

            public String get仓位编号() {
                return 仓位编号;
            }

            public void set仓位编号(String value) {
                this.仓位编号 = value;
            }

            public String get仓位名称() {
                return 仓位名称;
            }

            public void set仓位名称(String value) {
                this.仓位名称 = value;
            }

            public String get配比用量() {
                return 配比用量;
            }

            public void set配比用量(String value) {
                this.配比用量 = value;
            }
        }
    }
}
