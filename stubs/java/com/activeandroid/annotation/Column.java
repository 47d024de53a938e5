// Stand-in for ActiveAndroid (not served on Maven Central): marks a Model field as a table column,
// optionally unique with the SQLite conflict clause to apply.
package com.activeandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
	String name();

	boolean unique() default false;

	ConflictAction onUniqueConflict() default ConflictAction.ABORT;

	/**
	 * Written as is into "UNIQUE ON CONFLICT <action>". ABORT is SQLite's own default.
	 */
	enum ConflictAction {
		ABORT,
		REPLACE
	}
}
