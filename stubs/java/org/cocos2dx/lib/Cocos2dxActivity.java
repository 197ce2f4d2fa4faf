/*
 * Stand-in for the cocos2d-x engine's Cocos2dxActivity. It loads the game's
 * native library that the manifest's android.app.lib_name names and sets a
 * plain content view: there is no renderer. runOnGLThread runs the runnable on
 * the UI thread, standing in for the GL thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// Reads this activity's meta-data, not the application's as cocos2d-x does; failures
			// throw instead of printing.
			Bundle metaData = getPackageManager().getActivityInfo(
					new ComponentName(this, getClass()),
					PackageManager.GET_META_DATA).metaData;
			System.loadLibrary(metaData.getString("android.app.lib_name"));
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException(e);
		}
		setContentView(new FrameLayout(this));
	}

	public void runOnGLThread(Runnable runnable) {
		runOnUiThread(runnable);
	}
}
