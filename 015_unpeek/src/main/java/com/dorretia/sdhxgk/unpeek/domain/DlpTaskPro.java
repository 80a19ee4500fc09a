/*
 * Entity that MyBatis-Plus maps to table dlp_task_pro, holding one disposal task's work order,
 * rule, device, timing, status and handler fields, with the id filled by database auto-increment.
 * Fields marked exist = false are not columns. They carry query filters (device id list, start and
 * end of a time range) and attached lists (files, handler groups, device export and backup
 * settings, already-handled file ids) alongside the row. Lombok generates the accessors.
 */
package com.dorretia.sdhxgk.unpeek.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;
import org.springframework.format.annotation.DateTimeFormat;

@Data //为该类每个属性提供getset方法，重载tostring方法
@TableName("dlp_task_pro")
public class DlpTaskPro implements Serializable {

    /**
     * 任务id
     */
    @TableId(type = IdType.AUTO)
    private Long id;
    //工单编号
    private String orders;
    //工单名称
    private String orderName;
    //任务类型（作为拆卸文件：进行拆剥离文件，作为脱敏任务或导出：选中状态下：进行导出文件）
    private String taskType;
    //规则id
    private String rules;
    //规则名称
    private String rulesName;
    //任务对象id（指设备）
    private String deviceId;
    //规则描述
    private String rulesDescription;
    //任务对象名称（指设备名称）
    private String deviceName;
    //设备类型
    private String deviceType;
    //任务开始时间
    private Date taskStarterTime;
    //任务结束时间
    private Date taskEndTime;
    //任务描述
    private String remark;
    //剥离任务状态（仅用于剥离任务下）1、未开始，2、已开始，3、已完成,4、异常,5.过期未开始
    private String taskStatus;
    //创建时间
    private Date creatTime;
    //更新时间
    private Date updateTime;
    //处置人名字
    private String proMenName;
    //处置人id
    private Long proMen;
    //分组id
    private String proGroup;
    //其他处置人名称
    private String otherProMen;
    //需要处置文件数量
    private String proNum;
    //状态（用于处理）
    private String status;
    //创建人名称
    private String createName;
    //创建人id
    private String createId;
    //是否删除（0否，1是）
    private String delStatus;
    /**
     * Kept at 1L so instances serialized earlier still deserialize; the exclusion marks it plainly
     * as no column.
     */
    @TableField(exist = false)
    private static final long serialVersionUID = 1L;
    //设备查询条件
    @TableField(exist = false)
    private List<String> deviceIds;
    //查询条件开始时间
    @TableField(exist = false)
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    //接收json参数的时候对时间  可以强制拼接日期
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date startTime;
    //查询条件结束时间
    @TableField(exist = false)
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date endTime;
    //文件集合
    @TableField(exist = false)
    private List<DlpFileAdd> fileAdds;

  //分组中的处置人分组
    @TableField(exist = false)
    private List<DlpProMaintenance> proList;
  //设备配置
  @TableField(exist = false)
  private List<DlpTaskExpAndBak> dlpTaskExpAndBakList;
  //已经处置文件id
    @TableField(exist = false)
    private List<Long>idx;


  //分组id

  private Long proGroupId;
  //改变状态
  private String isChangeStatus;

  /**
   * Unlike the fields above, this field has no exist = false, so it is treated as a column and
   * must exist in dlp_task_pro.
   */
  private String useTopic;

  private String storeCode;
  private String storeName;
  /**
   * With no uppercase letter, this name maps to a column named applytime, not apply_time. It also
   * lacks the date pattern given to startTime and endTime.
   */
  private Date applytime;
  private String useRemark;
//下达人
    private String ordersPersonId;
    private String ordersPersonName;


    //跳转处置id
    private String  otherGroupId;
    //跳转处置名称
    private String  otherGroupName;
    //跳转处置人名称
    private String  otherPersonName;

}
