package com.melvezo.myhoist.app.model.typeserializers;

import com.activeandroid.serializer.TypeSerializer;
import com.google.gson.Gson;

/**
 * Stores String[] as a JSON array, so texts may hold commas and empty slots stay null:
 * {"a, b", null} becomes ["a, b",null].
 */
public class StringArraySerializer extends TypeSerializer {

	private static final Gson GSON = new Gson();

	@Override
	public Class<?> getDeserializedType() {
		return String[].class;
	}

	@Override
	public Class<?> getSerializedType() {
		return String.class;
	}

	@Override
	public String serialize(Object data) {
		if (data == null)
			return null;
		return GSON.toJson(data, String[].class);
	}

	@Override
	public String[] deserialize(Object data) {
		if (data == null)
			return null;
		return GSON.fromJson((String) data, String[].class);
	}
}
