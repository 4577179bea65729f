/*
 * Boots the application after the base setup. It assigns the constant app info and posts it,
 * installs asset decryption, builds a V8 runtime with the push and map modules bound to their
 * bootstrap classes, and starts the Kroll runtime with it. It then records descriptive info for
 * those two modules. Both modules are added to the V8 runtime before KrollRuntime.init receives
 * it.
 */
package au.com.fenriria.events;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiRootActivity;

import ti.cloudpush.CloudpushBootstrap;
import ti.map.MapBootstrap;

public final class Wci2016Application
	extends TiApplication
{
	private static final String TAG = "Wci2016Application";
	
	@Override
	public void onCreate()
	{
		super.onCreate();

		// appInfo is assigned before postAppInfo runs.
		appInfo = new Wci2016AppInfo(this);
		postAppInfo();
		
		// Asset decryption is registered before the runtime is created and initialised.
		KrollAssetHelper.setAssetCrypt(new AssetCryptImpl());
		V8Runtime v8Runtime = new V8Runtime();
		v8Runtime.addExternalModule("ti.cloudpush", CloudpushBootstrap.class);
		v8Runtime.addExternalModule("ti.map", MapBootstrap.class);
		
		KrollRuntime.init(this, v8Runtime);
		
		postOnCreate();

		KrollModule.addCustomModuleInfo(new KrollModuleInfo("cloudpush", "ti.cloudpush", "2d542783-c83c-4597-bd61-1073aa16ece2", "3.4.1", "ACS Push notifications for Android", "Alex Sample, Blake Sample, Casey Sample and Dana Sample", "Appcelerator Commercial License", "Copyright (c) 2012-2014 by Appcelerator, Inc."));
		KrollModule.addCustomModuleInfo(new KrollModuleInfo("map", "ti.map", "f0d8fd44-86d2-4730-b67d-bd454577aeee", "2.3.10", "External version of Map module to support new Google Map v2 sdk", "Evan Sample", "Apache Public License v2", "Copyright (c) 2013-2016 by Appcelerator, Inc."));
	}

	/**
	 * Overridden with an empty body, so the inherited verification does not run.
	 */
	@Override
	public void verifyCustomModules(TiRootActivity rootActivity)
	{
	}
}
