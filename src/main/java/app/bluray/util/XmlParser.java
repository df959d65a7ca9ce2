package app.bluray.util;

import java.util.StringTokenizer;

/**
 * Simply parse XML nodes out of a file.
 */
public class XmlParser {
	/**
	 * Shared static state, so concurrent parse calls overwrite each other's handler.
	 */
	private static XmlHandler handler;
	
	public static void parse(String xml, XmlHandler handler) throws Exception {
		// Set before any events fire; processTag reads it.
		XmlParser.handler = handler;
		
		// Entities are unescaped only in the reported text and values, so &lt; can't throw off
		// the tag parser. Splitting on '<' drops the '<' characters, so each token is a tag body
		// plus any text after it.
		StringTokenizer tokens = new StringTokenizer(xml, "<");
		while(tokens.hasMoreTokens()) {
			String tag = tokens.nextToken();
			
			// skip processing instructions
			if(tag.startsWith("?")) continue;
			
			//tag processing
			processTag(tag);
		}
	}
	
	// &amp;lt; becomes &lt;
	private static String unescape(String in) {
		StringBuffer out = new StringBuffer();
		for(int i = 0; i < in.length(); i++) {
			char c = in.charAt(i);
			if(c == '&') {
				//advance and do work
				if(in.startsWith("&lt;", i)) {
					out.append('<');
					// Combined with the loop's increment, this skips the whole four-character
					// entity.
					i += 3;
				} else if(in.startsWith("&gt;", i)) {
					out.append('>');
					i += 3;
				} else if(in.startsWith("&amp;", i)) {
					out.append('&');
					i += 4;
				} else {
					// any other entity is kept as written
					out.append(c);
				}
			} else {
				//dump
				out.append(c);
			}
		}
		return out.toString();
	}
	
	private static void processTag(String tag) throws Exception {
		// get the tag name
		StringTokenizer tokens = new StringTokenizer(tag);
		
		// More than one whitespace token means attributes or text with spaces.
		if(tokens.countTokens() > 1) {
			// attributes, possible content
			int tagEnd = tag.indexOf(">");
			if(containsEquals(tagEnd == -1 ? tag : tag.substring(0, tagEnd))) {
				processTagWithAttrs(tag);
			} else {
				//unnamed text token/newlines
				if(tag.indexOf(">") != -1) {
					// Text is split at '>'; the first part is used as the element name.
					tokens = new StringTokenizer(tag, ">");
					String elementName = tokens.nextToken();
					
					handler.onStartElement(elementName);
				}
				
				//now we have only text, it may be on multiple lines
				String str = "";
				while(tokens.hasMoreTokens()) {
					// Parts are joined without the '>' separators.
					str += tokens.nextToken();
				}
				
				handler.onText(unescape(str));
			}
		} else {
			//start, end...
			String name = tag.trim();
			if(!name.endsWith(">")) {
				// Handles a tag with no whitespace, such as "/a>\n" or "a>text".
				if(tag.startsWith("/")) {
					// end tag
					handler.onEndElement(tag.substring(1, tag.indexOf(">")));
				} else {
					//start tag followed by text; no end element is issued here
					tokens = new StringTokenizer(tag, ">");
					String elementName = tokens.nextToken();
					
					handler.onStartElement(elementName);
					
					if(tokens.hasMoreTokens()) {
						String text = tokens.nextToken();
						handler.onText(unescape(text));
					}
				}
			} else if(name.endsWith("/>")) {
				//its both/empty
				handler.onStartElement(name.substring(0, name.length() - 2));
				// A self-closing tag reports both a start and an end element.
				handler.onEndElement(name.substring(0, name.length() - 2));
			} else if(name.endsWith(">") && !name.startsWith("/")) {
				//its only a start element
				handler.onStartElement(name.substring(0, name.length() - 1));
			} else {
				//end element by nature
				handler.onEndElement(name.substring(1, name.indexOf(">")));
			}
		}
	}
	
	/**
	 * Should be of format:
	 * 		<tag attr="value" attr2="value2" ...>
	 * any non-blank text after the first ">" is reported as text
	 */
	private static void processTagWithAttrs(String tag) throws Exception {
		// Without a '>', the token is ignored with no events.
		int tagEnd = tag.indexOf('>');
		if(tagEnd == -1) return;
		
		String text = null;
		if(tagEnd + 1 < tag.length()) {
			text = tag.substring(tagEnd + 1);
		}
		
		StringTokenizer tokens = new StringTokenizer(tag);
		
		//first one is the tag
		String tagName = tokens.nextToken();
		handler.onStartElement(tagName);
		
		String attrGroup = "";
		while(tokens.hasMoreTokens()) {
			// Attribute values with spaces are rebuilt from consecutive tokens until two quotes
			// appear.
			String attr = attrGroup + tokens.nextToken();
			
			//1 or more tokens included in the attribute group, they're just different
			//words of the text
			if(isAttributeLine(attr)) {
				//its an attribute
				processAttribute(attr);
				
				//done with attribute, next
				attrGroup = "";
			} else {
				//group up came tokens
				attrGroup = attr + " ";
			}
		}
		
		//process remaining text
		if(text != null && text.trim().length() > 0) {
			handler.onText(unescape(text));
		}
		
		//terminate tag
		if(tag.indexOf("/>") != -1) {
			// A self-closing attributed tag also reports the end element.
			handler.onEndElement(tagName);
		}
	}
	
	private static boolean isAttributeLine(String token) {
		int quotes = 0;
		for(int i = 0; i < token.length(); i++) {
			char c = token.charAt(i);
			if(c == '\"') quotes++;
		}
		
		// Counts exactly two double quotes, so single-quoted or escaped values do not match.
		return containsEquals(token) && quotes == 2;
	}
	
	private static boolean containsEquals(String token) {
		return token.indexOf("=") != -1;
	}
	
	private static void processAttribute(String token) throws Exception {
		// The name ends at the first '='; the value may hold more of them.
		int split = token.indexOf("=");
		if(split > 0 && split < token.length() - 1) {
			String attr = token.substring(0, split);
			String seg = token.substring(split + 1);
			
			// text after the closing ">" is reported by processTagWithAttrs
			
			// drop everything up to the opening quote
			String value = stripPrefixAndQuote(seg, "\"");
			
			// cut at the closing quote and any tag end
			value = stripSuffix(value, "\"");
			
			value = stripSuffix(value, ">");
			value = stripSuffix(value, "/>");
			
			handler.onAttribute(attr, unescape(value));
		}
	}
	
	private static String stripSuffix(String value, String end) {
		// cut at the first occurrence, so a bare closing quote leaves an empty value
		if(value.indexOf(end) > -1) {
			value = value.substring(0, value.indexOf(end));
		}
		return value;
	}
	
	private static String stripPrefixAndQuote(String value, String prefix) {
		if(value.indexOf(prefix) > -1) {
			// Drops everything through the first quote and also the last character, whatever it
			// is.
			value = value.substring(value.indexOf(prefix) + 1, value.length() - 1);
		}
		return value;
	}
}
