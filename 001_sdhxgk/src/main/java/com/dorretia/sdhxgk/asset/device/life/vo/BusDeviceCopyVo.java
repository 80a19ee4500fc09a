/*
 * Device-archive query filter extending PageDg, with every field a String; treeIds is one String
 * rather than a list.
 */
package com.dorretia.sdhxgk.asset.device.life.vo;

import com.dorretia.sdhxgk.ds.utils.PageDg;
import lombok.Data;

import java.io.Serializable;

/**
 * 设备档案查询条件
 */
@Data
public class BusDeviceCopyVo extends PageDg implements Serializable {
    private String id;
    private String label;
    private String parentId;
    private String deviceType;
    private String state;
    private String useDept;
    private String treeIds;
    private static final long serialVersionUID = 1L;
}
