/*
 * Marks getter methods with per-property options, kept at runtime so they can be read by
 * reflection.
 */
package com.misarel.rdcenter.commons.reflect.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface SpecialProperty {
	boolean notToString() default false;
	
	/**
	 * A date-time pattern, defaulting to year-month-day then hours:minutes:seconds.
	 */
	String dateTimeFormat() default "yyyy-MM-dd HH:mm:ss";
	
	boolean ignore() default false;
}
