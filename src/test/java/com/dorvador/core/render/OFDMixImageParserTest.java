/*
 * Runs OFDMixImageParser over packages built by OFDs and checks the zip it writes: the source OFD
 * as result.ofd beside one PNG per page. A package whose only File names an absent OFD must give
 * false and create no output file.
 */
package com.dorvador.core.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.zip.ZipFile;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class OFDMixImageParserTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void zipHoldsTheOfdAndItsImages() throws Exception {
		File dir = tmp.getRoot(), ofd = OFDs.ofd(dir, "a.ofd", 2), out = tmp.newFile();
		assertTrue(OFDs.parse(new OFDMixImageParser(), OFDs.pkg(dir, "<File FileLoc=\"a.ofd\"/>", ofd), out));
		try (ZipFile zip = new ZipFile(out)) {
			assertEquals(3, zip.size());
			// Same byte count as the source OFD, with the two page images as the other entries.
			assertEquals(ofd.length(), zip.getEntry("result.ofd").getSize());
			assertEquals(1000, ImageIO.read(zip.getInputStream(zip.getEntry("images/0.png"))).getWidth());
			assertEquals(1000, ImageIO.read(zip.getInputStream(zip.getEntry("images/1.png"))).getWidth());
		}
		File none = new File(dir, "none.zip");
		// b.ofd is named in FileRoot.xml but no such entry is stored in the package.
		assertFalse(OFDs.parse(new OFDMixImageParser(), OFDs.pkg(dir, "<File FileLoc=\"b.ofd\"/>"), none));
		assertFalse(none.exists());
	}
}
