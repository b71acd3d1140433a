/*
 * Produces a zip that holds both the OFD written by the base parser and a PNG image of each of its
 * pages. saveResult points the inherited output at a temp file so that super.saveResult writes the
 * OFD there, and then restores the output. It renders that file with OTINativeRender into a fresh
 * temp directory and zips the OFD as NAME and the images under DIR into the real output. Width,
 * entry name and folder come from omi.properties, with defaults of 1000, result.ofd and images.
 */
package com.dorvador.core.render;

import cpcns.office.parser.impl.CommonParser;
import cpcns.util.ConfigUtils;
import cpcns.util.FileUtils;
import cpcns.util.IOUtils;
import cpcns.util.StreamUtils;

import java.io.File;
import java.util.List;
import java.util.Properties;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class OFDMixImageParser extends CommonParser {

	private static int WIDTH;
	private static String NAME;
	private static String DIR;

	static {
		Properties config = ConfigUtils.load(OFDMixImageParser.class, "omi.properties");
		WIDTH = ConfigUtils.intValue(config, "Image.Width", 1000);
		NAME = ConfigUtils.value(config, "OFD.Name", "result.ofd");
		DIR = ConfigUtils.value(config, "Image.Dir", "images");
	}

	@Override
	protected boolean saveResult() throws Exception {
		File file = newTempFile("Mix", "ofd");
		// 1. OFD Create
		Object out = output;
		output = FileUtils.openOutputStream(file);
		boolean b = super.saveResult();
		// The original output has to be restored before outputStream() is called below, so that
		// the zip goes to the real destination and not to the temp file.
		output = out;
		if (b) {
			File dir = new File(System.getProperty("java.io.tmpdir"), UUID.randomUUID().toString());
			dir.mkdirs();
			// The directory is added to toBeDeleted together with the parser's other temporary
			// resources.
			toBeDeleted.add(dir);
			// 2. OFD To Image
			List<File> fs = new OTINativeRender().render(file, "png", dir, Float.valueOf(WIDTH), 0, null);
			// 3. Zip OFD & Image
			ZipOutputStream zos = new ZipOutputStream(outputStream());
			try {
				ZipEntry ze = new ZipEntry(NAME);
				zos.putNextEntry(ze);
				StreamUtils.copy(file, zos);
				zos.closeEntry();
				for (File f : fs) {
					// With the default config, an image named 3.png becomes the entry
					// images/3.png.
					ze = new ZipEntry(DIR + "/" + f.getName());
					zos.putNextEntry(ze);
					StreamUtils.copy(f, zos);
					zos.closeEntry();
				}
			} finally {
				// Closing the zip stream also closes the output stream it wraps.
				IOUtils.closeQuietly(zos);
			}
		}
		return b;
	}

	@Override
	protected boolean isSecurity() {
		return true;
	}

}
