/*
 * Unchecked exception with no-argument construction whose message is always the fixed
 * unchanged-data text.
 */
package com.dorretia.sdhxgk.unpeek.config.excption;

/** 
* @Description 数据未更改的异常
*/

public  class NoChangeException extends RuntimeException {


    private  static final  String messge = "数据未做更改";

    public NoChangeException() {
        super(messge);
    }
}
