/*
 * Envelope of a remote query reply: a success flag and the data payload.
 */
package com.dorretia.sdhxgk.spare.manage.feign.domain;

import lombok.Data;

/**
 * 远程查询结果
 */
@Data
public class All {

    private Boolean success;

    private ResponseDomain data;
}
