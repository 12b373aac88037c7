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
	private final LabelStyle style;
	private boolean wrap;
	private int labelAlign, lineAlign;

	public Label(CharSequence text, LabelStyle style) {
		this.text = text;
		this.style = style;
		color.set(style.fontColor);
	}

	public void setText(CharSequence text) {
		this.text = text;
	}

	public CharSequence getText() {
		return text;
	}

	public LabelStyle getStyle() {
		return style;
	}

	public void setWrap(boolean wrap) {
		this.wrap = wrap;
	}

	public void setAlignment(int align) {
		setAlignment(align, align);
	}

	public void setAlignment(int labelAlign, int lineAlign) {
		this.labelAlign = labelAlign;
		this.lineAlign = lineAlign;
	}
}
