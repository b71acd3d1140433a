// Renderer stand-in: reads, crops and saves an OFD's pages. No licence logic.
package com.dorvador.ofd.render;

import com.dorvador.ofd.render.model.OFDCrop;

import java.awt.Color;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class OFDocument implements Closeable {

	private final ZipFile zip;
	private final List<Page> pages = new ArrayList<Page>();
	private Color background = Color.WHITE;

	public static void setLicense(String product, String key) {
		// Nothing to license in a stand-in.
	}

	public static OFDocument open(File file) throws RenderException {
		try {
			return new OFDocument(new ZipFile(file));
		} catch (Exception e) {
			throw new RenderException(e);
		}
	}

	private OFDocument(ZipFile zip) throws Exception {
		this.zip = zip;
		try {
			String root = text(read("OFD.xml"), "DocRoot");
			Document doc = read(root);
			String base = root.substring(0, root.lastIndexOf('/') + 1);
			// CommonData/PageArea's box serves each page without an Area.
			String common = text(doc, "PhysicalBox");
			NodeList ps = doc.getElementsByTagNameNS("*", "Page");
			for (int i = 0; i < ps.getLength(); i++) {
				String loc = ((Element) ps.item(i)).getAttribute("BaseLoc");
				loc = loc.startsWith("/") ? loc.substring(1) : base + loc;
				Document xml = read(loc);
				String own = text(xml, "PhysicalBox");
				pages.add(new Page(loc, xml, floats(own == null ? common : own)));
			}
		} catch (Exception e) {
			zip.close();
			throw e;
		}
	}

	private Document read(String name) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		try (InputStream in = zip.getInputStream(zip.getEntry(name))) {
			return f.newDocumentBuilder().parse(in);
		}
	}

	private static String text(Document doc, String localName) {
		NodeList l = doc.getElementsByTagNameNS("*", localName);
		return l.getLength() == 0 ? null : l.item(0).getTextContent().trim();
	}

	public static float[] floats(String text) {
		String[] v = text.trim().split("\\s+");
		float[] result = new float[v.length];
		for (int i = 0; i < v.length; i++)
			result[i] = Float.parseFloat(v[i]);
		return result;
	}

	public int getPageCount() {
		return pages.size();
	}

	public Page getPageAt(int index) {
		return pages.get(index);
	}

	public Color getBackground() {
		return background;
	}

	public void setBackground(Color background) {
		this.background = background;
	}

	public void saveAs(File file) throws Exception {
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
			for (ZipEntry e : Collections.list(zip.entries())) {
				out.putNextEntry(new ZipEntry(e.getName()));
				Page page = null;
				for (Page p : pages)
					if (p.loc.equals(e.getName()))
						page = p;
				if (page != null) {
					TransformerFactory.newInstance().newTransformer().transform(new DOMSource(page.xml), new StreamResult(out));
				} else {
					try (InputStream in = zip.getInputStream(e)) {
						byte[] buf = new byte[8192];
						for (int n; (n = in.read(buf)) > 0;)
							out.write(buf, 0, n);
					}
				}
				out.closeEntry();
			}
		}
	}

	@Override
	public void close() throws IOException {
		zip.close();
	}

	public static class Page {

		private final String loc;
		private final Document xml;
		/** x, y, width, height in mm. */
		private float[] box;

		Page(String loc, Document xml, float[] box) {
			this.loc = loc;
			this.xml = xml;
			this.box = box;
		}

		public float[] getBox() {
			return box;
		}

		public Document getXml() {
			return xml;
		}

		/**
		 * Shrinks the box by the crop's edges, written as the page's own Area/PhysicalBox.
		 */
		public void crop(OFDCrop crop) {
			box = new float[] { box[0] + crop.getLeft(), box[1] + crop.getTop(),
					box[2] - crop.getLeft() - crop.getRight(), box[3] - crop.getTop() - crop.getBottom() };
			Element root = xml.getDocumentElement();
			NodeList l = root.getElementsByTagNameNS("*", "PhysicalBox");
			Element pb;
			if (l.getLength() > 0) {
				pb = (Element) l.item(0);
			} else {
				Element area = xml.createElementNS(root.getNamespaceURI(), name(root, "Area"));
				pb = xml.createElementNS(root.getNamespaceURI(), name(root, "PhysicalBox"));
				area.appendChild(pb);
				root.insertBefore(area, root.getFirstChild());
			}
			pb.setTextContent(box[0] + " " + box[1] + " " + box[2] + " " + box[3]);
		}

		private static String name(Element root, String localName) {
			return root.getPrefix() == null ? localName : root.getPrefix() + ":" + localName;
		}
	}
}
