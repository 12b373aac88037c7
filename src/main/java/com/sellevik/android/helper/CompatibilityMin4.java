/*
 * Supplies the baseline behaviour for older Android releases: it marks decoded bitmaps purgeable
 * and input-shareable, turns off the web view cache, builds tab indicators from plain buttons, and
 * reports the device SDK level and that C2DM is off. CompatibilityMin7 extends it and replaces the
 * cache and C2DM parts.
 */
package com.sellevik.android.helper;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.TabHost;

/**
 * provides compatibility with android SDK version
 * greater or equals to DONUT (1.6)
 */
public class CompatibilityMin4 extends Compatibility {
	/* (non-Javadoc)
	 * @see com.sellevik.android.helper.Compatibility#setPurgeableOptions(android.graphics.BitmapFactory.Options)
	 */
	@Override
	public void setPurgeableOptions(BitmapFactory.Options options) {
		options.inInputShareable = true;
		options.inPurgeable = true;
	}
	
	/**
	 * return the Build Sdk Version
	 * @return 	1.6 return 4
	 * 			2.0 return 5, etc...
	 */
	@Override
	public int getSDKVersion(){
		return android.os.Build.VERSION.SDK_INT;
	}

	/* (non-Javadoc)
	 * @see com.sellevik.android.helper.Compatibility#setWebSettingsCache(android.webkit.WebSettings)
	 */
	@Override
	public void setWebSettingsCache(WebSettings webSettings) {
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
	}
	
	@Override
	public void setTabSpecStyle(Context context, TabHost.TabSpec tabSpec, String label, int background, int imgHeight){
		Button b = new Button(context);
		b.setText(label);
		b.setBackgroundResource(background);
		
		// Converts imgHeight from density-independent units to pixels through ImageHelper, so the
		// button height scales with screen density.
		int pixel = ImageHelper.dipToPixel(context, imgHeight);
		b.setHeight(pixel);
		b.setTextColor(Color.WHITE);
		
		tabSpec.setIndicator(b);
	}

	@Override
	public boolean isC2DMEnabled() {
		return false;
	}
}
