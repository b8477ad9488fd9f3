/*
 * Holds the Graphics2D that the drawing helpers render onto.
 */
package platform.uibase;

import java.awt.Graphics2D;

public class GraphicsWrap {
	public Graphics2D g;

	public GraphicsWrap(Graphics2D g) {
		this.g = g;
	}
}
