// Stand-in for libGDX (not the engine): preferences kept in the Properties file <user.home>/.prefs/<name>,
// written on flush(), as the engine keeps puts in memory until then.
package com.badlogic.gdx;

import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * In libGDX Preferences is an interface each backend implements, with integer and float accessors
 * too; here it is a class with string and boolean ones only.
 */
public class Preferences {
	private final File file;
	private final Properties properties = new Properties();

	public Preferences(String name) {
		file = new File(new File(System.getProperty("user.home"), ".prefs"), name);
		if (file.exists()) {
			try (InputStream in = new FileInputStream(file)) {
				properties.load(in);
			} catch (Exception e) {
				throw new GdxRuntimeException("Couldn't read preferences " + file, e);
			}
		}
	}

	public synchronized String getString(String key, String defValue) {
		return properties.getProperty(key, defValue);
	}

	public String getString(String key) {
		return getString(key, "");
	}

	public boolean getBoolean(String key, boolean defValue) {
		String value = getString(key, null);
		return value == null ? defValue : Boolean.parseBoolean(value);
	}

	public synchronized void putString(String key, String value) {
		properties.setProperty(key, value);
	}

	public synchronized void flush() {
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			properties.store(out, null);
		} catch (Exception e) {
			throw new GdxRuntimeException("Couldn't write preferences " + file, e);
		}
	}

	public void putBoolean(String key, boolean value) {
		putString(key, Boolean.toString(value));
	}
}
