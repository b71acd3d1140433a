/*
 * Renders OFD pages to images through the ofd2image service reached with X2YWrapper.shift, then
 * collects the files that were written to dir. The image type is mapped to a numeric code from
 * Type, selected pages are joined into a comma list, and a requested width is passed as a negative
 * dpi. The collected files are sorted by the page number in their names.
 */
package com.dorvador.core.render;

import cpcns.office.parser.util.X2YWrapper;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class OTIRpcRender implements OFDToImageParser.ImageRender {

	private static Log log = LogFactory.getLog(OTIRpcRender.class);

	@Override
	public List<File> render(File ofd, String type, File dir, Float w, int dpi, Set<Integer> index) throws IOException {
		// The default of 4 is the JPG/JPEG code, used when the type is not in Type; "gif", for
		// example, is logged and sent as 4.
		int code = 4;
		try {
			code = Type.valueOf(type.toUpperCase()).getCode();
		} catch (Exception e) {
			log.error(e.getMessage());
		}
		String pages = "";
		/**
		 * 指定页面生成页面
		 */
		if (index != null && !index.isEmpty()) {
			for (Integer page : index) {
				// For the pages {1, 3} this builds "1,3,", and the substring below removes the
				// trailing comma.
				pages = pages.concat(page + ",");
			}
			pages = pages.substring(0, pages.length() - 1);
		}
		if (w != null) {
			// The width is sent as a negated dpi, so 1000.0 gives -1000 and the dpi argument is
			// ignored.
			dpi = (int) -w;
		}
		try {
			if (pages.length() > 0) {
				X2YWrapper.shift("ofd2image", ofd, type, dir, new String[] { dpi + "", code + "", pages });
			} else {
				X2YWrapper.shift("ofd2image", ofd, type, dir, new String[] { dpi + "", code + "" });
			}
			/* dir 里面的东西 就是生成图片的结果 */
			File[] fs = dir.listFiles(new FilenameFilter() {
				@Override
				public boolean accept(File dir, String name) {
					// Any file in dir whose name ends with the type is taken, including files that
					// were already there.
					return name.endsWith(type.toLowerCase());
				}
			});
			// listFiles returns null when dir is not a directory or cannot be read, and that null
			// is returned as-is.
			if (fs == null)
				return null;

			/* 经排序的文件List 该机制是以页码排序 */
			List<File> lf = Arrays.asList(fs);
			Collections.sort(lf, new Comparator<File>() {
				@Override
				public int compare(File o1, File o2) {
					try {
						int nmi1 = o1.getName().lastIndexOf(".");
						int nmi2 = o2.getName().lastIndexOf(".");
						String nm1 = o1.getName().substring(0, nmi1);
						String nm2 = o2.getName().substring(0, nmi2);
						// Numeric order puts "10.png" after "9.png", where string order would not.
						// Names that are not numeric compare as equal.
						return Integer.valueOf(nm1) - Integer.valueOf(nm2);
					} catch (Exception e) {
						log.warn(e.getMessage());
					}
					return 0;
				}
			});

			return lf;
		} catch (Exception e) {
			throw new IOException(e);
		}
	}

	enum Type {
		/**
		 * PNG uses -1, and JPG and JPEG share code 4.
		 */
		PNG(-1), JPG(4), JPEG(4), BMP(8);

		private int code;

		Type(int code) {
			this.code = code;
		}

		int getCode() {
			return code;
		}
	}
}
