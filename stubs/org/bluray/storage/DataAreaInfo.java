/*
 * Stand-in for the Blu-ray player's storage API, which the player itself provides.
 * Describes one data area: a folder on this machine.
 */
package org.bluray.storage;

import java.io.File;

public class DataAreaInfo {
	private String root;
	
	DataAreaInfo(String root) {
		this.root = root;
	}
	
	/**
	 * The usable bytes left in the area's folder; 0 when no folder is set or it does not exist.
	 */
	public long getFreeSpace() {
		return root == null ? 0 : new File(root).getUsableSpace();
	}
}
