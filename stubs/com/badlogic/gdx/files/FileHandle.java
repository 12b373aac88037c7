// Stand-in for libGDX (not the engine): an internal file, read from the working directory, else from the
// class path; a missing file fails when it is opened.
package com.badlogic.gdx.files;

import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class FileHandle {
	private final String path;

	public FileHandle(String path) {
		this.path = path;
	}

	public String path() {
		return path;
	}

	public InputStream read() {
		try {
			File file = new File(path);
			if (file.isFile()) return new FileInputStream(file);
		} catch (IOException e) {
			throw new GdxRuntimeException("Error reading file: " + path, e);
		}
		InputStream in = FileHandle.class.getClassLoader().getResourceAsStream(path);
		if (in == null) throw new GdxRuntimeException("File not found: " + path);
		return in;
	}

	public String readString() {
		try (InputStream in = read()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new GdxRuntimeException("Error reading file: " + path, e);
		}
	}
}
