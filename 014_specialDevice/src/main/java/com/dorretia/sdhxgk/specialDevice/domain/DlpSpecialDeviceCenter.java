/*
 * Maps one inspection record of a special device, linked to its ledger row through idx, with a
 * database-generated id.
 */
package com.dorretia.sdhxgk.specialDevice.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import lombok.Data;

import java.util.Date;

/**
 * 特种设备检验记录
 */
@Data
public class DlpSpecialDeviceCenter {

    @TableId(type = IdType.AUTO)
    private Long id;

    /** 检验日期 */
    private Date checkTime;

    /** 检验结论 */
    private String checkResult;

    /** dlp_special_device.id */
    private Long idx;
}
