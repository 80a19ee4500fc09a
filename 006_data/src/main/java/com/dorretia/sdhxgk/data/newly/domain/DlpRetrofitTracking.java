/*
 * Maps dlp_retrofit_tracking and carries paging, an id list and pageCode as exist=false fields, so
 * the same object binds list and batch requests. Its id is an Integer, unlike the Long
 * auto-increment keys of the other entities in this package.
 */
package com.dorretia.sdhxgk.data.newly.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 装备改造跟踪
 */
@Data
@TableName("dlp_retrofit_tracking")
public class DlpRetrofitTracking {
    @TableId(type = IdType.AUTO)
    private Integer id;
    private String orders;
    private String applicant;
    private String location;
    private Date creatTime;
    private Date updateTime;
    private String maindeparment;
    @TableField(exist = false)
    private Integer pageNum = 1;
    @TableField(exist = false)
    private Integer pageSize = 10;
    @TableField(exist = false)
    private List<Integer> ids;
    @TableField(exist = false)
    private String pageCode;
}
