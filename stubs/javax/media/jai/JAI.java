// JAI stand-in (JAI is not served): the "stream" operation, read through ImageIO.
package javax.media.jai;

import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public class JAI {

	public static RenderedOp create(String op, Object source) throws IOException {
		return new RenderedOp(ImageIO.read((InputStream) source));
	}
}
