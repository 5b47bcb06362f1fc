/*
 * Checks, through the HeNames interface, that HePlatform.AVZ keeps different short and full names
 * and displays the full name, while another constant returns one text for both.
 */
package com.misarel.rdcenter.commons.names;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HePlatformTest {

	@Test
	public void twoNameEntriesKeepShortAndFullNameApart() {
		HeNames platform = HePlatform.AVZ;
		assertEquals("avz", platform.shortName());
		assertEquals("meinVZ", platform.fullName());
		assertEquals("meinVZ", platform.displayName());
		assertEquals("facebook", HePlatform.FACEBOOK.fullName());
		assertEquals("facebook", HePlatform.FACEBOOK.shortName());
	}
}
