// Renderer stand-in: a document the renderer cannot read.
package com.dorvador.ofd.render;

public class RenderException extends Exception {

	public RenderException(Throwable cause) {
		super(cause);
	}
}
