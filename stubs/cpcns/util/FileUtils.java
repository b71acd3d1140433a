// Host stand-in: file helpers the plug-ins call.
package cpcns.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class FileUtils {

	public static OutputStream openOutputStream(File file) throws IOException {
		return new FileOutputStream(file);
	}
}
