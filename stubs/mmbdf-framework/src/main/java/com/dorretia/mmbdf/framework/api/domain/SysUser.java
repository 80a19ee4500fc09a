package com.dorretia.mmbdf.framework.api.domain;

import java.io.Serializable;

import lombok.Data;

/**
 * Stand-in for the maker's framework (mmbdf), which is not available: written from this project's
 * callers, with only the members they use.
 */
@Data
public class SysUser implements Serializable {

    private Long userId;

    private String nickName;

    private String loginno;

    private String adminOrg;

    /** "0": administrator */
    private String isAdmin;
}
