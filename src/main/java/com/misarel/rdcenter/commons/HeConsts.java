/*
 * Shared empty byte array constant, so callers need not allocate one.
 */
package com.misarel.rdcenter.commons;

public class HeConsts {
	public static final byte[] EMPTY_BYTE_ARRAY = new byte[0];
}
