// Stand-in for ActiveAndroid (not served on Maven Central): the rest of a SELECT or DELETE on one
// model's table: joins, WHERE clauses with "?" arguments bound as parameters, ORDER BY and LIMIT; it
// runs the statement and makes models of the rows.
package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.Cache;
import com.activeandroid.Model;
import com.activeandroid.annotation.Table;

import java.util.ArrayList;
import java.util.List;

public final class From {
	private final Class<? extends Model> mType;
	private final String mStatement;
	private final StringBuilder mJoins = new StringBuilder();
	private String mWhere;
	private final List<String> mArguments = new ArrayList<>();
	private String mOrderBy;
	private String mLimit;

	From(Class<? extends Model> type, String statement) {
		mType = type;
		mStatement = statement;
	}

	public Join innerJoin(Class<? extends Model> table) {
		return new Join(table);
	}

	public From where(String clause, Object... args) {
		mWhere = "(" + clause + ")";
		addArguments(args);
		return this;
	}

	public From and(String clause, Object... args) {
		mWhere = mWhere + " AND (" + clause + ")";
		addArguments(args);
		return this;
	}

	public From orderBy(String orderBy) {
		mOrderBy = orderBy;
		return this;
	}

	public From limit(int limit) {
		mLimit = String.valueOf(limit);
		return this;
	}

	/**
	 * Booleans are bound as 1 and 0, everything else as its text.
	 */
	private void addArguments(Object[] args) {
		for (Object arg : args) {
			if (arg instanceof Boolean) {
				mArguments.add((Boolean) arg ? "1" : "0");
			} else {
				mArguments.add(String.valueOf(arg));
			}
		}
	}

	/**
	 * Joins come right after the table, before WHERE, in whatever order the calls came.
	 */
	public String toSql() {
		StringBuilder sql = new StringBuilder(mStatement).append("FROM ").append(tableName(mType)).append(mJoins);
		if (mWhere != null) {
			sql.append(" WHERE ").append(mWhere);
		}
		if (mOrderBy != null) {
			sql.append(" ORDER BY ").append(mOrderBy);
		}
		if (mLimit != null) {
			sql.append(" LIMIT ").append(mLimit);
		}
		return sql.toString();
	}

	public String[] getArguments() {
		return mArguments.toArray(new String[0]);
	}

	/**
	 * The rows as models (a DELETE gives none); an empty list when nothing matches.
	 */
	@SuppressWarnings("unchecked")
	public <T extends Model> List<T> execute() {
		List<T> result = new ArrayList<>();
		if (mStatement.startsWith("DELETE")) {
			Cache.openDatabase().execSQL(toSql(), getArguments());
			return result;
		}
		Cursor cursor = Cache.openDatabase().rawQuery(toSql(), getArguments());
		try {
			while (cursor.moveToNext()) {
				T model = (T) newModel(mType);
				model.loadFromCursor(cursor);
				result.add(model);
			}
		} finally {
			cursor.close();
		}
		return result;
	}

	/**
	 * The first row, or null when nothing matches.
	 */
	public <T extends Model> T executeSingle() {
		limit(1);
		List<T> result = execute();
		return result.isEmpty() ? null : result.get(0);
	}

	private static String tableName(Class<? extends Model> type) {
		return type.getAnnotation(Table.class).name();
	}

	private static Model newModel(Class<? extends Model> type) {
		try {
			return type.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	public final class Join {
		private final Class<? extends Model> mTable;

		Join(Class<? extends Model> table) {
			mTable = table;
		}

		public From on(String on) {
			mJoins.append(" INNER JOIN ").append(tableName(mTable)).append(" ON ").append(on);
			return From.this;
		}
	}
}
