// Host stand-in: copy helpers the plug-ins call.
package cpcns.util;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

public class StreamUtils {

	public static void copy(File file, OutputStream os) throws IOException {
		Files.copy(file.toPath(), os);
	}
}
