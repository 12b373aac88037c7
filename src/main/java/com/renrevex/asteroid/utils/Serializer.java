/*
 * Copies objects to and from org.json using reflection. toJSON writes each stored field under its
 * name, and toObject reads back only the names present. Both go through stored(), so the two
 * directions always handle the same set of fields.
 */
package com.renrevex.asteroid.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Copies an object's public, non-static, non-transient int, float and boolean fields (inherited
 * ones too) to and from JSON. These are the types of the saved fields of Unit and Level.
 */
public class Serializer {

	public static JSONObject toJSON(Object obj) throws JSONException {
		JSONObject json = new JSONObject();
		// getFields lists only public fields, inherited ones included.
		for (Field field : obj.getClass().getFields()) {
			if (!stored(field)) continue;
			try {
				// field.get boxes the primitive, so the JSON holds a number or a boolean.
				json.put(field.getName(), field.get(obj));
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
			// Absent keys are skipped, not defaulted. A present key of the wrong kind makes
			// getInt, getDouble or getBoolean throw JSONException.
			if (!stored(field) || !json.has(name)) continue;
			Class<?> type = field.getType();
			try {
				// The final else treats every other field as boolean. That holds because stored()
				// admits only int, float and boolean. A float is read as a double and then
				// narrowed.
				if (type == int.class) field.setInt(obj, json.getInt(name));
				else if (type == float.class) field.setFloat(obj, (float) json.getDouble(name));
				else field.setBoolean(obj, json.getBoolean(name));
			} catch (IllegalAccessException e) {
				// Access failures are wrapped in JSONException, so callers deal with one exception
				// type.
				throw new JSONException(e);
			}
		}
	}

	private static boolean stored(Field field) {
		int mod = field.getModifiers();
		if (Modifier.isStatic(mod) || Modifier.isTransient(mod)) return false;
		Class<?> type = field.getType();
		return type == int.class || type == float.class || type == boolean.class;
	}
}
