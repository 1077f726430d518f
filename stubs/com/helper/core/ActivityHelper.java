// Stand-in for ActivityHelper of the helper library that the app is built with, which no package
// registry serves. It only lets the app's code run: it keeps no state and shows nothing.
package com.helper.core;

import android.app.Activity;

public class ActivityHelper {

	public static ActivityHelper getInstance(Activity activity) {
		return new ActivityHelper();
	}

	public void onDestroy() {
	}

	public void onUserInteraction(int first, int second) {
	}
}
