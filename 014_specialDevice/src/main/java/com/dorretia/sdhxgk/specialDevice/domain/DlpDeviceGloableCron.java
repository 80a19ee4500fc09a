/*
 * Maps one special-device warning rule row. The controller test shows cron being derived from
 * warnDay and warnNum, for example 3 days and 6 warnings giving "0 0 8,12 * * *".
 */
package com.dorretia.sdhxgk.specialDevice.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import lombok.Data;

/**
 * 特种设备全局预警规则
 */
@Data
public class DlpDeviceGloableCron {

    @TableId(type = IdType.AUTO)
    private Long id;

    private String warnType;

    /** 提前几天预警 */
    private String warnDay;

    /** 预警次数 */
    private String warnNum;

    private String remark;

    private String cron;
}
