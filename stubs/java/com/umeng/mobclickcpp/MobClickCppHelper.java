/* Stand-in for Umeng's analytics helper: it logs the call, nothing more. */
package com.umeng.mobclickcpp;

import android.content.Context;
import android.util.Log;

public class MobClickCppHelper {

	public static void init(Context context) {
		Log.d("MobClickCppHelper", "init");
	}
}
