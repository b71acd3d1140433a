// Host stand-in: the host's conversion failure.
package cpcns.office.parser;

import cpcns.convert.ParseCode;

public class ParseException extends Exception {

	public ParseException(ParseCode code, Throwable cause) {
		super(code + ": " + cause, cause);
	}
}
