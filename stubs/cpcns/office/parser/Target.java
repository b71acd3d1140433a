// Host stand-in: the output kinds a parser may be asked for.
package cpcns.office.parser;

public enum Target {
	ZIP, TIFF
}
