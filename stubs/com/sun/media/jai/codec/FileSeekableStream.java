// JAI stand-in (JAI is not served): a file opened for reading.
package com.sun.media.jai.codec;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FileSeekableStream extends FileInputStream {

	public FileSeekableStream(File file) throws IOException {
		super(file);
	}
}
