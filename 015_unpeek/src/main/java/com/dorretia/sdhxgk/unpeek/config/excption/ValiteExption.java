/*
 * Unchecked exception with no-argument construction whose message is always the fixed
 * data-validation text.
 */
package com.dorretia.sdhxgk.unpeek.config.excption;

/**
 * @Description 数据传输异常
 */
public class ValiteExption extends RuntimeException{

    private  static final String messge = "数据传输存在问题,数据校验错误";

    public ValiteExption() {
        super(messge);
    }
}
