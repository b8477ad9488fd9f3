/*
 * Shared static state and small helpers.
 */
package app.util;

public class T {
	public static int intRunCounting;
	/** window pixels per logical pixel */
	public static float scaleX = 1;
	public static float scaleY = 1;

	public static void DEBUG(String msg) {
		System.out.println(msg);
	}

	/**
	 * The range is half-open: with x=0 and w=10, px 0 to 9 are inside and px 10 is not.
	 */
	public static boolean Contains(int x, int y, int w, int h, int px, int py) {
		return px >= x && px < x + w && py >= y && py < y + h;
	}
}
