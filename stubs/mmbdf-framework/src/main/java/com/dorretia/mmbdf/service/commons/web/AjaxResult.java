package com.dorretia.mmbdf.service.commons.web;

import java.util.HashMap;

/**
 * Stand-in for the maker's framework (mmbdf), which is not available: written from this project's
 * callers, with only the members they use.
 */
public class AjaxResult extends HashMap<String, Object> {

    public AjaxResult() {
    }

    public static AjaxResult success() {
        return success(null);
    }

    public static AjaxResult success(Object data) {
        AjaxResult result = new AjaxResult();
        result.put("code", 200);
        result.put("msg", "操作成功");
        if (data != null) {
            result.put("data", data);
        }
        return result;
    }

    public static AjaxResult error() {
        AjaxResult result = new AjaxResult();
        result.put("code", 500);
        result.put("msg", "操作失败");
        return result;
    }
}
