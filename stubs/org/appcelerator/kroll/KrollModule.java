// Stand-in for the Titanium SDK's module base: keeps the custom module infos it is given.
package org.appcelerator.kroll;

import java.util.ArrayList;
import java.util.List;

public class KrollModule {
	private static final List<KrollModuleInfo> customModuleInfoList = new ArrayList<KrollModuleInfo>();

	public static void addCustomModuleInfo(KrollModuleInfo info) {
		customModuleInfoList.add(info);
	}

	public static List<KrollModuleInfo> getCustomModuleInfoList() {
		return customModuleInfoList;
	}
}
