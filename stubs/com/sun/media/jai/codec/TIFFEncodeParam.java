// JAI stand-in (JAI is not served): how a TIFF is written.
package com.sun.media.jai.codec;

import java.util.Iterator;

public class TIFFEncodeParam {

	/** The TIFF compression tag's value for PackBits. */
	public static final int COMPRESSION_PACKBITS = 32773;

	private int compression;
	private Iterator<?> extraImages;

	public int getCompression() {
		return compression;
	}

	public void setCompression(int compression) {
		this.compression = compression;
	}

	public Iterator<?> getExtraImages() {
		return extraImages;
	}

	public void setExtraImages(Iterator<?> extraImages) {
		this.extraImages = extraImages;
	}
}
