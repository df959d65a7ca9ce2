/*
 * Stand-in for the Blu-ray player's storage API, which the player itself provides.
 * The binding-unit data area is the folder named by the system property
 * bluray.bindingunit.root, the one BlurayEnv.getBindingUnitRoot reads.
 */
package org.bluray.storage;

public class StorageManager {
	private static final StorageManager instance = new StorageManager();
	
	public static StorageManager getInstance() {
		return instance;
	}
	
	public DataAreaInfo getBindingunitDataAreaInfo() {
		return new DataAreaInfo(System.getProperty("bluray.bindingunit.root"));
	}
}
