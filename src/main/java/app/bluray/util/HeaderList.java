package app.bluray.util;

import java.util.ArrayList;

/**
 * Parallel lists kept index-aligned; names are unique.
 */
public class HeaderList {
	private ArrayList names;
	private ArrayList values;
	
	public HeaderList() {
		names = new ArrayList();
		values = new ArrayList();
	}
	
	public int addHeader(String name, String value) {
		ScreenLogger.logMessage("Adding header " + name + "=" + value, 400);
		
		// an existing header with the same name is replaced
		if(names.contains(name)) {
			// A replaced header moves to the end of the order.
			removeHeader(name);
		}
		
		names.add(name);
		values.add(value);
		// Returns the new count, which is also the new header's index plus one.
		return values.size();
	}
	
	public String getName(int index) {
		return (String)names.get(index);
	}
	
	public String getValue(int index) {
		return (String)values.get(index);
	}
	
	public int size() {
		return values.size();
	}
	
	/**
	 * @param name the name of the header to remove. IF no header exists
	 * with the name specified, this function won't throw an exception.
	 */
	public void removeHeader(String name) {
		// Removes from both lists at the same index to keep them aligned.
		int index = names.indexOf(name);
		if(index > -1) {
			names.remove(index);
			values.remove(index);
		}
	}
}
