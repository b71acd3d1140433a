/*
 * Checks OFDToImageParser on one package whose descriptor names a.ofd, a missing.ofd that is not
 * stored, and b.ofd. ZIP output gets a folder of page images per stored file, TIFF output puts
 * every kept image in one file in order, and OTIRpcRender must return its files in page order at a
 * given pixel width.
 */
package com.dorvador.core.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cpcns.office.parser.Target;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class OFDToImageParserTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File pkg() throws Exception {
		File dir = tmp.getRoot();
		return OFDs.pkg(dir, "<File FileLoc=\"a.ofd\" Title=\"A\" PageWidth=\"400\"/><File FileLoc=\"missing.ofd\"/>"
				+ "<File FileLoc=\"b.ofd\" ImageDPI=\"127\" Argument=\"retain=0.-1\"/>", OFDs.ofd(dir, "a.ofd", 2), OFDs.ofd(dir, "b.ofd", 3));
	}

	@Test
	public void zipHasAFolderPerFile() throws Exception {
		File out = tmp.newFile();
		assertTrue(OFDs.parse(new OFDToImageParser(), pkg(), out));
		try (ZipFile zip = new ZipFile(out)) {
			// a.ofd has Title A and 2 pages, so it gives A/0.png and A/1.png. b.ofd has no Title
			// and lands in folder 1. Its retain=0.-1 keeps page 0 and the last page, where -1
			// counts from the end: 3 − 1 = 2.
			assertEquals(Arrays.asList("A/0.png", "A/1.png", "1/0.png", "1/2.png"), zip.stream().map(ZipEntry::getName).collect(Collectors.toList()));
			// PageWidth 400 fixes the image width in pixels.
			assertEquals(400, ImageIO.read(zip.getInputStream(zip.getEntry("A/1.png"))).getWidth());
			// 127 dpi is 5 px a mm.
			assertEquals(1000, ImageIO.read(zip.getInputStream(zip.getEntry("1/2.png"))).getWidth());
		}
		// A package whose only File is absent gives false.
		assertFalse(OFDs.parse(new OFDToImageParser(), OFDs.pkg(tmp.getRoot(), "<File FileLoc=\"missing.ofd\"/>"), out));
	}

	@Test
	public void tiffHoldsEveryImageInOrder() throws Exception {
		OFDToImageParser parser = new OFDToImageParser();
		parser.setTarget(Target.TIFF);
		File out = tmp.newFile();
		assertTrue(OFDs.parse(parser, pkg(), out));
		ImageReader reader = ImageIO.getImageReadersByFormatName("tiff").next();
		reader.setInput(ImageIO.createImageInputStream(out));
		// The four images are 2 from a.ofd and 2 kept from b.ofd. Image 1 is a.ofd's page 1 at 400
		// px. Image 2 is b.ofd's page 0, 200 mm at 5 px a mm, so 1000 px.
		assertEquals(4, reader.getNumImages(true));
		assertEquals(400, reader.getWidth(1));
		assertEquals(1000, reader.getWidth(2));
	}

	@Test
	public void rpcFilesComeInPageOrderAtTheWidth() throws Exception {
		File ofd = OFDs.ofd(tmp.getRoot(), "a.ofd", 11);
		List<File> fs = new OTIRpcRender().render(ofd, "png", tmp.newFolder(), 200.7f, 96, null);
		assertEquals(11, fs.size());
		// With 11 pages, sorting by name would put 10.png before 2.png, so this checks that the
		// list follows page numbers.
		for (int i = 0; i < fs.size(); i++)
			assertEquals(i + ".png", fs.get(i).getName());
		// The 200.7 width is expected to come out as 200 px, so the fraction is dropped rather
		// than rounded.
		assertEquals(200, ImageIO.read(fs.get(10)).getWidth());
	}
}
