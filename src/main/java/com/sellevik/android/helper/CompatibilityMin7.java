/*
 * Extends the older behaviour for SDK 7 and up: web caching is switched on only when the SD card
 * cache directory exists, and C2DM is reported available.
 */
package com.sellevik.android.helper;

import android.webkit.WebSettings;

import java.io.File;

/**
 * provides compatibility with android SDK version
 * greater or equals to Eclair (2.1)
 */
public class CompatibilityMin7 extends CompatibilityMin4 {

	/* (non-Javadoc)
	 * @see com.sellevik.android.helper.CompatibilityMin4#setWebSettingsCache(android.webkit.WebSettings)
	 */
	@Override
	public void setWebSettingsCache(WebSettings webSettings) {
		File file = SdcardUtils.getWebCacheDir();
		// Without a usable directory the settings are left untouched, since the parent's no-cache
		// setting is not called here.
		if ( file != null && file.exists() ) {
			webSettings.setAppCacheEnabled(true);
			webSettings.setAppCacheMaxSize(1024*1024);
			webSettings.setAppCachePath(file.getAbsolutePath());
			webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
	}

	@Override
	public boolean isC2DMEnabled() {
		return true;
	}
	
	
}
