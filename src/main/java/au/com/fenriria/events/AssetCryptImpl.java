/*
 * Serves the app's bundled script and JSON assets from one static byte array instead of separate
 * files. A fixed table maps each asset path to an offset and length in that array. readAsset looks
 * the path up, passes that range to a TiVerify method found by reflection, and returns the result
 * as a string. Both static fields are built once when the class loads and are only read
 * afterwards, so lookups need no further setup. A production deployment with a debugger attached
 * ends the process before any asset is read.
 */
package au.com.fenriria.events;

import android.os.Debug;
import java.lang.reflect.Method;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;

/**
 * Implements KrollAssetHelper.AssetCrypt, and readAsset is its only public method, so every lookup
 * enters through it.
 */
public class AssetCryptImpl implements KrollAssetHelper.AssetCrypt {
	/**
	 * ISO-8859-1 encodes each char as exactly one byte, so the 618512 chars from initAssetsBytes
	 * become 618512 bytes, and the char positions in the table are byte offsets too.
	 */
	private static final byte[] assetsBytes = Charset.forName("ISO-8859-1").encode(initAssetsBytes()).array();
	/**
	 * The map is read-only after class load because initAssets wraps it in an unmodifiable map, so
	 * any later put on it throws.
	 */
	private static final Map<String, Range> assets = initAssets();

	/**
	 * Marks the slice of assetsBytes running from offset up to offset + length; both fields are
	 * set once in the constructor and never reassigned.
	 */
	private static class Range {
		int offset;
		int length;
		public Range(int offset, int length) {
			this.offset = offset;
			this.length = length;
		}
	}

	/**
	 * The ranges lie end to end with no gaps, since each offset is the previous offset plus its
	 * length. For example, CFG.js at 0 with 48 bytes puts moment.js at 48, and 48 + 35296 puts
	 * app.js at 35344. Every length is a multiple of 16. Adding or resizing an asset means
	 * shifting every later offset and the total in initAssetsBytes.
	 */
	private static Map<String, Range> initAssets() {
		Map<String, Range> assets = new HashMap<String, Range>();
		assets.put("alloy/CFG.js", new Range(0, 48));
		assets.put("alloy/moment.js", new Range(48, 35296));
		assets.put("app.js", new Range(35344, 3136));
		assets.put("NavigationController.js", new Range(38480, 2688));
		assets.put("UiElements.js", new Range(41168, 768));
		assets.put("alloy/backbone.js", new Range(41936, 16416));
		assets.put("alloy/constants.js", new Range(58352, 6048));
		assets.put("alloy/controllers/BaseController.js", new Range(64400, 2400));
		assets.put("alloy/controllers/about.js", new Range(66800, 3040));
		assets.put("alloy/controllers/add_notes.js", new Range(69840, 5344));
		assets.put("alloy/controllers/agenda.js", new Range(75184, 6640));
		assets.put("alloy/controllers/attendees.js", new Range(81824, 2416));
		assets.put("alloy/controllers/chat.js", new Range(84240, 2224));
		assets.put("alloy/controllers/events.js", new Range(86464, 9504));
		assets.put("alloy/controllers/exhibitorDetail.js", new Range(95968, 3584));
		assets.put("alloy/controllers/exhibitors.js", new Range(99552, 3472));
		assets.put("alloy/controllers/floor_plan.js", new Range(103024, 3152));
		assets.put("alloy/controllers/floorplanViewer.js", new Range(106176, 1472));
		assets.put("alloy/controllers/help.js", new Range(107648, 2400));
		assets.put("alloy/controllers/index.js", new Range(110048, 11232));
		assets.put("alloy/controllers/keynotes.js", new Range(121280, 6800));
		assets.put("alloy/controllers/linkedin.js", new Range(128080, 1840));
		assets.put("alloy/controllers/location.js", new Range(129920, 3056));
		assets.put("alloy/controllers/locationDetail.js", new Range(132976, 2704));
		assets.put("alloy/controllers/login.js", new Range(135680, 27872));
		assets.put("alloy/controllers/more.js", new Range(163552, 3696));
		assets.put("alloy/controllers/my_agenda.js", new Range(167248, 4528));
		assets.put("alloy/controllers/my_notes.js", new Range(171776, 6288));
		assets.put("alloy/controllers/noteDetail.js", new Range(178064, 7664));
		assets.put("alloy/controllers/notificationDetails.js", new Range(185728, 4368));
		assets.put("alloy/controllers/notifications.js", new Range(190096, 4912));
		assets.put("alloy/controllers/overview.js", new Range(195008, 2704));
		assets.put("alloy/controllers/presentations.js", new Range(197712, 3712));
		assets.put("alloy/controllers/profile.js", new Range(201424, 14512));
		assets.put("alloy/controllers/register.js", new Range(215936, 14368));
		assets.put("alloy/controllers/review.js", new Range(230304, 6480));
		assets.put("alloy/controllers/seminarDetail.js", new Range(236784, 11248));
		assets.put("alloy/controllers/social.js", new Range(248032, 2368));
		assets.put("alloy/controllers/speakerDetail.js", new Range(250400, 6448));
		assets.put("alloy/controllers/speakers.js", new Range(256848, 3696));
		assets.put("alloy/controllers/sponsorDetails.js", new Range(260544, 3536));
		assets.put("alloy/controllers/sponsors.js", new Range(264080, 3488));
		assets.put("alloy/controllers/terms_policies.js", new Range(267568, 2464));
		assets.put("alloy/controllers/twitter.js", new Range(270032, 2416));
		assets.put("alloy/controllers/webview.js", new Range(272448, 2256));
		assets.put("alloy/models/Agenda.js", new Range(274704, 720));
		assets.put("alloy/models/Announcement.js", new Range(275424, 1104));
		assets.put("alloy/models/Event.js", new Range(276528, 1408));
		assets.put("alloy/models/EventResources.js", new Range(277936, 1184));
		assets.put("alloy/models/Exhibitor.js", new Range(279120, 1216));
		assets.put("alloy/models/FloorPlans.js", new Range(280336, 1088));
		assets.put("alloy/models/Notes.js", new Range(281424, 832));
		assets.put("alloy/models/PageVisibility.js", new Range(282256, 1184));
		assets.put("alloy/models/Seminar.js", new Range(283440, 1360));
		assets.put("alloy/models/SeminarCategory.js", new Range(284800, 784));
		assets.put("alloy/models/Speaker.js", new Range(285584, 1248));
		assets.put("alloy/models/SpeakerSeminars.js", new Range(286832, 832));
		assets.put("alloy/models/Sponsor.js", new Range(287664, 1216));
		assets.put("alloy/models/Translation.js", new Range(288880, 720));
		assets.put("alloy/models/User.js", new Range(289600, 1808));
		assets.put("alloy/models/UserEventRegistration.js", new Range(291408, 800));
		assets.put("alloy/styles/about.js", new Range(292208, 5888));
		assets.put("alloy/styles/add_notes.js", new Range(298096, 5888));
		assets.put("alloy/styles/agenda.js", new Range(303984, 5888));
		assets.put("alloy/styles/attendees.js", new Range(309872, 5888));
		assets.put("alloy/styles/chat.js", new Range(315760, 5888));
		assets.put("alloy/styles/events.js", new Range(321648, 5888));
		assets.put("alloy/styles/exhibitorDetail.js", new Range(327536, 5888));
		assets.put("alloy/styles/exhibitors.js", new Range(333424, 5888));
		assets.put("alloy/styles/floor_plan.js", new Range(339312, 5888));
		assets.put("alloy/styles/floorplanViewer.js", new Range(345200, 5888));
		assets.put("alloy/styles/help.js", new Range(351088, 5888));
		assets.put("alloy/styles/index.js", new Range(356976, 5888));
		assets.put("alloy/styles/keynotes.js", new Range(362864, 5888));
		assets.put("alloy/styles/linkedin.js", new Range(368752, 5888));
		assets.put("alloy/styles/location.js", new Range(374640, 5888));
		assets.put("alloy/styles/locationDetail.js", new Range(380528, 5888));
		assets.put("alloy/styles/login.js", new Range(386416, 5888));
		assets.put("alloy/styles/more.js", new Range(392304, 5888));
		assets.put("alloy/styles/my_agenda.js", new Range(398192, 5888));
		assets.put("alloy/styles/my_notes.js", new Range(404080, 5888));
		assets.put("alloy/styles/noteDetail.js", new Range(409968, 5888));
		assets.put("alloy/styles/notificationDetails.js", new Range(415856, 5888));
		assets.put("alloy/styles/notifications.js", new Range(421744, 5888));
		assets.put("alloy/styles/overview.js", new Range(427632, 5888));
		assets.put("alloy/styles/presentations.js", new Range(433520, 5888));
		assets.put("alloy/styles/profile.js", new Range(439408, 5888));
		assets.put("alloy/styles/register.js", new Range(445296, 5888));
		assets.put("alloy/styles/review.js", new Range(451184, 5888));
		assets.put("alloy/styles/seminarDetail.js", new Range(457072, 5888));
		assets.put("alloy/styles/social.js", new Range(462960, 5888));
		assets.put("alloy/styles/speakerDetail.js", new Range(468848, 5888));
		assets.put("alloy/styles/speakers.js", new Range(474736, 5888));
		assets.put("alloy/styles/sponsorDetails.js", new Range(480624, 5888));
		assets.put("alloy/styles/sponsors.js", new Range(486512, 5888));
		assets.put("alloy/styles/terms_policies.js", new Range(492400, 5888));
		assets.put("alloy/styles/twitter.js", new Range(498288, 5888));
		assets.put("alloy/styles/webview.js", new Range(504176, 5888));
		assets.put("alloy/sync/localStorage.js", new Range(510064, 1104));
		assets.put("alloy/sync/properties.js", new Range(511168, 1136));
		assets.put("alloy/sync/sql.js", new Range(512304, 7312));
		assets.put("alloy/underscore.js", new Range(519616, 14432));
		assets.put("alloy/widget.js", new Range(534048, 800));
		assets.put("alloy.js", new Range(534848, 6752));
		assets.put("cloudpush.js", new Range(541600, 1632));
		assets.put("common.js", new Range(543232, 8832));
		assets.put("db.js", new Range(552064, 15312));
		assets.put("socialPlugin.js", new Range(567376, 21664));
		assets.put("ti.cloud.js", new Range(589040, 28432));
		// The last entry ends at 617472 + 1040 = 618512, the exact size allocated in
		// initAssetsBytes, so a range beyond that would point past the end of assetsBytes.
		assets.put("_app_props_.json", new Range(617472, 1040));
		return Collections.unmodifiableMap(assets);
	}

	/**
	 * The encrypted asset data is not part of this source: a blank placeholder of the 618512 chars
	 * the table covers stands in for it.
	 */
	private static CharBuffer initAssetsBytes() {
		// The buffer length fixes the size of assetsBytes, so it has to equal the end of the last
		// range in initAssets.
		return CharBuffer.allocate(618512);
	}

	@Override
	public String readAsset(String path) {
		// When getInstance gives null, the null check lets the read go ahead without the debugger
		// test instead of failing on getAppInfo.
		TiApplication app = TiApplication.getInstance();
		// A production build refuses to run with a debugger attached
		if (app != null && "production".equals(app.getAppInfo().getDeployType()) && Debug.isDebuggerConnected()) {
			Log.e("AssetCryptImpl", "Illegal State. Exit.");
			System.exit(1);
		}
		// The lookup is by exact key, so "app.js" finds Range(35344, 3136), while "/app.js" or
		// "App.js" finds nothing.
		Range range = assets.get(path);
		// An unknown path yields null. A known one is turned into a String with the platform
		// default charset; if the reflective call failed, the empty array gives "" rather than
		// null.
		return range == null ? null : new String(filterDataInRange(assetsBytes, range.offset, range.length));
	}

	// Decodes the asset bytes through TiVerify, looked up by reflection
	private static byte[] filterDataInRange(byte[] data, int offset, int length) {
		// Starting from an empty array means any failure below returns zero bytes to readAsset
		// instead of throwing.
		byte[] value = new byte[0];
		try {
			Class<?> tiVerify = Class.forName("org.appcelerator.titanium.TiVerify");
			// The parameter types must match exactly for the method to be found: data.getClass()
			// is byte[], followed by two primitive ints.
			Method filterDataInRange = tiVerify.getMethod("filterDataInRange", data.getClass(), int.class, int.class);
			// The whole shared array goes along with the offset and length rather than a copied
			// slice, and the returned Object is cast to byte[].
			value = (byte[]) filterDataInRange.invoke(tiVerify, data, offset, length);
		} catch (Exception e) {
			// This catches a missing class, a missing method and any exception raised inside the
			// invoked call alike; each is logged, and value stays empty.
			Log.e("AssetCryptImpl", "Unable to load asset data.", e);
		}
		return value;
	}

}
