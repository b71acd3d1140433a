// Host stand-in: the RPC conversion client; "ofd2image" runs in-process on the renderer stand-in.
package cpcns.office.parser.util;

import com.dorvador.ofd.render.OFDocument;
import com.dorvador.ofd.render.util.RenderHelper;

import java.io.File;

public class X2YWrapper {

	public static boolean isRPC() {
		return System.getProperty("sw.rpc.x2y") != null;
	}

	public static boolean support(String func, String version) {
		return "ofd2image".equals(func);
	}

	/** args: dpi, or minus the pixel width; format code; optional page list, negative from the end. */
	public static void shift(String func, File ofd, String type, File dir, String[] args) throws Exception {
		int dpi = Integer.parseInt(args[0]);
		RenderHelper.ImageRender render = dpi < 0 ? new RenderHelper.ImageRender(dir, type, -dpi)
				: new RenderHelper.ImageRender(dpi, dir, type);
		try (OFDocument doc = OFDocument.open(ofd)) {
			int count = doc.getPageCount();
			if (args.length > 2) {
				for (String p : args[2].split(",")) {
					int i = Integer.parseInt(p.trim());
					RenderHelper.renderPageAt(doc, i < 0 ? count + i : i, render);
				}
			} else {
				for (int i = 0; i < count; i++)
					RenderHelper.renderPageAt(doc, i, render);
			}
		}
	}
}
