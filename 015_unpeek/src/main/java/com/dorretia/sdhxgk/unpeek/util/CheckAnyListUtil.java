/*
 * Classifies a list into the string codes "0", "1" or "2" by emptiness and size.
 */
package com.dorretia.sdhxgk.unpeek.util;

import cn.hutool.core.util.ArrayUtil;

import java.util.List;

public class CheckAnyListUtil {
    /**
     * 判断传递的列表是否为空并给出结果
     *
     * @param list 待检查的列表
     * @return 0：表示list为null 1：表示list不为null但没有元素 2：表示list存在且有元素
     */
    public static final String check(List<Object> list) {
        // Returns "0" whenever hutool's ArrayUtil.isEmpty reports the argument empty; otherwise
        // the size picks "1" or "2".
        if (ArrayUtil.isEmpty(list)) {
            return "0";
        } else {
            if (list.size() <= 0) {
                return "1";
            } else {
                return "2";
            }
        }
    }

}
