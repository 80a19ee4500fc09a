/*
 * Keeps one String per thread: setContext stores it, getContext reads it, and clear removes it so
 * a reused thread starts empty.
 */
package com.dorretia.sdhxgk.asset.device.life.util;

public class ThreadLocalContext {

    /***
     *  ThreadLocal变量存放当前线程中的公共参数值
     */
    private static final ThreadLocal<String> context = new ThreadLocal<String>();

    public static void setContext(String str){
        context.set(str);
    }

    public static String getContext(){
        return context.get();
    }

    public static void clear(){
        context.remove();
    }
}
