package app.bluray.util;

/**
 * Represents a problem with reading an XML file.
 */
public class XmlException extends Exception {
	public XmlException() {
		super();
	}
}
