/*
 * Maps dlp_device_supervision_file, one row tying an attachment id held as a Long in idx to an
 * orders value and a type.
 */
package com.dorretia.sdhxgk.data.newly.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 设备监造附件关联
 */
@Data
@TableName("dlp_device_supervision_file")
public class DlpDeviceSupervisionFile {
    @TableId(type = IdType.AUTO)
    private Long id;
    //附件id
    private Long idx;
    private String orders;
    private String type;
}
