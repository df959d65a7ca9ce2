package app.bluray.util;

import java.io.File;

import org.bluray.storage.StorageManager;

/**
 * A handy interface for getting ciritical information from the BD environment.
 */
public class BlurayEnv {
	/**
	 * Set on the first successful read; a null result is read again next time.
	 */
	private static byte[] pmsnCache = null;

	public static boolean isOnlineCapable() {
		try {
			String prop = System.getProperty("aacs.bluray.online.capability");
			ScreenLogger.logMessage("System property aacs.bluray.online.capability = " + prop, 400);
			
			// the system property is "YES" for online-capable players
			return "YES".equals(prop);
		} catch (SecurityException e) {
			ScreenLogger.logError(e, false);
			return false;
		}
	}
	
	/**
	 * Gives the profile capability of the BlueRay device as read from the
	 * <tt>bluray.profile.2</tt> system property.
	 * @return true if this device is a Profile 2-capable device.
	 * @throws SecurityException if the application is not allowed read access to the
	 * system property for some reason.
	 */
	public static boolean isProfile2() throws SecurityException {
		// May throw SecurityException to the caller, unlike isOnlineCapable.
		String prop = System.getProperty("bluray.profile.2");
		ScreenLogger.logMessage("System property bluray.profile.2 = " + prop, 400);
		return "YES".equals(prop);
	}
	
	public static File getVfsRootFile() {
		// Throws NullPointerException when the property is unset.
		return new File(getVfsRoot());
	}
	
	public static String getVfsRoot() {
		return System.getProperty("bluray.vfs.root");
	}
	
	public static String getBindingUnitRoot() {
		return System.getProperty("bluray.bindingunit.root");
	}
	
	/**
	 * Indicates whether this player supports local storage
	 */
	public static boolean isLocalStorageEnabled() {
		String level = System.getProperty("bluray.localstorage.level");
		// An unset property counts as no local storage, and only "-1" is explicitly unsupported,
		// so any other value, including "0", counts as enabled.
		if(level == null) {
			return false;
		} else if(level.equals("-1")) {
			ScreenLogger.logMessage("VFS is not supported", 200);
			return false;
		} else {
			return true;
		}
	}
	
	public static boolean isLocalStorageLevelZero() {
		return "0".equals(System.getProperty("bluray.localstorage.level"));
	}
	
	/**
	 * The UUID-formatted representation of the deviceBindingId.
	 */
	public static String getDeviceBindingId() {
		// This default is returned when not online capable, on a null ID, or on any exception.
		String id = "00000000-0000-0000-0000-000000000000";
		
		if(isOnlineCapable()) {
			try {
				byte[] idBytes = new com.aacsla.bluray.online.DeviceAttribute().getDeviceBindingID();
				// Returns the default right away on null.
				if(idBytes == null) return id;
				
				id = IdFormatter.toUuid(idBytes);
			} catch (Exception e) {
				// Exceptions are logged and swallowed, so callers always get a string.
				ScreenLogger.logMessage(e.getClass() + " " + e.getMessage(), 200);
			}
		}
		
		return id;
	}
	
	public static String getDeviceBindingIdRaw() {
		// The literal string "null" is returned when there is no ID.
		String id = "null";
		
		if(isOnlineCapable()) {
			try {
				byte[] idBytes = new com.aacsla.bluray.online.DeviceAttribute().getDeviceBindingID();
				if(idBytes == null) return id;
				
				id = IdFormatter.toRawString(idBytes);
			} catch (Exception e) {
				ScreenLogger.logMessage(e.getClass() + " " + e.getMessage(), 200);
			}
		}
		
		return id;
	}
	
	public static String getVolumeId() {
		String id = "00000000-0000-0000-0000-000000000000";
		
		if(isOnlineCapable()) {
			// direct
			try {
				byte[] idBytes = new com.aacsla.bluray.online.MediaAttribute().getVolumeID();
				if(idBytes == null) return id;
				
				id = IdFormatter.toUuid(idBytes);
			} catch (Exception e) {
				ScreenLogger.logMessage(e.getClass() + " " + e.getMessage(), 200);
			}
		}
		
		return id;
	}
	
	public static String getVolumeIdRaw() {
		String id = "null";
		
		if(isOnlineCapable()) {
			// direct
			try {
				byte[] idBytes = new com.aacsla.bluray.online.MediaAttribute().getVolumeID();
				if(idBytes == null) return id;
				
				id = IdFormatter.toRawString(idBytes);
			} catch (Exception e) {
				ScreenLogger.logMessage(e.getClass() + " " + e.getMessage(), 200);
			}
		}
		
		return id;
	}
	
	public static String getPmsnString() {
		String id = "null";
		
		if(isOnlineCapable()) {
			// direct
			try {
				byte[] idBytes = getPmsn();
				if(idBytes == null) return id;
				
				id = IdFormatter.toRawString(idBytes);
			} catch (Exception e) {
				ScreenLogger.logMessage(e.getClass() + " " + e.getMessage(), 200);
			}
		}
		
		return id;
	}
	
	/**
	 * PMSN, read once and cached
	 */
	private static byte[] getPmsn() {
		// Each call re-reads the system property and logs it.
		if(isOnlineCapable()) {
			// return the cached value if it was already read
			if(pmsnCache != null) {
				ScreenLogger.logMessage("already obtained PMSN, " +
									"returning that value.", 300);
				return pmsnCache;
			}
			
			ScreenLogger.logMessage("1st time obtaining PMSN", 300);
			// A null result is cached as null, so the next call reads again.
			pmsnCache = new com.aacsla.bluray.online.MediaAttribute().getPMSN();
			return pmsnCache;
		} else {
			return null;
		}
	}
	
	public static boolean hasSpaceFor(long bytes) {
		long spaceLeft = BlurayEnv.getFreeSpace2();
		ScreenLogger.logMessage("free space on disc = " + spaceLeft, 300);
		ScreenLogger.logMessage("# bytes to download = " + bytes, 300);
		// Zero free space is treated as no space; the byte count must be strictly smaller.
		return spaceLeft != 0 && bytes < spaceLeft;
	}
	
	public static long getFreeSpace2() {
		// Reports free space in the binding unit data area, not the whole disc.
		return StorageManager.getInstance().getBindingunitDataAreaInfo().getFreeSpace();
	}
}
