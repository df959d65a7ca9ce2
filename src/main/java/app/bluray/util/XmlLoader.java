package app.bluray.util;

import java.io.File;
import java.io.StringWriter;

/**
 * Reads XML data from a file and importantly sends it to the XmlParser.
 */
public class XmlLoader {
	public static void parseFile(File file, XmlHandler handler) {
		// File read errors are not caught here.
		StringWriter stringWriter = IdFormatter.readFile(file);
		
		try {
			XmlParser.parse(stringWriter.toString(), handler);
		} catch (Exception e) {
			// Parse errors are logged and swallowed; the handler may have received a partial
			// stream of events.
			ScreenLogger.logError(e, false);
		}
	}
}
