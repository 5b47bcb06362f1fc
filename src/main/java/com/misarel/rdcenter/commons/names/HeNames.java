package com.misarel.rdcenter.commons.names;

/**
 * Implementations may return the same string from all three methods.
 */
public interface HeNames {
	/**
	 * 显示在App界面上的产品名称的缩写。如产品名称为"我们是外星人"， 则缩写为"外星人"， 缩写的名字应不大于三个字
	 */
	public String shortName();
	/**
	 * 产品全称, 大小写有效
	 */
	public String fullName();
	/**
	 * 用于显示的名字
	 */
	public String displayName();
}
