package com.dorretia.mmbdf.framework.api.domain;

import java.io.Serializable;

import lombok.Data;

/**
 * Stand-in for the maker's framework (mmbdf), which is not available: written from this project's
 * callers, with only the members they use.
 */
@Data
public class SysOrg implements Serializable {

    private Long orgId;

    private String orgno;
}
