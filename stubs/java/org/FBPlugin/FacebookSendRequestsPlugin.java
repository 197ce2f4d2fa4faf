/* Stand-in for the Facebook invite plugin: see FacebookConnectPlugin. */
package org.FBPlugin;

import android.app.Activity;

public class FacebookSendRequestsPlugin extends FacebookConnectPlugin {

	public FacebookSendRequestsPlugin(Activity activity) {
		super(activity);
	}
}
