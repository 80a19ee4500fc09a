/*
 * Maps one row of the dlp_main_order table as a MyBatis-Plus entity. Lombok's @Data generates the
 * getters, setters, equals, hashCode and toString over every field, and Serializable lets
 * instances be serialized.
 */
package com.dorretia.sdhxgk.base.info.domain.other;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.io.Serializable;
import java.util.Date;

@Data
@TableName("dlp_main_order")
public class DlpMainOrder implements Serializable {

    /**
     * With no IdType given, MyBatis-Plus fills this key by its globally configured id strategy.
     */
    @TableId
    private String id;

    private String orderCode;

    private String orderTopic;

    private String state;

    private String orderType;

    private String mainGroup;

    private String mainOwner;

    /**
     * Date fields are read and written through MyBatis type handlers.
     */
    private Date mainBeginTime;
    private Date mainEndTime;
    private String mainTotalTime;
    private String deviceCode;
    private String deviceName;
    private String deviceType;
    private String useDept;
    private String useDeptCode;
    private String reportMainUser;
    private String reportMainUserCode;
    private String issueType;
    private String mainLevel;
    private String mainType;
    private String specType;
    private String localtion;
    private Date issueTime;
    private String emerLevel;
    private String shutdown;
    private String others;
    /**
     * A boxed Double keeps an absent cost as null rather than 0.0.
     */
    private Double cost;
    private String sendUser;
    private String issueReason;
    private String workDesc;
    private String repairOrder;
    private String isSparePart;
    private String sparePartOrder;
    private Date createTime;
    private String otherUnitType;
    private String otherUnitPerson;
    private String otherUnitTypeName;
    private String tableField;

    private String mainGroups;
    private String mainOwners;
    private String otherss;
    private String otherUnitPersons;
    private String sendUsers;
    private String reportMainUsers;
    private String issueLev;
    private String issueDes;
    private String repairTopic;
}
