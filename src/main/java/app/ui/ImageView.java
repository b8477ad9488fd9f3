/*
 * setImage only records a file name and makeView loads it, so show draws nothing before makeView
 * runs or when no name was set.
 */
package app.ui;

import platform.uibase.CanvasImpl;
import platform.uibase.GraphicsWrap;
import platform.uibase.ImageImpl;

public class ImageView extends ShowObject {
	String strImage;
	ImageImpl img;

	public void setImage(String file) {
		strImage = file;
	}

	@Override
	public void makeView() {
		img = strImage == null ? null : new ImageImpl(strImage);
	}

	@Override
	public void show(GraphicsWrap gw) {
		if (img != null) {
			CanvasImpl.drawImage(gw, img, x, y);
		}
	}
}
