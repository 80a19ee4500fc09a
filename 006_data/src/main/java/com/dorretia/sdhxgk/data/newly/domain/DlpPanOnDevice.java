/*
 * MyBatis-Plus entity for table dlp_pan_on_device, with Lombok @Data generating its accessors,
 * equals, hashCode and toString. Every instance field except startTime and endTime is persisted as
 * a column. Those two are excluded from the table and only carry values for web binding and JSON
 * output.
 */
package com.dorretia.sdhxgk.data.newly.domain;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.Date;

import lombok.Data;
import org.springframework.format.annotation.DateTimeFormat;

@Data
@TableName("dlp_pan_on_device")
public class DlpPanOnDevice implements Serializable {

    /**
     * deviceId is the primary key, and AUTO leaves its value to the database's auto-increment on
     * insert. The String field id below is an ordinary column, not the key.
     */
    @TableId(type = IdType.AUTO)
    private Integer deviceId;

    private String id;

    private String orders;

    private Date panCreattime;

    private String imges;

    private Long updateManId;

    private String updateMan;

    private Date panUpdate;

    private String panMan;

    private Long panManId;

    private String changeFiled;

    private String panStatus;

    private String isOnline;

    private String type;

    private String idx;

    private String label;

    /**
     * Boxed Double lets width and height stay null when a row has no value.
     */
    private Double width;

    private Double height;

    private String nodeCode;

    private String nodeName;

    private String nodeType;

    private String fatherCom;

    private String deviceType;

    private String operationType;

    private String parentId;

    private String bak;

    private String state;

    private String specModel;

    private String location;

    private String useDept;

    private String owner;

    private String ownerTel;

    private Date initDate;

    private String totalPower;

    private String orderName;

    private String orderId;

    private String suppName;

    private String suppId;

    private String purDeptName;

    private String purDeptId;

    private Date outFactDate;

    private String manufact;

    private String useLife;

    /**
     * BigDecimal keeps price as an exact decimal instead of a binary floating-point approximation.
     */
    private BigDecimal price;

    private String optUser;

    private Date optDate;

    private String updateUser;

    private Date updateDate;

    private Integer motorAmount;

    private String totalWeight;

    private Date instDate;

    private String outManCode;

    private String madeNation;

    private String purPerson;

    private Date purDate;

    private String spares;

    private String remark;

    @TableField(exist = false)
    private static final long serialVersionUID = 1L;

    /**
     * startTime has no column. DateTimeFormat parses request parameters in yyyy-MM-dd HH:mm:ss
     * form, and JsonFormat writes JSON in the same pattern using GMT+8.
     */
    @TableField(exist = false)
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime startTime;

    /**
     * endTime is excluded from the table like startTime and uses the same format and time zone.
     */
    @TableField(exist = false)
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime endTime;

    private String isChange;

    private String status;
}
