// Stand-in for ActiveAndroid (not served on Maven Central): reads the manifest's AA_* meta-data
// (AA_DB_NAME, AA_DB_VERSION, and AA_MODELS and AA_SERIALIZERS: class names split by commas, spaces
// and line breaks around them ignored), keeps the tables of those models and the serializers, and
// holds the open database, whose tables it creates.
package com.activeandroid;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.util.Log;

import com.activeandroid.serializer.TypeSerializer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Cache {
	private static final Map<Class<?>, TableInfo> sTables = new HashMap<>();
	private static final Map<Class<?>, TypeSerializer> sSerializers = new HashMap<>();
	private static SQLiteOpenHelper sHelper;

	private Cache() {
	}

	/**
	 * Opens the database again when called again (a new Application object, as in each Robolectric
	 * test).
	 */
	static synchronized void initialize(Context context) {
		if (sHelper != null) {
			sHelper.close();
		}
		sTables.clear();
		sSerializers.clear();

		final Bundle meta;
		try {
			meta = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
		// Serializers first: a column's SQL type is that of its serializer's stored type.
		for (Class<?> type : classes(meta.getString("AA_SERIALIZERS"))) {
			TypeSerializer serializer = (TypeSerializer) newInstance(type);
			sSerializers.put(serializer.getDeserializedType(), serializer);
		}
		for (Class<?> type : classes(meta.getString("AA_MODELS"))) {
			sTables.put(type, new TableInfo(type));
		}

		sHelper = new SQLiteOpenHelper(context.getApplicationContext(), meta.getString("AA_DB_NAME"), null,
				meta.getInt("AA_DB_VERSION")) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				createTables(db);
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
				createTables(db);
			}
		};
		sHelper.getWritableDatabase();
	}

	public static SQLiteDatabase openDatabase() {
		return sHelper.getWritableDatabase();
	}

	static TableInfo getTableInfo(Class<?> type) {
		return sTables.get(type);
	}

	static TypeSerializer getParserForType(Class<?> type) {
		return sSerializers.get(type);
	}

	private static void createTables(SQLiteDatabase db) {
		for (TableInfo table : sTables.values()) {
			db.execSQL(table.getCreateSql());
		}
	}

	/**
	 * A name whose class is not in the build is left out with a log line.
	 */
	private static List<Class<?>> classes(String names) {
		List<Class<?>> result = new ArrayList<>();
		for (String name : names.split(",")) {
			try {
				result.add(Class.forName(name.trim()));
			} catch (ClassNotFoundException e) {
				Log.e("ActiveAndroid", "Class not found: " + name.trim());
			}
		}
		return result;
	}

	static Object newInstance(Class<?> type) {
		try {
			return type.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
