// Stand-in for the Titanium SDK's application: keeps the instance and the app info, runs nothing.
package org.appcelerator.titanium;

import android.app.Application;

public class TiApplication extends Application {
	private static TiApplication instance;
	protected ITiAppInfo appInfo;
	private ITiAppInfo postedAppInfo;

	public static TiApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public ITiAppInfo getAppInfo() {
		// Returns only what postAppInfo copied, so it is null before that call, while the SDK
		// returns appInfo itself.
		return postedAppInfo;
	}

	protected void postAppInfo() {
		postedAppInfo = appInfo;
	}

	protected void postOnCreate() {
	}

	public void verifyCustomModules(TiRootActivity rootActivity) {
	}
}
