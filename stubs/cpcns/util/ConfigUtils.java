// Host stand-in: reads a settings file from the classpath beside a class.
package cpcns.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ConfigUtils {

	public static Properties load(Class<?> clazz, String name) {
		Properties config = new Properties();
		try (InputStream in = clazz.getResourceAsStream(name)) {
			if (in != null)
				config.load(in);
		} catch (IOException e) {
			// Every value takes its default.
		}
		return config;
	}

	public static String value(Properties config, String key, String def) {
		return config.getProperty(key, def).trim();
	}

	public static int intValue(Properties config, String key, int def) {
		return Integer.parseInt(value(config, key, String.valueOf(def)));
	}
}
