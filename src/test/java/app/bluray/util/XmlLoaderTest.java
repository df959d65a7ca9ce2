/*
 * Writes XML to a temporary file and records each XmlHandler event as a string to check
 * XmlLoader.parseFile. Attributes follow their element's start, entities are decoded, and the
 * whitespace between elements and the XML declaration yield no events. A missing file or a
 * throwing handler must not make parseFile throw.
 */
package app.bluray.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class XmlLoaderTest {
	@TempDir
	File dir;
	
	/**
	 * Logs each event as one string; the list's toString gives the bracketed, comma-separated form
	 * the assertion compares.
	 */
	static class Recorder implements XmlHandler {
		ArrayList events = new ArrayList();
		public void onStartElement(String name) throws XmlException { events.add("start " + name); }
		public void onEndElement(String name) { events.add("end " + name); }
		public void onText(String text) { events.add("text " + text); }
		public void onAttribute(String name, String value) { events.add(name + "=" + value); }
	}
	
	private File write(String xml) throws Exception {
		// Every call writes to the same name, replacing the earlier file.
		File file = new File(dir, "menu.xml");
		FileOutputStream out = new FileOutputStream(file);
		out.write(xml.getBytes("UTF-8"));
		out.close();
		return file;
	}
	
	@Test
	void parseFileReportsEventsInOrder() throws Exception {
		File file = write("<?xml version=\"1.0\"?>\n<menu id=\"main\" title=\"Top Menu\">\n"
				+ "<item>Tom &amp; Jerry</item>\n"
				+ "<note lang=\"en\">a &lt; b</note>\n<sep/>\n<link href=\"a.xml\"/>\n</menu>\n");
		Recorder handler = new Recorder();
		XmlLoader.parseFile(file, handler);
		assertEquals("[start menu, id=main, title=Top Menu, start item, text Tom & Jerry, end item, "
				+ "start note, lang=en, text a < b, end note, "
				+ "start sep, end sep, start link, href=a.xml, end link, end menu]",
				handler.events.toString());
	}
	
	@Test
	void missingFileOrFailingHandlerDoesNotThrow() throws Exception {
		Recorder handler = new Recorder();
		// A missing file reaches the handler with no events and raises nothing.
		XmlLoader.parseFile(new File(dir, "missing.xml"), handler);
		assertTrue(handler.events.isEmpty());
		
		// The XmlException thrown at element b must stay inside parseFile, since this test would
		// fail if it escaped.
		XmlLoader.parseFile(write("<a><b/></a>"), new Recorder() {
			public void onStartElement(String name) throws XmlException {
				super.onStartElement(name);
				if(name.equals("b")) throw new XmlException();
			}
		});
	}
}
