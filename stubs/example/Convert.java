// Host stand-in: the host's start, from the command line.
package example;

import com.dorvador.core.render.NativeOperator;
import com.dorvador.core.render.OFDMixImageParser;
import com.dorvador.core.render.OFDToImageParser;

import cpcns.office.parser.Target;
import cpcns.office.parser.impl.BaseEDFParser;
import cpcns.office.parser.jaxb.FileRoot;
import cpcns.zip.archivers.zip.ZipFile;

import jakarta.xml.bind.JAXB;

import java.io.File;

public class Convert {

	/**
	 * images|tiff|mix package.zip out, or clip in.ofd descriptor.xml out.ofd
	 */
	public static void main(String[] args) throws Exception {
		if ("clip".equals(args[0])) {
			NativeOperator operator = new NativeOperator();
			operator.init(new File(args[1]));
			FileRoot.Operate operate = JAXB.unmarshal(new File(args[2]), FileRoot.class).getOperate();
			operator.clip(operate == null ? null : operate.getClip());
			operator.saveAs(new File(args[3]));
			operator.close();
			return;
		}
		BaseEDFParser parser = "mix".equals(args[0]) ? new OFDMixImageParser() : new OFDToImageParser();
		if ("tiff".equals(args[0]))
			parser.setTarget(Target.TIFF);
		try (ZipFile pkg = new ZipFile(args[1])) {
			System.out.println(parser.parse("X", pkg, new File(args[2])));
		}
	}
}
