package com.renrevex.asteroid.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Copies an object's public, non-static, non-transient primitive and String fields (inherited
 * ones too) to and from JSON.
 */
public class Serializer {

	public static JSONObject toJSON(Object obj) throws JSONException {
		JSONObject json = new JSONObject();
		for (Field field : obj.getClass().getFields()) {
			if (!stored(field)) continue;
			try {
				Object value = field.get(obj);
				if (value instanceof Character) value = value.toString();
				if (value != null) json.put(field.getName(), value);
			} catch (IllegalAccessException e) {
				throw new JSONException(e);
			}
		}
		return json;
	}

	/**
	 * Sets only the fields present in the JSON; others keep their values.
	 */
	public static void toObject(JSONObject json, Object obj) throws JSONException {
		for (Field field : obj.getClass().getFields()) {
			String name = field.getName();
			if (!stored(field) || Modifier.isFinal(field.getModifiers()) || !json.has(name)) continue;
			Class<?> type = field.getType();
			try {
				if (type == int.class) field.setInt(obj, json.getInt(name));
				else if (type == float.class) field.setFloat(obj, (float) json.getDouble(name));
				else if (type == double.class) field.setDouble(obj, json.getDouble(name));
				else if (type == long.class) field.setLong(obj, json.getLong(name));
				else if (type == boolean.class) field.setBoolean(obj, json.getBoolean(name));
				else if (type == short.class) field.setShort(obj, (short) json.getInt(name));
				else if (type == byte.class) field.setByte(obj, (byte) json.getInt(name));
				else if (type == char.class) field.setChar(obj, json.getString(name).charAt(0));
				else field.set(obj, json.isNull(name) ? null : json.getString(name));
			} catch (IllegalAccessException e) {
				throw new JSONException(e);
			}
		}
	}

	private static boolean stored(Field field) {
		int mod = field.getModifiers();
		if (Modifier.isStatic(mod) || Modifier.isTransient(mod)) return false;
		return field.getType().isPrimitive() || field.getType() == String.class;
	}
}
