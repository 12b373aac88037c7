/*
 * Robolectric tests of PackageHelper: the version lookup from the test application's manifest with
 * its static cache, the installed-package check and a stored install time. setUp clears the cached
 * version and versionCode before each test, so every test begins with a real lookup.
 */
package com.sellevik.android.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PackageHelperTest {
	private Context context;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		PackageHelper.version = null;
		PackageHelper.versionCode = 0;
	}

	@Test
	public void versionComesFromManifestAndIsCached() {
		assertEquals("2.1.0", PackageHelper.getVersion(context));
		assertEquals(12, PackageHelper.getVersionCode(context));
		// a null context would fail the lookup, so these prove the cached values are used
		assertEquals("2.1.0", PackageHelper.getVersion(null));
		assertEquals(12, PackageHelper.getVersionCode(null));
	}

	@Test
	public void isPackageInstalled() {
		assertTrue(PackageHelper.isPackageInstalled(context, Constants.PACKAGE_NAME));
		assertFalse(PackageHelper.isPackageInstalled(context, "com.example.not.installed"));
	}

	@Test
	public void installTimeIsStoredOnceAndKept() throws InterruptedException {
		// The first call stores the current time under install_time. After a 5 ms sleep a fresh
		// time would be later, so getting the same value again shows it is read back, not
		// recomputed.
		SharedPreferences prefs = context.getSharedPreferences("install", Context.MODE_PRIVATE);
		long before = System.currentTimeMillis();
		long first = PackageHelper.getInstallTime(prefs);
		assertTrue(first >= before && first <= System.currentTimeMillis());
		assertEquals(first, prefs.getLong("install_time", 0));
		Thread.sleep(5);
		assertEquals(first, PackageHelper.getInstallTime(prefs));
	}
}
