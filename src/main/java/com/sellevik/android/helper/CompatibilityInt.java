package com.sellevik.android.helper;

/**
 * chooses the Compatibility implementation for the running android version
 * 
 */
public class CompatibilityInt {
	
	/**
	 * return the compatibility object compatible to android 
	 * 
	 * <p>
	 * 	for SDK version 7 and up it returns CompatibilityMin7,
	 *  for lower SDK versions it returns CompatibilityMin4
	 * </p>
	 */
	public static Compatibility getCompatibility(){
		// Level 7 and above gets the app-cache web settings; a new instance is built on every
		// call.
		if ( android.os.Build.VERSION.SDK_INT >= 7 ) {
			return new CompatibilityMin7();
		}
		else {
			return new CompatibilityMin4();
		}
	}
}
