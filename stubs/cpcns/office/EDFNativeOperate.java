// Host stand-in: the base of the host's operations on one source document.
package cpcns.office;

import java.io.File;

public class EDFNativeOperate {

	protected File source;

	protected EDFDocumentMaker maker = new EDFDocumentMaker();

	public void init(File source) {
		this.source = source;
	}
}
