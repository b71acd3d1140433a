// Host stand-in: a package's descriptor, FileRoot.xml: its Files and the Operate clips.
package cpcns.office.parser.jaxb;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.List;

@XmlRootElement(name = "FileRoot")
@XmlAccessorType(XmlAccessType.FIELD)
public class FileRoot {

	@XmlElement(name = "File")
	private List<CTFileType> file;
	@XmlElement(name = "Operate")
	private Operate operate;

	public List<CTFileType> getFile() {
		return file;
	}

	public Operate getOperate() {
		return operate;
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	public static class Operate {

		@XmlElement(name = "Clip")
		private List<Clip> clip;

		public List<Clip> getClip() {
			return clip;
		}

		/** Edges in mm. */
		@XmlAccessorType(XmlAccessType.FIELD)
		public static class Clip {

			@XmlAttribute(name = "Left")
			private float left;
			@XmlAttribute(name = "Top")
			private float top;
			@XmlAttribute(name = "Right")
			private float right;
			@XmlAttribute(name = "Bottom")
			private float bottom;
			@XmlAttribute(name = "Flag")
			private int flag;
			@XmlAttribute(name = "Color")
			private String color;
			@XmlAttribute(name = "Pages")
			private String pages;

			public float getLeft() {
				return left;
			}

			public float getTop() {
				return top;
			}

			public float getRight() {
				return right;
			}

			public float getBottom() {
				return bottom;
			}

			public int getFlag() {
				return flag;
			}

			public String getColor() {
				return color;
			}

			public String getPages() {
				return pages;
			}
		}
	}
}
