// Stand-in for ActiveAndroid (not served on Maven Central): opens the database of the models named in
// the manifest and runs transactions on it.
package com.activeandroid;

import android.content.Context;

public final class ActiveAndroid {
	private ActiveAndroid() {
	}

	public static void initialize(Context context) {
		Cache.initialize(context);
	}

	public static void beginTransaction() {
		Cache.openDatabase().beginTransaction();
	}

	public static void setTransactionSuccessful() {
		Cache.openDatabase().setTransactionSuccessful();
	}

	/**
	 * Commits when setTransactionSuccessful was called since beginTransaction, else rolls back.
	 */
	public static void endTransaction() {
		Cache.openDatabase().endTransaction();
	}
}
