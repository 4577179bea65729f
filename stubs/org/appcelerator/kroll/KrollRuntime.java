// Stand-in for the Titanium SDK's runtime: keeps the installed runtime and what it is handed, runs no JavaScript.
package org.appcelerator.kroll;

import android.content.Context;

public class KrollRuntime {
	private static KrollRuntime instance;
	private String source;

	public static void init(Context context, KrollRuntime runtime) {
		instance = runtime;
	}

	public static KrollRuntime getInstance() {
		return instance;
	}

	/**
	 * Only stores the source, unlike the SDK runtime, which runs it.
	 */
	public void runModule(String source, String filename) {
		this.source = source;
	}

	public String getSource() {
		return source;
	}
}
