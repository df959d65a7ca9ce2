/*
 * Stand-in for the Blu-ray player's AACS online API, which the player reads from its drive.
 * Here the device binding ID is read as hex from the system property
 * aacs.stub.device.binding.id, set by whoever starts the program; null when it is unset.
 */
package com.aacsla.bluray.online;

public class DeviceAttribute {
	public byte[] getDeviceBindingID() {
		return readHex("aacs.stub.device.binding.id");
	}
	
	/**
	 * The bytes of the hex in a system property, or null when it is unset.
	 */
	static byte[] readHex(String property) {
		String hex = System.getProperty(property);
		if(hex == null) return null;
		byte[] bytes = new byte[hex.length() / 2];
		for(int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte)Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return bytes;
	}
}
