/*
 * Adds three list-only values to the ticket entity, and exist = false tells MyBatis-Plus that none
 * of them maps to a table column.
 */
package com.dorretia.sdhxgk.unpeek.domain.dto.ticket;

import com.baomidou.mybatisplus.annotation.TableField;
import com.dorretia.sdhxgk.unpeek.domain.DlpTaskTicket;
import lombok.Data;

@Data
public class ListDto extends DlpTaskTicket {
    /**
     * This is a primitive int, so it reads 0 when unset.
     */
    @TableField(exist = false)
    private int nums;
    @TableField(exist = false)
    private Long allDate;
    @TableField(exist = false)
    private String taskName;
}
