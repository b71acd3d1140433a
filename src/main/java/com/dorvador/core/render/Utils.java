/*
 * Helpers for OFDToImageParser: reading page selections from an argument string and shifting
 * numeric file names.
 */
package com.dorvador.core.render;

import java.util.LinkedHashSet;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class Utils {

	private static Log log = LogFactory.getLog(Utils.class);

	private static final String ARG_RETAIN = "retain";

	/**
	 * Pairs are split on , or ; and the page numbers in a pair on dots. "retain=1.3.-1;x=2" gives
	 * [1, 3, -1], but "retain=1,3" gives only [1]. Bad numbers are logged and skipped, null
	 * returns null, and a string with no retain pair returns an empty set.
	 */
	static Set<Integer> getRetains(String args) {
		if (args == null)
			return null;
		Set<Integer> retain = new LinkedHashSet<Integer>();
		String[] kvs = args.split("[,;]");
		for (String kv : kvs) {
			String[] array = kv.split("=");
			if (array.length > 1) {
				String key = array[0].trim();
				String val = array[1].trim();
				if (ARG_RETAIN.equals(key)) {
					String[] ix = val.split("\\.");
					for (String i : ix)
						try {
							retain.add(Integer.valueOf(i));
						} catch (NumberFormatException e) {
							log.warn(e.getMessage());
						}
				}
			}
		}
		return retain;
	}

	/**
	 * reName("4.png", 1) gives "5.png". A name with no dot or with a non-numeric prefix is
	 * returned unchanged.
	 */
	static String reName(String name, int offset) {
		try {
			int index = name.lastIndexOf(".");
			int pfx = Integer.valueOf(name.substring(0, index));
			return (pfx + offset) + name.substring(index);
		} catch (Exception e) {
			return name;
		}
	}
}
