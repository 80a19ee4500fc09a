/*
 * Maps each device status to a display label and an int code; @EnumValue makes MyBatis-Plus store
 * and read the code.
 */
package com.dorretia.sdhxgk.asset.device.life.dto;

import com.baomidou.mybatisplus.annotation.EnumValue;

public enum StatusEnum {

    未启用字段("未启用字段",0),
    运行("运行",1),
    停止("停止",2),
    维修("维修",3);

    private  String status;


    public String getStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }

    @EnumValue
    private final int code;

    StatusEnum(String status, int code) {
        this.status = status;
        this.code = code;
    }



}
