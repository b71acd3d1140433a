// Renderer stand-in: draws a page's background and text into an image file.
package com.dorvador.ofd.render.util;

import com.dorvador.ofd.render.OFDocument;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class RenderHelper {

	/** Sized at the render's dpi, or at its pixel width with the height in proportion. */
	public static void renderPageAt(OFDocument doc, int index, ImageRender render) throws IOException {
		OFDocument.Page page = doc.getPageAt(index);
		float[] box = page.getBox();
		float scale = render.width > 0 ? render.width / box[2] : render.dpi / 25.4f;
		BufferedImage image = new BufferedImage(Math.round(box[2] * scale), Math.round(box[3] * scale),
				BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(doc.getBackground());
		g.fillRect(0, 0, image.getWidth(), image.getHeight());
		g.setColor(Color.BLACK);
		NodeList texts = page.getXml().getElementsByTagNameNS("*", "TextObject");
		for (int i = 0; i < texts.getLength(); i++) {
			Element text = (Element) texts.item(i);
			float[] b = OFDocument.floats(text.getAttribute("Boundary"));
			g.setFont(g.getFont().deriveFont(Float.parseFloat(text.getAttribute("Size")) * scale));
			NodeList codes = text.getElementsByTagNameNS("*", "TextCode");
			for (int k = 0; k < codes.getLength(); k++) {
				Element code = (Element) codes.item(k);
				g.drawString(code.getTextContent(), (b[0] + Float.parseFloat(code.getAttribute("X")) - box[0]) * scale,
						(b[1] + Float.parseFloat(code.getAttribute("Y")) - box[1]) * scale);
			}
		}
		g.dispose();
		render.index = index;
		ImageIO.write(image, render.type, render.getImageOutputFile());
	}

	public static class ImageRender {

		protected File dir;
		protected String type;
		protected int index;
		private int width;
		private int dpi;

		public ImageRender(File dir, String type, int width) {
			this.dir = dir;
			this.type = type;
			this.width = width;
		}

		public ImageRender(int dpi, File dir, String type) {
			this.dpi = dpi;
			this.dir = dir;
			this.type = type;
		}

		public File getImageOutputFile() {
			return new File(dir, index + "." + type);
		}
	}
}
