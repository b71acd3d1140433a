// Host stand-in: stream helpers the plug-ins call.
package cpcns.util;

import java.io.Closeable;
import java.io.IOException;

public class IOUtils {

	public static void closeQuietly(Closeable c) {
		try {
			if (c != null)
				c.close();
		} catch (IOException e) {
			// Nothing left to do with it.
		}
	}
}
