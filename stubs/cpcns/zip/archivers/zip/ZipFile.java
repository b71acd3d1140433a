// Host stand-in: the host's zip reader, here the JDK's.
package cpcns.zip.archivers.zip;

import java.io.IOException;

public class ZipFile extends java.util.zip.ZipFile {

	public ZipFile(String name) throws IOException {
		super(name);
	}
}
