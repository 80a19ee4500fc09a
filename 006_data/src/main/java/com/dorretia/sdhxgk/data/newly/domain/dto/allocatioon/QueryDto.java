package com.dorretia.sdhxgk.data.newly.domain.dto.allocatioon;

import com.dorretia.sdhxgk.data.newly.domain.allocatioon.DlpAllocatioon;

/**
 * 调配单查询条件
 */
public class QueryDto extends DlpAllocatioon {
}
