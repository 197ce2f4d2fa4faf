/* Stand-in for the ShareSDK social sharing SDK; OnekeyShare hands on to Android's own sharing. */
package cn.sharesdk.framework;

import android.content.Context;
import android.util.Log;

public class ShareSDK {

	public static void initSDK(Context context) {
		Log.d("ShareSDK", "initSDK");
	}
}
