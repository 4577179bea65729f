/*
 * Repeats the same two permission constants in the UI module's package, with values identical to
 * the application-level manifest class.
 */
package ti.modules.titanium.ui;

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
