package app.bluray.util;

/**
 * Receives the events that XmlParser finds, in document order.
 */
public interface XmlHandler {
	/**
	 * Attributes come after their element's onStartElement, before its text.
	 */
	public void onStartElement(String name) throws XmlException;
	public void onEndElement(String name) throws XmlException;
	public void onText(String text) throws XmlException;
	public void onAttribute(String name, String value) throws XmlException;
}
