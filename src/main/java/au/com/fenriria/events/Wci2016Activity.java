/*
 * Declares the application's root activity, inheriting all its behaviour from TiRootActivity
 * without overriding anything.
 */
package au.com.fenriria.events;

import org.appcelerator.titanium.TiRootActivity;

public final class Wci2016Activity
	extends TiRootActivity
{
}
