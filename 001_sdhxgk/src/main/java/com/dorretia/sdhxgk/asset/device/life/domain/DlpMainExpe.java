/*
 * Maintenance-experience entry in dlp_main_expe recording, for a device and a fault description,
 * the repair method and spare parts as text.
 */
package com.dorretia.sdhxgk.asset.device.life.domain;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 维修经验库(dlp_main_expe)
 */
@Data
@TableName("dlp_main_expe")
public class DlpMainExpe implements Serializable {
    private String id;
    private String issueExpeCode;
    private String deviceCode;
    private String deviceName;
    private String issueDesc;
    private String mainMethod;
    private String mainSpare;
    /**
     * Neither deviceCodes nor idx is a column; MyBatis-Plus ignores both in generated SQL.
     */
    @TableField(exist = false)
    private List<String> deviceCodes;
    @TableField(exist = false)
    private List<String> idx;
    private static final long serialVersionUID = 1L;
}
