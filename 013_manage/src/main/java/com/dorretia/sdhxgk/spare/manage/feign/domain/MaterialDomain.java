/*
 * Holds one material record as a plain mutable bean: Lombok generates the getters, setters,
 * equals, hashCode and toString for every field, and Jackson maps it to and from JSON. All fields
 * use wrapper types, so any value missing from the JSON stays null instead of defaulting to false
 * or zero.
 */
package com.dorretia.sdhxgk.spare.manage.feign.domain;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.time.LocalDateTime;

@Data
public class MaterialDomain {

    private Boolean ideleted;
    private String createUserId;
    /**
     * With no fraction or zone in the pattern, milliseconds are dropped when written, and input
     * text must match this layout exactly to parse.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime createDate;
    private String updateUserId;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime updateDate;
    private String createUserName;
    private String updateUserName;
    private String pkGroup;
    private String pkOrg;
    private String groupName;
    private String orgName;
    private String id;
    private Boolean ienabled;
    private Boolean iallocate;
    private String invcId;
    private String invcName;
    private String invCode;
    private String invName;
    private String shorthand;
    private String model;
    private String material;
    private String comId;
    private String comName;
    /**
     * These amounts are Integer fields, so they hold whole numbers only, with no scale or unit
     * recorded here.
     */
    private Integer referencePrice;
    private Integer topBuyingPrice;
    private Integer lossPercentage;
    private Integer lossWeight;
    private Integer theoryWeight;
    private Integer packWeight;
    private String wareId;
    private String wareName;
    private Boolean ipu;
    private Boolean isa;
    private String resourceType;
    private String innerCode2;
    private String innerCode;
    private String weighType;
    private String invAlias;
    private String brandNo;
    private String specifiedLen;
    private Integer riceWeight;
    private String executiveStandard;
    private Integer invNum;
    private Integer theoryWeightOn;
    private Integer theoryWeightDow;
    private String isampling;
    private Boolean iautoSample;
    private String iassay;
    private Integer taxRate;
    private String saleBusiType;
    private String uploadMethod;
    private Boolean iconfirmQuality;
    private Boolean ipreWeigh;
    private String define01;
    private String define02;
    private String define03;
    private String define04;
    private String define05;
    private String define06;
    private String define07;
    private String define08;
    private String define09;
    private String define10;
    private String define11;
    private String define12;
    private String define13;
    private String define14;
    private String define15;
    /**
     * define16 to define20 are Integer while define01 to define15 are String, so these five take
     * whole-number values.
     */
    private Integer define16;
    private Integer define17;
    private Integer define18;
    private Integer define19;
    private Integer define20;
    private String lastAllocaterId;
    private String lastAllocaterName;
    private String asInventoryExAllocate;
    private String iprint;
    /**
     * enabled and ienabled are separate fields; nothing in this class links them, so each is set
     * and read on its own.
     */
    private Boolean enabled;
}
