/*
 * Builds a code of prefix, current hour stamp and a three-digit counter; when the given latest
 * code carries the current hour, its counter is incremented, otherwise the counter restarts at
 * 001.
 */
package com.dorretia.sdhxgk.base.info.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 编码规则：前缀 + yyyyMMddHH + 三位流水号，流水号不够三位前面补0
 */
public class CodeUtil {

	/**
	 * 创建唯一编码
	 * 
	 * @param str
	 *            标志字符串
	 * @param code
	 *            最大的code
	 * @return 新编码
	 */
	public static String createUniqueCode(String str, String code) {
		Date date = new Date();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHH");
		String currTime = simpleDateFormat.format(new Date());

		// 记录数字出现的位置
		int flag = 0;
		// Returned whenever code is null, empty or from an earlier hour.
		String resultTime = str + currTime + "001";
		if (code != null && !"".equals(code)) {
			// 如果code的第i位是数字，就跳出循环
			for (int i = 0; i < code.length(); i++) {
				char ca = code.charAt(i);
				if (Character.isDigit(ca)) {
					// If code has no digit, flag stays 0 and the stamp is read from the start.
					flag = i;
					break;
				}
			}
			// 截取第一个数字起、时间格式长度的字符串，做时间比较
			int timeEnd = Math.min(code.length(), flag + currTime.length());
			String times = code.substring(flag, timeEnd);
			// 获取当前时间
			String resultDate = simpleDateFormat.format(date);

			// Any hour mismatch ignores code entirely.
			if (resultDate.equals(times)) {
				// 获取时间之后的流水号数字
				int afterNumber = Integer.valueOf(code.substring(timeEnd));
				// 流水号加一
				afterNumber += 1;
				// 不够3位加0
				String afterStr = addZero(String.valueOf(afterNumber));
				// Keeps code's own prefix, not str; 007 becomes 008, and 999 becomes 1000
				// unpadded.
				afterStr = code.substring(0, timeEnd) + afterStr;
				resultTime = afterStr;
			}
			return resultTime;
		} else {
			return resultTime;
		}
	}

	/**
	 * 不够三位时在前面补0
	 * 
	 * @param code
	 * @return 至少三位的字符串
	 */
	public static String addZero(String code) {
		if (code.length() >= 3) {
			return code;
		} else {
			code = "0" + code;
			// Pads one zero per call: "7" to "07" to "007".
			return addZero(code);
		}
	}

}
