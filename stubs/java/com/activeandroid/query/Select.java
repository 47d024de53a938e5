// Stand-in for ActiveAndroid (not served on Maven Central): starts a SELECT of all columns or of the
// columns given.
package com.activeandroid.query;

import android.text.TextUtils;

import com.activeandroid.Model;

public final class Select {
	private final String mColumns;

	public Select() {
		mColumns = "*";
	}

	public Select(String... columns) {
		mColumns = TextUtils.join(", ", columns);
	}

	public From from(Class<? extends Model> table) {
		return new From(table, "SELECT " + mColumns + " ");
	}
}
