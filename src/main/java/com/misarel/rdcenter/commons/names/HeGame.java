/*
 * Names the games; each constant's one lowercase string serves as its display, full and short name
 * alike.
 */
package com.misarel.rdcenter.commons.names;

public enum HeGame implements HeNames {
	FISHBOWL("fishbowl"),
	APOLLO("apollo"),
	TITAN("titan"),
	ROME("rome"),
	ATHENA("athena"),
	ODIN("odin"),
	;
	private final String name;
	
	HeGame(String name) {
		this.name = name;
	}

	@Override
	public String displayName() {
		return name;
	}

	@Override
	public String fullName() {
		return name;
	}

	@Override
	public String shortName() {
		return name;
	}

}
