// Host stand-in: the host's document maker, only its page-list reader.
package cpcns.office;

public class EDFDocumentMaker {

	/** "0,2,5" gives {0,2,5}; null or blank gives {def}. */
	public int[] toPages(String pages, int def) {
		if (pages == null || pages.trim().isEmpty())
			return new int[] { def };
		String[] ps = pages.split(",");
		int[] result = new int[ps.length];
		for (int i = 0; i < ps.length; i++)
			result[i] = Integer.parseInt(ps[i].trim());
		return result;
	}
}
