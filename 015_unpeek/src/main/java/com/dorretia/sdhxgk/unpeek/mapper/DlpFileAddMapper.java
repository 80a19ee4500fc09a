/*
 * MyBatis-Plus mapper for DlpFileAdd rows that adds one custom insert, returning an int, to the
 * generic CRUD inherited from BaseMapper.
 */
package com.dorretia.sdhxgk.unpeek.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.dorretia.sdhxgk.unpeek.domain.DlpFileAdd;

/**
* @Entity com.dorretia.sdhxgk.unpeek.domain.DlpFileAdd
*/
public interface DlpFileAddMapper extends BaseMapper<DlpFileAdd> {

    int insOneTap(DlpFileAdd dlpFileAdd);
}
