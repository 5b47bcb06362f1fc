package com.misarel.rdcenter.commons.converter;

/**
 * IConverter is an class interface which defines the type convertion behaviors.
 * 
 * 
 * @param <T>
 *            the convert destination type
 */
public interface IConverter<T> {
	/**
	 * Convert a value to type T
	 * 
	 * @param value
	 *            the value to be converted
	 * @param params
	 *            the extra params
	 * @return The result type of this convertion
	 */
	T convert(Object value, Object... params);

	/**
	 * Convert a value from type T to a string
	 * 
	 * @param t
	 *            the value to be converted
	 * @param convertParams
	 *            the extra params
	 * @return The String type of this convertion
	 */
	String toString(T t, Object... convertParams);
}
