// Stand-in for ActiveAndroid (not served on Maven Central): the table of one Model subclass, its
// @Column fields, and the CREATE TABLE statement made from them.
package com.activeandroid;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.serializer.TypeSerializer;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;

final class TableInfo {
	final String name;
	final Map<Field, Column> columns = new LinkedHashMap<>();

	TableInfo(Class<?> type) {
		name = type.getAnnotation(Table.class).name();
		for (Class<?> c = type; c != Model.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				Column column = field.getAnnotation(Column.class);
				if (column != null) {
					field.setAccessible(true);
					columns.put(field, column);
				}
			}
		}
	}

	/**
	 * The row id is the column Id; the models' own id fields are ordinary columns under other names.
	 */
	String getCreateSql() {
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name)
				.append(" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
		for (Map.Entry<Field, Column> entry : columns.entrySet()) {
			Column column = entry.getValue();
			sql.append(", ").append(column.name()).append(' ').append(sqlType(entry.getKey().getType()));
			if (column.unique()) {
				sql.append(" UNIQUE ON CONFLICT ").append(column.onUniqueConflict().name());
			}
		}
		return sql.append(')').toString();
	}

	/**
	 * The stored type of a field: its serializer's serialized type when it has one.
	 */
	static Class<?> storedType(Class<?> type) {
		TypeSerializer serializer = Cache.getParserForType(type);
		return serializer != null ? serializer.getSerializedType() : type;
	}

	private static String sqlType(Class<?> type) {
		type = storedType(type);
		if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
			return "REAL";
		}
		if (type == String.class) {
			return "TEXT";
		}
		if (type == byte[].class) {
			return "BLOB";
		}
		// int, long, boolean (1/0) and a Model's row id
		return "INTEGER";
	}
}
