/*
 * Loads the HUD atlas data/hud.png once into one shared texture and cuts it into static
 * TextureRegion fields that other code reads directly. create() must run before any region is
 * used, and it does nothing while a texture is already loaded. dispose() frees the texture and
 * clears it, so a later create() rebuilds every region. Regions are cut by explicit pixel
 * rectangles or through get and get64, which index 1-based grids of 128- or 64-pixel cells.
 * updateTextureFilter applies the GameSettings filter choice and does nothing while no texture is
 * loaded.
 */
package com.renrevex.asteroid.ingame.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.renrevex.asteroid.ingame.GameSettings;

/**
 * Access to all graphics of the hud (not the game objects)
 */
public class HudAssets {
	/**
	 * The single atlas that every region below points into; null means not loaded, and create()
	 * and dispose() use it as their loaded flag.
	 */
	static public Texture texture;
	
	static public TextureRegion white;
	static public TextureRegion checkOn;
	static public TextureRegion checkOff;
	static public TextureRegion progressBar;
	static public TextureRegion iconSoundOff;
	static public TextureRegion iconSoundOn;
	static public TextureRegion iconBlender;
	static public TextureRegion iconBeintoo;
	static public TextureRegion iconRenrevex;
	static public TextureRegion iconLibgdx;
	static public TextureRegion iconOpenGameArt;
	static public TextureRegion iconShare;
	static public TextureRegion iconFeedback;
	static public TextureRegion iconLevelComplete;
	static public TextureRegion iconLevelLost;
	static public TextureRegion titlebar;
	static public TextureRegion buttonBlue;
	static public TextureRegion monitorBackground;
	static public TextureRegion unitStats;
	static public TextureRegion unitButtonLocked;
	static public TextureRegion unitButtonBlue;
	static public TextureRegion unitButtonRed;
	static public TextureRegion unitButtonWhite;
	static public TextureRegion buttonPlus;
	static public TextureRegion buttonMinus;
	static public TextureRegion windowTop;
	static public TextureRegion windowBottom;
	static public TextureRegion bonusFx;
	static public TextureRegion buttonPause;
	static public TextureRegion buttonFast;
	/**
	 * Each of these three-element arrays holds a left piece 32 wide, a middle piece 64 wide and a
	 * right piece 32 wide, taken side by side from one 64-pixel-high strip.
	 */
	static public TextureRegion[] tip;
	static public TextureRegion[] button;
	static public TextureRegion[] buttonWave;
	static public TextureRegion[] levelButtons;
	static public TextureRegion iconSell;
	static public TextureRegion iconRepair;
	static public TextureRegion iconScore;
	static public TextureRegion iconEnergy;	
	static public TextureRegion iconDelete;	
	static public TextureRegion iconFastOn;
	static public TextureRegion iconLock;
	static public TextureRegion particleSmoke;
	static public TextureRegion particleShock;
	static public TextureRegion[] particleAsteroid;
	static public TextureRegion particleAlien;
	static public TextureRegion particleIce;
	static public TextureRegion particleFire;
	static public TextureRegion particleFireTrail;
	static public TextureRegion particleSpark;
	static public TextureRegion particleElectric;	
	static public TextureRegion particleDamage;	
	static public TextureRegion[] particleExplosion;
	static public TextureRegion particleVortex;
	static public TextureRegion particleShockwave;
	static public TextureRegion particleBubble;
	static public TextureRegion particleRadio;
	static public TextureRegion particleUnit;
	static public TextureRegion[] bonus;
	static public TextureRegion[] bonusIcons;
	static public TextureRegion[] badges;
	
	/**
	 * Create all needed textures
	 */
	static public void create() {
		// Makes repeated calls harmless: regions are only rebuilt after dispose() has set the
		// texture back to null.
		if (texture != null) return;		
		
		FileHandle file = Gdx.files.internal("data/hud.png");
		// The second argument asks libGDX to generate mipmaps for the atlas.
		texture = new Texture(file, true);
		// Must come after the texture is assigned, because updateTextureFilter skips a null
		// texture.
		updateTextureFilter();
		
		// Icons and other
		iconBeintoo = new TextureRegion(texture, 0, 640, 64, 64);
		iconFeedback = new TextureRegion(texture, 0, 576, 64, 64);
		iconShare = new TextureRegion(texture, 0, 704, 64, 64);
		iconSoundOff = new TextureRegion(texture, 64, 704, 64, 64);
		iconSoundOn = new TextureRegion(texture, 64, 576, 64, 64);
		iconRenrevex = new TextureRegion(texture, 640, 384, 128, 40);
		iconLibgdx = new TextureRegion(texture, 768, 395, 128, 26);
		iconOpenGameArt = new TextureRegion(texture, 640, 428, 128, 20);
		iconBlender = new TextureRegion(texture, 800, 420, 96, 28);
		iconLevelComplete = new TextureRegion(texture, 0, 320, 256, 192);
		iconLevelLost = new TextureRegion(texture, 256, 320, 256, 192);
		titlebar = new TextureRegion(texture, 512, 0, 512, 64);
		buttonBlue = new TextureRegion(texture, 512, 4, 482, 36);
		monitorBackground = new TextureRegion(texture, 768, 192, 128, 128);
		white = new TextureRegion(texture, 970, 450, 8, 8);
		unitStats = new TextureRegion(texture, 512, 192, 128, 128);
		unitButtonLocked = new TextureRegion(texture, 512, 64, 128, 128);
		unitButtonRed = new TextureRegion(texture, 640, 64, 128, 128);
		unitButtonBlue = new TextureRegion(texture, 768, 64, 128, 128);
		unitButtonWhite = new TextureRegion(texture, 896, 64, 128, 128);
		buttonPlus = new TextureRegion(texture, 832, 320, 64, 64);
		buttonMinus = new TextureRegion(texture, 896, 320, 64, 64);
		checkOff = new TextureRegion(texture, 896, 384, 64, 64);
		checkOn = new TextureRegion(texture, 960, 384, 64, 64);
		progressBar = new TextureRegion(texture, 964, 448, 56, 64);
		
		// For example, with button[0] at x=512, the middle piece starts at 544 and the right piece
		// at 608, so together they cover 512 to 640.
		button = new TextureRegion[3];
		button[0] = new TextureRegion(texture, 512, 384, 32, 64);
		button[1] = new TextureRegion(texture, 544, 384, 64, 64);
		button[2] = new TextureRegion(texture, 608, 384, 32, 64);
		
		buttonWave = new TextureRegion[3];
		buttonWave[0] = new TextureRegion(texture, 512, 320, 32, 64);
		buttonWave[1] = new TextureRegion(texture, 544, 320, 64, 64);
		buttonWave[2] = new TextureRegion(texture, 608, 320, 32, 64);
		
		tip = new TextureRegion[3];
		tip[0] = new TextureRegion(texture, 640, 320, 32, 64);
		tip[1] = new TextureRegion(texture, 672, 320, 64, 64);
		tip[2] = new TextureRegion(texture, 736, 320, 32, 64);
		
		windowTop = new TextureRegion(texture, 0, 0, 512, 128);
		windowBottom = new TextureRegion(texture, 0, 128, 512, 192);		

		buttonPause = new TextureRegion(texture, 896, 192, 128, 128);
		buttonFast = new TextureRegion(texture, 640, 192, 128, 128);
		iconSell = new TextureRegion(texture, 514, 448, 62, 64);
		iconRepair = new TextureRegion(texture, 576, 448, 64, 64);
		iconScore = new TextureRegion(texture, 640, 448, 64, 64);
		iconEnergy = new TextureRegion(texture, 704, 448, 64, 64);
		iconDelete = new TextureRegion(texture, 768, 448, 64, 64);
		iconFastOn = new TextureRegion(texture, 832, 448, 64, 64);
		iconLock = new TextureRegion(texture, 64, 640, 64, 64);
		particleSmoke = new TextureRegion(texture, 896, 448, 63, 64);
		particleShock = new TextureRegion(texture, 992, 320, 32, 64);
		
		particleAsteroid = new TextureRegion[2];
		// get(5, 8) is the cell at pixel (512, 896), because columns and rows count from 1.
		particleAsteroid[0] = get(5, 8);
		particleAsteroid[1] = get(6, 8);
		
		particleAlien = get(8, 8);		
		
		particleExplosion = new TextureRegion[3];
		particleExplosion[0] = get(5, 5);
		particleExplosion[1] = get(6, 5);
		particleExplosion[2] = get(7, 5);
		
		particleIce = get(8, 5);
		particleFire = get(5, 6);
		particleFireTrail = get(6, 6);		
		particleDamage = get(6, 6);
		particleSpark = get(7, 6);
		particleElectric = get(8, 6);
		particleShockwave = get(5, 7);
		particleVortex = get(6, 7);
		particleBubble = get(7, 7);
		particleRadio = get(8, 7);
		particleUnit = get(7, 8);		
		
		bonus = new TextureRegion[4];
		bonus[0] = get(1, 8);
		bonus[1] = get(2, 8);
		bonus[2] = get(3, 8);
		bonus[3] = get(4, 8);
		
		bonusIcons = new TextureRegion[4];
		// These entries point to the same region objects as the icon fields, so no new regions are
		// created for them.
		bonusIcons[0] = iconScore;
		bonusIcons[1] = iconSell;
		bonusIcons[2] = iconRepair;
		bonusIcons[3] = iconEnergy;
		
		bonusFx = get(7, 7);
		
		levelButtons = new TextureRegion[7];
		levelButtons[0] = get(2, 5);
		levelButtons[1] = get(3, 5);
		levelButtons[2] = get(4, 5);
		levelButtons[3] = get(2, 6);
		levelButtons[4] = get(3, 6);
		levelButtons[5] = get(4, 6);
		levelButtons[6] = get(4, 7);
		
		// Badge cells sit on the 64-pixel grid; get64(1, 13) starts at pixel (0, 768), below the
		// 128-pixel cells used above.
		badges = new TextureRegion[8];
		badges[0] = get64(1, 13);
		badges[1] = get64(2, 13);
		badges[2] = get64(3, 13);
		badges[3] = get64(4, 13);
		badges[4] = get64(1, 14);
		badges[5] = get64(2, 14);
		badges[6] = get64(3, 14);
		badges[7] = get64(4, 14);
	}
	
	/**
	 * Maps a 1-based column and row to a 128x128 cell; for example get(2, 5) gives x=(2-1)*128=128
	 * and y=(5-1)*128=512.
	 */
	static private TextureRegion get(int x, int y) {
		return new TextureRegion(texture, (x - 1) * 128, (y - 1) * 128, 128, 128);
	}
	
	/**
	 * Same as get but on a 64-pixel grid; get64(4, 14) gives x=192 and y=832.
	 */
	static private TextureRegion get64(int x, int y) {
		return new TextureRegion(texture, (x - 1) * 64, (y - 1) * 64, 64, 64);
	}

	/**
	 * Texture is disposed, after this method call all regions will be invalid
	 * You need to recreate all textures by calling create() method.
	 */
	static public void dispose() {
		// Fields that already hold regions still point to the disposed texture until create() runs
		// again, so they must not be drawn in between.
		if (texture != null) {
			texture.dispose();
			// Clearing the field is what lets the next create() load the atlas again instead of
			// returning early.
			texture = null;
		}
	}
	
	/**
	 * Update texture filtering for smooth graphics
	 */
	public static void updateTextureFilter() {
		// Called from create() and can be called again when the setting changes; before create()
		// or after dispose() it does nothing.
		if (texture != null) {
			if (GameSettings.useTextureFilter) {
				// The minification filter stays Nearest in both branches; only the magnification
				// filter switches to Linear when GameSettings.useTextureFilter is true.
				texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Linear);
			} else {
				texture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
			}
		}
	}
}
