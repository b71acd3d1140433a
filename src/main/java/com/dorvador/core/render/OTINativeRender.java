/*
 * Renders OFD pages to image files in-process with the OFD rendering library. render opens the
 * document, paints a white background and passes either the selected pages or every page to
 * RenderHelper.renderPageAt with an IR. IR adds each output file it hands out to the list that
 * render returns. The static block registers a license with OFDocument before any document is
 * opened.
 */
package com.dorvador.core.render;

import com.dorvador.ofd.render.OFDocument;
import com.dorvador.ofd.render.RenderException;
import com.dorvador.ofd.render.util.RenderHelper;

import cpcns.util.IOUtils;

import java.awt.Color;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class OTINativeRender implements OFDToImageParser.ImageRender {

	static {
		OFDocument.setLicense("ParserToImage", "YOUR_LICENSE_KEY");
	}

	@Override
	public List<File> render(File ofd, String type, File dir, Float w, int dpi, Set<Integer> index) throws IOException {
		if (!ofd.exists())
			throw new FileNotFoundException(ofd.getAbsolutePath() + " is not exists");
		List<File> fs = new ArrayList<File>();
		IR render;
		// Without a width the image size follows dpi; otherwise the width is truncated by
		// intValue, so 1000.7 gives 1000.
		if (w == null)
			render = new IR(dpi, dir, type);
		else
			render = new IR(dir, type, w.intValue());
		render.setResult(fs);
		OFDocument doc = null;
		try {
			doc = OFDocument.open(ofd);
			int count = doc.getPageCount();
			doc.setBackground(Color.WHITE);
			/**
			 * 指定页面生成页面
			 */
			if (index != null && !index.isEmpty()) {
				for (Integer page : index) {
					// Negative page numbers count back from the end: in a 10-page document, -1
					// becomes 9.
					if (page < 0)
						page = count + page;
					RenderHelper.renderPageAt(doc, page, render);
				}
			} else {
				for (int i = 0; i < count; i++)
					RenderHelper.renderPageAt(doc, i, render);
			}
		} catch (RenderException e) {
			// RenderException is wrapped so that it fits the interface's IOException.
			throw new IOException(e);
		} finally {
			// closeQuietly also accepts doc still being null after a failed open.
			IOUtils.closeQuietly(doc);
		}
		return fs;
	}

	public class IR extends RenderHelper.ImageRender {

		private List<File> result;

		/**
		 * This must be called before rendering, because getImageOutputFile adds to this list.
		 */
		public void setResult(List<File> result) {
			this.result = result;
		}

		protected IR(File dir, String type, int width) {
			super(dir, type, width);
		}

		protected IR(int dpi, File dir, String type) {
			super(dpi, dir, type);
		}

		public File getImageOutputFile() {
			// Files are named index.type in dir, for example 3.png. Each call appends to result,
			// so the list follows the order in which pages are written.
			File out = new File(dir, index + "." + type);
			result.add(out);
			return out;
		}

	}
}
