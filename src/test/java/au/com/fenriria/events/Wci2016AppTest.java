/*
 * Boots the app under Robolectric and checks what its Application, launcher activity and asset
 * crypt hand to the Titanium stubs. The first test reads the state that startup leaves behind. The
 * second builds the launcher activity, whose onCreate passes app.js to the runtime. The third
 * calls the installed crypt directly.
 */
package au.com.fenriria.events;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ti.cloudpush.CloudpushBootstrap;
import ti.map.MapBootstrap;

@RunWith(RobolectricTestRunner.class)
public class Wci2016AppTest {
	@Test
	public void startHandsAppInfoRuntimeModulesAndPermissions() throws Exception {
		assertTrue(RuntimeEnvironment.getApplication() instanceof Wci2016Application);
		assertTrue(TiApplication.getInstance().getAppInfo() instanceof Wci2016AppInfo);
		// The stub's getAppInfo returns only what postAppInfo posted, so this also shows that the
		// app posted its info.
		assertEquals("production", TiApplication.getInstance().getAppInfo().getDeployType());

		V8Runtime runtime = (V8Runtime) KrollRuntime.getInstance();
		assertEquals(CloudpushBootstrap.class, runtime.getExternalModules().get("ti.cloudpush"));
		assertEquals(MapBootstrap.class, runtime.getExternalModules().get("ti.map"));
		List<String> modules = new ArrayList<String>();
		for (KrollModuleInfo info : KrollModule.getCustomModuleInfoList()) {
			modules.add(info.id + " " + info.name + " " + info.version);
		}
		// This uses containsAll rather than equals because the stub keeps every module ever added
		// in one static list, and order is not checked.
		assertTrue(modules.containsAll(Arrays.asList("ti.cloudpush cloudpush 3.4.1", "ti.map map 2.3.10")));

		String[] permissions = {Manifest.permission.C2D_MESSAGE, Manifest.permission.MAPS_RECEIVE};
		// The app's Manifest constants must match the UI module's, so both name the same two
		// permission strings.
		assertArrayEquals(permissions, new String[] {
			ti.modules.titanium.ui.Manifest.permission.C2D_MESSAGE,
			ti.modules.titanium.ui.Manifest.permission.MAPS_RECEIVE});
		PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager()
			.getPackageInfo("au.com.fenriria.events", PackageManager.GET_PERMISSIONS);
		assertArrayEquals(permissions, info.requestedPermissions);
		// Declared permissions must come in the same order as requestedPermissions.
		assertEquals(permissions[0], info.permissions[0].name);
		assertEquals(permissions[1], info.permissions[1].name);
	}

	@Test
	public void launcherHandsAppJsToRuntime() {
		Robolectric.buildActivity(Wci2016Activity.class).setup();
		// The runtime stub only stores the source, so this checks the length of what app.js read
		// as, not that it ran.
		assertEquals(3136, KrollRuntime.getInstance().getSource().length());
	}

	@Test
	public void readAssetGivesTableSpansAndNullForOtherPaths() {
		assertEquals(48, KrollAssetHelper.readAsset("alloy/CFG.js").length());
		assertEquals(1040, KrollAssetHelper.readAsset("_app_props_.json").length());
		// Lookup is by exact path: unknown names, a leading slash or different letter case all
		// give null.
		assertNull(KrollAssetHelper.readAsset("missing.js"));
		assertNull(KrollAssetHelper.readAsset("/app.js"));
		assertNull(KrollAssetHelper.readAsset("App.js"));
	}
}
