// Stand-in for libGDX (not the engine): a text actor; the text is kept, not drawn.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Label extends Actor {
	public static class LabelStyle {
		public BitmapFont font;
		public Color fontColor;

		public LabelStyle(BitmapFont font, Color fontColor) {
			this.font = font;
			this.fontColor = fontColor;
		}
	}

	private CharSequence text;

	public Label(CharSequence text, LabelStyle style) {
		this.text = text;
		color.set(style.fontColor);
	}

	public void setText(CharSequence text) {
		this.text = text;
	}

	public CharSequence getText() {
		return text;
	}

	/**
	 * Ignored, as are both setAlignment calls; libGDX lays the text out by them.
	 */
	public void setWrap(boolean wrap) {
	}

	public void setAlignment(int align) {
	}

	public void setAlignment(int labelAlign, int lineAlign) {
	}
}
