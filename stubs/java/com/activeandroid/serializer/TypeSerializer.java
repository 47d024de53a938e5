// Stand-in for ActiveAndroid (not served on Maven Central): turns a field type that SQLite cannot hold
// into one it can. The serializers are named in the manifest's AA_SERIALIZERS meta-data.
package com.activeandroid.serializer;

public abstract class TypeSerializer {
	public abstract Class<?> getDeserializedType();

	public abstract Class<?> getSerializedType();

	public abstract Object serialize(Object data);

	public abstract Object deserialize(Object data);
}
