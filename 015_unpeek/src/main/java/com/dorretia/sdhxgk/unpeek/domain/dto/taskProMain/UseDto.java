/*
 * Flat holder for the header of one use-plan application, where every field is a String except the
 * Date application time and @Data supplies the accessors.
 */
package com.dorretia.sdhxgk.unpeek.domain.dto.taskProMain;

import lombok.Data;

import java.util.Date;

@Data
public class UseDto {
    //使用计划申请code
    private String usenumber;
    //是否变更
    private String isChangeStatus;
    //申请使用工程名称
    private String useTopic;
    //申请单位code
    private String storeCode;
    //申请单位name
    private String storeName;
    //申请时间
    private Date applytime;
    //使用计划备注
    private String useRemark;
}
