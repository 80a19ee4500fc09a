/*
 * Turns a file extension into a MIME content type string through one static lookup with no shared
 * state, so it can be called from anywhere in any order. Matching is by exact whole-string
 * comparison after lowercasing, and any value not listed falls back to the generic binary type.
 */
package com.dorretia.sdhxgk.data.query.util;

import org.apache.commons.lang3.StringUtils;

/**
 * Holds only a static method and no fields, so nothing is kept between calls.
 */
public class MimeUtil {


/**
 * 根据文件扩展名获取ContentType，无法识别时返回application/octet-stream.
 */
public static String setContentType(String fileExtensionName) {
	// The fallback is set first so that a blank input and an unknown extension both return the
	// same value without a separate branch.
	String contentType = "application/octet-stream";
	 // StringUtils.isBlank is true for null, for the empty string and for whitespace-only text, so
	 // a null argument returns the fallback instead of throwing on the toLowerCase call below.
	 if(StringUtils.isBlank(fileExtensionName))
	{
		return contentType;
	}
	// Lowercasing lets "PNG" and "Png" match the "png" branch, but the input is not trimmed and no
	// dot is stripped, so " png" or ".png" fall through to the fallback.
	fileExtensionName = fileExtensionName.toLowerCase();
	// Each extension string appears in only one branch, so the order of this chain changes no
	// result; the first equal match sets the type and skips every later test.
	if (fileExtensionName.equals("html") || fileExtensionName.equals("htm")
			|| fileExtensionName.equals("shtml")) {
		contentType = "text/html";
	} else if (fileExtensionName.equals("css")) {
		contentType = "text/css";
	} else if (fileExtensionName.equals("xml")) {
		contentType = "text/xml";
	} else if (fileExtensionName.equals("gif")) {
		contentType = "image/gif";
	} else if (fileExtensionName.equals("jpeg")
			|| fileExtensionName.equals("jpg")) {
		contentType = "image/jpeg";
	} else if (fileExtensionName.equals("js")) {
		// Several extensions can share one type, as "jpeg" and "jpg" do above; adding an alias to
		// an existing condition keeps them in step.
		contentType = "application/x-javascript";
	} else if (fileExtensionName.equals("atom")) {
		contentType = "application/atom+xml";
	} else if (fileExtensionName.equals("rss")) {
		contentType = "application/rss+xml";
	} else if (fileExtensionName.equals("mml")) {
		contentType = "text/mathml";
	} else if (fileExtensionName.equals("txt")) {
		contentType = "text/plain";
	} else if (fileExtensionName.equals("jad")) {
		contentType = "text/vnd.sun.j2me.app-descriptor";
	} else if (fileExtensionName.equals("wml")) {
		contentType = "text/vnd.wap.wml";
	} else if (fileExtensionName.equals("htc")) {
		contentType = "text/x-component";
	} else if (fileExtensionName.equals("png")) {
		contentType = "image/png";
	} else if (fileExtensionName.equals("tif")
			|| fileExtensionName.equals("tiff")) {
		contentType = "image/tiff";
	} else if (fileExtensionName.equals("wbmp")) {
		contentType = "image/vnd.wap.wbmp";
	} else if (fileExtensionName.equals("ico")) {
		contentType = "image/x-icon";
	} else if (fileExtensionName.equals("jng")) {
		contentType = "image/x-jng";
	} else if (fileExtensionName.equals("bmp")) {
		contentType = "image/x-ms-bmp";
	} else if (fileExtensionName.equals("svg")) {
		contentType = "image/svg+xml";
	} else if (fileExtensionName.equals("jar")
			|| fileExtensionName.equals("war")
			|| fileExtensionName.equals("ear")) {
		// The three archive extensions "jar", "war" and "ear" all return the same Java archive
		// type.
		contentType = "application/java-archive";
	} else if (fileExtensionName.equals("doc")) {
		contentType = "application/msword";
	} else if (fileExtensionName.equals("pdf")) {
		contentType = "application/pdf";
	} else if (fileExtensionName.equals("rtf")) {
		contentType = "application/rtf";
	} else if (fileExtensionName.equals("xls")) {
		contentType = "application/vnd.ms-excel";
	} else if (fileExtensionName.equals("ppt")) {
		contentType = "application/vnd.ms-powerpoint";
	} else if (fileExtensionName.equals("7z")) {
		contentType = "application/x-7z-compressed";
	} else if (fileExtensionName.equals("rar")) {
		contentType = "application/x-rar-compressed";
	} else if (fileExtensionName.equals("swf")) {
		contentType = "application/x-shockwave-flash";
	} else if (fileExtensionName.equals("rpm")) {
		contentType = "application/x-redhat-package-manager";
	} else if (fileExtensionName.equals("der")
			|| fileExtensionName.equals("pem")
			|| fileExtensionName.equals("crt")) {
		// "der", "pem" and "crt" share one type here regardless of how the certificate inside is
		// encoded.
		contentType = "application/x-x509-ca-cert";
	} else if (fileExtensionName.equals("xhtml")) {
		contentType = "application/xhtml+xml";
	} else if (fileExtensionName.equals("zip")) {
		contentType = "application/zip";
	} else if (fileExtensionName.equals("mid")
			|| fileExtensionName.equals("midi")
			|| fileExtensionName.equals("kar")) {
		contentType = "audio/midi";
	} else if (fileExtensionName.equals("mp3")) {
		contentType = "audio/mpeg";
	} else if (fileExtensionName.equals("ogg")) {
		contentType = "audio/ogg";
	} else if (fileExtensionName.equals("m4a")) {
		contentType = "audio/x-m4a";
	} else if (fileExtensionName.equals("ra")) {
		contentType = "audio/x-realaudio";
	} else if (fileExtensionName.equals("3gpp")
			|| fileExtensionName.equals("3gp")) {
		// The extension "3gp" is matched as well as "3gpp", so both give the same video type.
		contentType = "video/3gpp";
	} else if (fileExtensionName.equals("mp4")) {
		contentType = "video/mp4";
	} else if (fileExtensionName.equals("mpeg")
			|| fileExtensionName.equals("mpg")) {
		contentType = "video/mpeg";
	} else if (fileExtensionName.equals("mov")) {
		contentType = "video/quicktime";
	} else if (fileExtensionName.equals("flv")) {
		contentType = "video/x-flv";
	} else if (fileExtensionName.equals("m4v")) {
		contentType = "video/x-m4v";
	} else if (fileExtensionName.equals("mng")) {
		contentType = "video/x-mng";
	} else if (fileExtensionName.equals("asx")
			|| fileExtensionName.equals("asf")) {
		contentType = "video/x-ms-asf";
	} else if (fileExtensionName.equals("wmv")) {
		contentType = "video/x-ms-wmv";
	} else if (fileExtensionName.equals("avi")) {
		contentType = "video/x-msvideo";
	}
	// The result is never null: it is either a matched type or the fallback set at the start, so
	// for example "zip" returns "application/zip" and "xyz" returns "application/octet-stream".
	return contentType;
}
}
