// Host stand-in: one File of a package's descriptor, FileRoot.xml.
package cpcns.office.parser.jaxb;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public class CTFileType {

	@XmlAttribute(name = "FileLoc")
	private String fileLoc;
	@XmlAttribute(name = "Format")
	private String format;
	@XmlAttribute(name = "Title")
	private String title;
	@XmlAttribute(name = "PageWidth")
	private Float pageWidth;
	@XmlAttribute(name = "ImageDPI")
	private int imageDPI = 96;
	@XmlAttribute(name = "Argument")
	private String argument;

	public String getFileLoc() {
		return fileLoc;
	}

	public String getFormat() {
		return format;
	}

	public String getTitle() {
		return title;
	}

	public Float getPageWidth() {
		return pageWidth;
	}

	public int getImageDPI() {
		return imageDPI;
	}

	public String getArgument() {
		return argument;
	}
}
