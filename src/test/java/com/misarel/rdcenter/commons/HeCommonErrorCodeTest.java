/*
 * Checks that HeCommonErrorCode.FILE_NOT_FOUND reports code 100006, a message pattern with a {0}
 * placeholder and itself as its name, and that UNKNOWN_ERROR reports code 100001.
 */
package com.misarel.rdcenter.commons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.misarel.rdcenter.commons.throwable.HeErrorCode;

import org.junit.Test;

public class HeCommonErrorCodeTest {

	@Test
	public void codeIsBasePlusSubCode() {
		HeErrorCode errorCode = HeCommonErrorCode.FILE_NOT_FOUND;
		assertEquals(100006, errorCode.getCode());
		assertEquals("file is not found: {0}", errorCode.getMessage());
		assertSame(HeCommonErrorCode.FILE_NOT_FOUND, errorCode.getName());
		assertEquals(100001, HeCommonErrorCode.UNKNOWN_ERROR.getCode());
	}
}
