/*
 * Wraps a reply as a success flag, a hint message, an integer code and an optional typed value.
 * The static factories fix the code: of() gives true, "OK" and 0; toHint gives 1, toLogin 2,
 * toInfo 1001, toWarn 1002 and toError 1003. The four-argument toError lets the caller choose the
 * code. The public no-argument constructor and setters let an instance be built empty and filled
 * in afterwards.
 */
package com.dorretia.sdhxgk.ds.base;

import java.io.Serializable;

public class RespObject<T> implements Serializable {
	public interface Result {
	}

	/**
	 * Primitive boolean, so a default-constructed instance reports false until set.
	 */
	private boolean successful;
	private String resultHint;
	/**
	 * Boxed Integer, so it is null on a default-constructed instance, unlike the 0 that of() sets.
	 */
	private Integer resultCode;
	private T resultValue;

	/**
	 * Returns a raw RespObject, so assigning it to a typed RespObject is an unchecked conversion.
	 */
	public static RespObject of() {
		return new RespObject(true, "OK", 0, null);
	}

	public static <T> RespObject<T> of(T value) {
		return new RespObject(true, "OK", 0, value);
	}

	public static RespObject toHint(boolean successful, String resultHint) {
		return new RespObject(successful, resultHint, 1, null);
	}

	public static <T> RespObject<T> toHint(boolean successful, String resultHint, T value) {
		return new RespObject(successful, resultHint, 1, value);
	}

	public static <T> RespObject<T> toLogin(boolean successful, String resultHint) {
		return new RespObject(successful, resultHint, 2, null);
	}

	public static <T> RespObject<T> toInfo(boolean successful, String resultHint) {
		return new RespObject(successful, resultHint, 1001, null);
	}

	public static <T> RespObject<T> toWarn(boolean successful, String resultHint) {
		return new RespObject(successful, resultHint, 1002, null);
	}

	public static <T> RespObject<T> toError(boolean successful, String resultHint) {
		return new RespObject(successful, resultHint, 1003, null);
	}

	/**
	 * The only factory where the code is caller-chosen; for example toError(false, msg, 500, null)
	 * yields code 500.
	 */
	public static <T> RespObject<T> toError(boolean successful, String resultHint, Integer resultCode, T value) {
		return new RespObject<>(successful, resultHint, resultCode, value);
	}

	public RespObject() {
	}

	public RespObject(boolean successful, String resultHint, Integer resultCode, T resultValue) {
		this.successful = successful;
		this.resultHint = resultHint;
		this.resultCode = resultCode;
		this.resultValue = resultValue;
	}

	public boolean isSuccessful() {
		return successful;
	}

	public void setSuccessful(boolean successful) {
		this.successful = successful;
	}

	public String getResultHint() {
		return resultHint;
	}

	public void setResultHint(String resultHint) {
		this.resultHint = resultHint;
	}

	public Integer getResultCode() {
		return resultCode;
	}

	public void setResultCode(Integer resultCode) {
		this.resultCode = resultCode;
	}

	public T getResultValue() {
		return resultValue;
	}

	public void setResultValue(T resultValue) {
		this.resultValue = resultValue;
	}
}
