// Stand-in for libGDX (not the engine): reads its image's size with ImageIO, so a missing or broken image
// fails; nothing is uploaded or drawn.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.awt.image.BufferedImage;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class Texture {
	public enum TextureFilter {
		Nearest, Linear
	}

	private final int width, height;
	private TextureFilter minFilter = TextureFilter.Nearest, magFilter = TextureFilter.Nearest;

	public Texture(String internalPath) {
		this(Gdx.files.internal(internalPath), false);
	}

	/**
	 * useMipMaps is ignored in this stub; libGDX would build mipmaps for the texture.
	 */
	public Texture(FileHandle file, boolean useMipMaps) {
		BufferedImage image;
		try (InputStream in = file.read()) {
			image = ImageIO.read(in);
		} catch (Exception e) {
			throw new GdxRuntimeException("Couldn't load file: " + file.path(), e);
		}
		if (image == null) throw new GdxRuntimeException("Couldn't load file: " + file.path());
		width = image.getWidth();
		height = image.getHeight();
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	/**
	 * Only stored for the getters in this stub; libGDX applies the filters to the GL texture.
	 */
	public void setFilter(TextureFilter minFilter, TextureFilter magFilter) {
		this.minFilter = minFilter;
		this.magFilter = magFilter;
	}

	public TextureFilter getMinFilter() {
		return minFilter;
	}

	public TextureFilter getMagFilter() {
		return magFilter;
	}

	public void dispose() {
	}
}
