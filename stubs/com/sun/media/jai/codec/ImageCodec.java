// JAI stand-in (JAI is not served): only the TIFF encoder.
package com.sun.media.jai.codec;

import java.io.OutputStream;

public class ImageCodec {

	public static ImageEncoder createImageEncoder(String name, OutputStream os, TIFFEncodeParam param) {
		return new ImageEncoder(os, param);
	}
}
