/* Stand-in for the Facebook post plugin: see FacebookConnectPlugin. */
package org.FBPlugin;

import android.app.Activity;

public class FacebookPostPlugin extends FacebookConnectPlugin {

	public FacebookPostPlugin(Activity activity) {
		super(activity);
	}
}
