package com.melvezo.myhoist.app.model.typeserializers;

import com.activeandroid.serializer.TypeSerializer;

import java.util.Arrays;

/**
 * Stores int[] as one comma-separated string. {1,2} becomes ",1,2," and an empty array becomes
 * ",", so queries can match an id with LIKE '%,<id>,%'.
 */
public class IntArraySerializer extends TypeSerializer {

	@Override
	public Class<?> getDeserializedType() {
		return int[].class;
	}

	@Override
	public Class<?> getSerializedType() {
		return String.class;
	}

	@Override
	public String serialize(Object data) {
		if (data == null)
			return null;
		return toString((int[]) data);
	}

	@Override
	public int[] deserialize(Object data) {
		if (data == null)
			return null;
		return toArray((String) data);
	}

	/**
	 * Empty pieces between commas are skipped.
	 */
	private int[] toArray(String s) {
		String[] strArray = s.split(",");
		int[] intarray = new int[strArray.length];
		int count = 0;
		for (int i = 0; i < strArray.length; i++) {
			if (!strArray[i].isEmpty())
				intarray[count++] = Integer.parseInt(strArray[i]);
		}
		return Arrays.copyOf(intarray, count);
	}

	private String toString(int[] array) {
		String s = ",";
		for (int i = 0; i < array.length; i++) {
			s += String.valueOf(array[i]) + ",";
		}
		return s;
	}
}
