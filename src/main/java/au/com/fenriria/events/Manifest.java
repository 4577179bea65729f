/*
 * Holds permission name constants for push messaging and map access, each qualified by the
 * application package.
 */
package au.com.fenriria.events;

public final class Manifest {
	public static final class permission {
		/**
		 * Push Notifications
		 */
		public static final String C2D_MESSAGE="au.com.fenriria.events.permission.C2D_MESSAGE";
		/**
		 * Google Map v2
		 */
		public static final String MAPS_RECEIVE="au.com.fenriria.events.permission.MAPS_RECEIVE";
	}
}
