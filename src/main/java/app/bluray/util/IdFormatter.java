package app.bluray.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;

/**
 * Formats IDs read from the player as hex, and reads text files.
 */
public class IdFormatter {
	/**
	 * Lower-case hex, two digits a byte, no separators.
	 */
	public static String toRawString(byte[] bytes) {
		StringBuffer out = new StringBuffer();
		for(int i = 0; i < bytes.length; i++) {
			// A byte is signed and >> sign-extends, so the mask is needed. (byte)0xAB >> 4 is -6,
			// and masking gives 0xA.
			out.append(Character.forDigit((bytes[i] >> 4) & 0xF, 16));
			out.append(Character.forDigit(bytes[i] & 0xF, 16));
		}
		return out.toString();
	}
	
	/**
	 * The hex of a 16-byte ID grouped 8-4-4-4-12 with dashes.
	 */
	public static String toUuid(byte[] bytes) {
		// Fewer than 16 bytes throws StringIndexOutOfBoundsException. Bytes past the 16th are
		// ignored.
		String hex = toRawString(bytes);
		return hex.substring(0, 8) + "-" + hex.substring(8, 12) + "-" + hex.substring(12, 16) + "-"
				+ hex.substring(16, 20) + "-" + hex.substring(20, 32);
	}
	
	/**
	 * Reads a UTF-8 text file; a read error is logged and what was read so far is returned.
	 */
	public static StringWriter readFile(File file) {
		StringWriter out = new StringWriter();
		// This stays null when opening fails, for example on a missing file, and the result is
		// then empty.
		Reader in = null;
		try {
			in = new InputStreamReader(new FileInputStream(file), "UTF-8");
			char[] buffer = new char[4096];
			int count;
			// read may return fewer characters than the buffer holds, so only count are written.
			while((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
		} catch (Exception e) {
			ScreenLogger.logError(e, false);
		} finally {
			try {
				if(in != null) in.close();
			} catch (Exception e) {
				ScreenLogger.logError(e, false);
			}
		}
		return out;
	}
}
