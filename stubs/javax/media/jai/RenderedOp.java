// JAI stand-in (JAI is not served): an image read from a stream.
package javax.media.jai;

import java.awt.image.BufferedImage;

public class RenderedOp extends BufferedImage {

	RenderedOp(BufferedImage image) {
		super(image.getColorModel(), image.getRaster(), image.isAlphaPremultiplied(), null);
	}

	public void dispose() {
		flush();
	}
}
