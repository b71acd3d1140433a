/*
 * Writes the small OFD zips and host packages the render tests run on, and hands a package to a
 * parser. ofd writes OFD.xml pointing at Doc_0/Document.xml, whose shared PhysicalBox makes every
 * page 200 × 100 mm, and one Content.xml per page holding a single TextObject. pkg zips
 * FileRoot.xml with the given File elements beside copies of the OFDs. parse opens that zip and
 * runs the parser on it.
 */
package com.dorvador.core.render;

import cpcns.office.parser.impl.BaseEDFParser;
import cpcns.zip.archivers.zip.ZipFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Builds the tests' OFD files and packages. */
class OFDs {

	/**
	 * Added to every root element so the OFD XML is namespaced.
	 */
	private static final String NS = " xmlns=\"http://www.ofdspec.org/2016\"";

	/** Pages of 200 x 100 mm with one line of text. */
	static File ofd(File dir, String name, int pages) throws IOException {
		File file = new File(dir, name);
		try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(file))) {
			put(zos, "OFD.xml", "<OFD" + NS + "><DocBody><DocRoot>Doc_0/Document.xml</DocRoot></DocBody></OFD>");
			String doc = "<Document" + NS + "><CommonData><PageArea><PhysicalBox>0 0 200 100</PhysicalBox></PageArea></CommonData><Pages>";
			for (int i = 0; i < pages; i++) {
				// BaseLoc is relative to Document.xml's folder, Doc_0/, which is why the content
				// entry below is written under Doc_0/Pages.
				doc += "<Page BaseLoc=\"Pages/Page_" + i + "/Content.xml\"/>";
				put(zos, "Doc_0/Pages/Page_" + i + "/Content.xml", "<Page" + NS + "><Content><Layer><TextObject Boundary=\"10 10 100 20\" Size=\"8\"><TextCode X=\"0\" Y=\"8\">Page "
						+ i + "</TextCode></TextObject></Layer></Content></Page>");
			}
			put(zos, "Doc_0/Document.xml", doc + "</Pages></Document>");
		}
		return file;
	}

	/** The OFDs under their own names, beside FileRoot.xml holding the given Files. */
	static File pkg(File dir, String files, File... ofds) throws IOException {
		File file = new File(dir, "pkg.zip");
		try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(file))) {
			// files is pasted in raw, so callers pass complete File elements. FileRoot.xml is
			// always the first entry.
			put(zos, "FileRoot.xml", "<FileRoot>" + files + "</FileRoot>");
			for (File ofd : ofds) {
				// Each entry takes only the OFD's file name, so a File's FileLoc must equal that
				// name. A FileLoc with no matching entry is how the tests model a missing file.
				zos.putNextEntry(new ZipEntry(ofd.getName()));
				zos.write(Files.readAllBytes(ofd.toPath()));
			}
		}
		return file;
	}

	static boolean parse(BaseEDFParser parser, File pkg, File out) throws Exception {
		try (ZipFile zip = new ZipFile(pkg.getPath())) {
			// The package zip closes as soon as parse returns, so the parser has to read
			// everything it needs during the call.
			return parser.parse("X", zip, out);
		}
	}

	private static void put(ZipOutputStream zos, String name, String text) throws IOException {
		zos.putNextEntry(new ZipEntry(name));
		zos.write(text.getBytes(StandardCharsets.UTF_8));
	}
}
