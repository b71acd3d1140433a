// Host stand-in: reads OFD colour text, "R G B" or "R G B A" in decimal.
package cpcns.office.graphics;

public class ColorInfo {

	public int R, G, B, A = 255;

	public static ColorInfo parseColor(String color) {
		String[] v = color.trim().split("\\s+");
		ColorInfo ci = new ColorInfo();
		ci.R = Integer.parseInt(v[0]);
		ci.G = Integer.parseInt(v[1]);
		ci.B = Integer.parseInt(v[2]);
		if (v.length > 3)
			ci.A = Integer.parseInt(v[3]);
		return ci;
	}
}
