/*
 * Maps a list to a status string: "0" if ArrayUtil.isEmpty accepts it, "1" if it has no elements,
 * else "2".
 */
package com.dorretia.sdhxgk.unpeeks.util;

import cn.hutool.core.util.ArrayUtil;

import java.util.List;

public class CheckAnyListUtil {

    public static final String check(List<Object> list){
        if (ArrayUtil.isEmpty(list)) {
            return "0";
        }
        if (list.size() <=0 ) {
            return "1";
        }
        return "2";
    }

}
