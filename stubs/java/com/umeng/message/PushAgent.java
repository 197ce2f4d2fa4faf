/* Stand-in for Umeng's push agent: it keeps what it is given; no push service. */
package com.umeng.message;

import android.content.Context;

public class PushAgent {
	private static PushAgent instance;
	public String alias;
	public String aliasType;

	public static PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent();
		}
		return instance;
	}

	public void enable() {
	}

	public void addAlias(String alias, String aliasType) {
		this.alias = alias;
		this.aliasType = aliasType;
	}
}
