/*
 * Names the social platforms, each with a short name, a full name and a display name. Most
 * constants give one string for all three; the VZ constants give a separate short name.
 */
package com.misarel.rdcenter.commons.names;

public enum HePlatform implements HeNames {
	FACEBOOK("facebook"),
	FB_OTHER("fbother"),
	MIXI("mixi"),
	/**韩国**/
	DAUM("daum"),
	/**日本**/
	YABAGE("mbga"),
	/**德国**/
	AVZ("avz", "meinVZ"),
	PVZ("pvz", "schülerVZ"),
	SVZ("svz", "studiVZ"),
	/**中国**/
	KAIXIN("kaixin"),
	/**中国renren**/
	RENREN("renren"),
	/**中国xiaoyou**/
	TENCENT_XIAOYOU("tencent_xiaoyou"),
	/**韩国**/
	CYWORLD("cyworld"),
	/**欧洲**/
	NETLOG("netlog"),
	/**韩国**/
	HANGAME("hangame"),
	;
	
	private final String fullName;
	private final String shortName;
	private final String displayName;
	
	/**
	 * One-argument form: all three names share the given string.
	 */
	HePlatform(String name) {
		displayName = name;
		shortName = name;
		fullName = name;
	}

	/**
	 * The first argument becomes only the short name; the second is both the display and full
	 * name, so AVZ has short name "avz" and display name "meinVZ".
	 */
	HePlatform(String shortName, String fullName) {
		this.shortName = shortName;
		this.displayName = fullName;
		this.fullName = fullName;
	}
	
	@Override
	public String displayName() {
		return displayName;
	}

	@Override
	public String fullName() {
		return fullName;
	}

	@Override
	public String shortName() {
		return shortName;
	}

}
