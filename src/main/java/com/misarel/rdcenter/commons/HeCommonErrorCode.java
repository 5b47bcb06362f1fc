/*
 * Defines the shared error codes, each with a numeric code and a message template whose {n}
 * placeholders take positional arguments, some written with a tag after a colon. Callers read the
 * code, template and constant through the HeErrorCode methods.
 */
package com.misarel.rdcenter.commons;

import com.misarel.rdcenter.commons.throwable.HeErrorCode;

public enum HeCommonErrorCode implements HeErrorCode {
	UNKNOWN_ERROR(1, "unknown error, {0:src}"),

	NULL_ERROR(2, "{0:src}"),
	BEAN_OPERATE_ERROR(3, "class [{0}] invoke method [{1}] error"),
	CREATE_OBJECT_INSTANCE_ERROR(4, "{0} maybe has no default constructor or constructor error"),
	CLOSE_STREAM_ERROR(5, "close stream error"),
	FILE_NOT_FOUND(6, "file is not found: {0}"),
	BUILD_XML_OBJECT_FAILED(7, "create xml object error"),
	NOT_IMPLEMENT_FUNCTION(8, "{0} is not implemented"),
	NOT_SUPPORTED_FUNCTION(9, "{0} is not supported"),
	NOT_SUPPORTED_TYPE(10, "{0} is not supported"),
	NO_GENERICT_TYPES(11, "no generic types when {0}"),
	ERROR_PARAMS(12, "error params, {0}"),
	REPEAT_ELEMENT(13, "repeat {0} in {1} and {2}"),
	SOMETHING_NOT_FOUND(14, "can not find {0} in {1}"),
	RANGE_ERROR(15, "{0} must between {1} and {2}"),
	ILLEGAL_ACCESS(16, "{0:src}"),
	INVOKE_ERROR(17, "{0:src}"),
	EOF_ERROR(18, "{0:src}"),

	GIP_INVOKE_ERROR(19, "{0:gip_err_code} {1:detail}"),
	;
	
	private final int code;
	private final String message;
	
	private HeCommonErrorCode(int subCode, String message) {
		// The sub-code is offset into the 100000 range, so NULL_ERROR(2) gets code 100002 and
		// GIP_INVOKE_ERROR(19) gets 100019.
		this.code = 100000 + subCode;
		this.message = message;
	}
	
	@Override
	public int getCode() {
		return code;
	}
	
	@Override
	public String getMessage() {
		return message;
	}
	
	@Override
	public Enum<? extends HeErrorCode> getName() {
		// Returns the constant itself, so callers can recover the enum value from the interface.
		return this;
	}
}
