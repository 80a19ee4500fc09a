/*
 * Special tool record in dlp_spec_tool with its code, name, spec, repairLoca and localtion, linked
 * device, description and a bak text field; idx is not a column, so MyBatis-Plus skips it.
 */
package com.dorretia.sdhxgk.asset.device.life.domain;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 专用工具(dlp_spec_tool)
 */
@Data
@TableName("dlp_spec_tool")
public class DlpSpecTool implements Serializable {
    private String id;
    private String toolCode;
    private String toolName;
    private String spec;
    private String repairLoca;
    private String localtion;
    private String deviceCode;
    private String deviceName;
    private String des;
    private String bak;
    @TableField(exist = false)
    private List<String> idx;
    private static final long serialVersionUID = 1L;
}
