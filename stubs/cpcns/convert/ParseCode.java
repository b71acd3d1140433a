// Host stand-in: the conversion host's result codes, only the one the plug-ins use.
package cpcns.convert;

public enum ParseCode {
	RESOURCE_ERROR
}
