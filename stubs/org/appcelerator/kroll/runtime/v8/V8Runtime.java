// Stand-in for the Titanium SDK's V8 runtime: keeps module id to bootstrap class, runs no JavaScript.
package org.appcelerator.kroll.runtime.v8;

import java.util.HashMap;
import java.util.Map;

import org.appcelerator.kroll.KrollRuntime;

public class V8Runtime extends KrollRuntime {
	private final Map<String, Class<?>> externalModules = new HashMap<String, Class<?>>();

	public void addExternalModule(String libName, Class<?> moduleClass) {
		externalModules.put(libName, moduleClass);
	}

	public Map<String, Class<?>> getExternalModules() {
		return externalModules;
	}
}
