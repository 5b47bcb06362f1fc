/*
 * Error code contract: numeric code, message text and its enum constant.
 */
package com.misarel.rdcenter.commons.throwable;

/**
 * 错误码
 */
public interface HeErrorCode {
	int getCode();

	String getMessage();

	Enum<? extends HeErrorCode> getName();
}
