/*
 * Drawing helpers over the Graphics2D held in a GraphicsWrap: plain images and text, font size,
 * and an image drawn with a transform and alpha.
 */
package platform.uibase;

import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

public class CanvasImpl {
	public static int gameFont = 24;

	public static void setFontSize(GraphicsWrap gw, int size) {
		gw.g.setFont(gw.g.getFont().deriveFont((float) size));
	}

	public static void drawImage(GraphicsWrap gw, ImageImpl img, int x, int y) {
		gw.g.drawImage(img.image, x, y, null);
	}

	/**
	 * Draws img at x,y scaled by scaleX%/scaleY%, with alpha%, turned by degrees around the pivot
	 * (relative to the image) and flipped as asked.
	 */
	public static void drawImage(GraphicsWrap gw, ImageImpl img, int x, int y, int scaleX, int scaleY,
			int alpha, int degrees, boolean flipX, boolean flipY, int pivotX, int pivotY) {
		Graphics2D g = gw.g;
		AffineTransform at = new AffineTransform();
		// The steps apply last to first: the pivot is shifted to the origin, then the image is
		// scaled and flipped, rotated, and moved so the pivot lands at x+pivotX, y+pivotY.
		at.translate(x + pivotX, y + pivotY);
		at.rotate(Math.toRadians(degrees));
		// A percentage becomes a factor: scaleX 150 gives 1.5, or -1.5 when flipX is set.
		at.scale(scaleX / 100.0 * (flipX ? -1 : 1), scaleY / 100.0 * (flipY ? -1 : 1));
		at.translate(-pivotX, -pivotY);
		Composite old = g.getComposite();
		// alpha 50 draws at half opacity, and the old composite is restored so that later draws
		// are unaffected.
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha / 100f));
		g.drawImage(img.image, at, null);
		g.setComposite(old);
	}

	public static void drawString(GraphicsWrap gw, String str, int x, int y) {
		gw.g.drawString(str, x, y);
	}
}
