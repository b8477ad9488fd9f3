/*
 * Loads a numbered series of images into an array the caller has sized; the array's length sets
 * how many files are read.
 */
package app.logic;

import platform.uibase.ImageImpl;

public class GameImages {
	/**
	 * Fills imgs with prefix0.png, prefix1.png, ...
	 */
	public static void loadImageImpls(String prefix, ImageImpl[] imgs) {
		for (int i = 0; i < imgs.length; i++) {
			imgs[i] = new ImageImpl(prefix + i + ".png");
		}
	}
}
