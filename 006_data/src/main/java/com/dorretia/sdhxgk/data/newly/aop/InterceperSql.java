/*
 * Runtime annotation on a method that tells SqlAspect to write a history row after the method
 * runs; its value is INSERT when omitted.
 */
package com.dorretia.sdhxgk.data.newly.aop;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface InterceperSql {





     SqlType value()  default  SqlType.INSERT;
}
