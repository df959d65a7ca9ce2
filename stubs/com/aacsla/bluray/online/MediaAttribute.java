/*
 * Stand-in for the Blu-ray player's AACS online API, which the player reads from the disc.
 * Here the IDs are read as hex from the system properties aacs.stub.volume.id and
 * aacs.stub.pmsn, set by whoever starts the program; null when they are unset.
 */
package com.aacsla.bluray.online;

public class MediaAttribute {
	public byte[] getVolumeID() {
		return DeviceAttribute.readHex("aacs.stub.volume.id");
	}
	
	public byte[] getPMSN() {
		return DeviceAttribute.readHex("aacs.stub.pmsn");
	}
}
