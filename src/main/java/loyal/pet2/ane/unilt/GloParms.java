/*
 * Static settings kept in one place: a mutable debug-write flag, a service name string and a
 * landscape flag fixed to true.
 */
package loyal.pet2.ane.unilt;

public class GloParms {
	public static boolean debugWriteBoolean = false;
	public static final String SDK_Service = "SDK_Service";
	public static final boolean bolLandScape = true;
}
