/*
 * MyBatis-Plus entity linking an outside person, identified by ID card number and name, to a
 * center id.
 */
package com.dorretia.sdhxgk.base.info.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 外部人员在各中心的登记
 */
@Data
@TableName("dlp_other_person_center")
public class DlpOtherPersonCenter {

    @TableId(type = IdType.AUTO)
    private Long id;

    /** 中心(机构)id */
    private String center;

    /** 身份证号 */
    private String idCar;

    private String name;
}
