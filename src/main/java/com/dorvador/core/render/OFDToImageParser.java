/*
 * Turns each fetched OFD file into page images and packs them either into one multi-page TIFF or
 * into a zip with one folder per file. The static block chooses the ImageRender. It is
 * OTIRpcRender only when X2YWrapper is in RPC mode and supports ofd2image, otherwise
 * OTINativeRender. If loading fails, render stays null and the error is only logged. appendFile
 * runs for each file, renders it into a temp directory and stores the image list under the file's
 * title. saveResult then writes all collected images out.
 */
package com.dorvador.core.render;

import com.sun.media.jai.codec.FileSeekableStream;
import com.sun.media.jai.codec.ImageCodec;
import com.sun.media.jai.codec.ImageEncoder;
import com.sun.media.jai.codec.TIFFEncodeParam;

import cpcns.convert.ParseCode;
import cpcns.office.EDFDocumentMaker;
import cpcns.office.parser.ParseException;
import cpcns.office.parser.Target;
import cpcns.office.parser.impl.BaseEDFParser;
import cpcns.office.parser.jaxb.CTFileType;
import cpcns.office.parser.util.X2YWrapper;
import cpcns.util.ConfigUtils;
import cpcns.util.IOUtils;
import cpcns.util.StreamUtils;
import cpcns.zip.archivers.zip.ZipFile;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;
import javax.media.jai.JAI;
import javax.media.jai.RenderedOp;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OFDToImageParser extends BaseEDFParser {

	private static Logger log = LoggerFactory.getLogger(OFDToImageParser.class);

	private static String TYPE;
	private static int OFFSET;
	private static ImageRender render;

	static {
		// Registers the ImageIO plugins found on the class path before any images are encoded.
		ImageIO.scanForPlugins();
		Properties config = ConfigUtils.load(OFDToImageParser.class, "o2i.properties");
		TYPE = ConfigUtils.value(config, "Image.Type", "png");
		OFFSET = ConfigUtils.intValue(config, "Image.IndexOffset", 0);
		String className = "com.dorvador.core.render.OTINativeRender";
		try {
			if (X2YWrapper.isRPC()) {
				if (X2YWrapper.support("ofd2image", null)) {
					className = "com.dorvador.core.render.OTIRpcRender";
				} else {
					className = "com.dorvador.core.render.OTINativeRender";
				}
			}
			// Loading by name keeps a failure to load either renderer inside this try, so the
			// class still initializes, with render left null.
			Class<?> clazz = Class.forName(className);
			render = ImageRender.class.cast(clazz.newInstance());
		} catch (Throwable t) {
			log.error(className.concat(" : ") + t.getMessage());
		}

	}

	public OFDToImageParser() {
		// ZIP is the default output; saveResult takes the TIFF path only when target has been set
		// to TIFF.
		this.target = Target.ZIP;
	}

	@Override
	protected EDFDocumentMaker getMaker() {
		return null;
	}

	/**
	 * A LinkedHashMap keeps files in the order they were appended, and both zip folders and TIFF
	 * pages follow that order. It is created on the first successful fetch.
	 */
	private Map<String, List<File>> images;

	@Override
	protected boolean appendFile(CTFileType f) throws Exception {
		String fileLoc = f.getFileLoc(), file = null;
		try {
			// A fetch failure is rethrown as a ParseException with RESOURCE_ERROR; a null result
			// instead makes the method return false.
			file = fetchFile(fileLoc, f.getFormat(), true);
		} catch (Exception e) {
			throw new ParseException(ParseCode.RESOURCE_ERROR, e);
		}
		if (file == null) {
			log.warn("Fetch result is NULL");
			return false;
		}
		if (log.isDebugEnabled())
			log.debug("Append file " + fileLoc + " <-- " + file);
		if (images == null)
			images = new LinkedHashMap<String, List<File>>();
		String title = f.getTitle();
		// An untitled file is named by the current map size, so after two entries it becomes "2".
		// A title that repeats replaces the earlier list.
		if (title == null)
			title = String.valueOf(images.size());
		File cache = new File(tempDirectory(), UUID.randomUUID().toString());
		cache.mkdirs();
		toBeDeleted.add(cache);
		// The renderer gets the page width, the DPI and the pages selected by the "retain"
		// argument; a null selection means all pages.
		List<File> fs = render.render(new File(file), TYPE, cache, f.getPageWidth(), f.getImageDPI(),
				Utils.getRetains(f.getArgument()));
		// An empty result still returns true, so the file counts as appended but adds nothing.
		if (fs.isEmpty())
			log.warn("No image!");
		else
			images.put(title, fs);
		return true;
	}

	@Override
	protected boolean saveResult() throws Exception {
		OutputStream os = outputStream();
		// With nothing to write, the output is closed and false is returned.
		if (images == null || images.isEmpty()) {
			IOUtils.closeQuietly(os);
			log.warn("Image empty, what can I do?");
			return false;
		}
		if (target == Target.TIFF) {
			List<RenderedOp> ops = new ArrayList<RenderedOp>();
			List<FileSeekableStream> fss = new ArrayList<FileSeekableStream>();
			try {
				for (List<File> list : images.values())
					for (File file : list) {
						FileSeekableStream fs = new FileSeekableStream(file);
						RenderedOp op = JAI.create("stream", fs);
						ops.add(op);
						fss.add(fs);
					}
				if (!ops.isEmpty()) {
					TIFFEncodeParam param = new TIFFEncodeParam();
					param.setCompression(TIFFEncodeParam.COMPRESSION_PACKBITS);
					ImageEncoder enc = ImageCodec.createImageEncoder("tiff", os, param);
					Iterator<RenderedOp> iterator = ops.iterator();
					// The first image is encoded as the main page and the rest are passed as extra
					// images through the iterator. The isEmpty check guarantees that next() has an
					// element.
					RenderedOp first = iterator.next();
					param.setExtraImages(iterator);
					enc.encode(first);
				}
			} finally {
				// The ops are disposed before the streams they read from are closed.
				for (RenderedOp op : ops)
					op.dispose();
				for (FileSeekableStream fs : fss)
					fs.close();
				IOUtils.closeQuietly(os);
			}
		} else {
			ZipOutputStream zos = new ZipOutputStream(os);
			try {
				for (Map.Entry<String, List<File>> en : images.entrySet()) {
					String name = en.getKey();
					for (File file : en.getValue()) {
						// The entry name is title/file. With OFFSET 1, Utils.reName turns "0.png"
						// into "1.png".
						ZipEntry ze = new ZipEntry(name + "/" + (OFFSET == 0 ? file.getName() : Utils.reName(file.getName(), OFFSET)));
						zos.putNextEntry(ze);
						StreamUtils.copy(file, zos);
						zos.closeEntry();
					}
				}
			} finally {
				IOUtils.closeQuietly(zos);
			}
		}
		return true;
	}

	/**
	 * Contract shared by both renderers. It renders the pages of ofd as images of the given type
	 * into dir and returns the files. A non-null width takes the place of dpi, and index, when not
	 * null or empty, limits which pages are rendered.
	 */
	interface ImageRender {
		List<File> render(File ofd, String type, File dir, Float width, int dpi, Set<Integer> index) throws IOException;
	}

	/**
	 * Entry point for running one parse by hand with fixed RPC and file locations.
	 */
	public static void main(String[] args) {
		System.setProperty("sw.rpc.x2y", "F:\\GitStore\\rpc-x2y");
		OFDToImageParser parser = new OFDToImageParser();
		try {
			parser.parse("X", new ZipFile("D:/ofd/46.zip"), new File("D:\\ofd\\out\\o2i-out-7.zip"));
			System.out.println("111");
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
