// Stand-in for ActiveAndroid (not served on Maven Central): base of the stored classes. Each row has
// its row id in the column Id, held here (subclasses declare their own id fields); the @Column fields
// are written and read by their types, through the type serializers where one fits, and a field of a
// Model type stores the row id of that model and loads its row back.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;
import com.activeandroid.query.Select;
import com.activeandroid.serializer.TypeSerializer;

import java.lang.reflect.Field;
import java.util.Map;

public abstract class Model {
	private Long mId;

	public final Long getId() {
		return mId;
	}

	/**
	 * Inserts a model without a row id, else updates its row (or inserts it again under that id when
	 * the row is gone). A unique column's ON CONFLICT REPLACE drops the row that held the same value.
	 */
	public final void save() {
		TableInfo table = Cache.getTableInfo(getClass());
		ContentValues values = new ContentValues();
		try {
			for (Map.Entry<Field, Column> entry : table.columns.entrySet()) {
				Field field = entry.getKey();
				Object value = field.get(this);
				TypeSerializer serializer = Cache.getParserForType(field.getType());
				if (serializer != null) {
					value = serializer.serialize(value);
				}
				put(values, entry.getValue().name(), value);
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		SQLiteDatabase db = Cache.openDatabase();
		if (mId == null || db.update(table.name, values, "Id = ?", new String[]{mId.toString()}) == 0) {
			if (mId != null) {
				values.put("Id", mId);
			}
			mId = db.insertOrThrow(table.name, null, values);
		}
	}

	public final void delete() {
		Cache.openDatabase().delete(Cache.getTableInfo(getClass()).name, "Id = ?", new String[]{String.valueOf(mId)});
	}

	/**
	 * Fills this model from the current row of a query on its table.
	 */
	public final void loadFromCursor(Cursor cursor) {
		mId = cursor.getLong(cursor.getColumnIndex("Id"));
		try {
			for (Map.Entry<Field, Column> entry : Cache.getTableInfo(getClass()).columns.entrySet()) {
				Field field = entry.getKey();
				int index = cursor.getColumnIndex(entry.getValue().name());
				Class<?> type = TableInfo.storedType(field.getType());
				if (cursor.isNull(index)) {
					if (!field.getType().isPrimitive()) {
						field.set(this, null);
					}
					continue;
				}
				Object value;
				if (type == int.class || type == Integer.class) {
					value = cursor.getInt(index);
				} else if (type == long.class || type == Long.class) {
					value = cursor.getLong(index);
				} else if (type == float.class || type == Float.class) {
					value = cursor.getFloat(index);
				} else if (type == double.class || type == Double.class) {
					value = cursor.getDouble(index);
				} else if (type == boolean.class || type == Boolean.class) {
					value = cursor.getInt(index) != 0;
				} else if (type == byte[].class) {
					value = cursor.getBlob(index);
				} else if (Model.class.isAssignableFrom(type)) {
					value = new Select().from(type.asSubclass(Model.class)).where("Id = ?", cursor.getLong(index))
							.executeSingle();
				} else {
					value = cursor.getString(index);
				}
				TypeSerializer serializer = Cache.getParserForType(field.getType());
				field.set(this, serializer != null ? serializer.deserialize(value) : value);
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void put(ContentValues values, String column, Object value) {
		if (value instanceof Model) {
			value = ((Model) value).getId();
		}
		if (value == null) {
			values.putNull(column);
		} else if (value instanceof Integer) {
			values.put(column, (Integer) value);
		} else if (value instanceof Long) {
			values.put(column, (Long) value);
		} else if (value instanceof Float) {
			values.put(column, (Float) value);
		} else if (value instanceof Double) {
			values.put(column, (Double) value);
		} else if (value instanceof Boolean) {
			values.put(column, (Boolean) value ? 1 : 0);
		} else if (value instanceof byte[]) {
			values.put(column, (byte[]) value);
		} else {
			values.put(column, value.toString());
		}
	}
}
