/*
 * Run-state measurement point in dlp_kpi_run_state mapping a code and name on a device to a
 * runValue kept as text; ASSIGN_ID lets MyBatis-Plus generate the id on insert.
 */
package com.dorretia.sdhxgk.asset.device.life.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.io.Serializable;

/**
 * 运行状态测点(dlp_kpi_run_state)
 */
@Data
@TableName("dlp_kpi_run_state")
public class DlpKpiRunState implements Serializable {
    @TableId(type = IdType.ASSIGN_ID)
    private String id;
    private String code;
    private String name;
    private String deviceCode;
    private String runValue;
    private static final long serialVersionUID = 1L;
}
