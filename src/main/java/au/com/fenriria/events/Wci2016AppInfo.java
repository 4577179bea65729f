/*
 * Supplies fixed application metadata to the Titanium runtime through the ITiAppInfo interface.
 * Every getter returns a literal constant, so the app's identity, version, publisher and display
 * settings change only by editing these values here.
 */
package au.com.fenriria.events;

import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;

public final class Wci2016AppInfo implements ITiAppInfo {
	private static final String LCAT = "AppInfo";
	
	/**
	 * The application argument is accepted but not stored, and no getter reads it.
	 */
	public Wci2016AppInfo(TiApplication app) {
	}
	@Override
	public String getDeployType(){
		return "production";
	}
	@Override
	public String getId(){
		return "au.com.fenriria.events";
	}
	@Override
	public String getName(){
		return "WCI2016";
	}
	@Override
	public String getVersion(){
		return "1.0.0.2";
	}
	@Override
	public String getPublisher(){
		return "Sample Studio";
	}
	@Override
	public String getUrl(){
		return "http://www.sample-studio.example";
	}
	@Override
	public String getCopyright(){
		return "Sample Studio 2016";
	}
	@Override
	public String getDescription(){
		return "undefined";
	}
	@Override
	public String getIcon(){
		return "appicon.png";
	}
	@Override
	public boolean isAnalyticsEnabled(){
		// Analytics is reported as enabled unconditionally, with no runtime setting consulted.
		return true;
	}
	@Override
	public String getGUID() {
		return "00000000-0000-0000-0000-000000000000";
	}
	@Override
	public boolean isFullscreen(){
		// The app always reports itself as not fullscreen.
		return false;
	}
	@Override
	public String getBuildType(){
		return "";
	}
}
