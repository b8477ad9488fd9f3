/*
 * Loads the image when constructed; a read error is printed and leaves image null.
 */
package platform.uibase;

import com.moreheat.socket.TT;

import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * An image read from img/&lt;file&gt; on the classpath.
 */
public class ImageImpl {
	public BufferedImage image;

	public ImageImpl(String file) {
		try {
			image = ImageIO.read(ImageImpl.class.getResource("/img/" + file));
		} catch (IOException e) {
			TT.error(e);
		}
	}

	public int getWidth() {
		return image.getWidth();
	}
}
