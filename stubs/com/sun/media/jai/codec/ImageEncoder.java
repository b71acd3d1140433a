// JAI stand-in (JAI is not served): writes one multi-page TIFF through the JDK's own TIFF writer.
package com.sun.media.jai.codec;

import java.awt.image.RenderedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

public class ImageEncoder {

	private final OutputStream os;
	private final TIFFEncodeParam param;

	ImageEncoder(OutputStream os, TIFFEncodeParam param) {
		this.os = os;
		this.param = param;
	}

	/** The image, then the param's extra images as the following pages; the stream stays open. */
	public void encode(RenderedImage image) throws IOException {
		ImageWriter writer = ImageIO.getImageWritersByFormatName("tiff").next();
		ImageWriteParam wp = writer.getDefaultWriteParam();
		if (param.getCompression() == TIFFEncodeParam.COMPRESSION_PACKBITS) {
			wp.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
			wp.setCompressionType("PackBits");
		}
		try (ImageOutputStream ios = ImageIO.createImageOutputStream(os)) {
			writer.setOutput(ios);
			writer.prepareWriteSequence(null);
			writer.writeToSequence(new IIOImage(image, null, null), wp);
			Iterator<?> extra = param.getExtraImages();
			while (extra.hasNext())
				writer.writeToSequence(new IIOImage((RenderedImage) extra.next(), null, null), wp);
			writer.endWriteSequence();
		}
		writer.dispose();
	}
}
