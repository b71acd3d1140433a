/*
 * Applies crop regions from an operate description to an OFD document and saves the result. init
 * opens the document through getDoc, which caches it in doc and logs a failed open rather than
 * throwing. clip, saveAs and close then work on that cached instance, so init has to run before
 * them.
 */
package com.dorvador.core.render;

import com.dorvador.ofd.render.OFDocument;
import com.dorvador.ofd.render.model.OFDCrop;

import cpcns.office.EDFNativeOperate;
import cpcns.office.graphics.ColorInfo;
import cpcns.office.parser.jaxb.FileRoot;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NativeOperator extends EDFNativeOperate {

	private static Logger log = LoggerFactory.getLogger(NativeOperator.class);

	private OFDocument doc;

	@Override
	public void init(File source) {
		super.init(source);
		getDoc();
	}

	/**
	 * Opens source at most once while it succeeds; after a failure doc stays null, so the next
	 * call tries the open again.
	 */
	private OFDocument getDoc() {
		if (doc == null) {
			try {
				doc = OFDocument.open(source);
			} catch (Exception e) {
				if (log.isErrorEnabled())
					log.error("Open " + source + " failed!", e);
			}
		}
		return doc;
	}

	public void clip(List<FileRoot.Operate.Clip> clips) throws Exception {
		OFDocument doc = getDoc();
		if (doc == null) {
			log.error("clip " + source + " failed!");
			return;
		}
		if (clips != null && !clips.isEmpty()) {
			for (FileRoot.Operate.Clip clip : clips) {
				OFDCrop crop = new OFDCrop();
				crop.setLeft(clip.getLeft());
				crop.setRight(clip.getRight());
				crop.setBottom(clip.getBottom());
				crop.setTop(clip.getTop());
				crop.setFlag(clip.getFlag());
				// A color is set only when the clip gives one; otherwise the crop keeps OFDCrop's
				// own default.
				if (clip.getColor() != null) {
					ColorInfo ci = ColorInfo.parseColor(clip.getColor());
					crop.setColor(new Color(ci.R, ci.G, ci.B, ci.A));
				}
				int[] pages = maker.toPages(clip.getPages(), -1);
				if (pages != null) {
					for (int i : pages) {
						// A negative entry stands for every page: the crop goes to all pages k
						// from 0 to count-1, and break skips the rest of the array. Other entries
						// are used directly as indexes in the same numbering that getPageAt uses.
						if (i < 0) {
							for (int k = 0; k < doc.getPageCount(); k++)
								doc.getPageAt(k).crop(crop);
							break;
						} else {
							doc.getPageAt(i).crop(crop);
						}
					}
				}
			}
		}
	}

	/**
	 * Throws if the document was never opened.
	 */
	public void saveAs(File result) throws Exception {
		// This reads the field rather than calling getDoc, so a failed open is not retried here.
		if (doc != null) {
			doc.saveAs(result);
		} else {
			throw new IOException("Open " + source + " failed!");
		}
	}

	public void close() throws IOException {
		if (doc != null) {
			doc.close();
		}
	}
}
