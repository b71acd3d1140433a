// Host stand-in: runs a plug-in over one package, a zip of documents and FileRoot.xml.
package cpcns.office.parser.impl;

import cpcns.convert.ParseCode;
import cpcns.office.EDFDocumentMaker;
import cpcns.office.parser.ParseException;
import cpcns.office.parser.Target;
import cpcns.office.parser.jaxb.CTFileType;
import cpcns.office.parser.jaxb.FileRoot;
import cpcns.util.FileUtils;
import cpcns.zip.archivers.zip.ZipFile;

import jakarta.xml.bind.JAXB;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;

public abstract class BaseEDFParser {

	protected Target target;
	/** A File or an OutputStream. */
	protected Object output;
	protected List<File> toBeDeleted = new ArrayList<File>();

	private ZipFile pkg;
	private File temp;

	public void setTarget(Target target) {
		this.target = target;
	}

	public boolean parse(String id, ZipFile pkg, File out) throws ParseException {
		this.pkg = pkg;
		this.output = out;
		try (InputStream in = pkg.getInputStream(pkg.getEntry("FileRoot.xml"))) {
			for (CTFileType f : JAXB.unmarshal(in, FileRoot.class).getFile())
				appendFile(f);
			return saveResult();
		} catch (ParseException e) {
			throw e;
		} catch (Exception e) {
			throw new ParseException(ParseCode.RESOURCE_ERROR, e);
		} finally {
			for (File f : toBeDeleted)
				delete(f);
		}
	}

	private static void delete(File f) {
		File[] fs = f.listFiles();
		if (fs != null)
			for (File c : fs)
				delete(c);
		f.delete();
	}

	/** Null when the package has no such entry. */
	protected String fetchFile(String loc, String format, boolean b) throws IOException {
		ZipEntry e = pkg.getEntry(loc);
		if (e == null)
			return null;
		File file = newTempFile("Fetch", format);
		try (InputStream in = pkg.getInputStream(e)) {
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		return file.getPath();
	}

	protected File tempDirectory() throws IOException {
		if (temp == null) {
			temp = Files.createTempDirectory("edf").toFile();
			toBeDeleted.add(temp);
		}
		return temp;
	}

	protected File newTempFile(String prefix, String ext) throws IOException {
		return File.createTempFile(prefix, "." + ext, tempDirectory());
	}

	protected OutputStream outputStream() throws IOException {
		return output instanceof File ? FileUtils.openOutputStream((File) output) : (OutputStream) output;
	}

	protected boolean isSecurity() {
		return false;
	}

	protected abstract EDFDocumentMaker getMaker();

	protected abstract boolean appendFile(CTFileType f) throws Exception;

	protected abstract boolean saveResult() throws Exception;
}
