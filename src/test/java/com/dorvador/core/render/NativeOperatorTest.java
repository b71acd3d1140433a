/*
 * Checks NativeOperator on a generated two-page OFD. Clips read through JAXB from an Operate
 * descriptor must shrink the pages it saves, which the test measures by rendering them. An input
 * that is not a zip must end in an IOException.
 */
package com.dorvador.core.render;

import static org.junit.Assert.assertEquals;

import cpcns.office.parser.jaxb.FileRoot;

import jakarta.xml.bind.JAXB;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class NativeOperatorTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void clipsPagesAndSaves() throws Exception {
		File out = new File(tmp.getRoot(), "out.ofd");
		FileRoot.Operate operate = JAXB.unmarshal(new StringReader("<FileRoot><Operate><Clip Left=\"10\" Right=\"10\" Top=\"5\" Bottom=\"5\" Pages=\"0\"/>"
				+ "<Clip Left=\"20\" Bottom=\"10\" Color=\"255 0 0\"/></Operate></FileRoot>"), FileRoot.class).getOperate();
		NativeOperator operator = new NativeOperator();
		operator.init(OFDs.ofd(tmp.getRoot(), "a.ofd", 2));
		operator.clip(operate.getClip());
		operator.saveAs(out);
		operator.close();
		// 127 dpi is 5 px a mm; pages are 200 x 100 mm.
		List<File> fs = new OTINativeRender().render(out, "png", tmp.newFolder(), null, 127, null);
		BufferedImage page0 = ImageIO.read(fs.get(0)), page1 = ImageIO.read(fs.get(1));
		// The expected sizes show page 0 taking both clips and page 1 only the second, which names
		// no pages. Page 0 is 200 − 10 − 10 − 20 = 160 mm by 100 − 5 − 5 − 10 = 80 mm, giving 800
		// × 400 px. Page 1 is 180 × 90 mm, giving 900 × 450 px.
		assertEquals(800, page0.getWidth());
		assertEquals(400, page0.getHeight());
		assertEquals(900, page1.getWidth());
		assertEquals(450, page1.getHeight());
	}

	@Test(expected = IOException.class)
	public void unopenableInputFailsToSave() throws Exception {
		NativeOperator operator = new NativeOperator();
		// newFile leaves an empty file, which cannot be read as a zip. The expected IOException
		// may come from init, clip or saveAs, since it covers the whole method.
		operator.init(tmp.newFile("not.ofd"));
		operator.clip(null);
		operator.saveAs(new File(tmp.getRoot(), "out.ofd"));
	}
}
