// Stand-in for AppConfig of the helper library that the app is built with, which no package registry
// serves: it holds the name of the app's picture folder under external storage.
package com.helper.core.config;

public class AppConfig {

	public static String gDir = "/PhotoFrames";
}
