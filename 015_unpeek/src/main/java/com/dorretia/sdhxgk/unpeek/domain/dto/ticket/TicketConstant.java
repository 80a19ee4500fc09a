/*
 * String constants for the ticket and bak order-number prefixes and the fast ticket type code.
 */
package com.dorretia.sdhxgk.unpeek.domain.dto.ticket;

public class TicketConstant {

    //工单编号前缀
    public static final String TICKET_ORDER_PRE = "BYGD-";
    //连用单号前缀
    public static final String BAK_ORDER_PRE = "LYDH-";
    //快速工单类型
    public static final String FAST_ORDER_TYPE = "1";
}
