/*
 * Lets ActiveAndroid store a long[] column as comma-separated text and turn it back into an array.
 * Null stays null in both directions.
 */
package com.melvezo.myhoist.app.model.typeserializers;

import com.activeandroid.serializer.TypeSerializer;

import java.util.Arrays;

public class LongArraySerializer extends TypeSerializer {

	@Override
	public Class<?> getDeserializedType() {
		return long[].class;
	}

	@Override
	public Class<?> getSerializedType() {
		return String.class;
	}

	@Override
	public String serialize(Object data) {
		if (data == null)
			return null;
		return toString((long[]) data);
	}

	@Override
	public long[] deserialize(Object data) {
		if (data == null)
			return null;
		return toArray((String) data);
	}

	/**
	 * Empty pieces between commas are skipped.
	 */
	private long[] toArray(String s) {
		// For ",5,7,", split gives "", "5" and "7", since it drops trailing empty pieces. The
		// empty piece is skipped and the array is trimmed to [5, 7].
		String[] strArray = s.split(",");
		long[] longArray = new long[strArray.length];
		int count = 0;
		for (int i = 0; i < strArray.length; i++) {
			if (!strArray[i].isEmpty())
				longArray[count++] = Long.parseLong(strArray[i]);
		}
		return Arrays.copyOf(longArray, count);
	}

	private String toString(long[] array) {
		// Every value is wrapped in commas, so [5, 7] becomes ",5,7," and an empty array becomes
		// ",".
		String s = ",";
		for (int i = 0; i < array.length; i++) {
			s += String.valueOf(array[i]) + ",";
		}
		return s;
	}
}
