// Host stand-in: the host's OFD-making parser, plain: its result is the first OFD as it is.
package cpcns.office.parser.impl;

import cpcns.office.EDFDocumentMaker;
import cpcns.office.parser.jaxb.CTFileType;
import cpcns.util.IOUtils;
import cpcns.util.StreamUtils;

import java.io.File;
import java.io.OutputStream;

public class CommonParser extends BaseEDFParser {

	private String ofd;

	@Override
	protected EDFDocumentMaker getMaker() {
		return new EDFDocumentMaker();
	}

	@Override
	protected boolean appendFile(CTFileType f) throws Exception {
		if (ofd == null)
			ofd = fetchFile(f.getFileLoc(), f.getFormat(), true);
		return ofd != null;
	}

	@Override
	protected boolean saveResult() throws Exception {
		OutputStream os = outputStream();
		try {
			if (ofd == null)
				return false;
			StreamUtils.copy(new File(ofd), os);
			return true;
		} finally {
			IOUtils.closeQuietly(os);
		}
	}
}
