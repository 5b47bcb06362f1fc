/*
 * Lists language codes; each constant reports its own constant name, such as "zh_CN", as its
 * display, full and short name.
 */
package com.misarel.rdcenter.commons.names;

public enum HeLanguage implements HeNames {
	zh_CN,
	zh_TW,
	zh_QQ,
	ja_JP,
	ko_KR,
	th_TH,
	en_US,
	de_DE,
	fr_FR,
	pt_PT,
	it_IT,
	es_ES,
	ar_SA,
	fb_FP,
	id_ID,
	ms_MY,
	nl_NL,
	pg_BR,
	tr_TR

	;
	/**
	 * Set from toString(), which this enum does not override, so it holds the constant's declared
	 * name.
	 */
	private final String name = toString();

	private HeLanguage() {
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
