/*
 * Holds two String values with plain getters and setters; unlike the other models here, it is not
 * Serializable.
 */
package com.jallaren.erp.model;

public class QRDataBean {

    private String 车辆编号;
    private String 车牌号;

    public String get车辆编号() {
        return 车辆编号;
    }

    public void set车辆编号(String 车辆编号) {
        this.车辆编号 = 车辆编号;
    }

    public String get车牌号() {
        return 车牌号;
    }

    public void set车牌号(String 车牌号) {
        this.车牌号 = 车牌号;
    }
}
