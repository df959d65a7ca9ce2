/*
 * Checks that HeaderList keeps headers in order and that addHeader returns the new count. Adding a
 * name again replaces its value and moves it to the end, and removing a name that is not there
 * changes nothing.
 */
package app.bluray.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class HeaderListTest {
	@Test
	void addReplaceAndRemove() {
		HeaderList headers = new HeaderList();
		assertEquals(1, headers.addHeader("Host", "example.org"));
		assertEquals(2, headers.addHeader("Accept", "*/*"));
		
		// a name added again replaces its value and moves to the end
		assertEquals(2, headers.addHeader("Host", "disc.example.org"));
		assertEquals("Accept", headers.getName(0));
		assertEquals("Host", headers.getName(1));
		assertEquals("disc.example.org", headers.getValue(1));
		
		headers.removeHeader("Missing");
		headers.removeHeader("Accept");
		assertEquals(1, headers.size());
		assertEquals("Host", headers.getName(0));
		assertEquals("disc.example.org", headers.getValue(0));
	}
}
