/*
 * Entity for an inspection project definition with code, name, standard, unit and type. It extends
 * Page, and equals and hashCode use only its own fields.
 */
package com.dorretia.sdhxgk.point.inspect.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 巡检项目
 */
@Data
@EqualsAndHashCode(callSuper = false)
@Accessors(chain = true)
@TableName("dlp_inspect_project")
public class DlpInspectProject extends Page implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * ASSIGN_ID generates the String id on insert when none is set.
     */
    @TableId(type = IdType.ASSIGN_ID)
    private String id;
    private String code;
    private String name;
    private String standard;
    private String unit;
    private String type;
    private Date createTime;
    private String createUser;
    private Date updateTime;
    private String updateUser;
    /** 结果选项, 以'；'连接 */
    @TableField(exist = false)
    private String resultOption;
    /**
     * deviceId is not a column of this table. It only travels with the object.
     */
    @TableField(exist = false)
    private String deviceId;
    /**
     * projectTypes holds the result options as objects, while resultOption holds them as one
     * joined string. Neither is stored in this table.
     */
    @TableField(exist = false)
    private List<DlpInspectProjectType> projectTypes;
}
