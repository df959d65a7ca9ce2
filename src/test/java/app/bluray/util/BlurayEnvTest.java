/*
 * Checks that BlurayEnv takes its answers from the system properties that the stub AACS and
 * storage classes and these tests set. Capability flags are true only for YES, storage level 0 and
 * up counts as enabled, and IDs come back as UUID and raw hex only while online; otherwise the
 * defaults apply. The PMSN and the free space of the binding-unit folder are checked too.
 * clearProperties runs after every test so the next starts with all listed properties unset,
 * though the cached PMSN lasts for the whole run.
 */
package app.bluray.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BlurayEnvTest {
	/**
	 * Every property any test sets must be listed here, since clearProperties resets only these.
	 */
	static final String[] PROPS = { "aacs.bluray.online.capability", "bluray.profile.2",
			"bluray.localstorage.level", "bluray.bindingunit.root", "aacs.stub.device.binding.id",
			"aacs.stub.volume.id", "aacs.stub.pmsn" };
	/**
	 * The UUID expected whenever an ID is missing, is not 16 bytes long, or the player is offline.
	 */
	static final String ZERO_ID = "00000000-0000-0000-0000-000000000000";
	
	@AfterEach
	void clearProperties() {
		for(int i = 0; i < PROPS.length; i++) System.clearProperty(PROPS[i]);
	}
	
	@Test
	void capabilitiesComeFromTheProperties() {
		// With the properties unset, both flags are false.
		assertFalse(BlurayEnv.isOnlineCapable());
		assertFalse(BlurayEnv.isProfile2());
		System.setProperty("aacs.bluray.online.capability", "NO");
		System.setProperty("bluray.profile.2", "NO");
		assertFalse(BlurayEnv.isOnlineCapable());
		assertFalse(BlurayEnv.isProfile2());
		System.setProperty("aacs.bluray.online.capability", "YES");
		System.setProperty("bluray.profile.2", "YES");
		assertTrue(BlurayEnv.isOnlineCapable());
		assertTrue(BlurayEnv.isProfile2());
	}
	
	@Test
	void localStorageLevels() {
		assertFalse(BlurayEnv.isLocalStorageEnabled());
		// Level -1 is disabled; 0 is enabled and counts as level zero; 2 is enabled but not level
		// zero.
		System.setProperty("bluray.localstorage.level", "-1");
		assertFalse(BlurayEnv.isLocalStorageEnabled());
		assertFalse(BlurayEnv.isLocalStorageLevelZero());
		System.setProperty("bluray.localstorage.level", "0");
		assertTrue(BlurayEnv.isLocalStorageEnabled());
		assertTrue(BlurayEnv.isLocalStorageLevelZero());
		System.setProperty("bluray.localstorage.level", "2");
		assertTrue(BlurayEnv.isLocalStorageEnabled());
		assertFalse(BlurayEnv.isLocalStorageLevelZero());
	}
	
	@Test
	void idsWhenOnline() {
		System.setProperty("aacs.bluray.online.capability", "YES");
		System.setProperty("aacs.stub.device.binding.id", "00112233445566778899aabbccddeeff");
		System.setProperty("aacs.stub.volume.id", "0F0E0D0C0B0A09080706050403020100");
		assertEquals("00112233-4455-6677-8899-aabbccddeeff", BlurayEnv.getDeviceBindingId());
		assertEquals("00112233445566778899aabbccddeeff", BlurayEnv.getDeviceBindingIdRaw());
		// The property used upper-case hex, but the expected strings are lower-case, as
		// IdFormatter.toRawString writes them.
		assertEquals("0f0e0d0c-0b0a-0908-0706-050403020100", BlurayEnv.getVolumeId());
		assertEquals("0f0e0d0c0b0a09080706050403020100", BlurayEnv.getVolumeIdRaw());
	}
	
	@Test
	void defaultsWhenOfflineOrWithoutData() {
		// The IDs are set but online capability is not, so the defaults still apply.
		System.setProperty("aacs.stub.device.binding.id", "00112233445566778899aabbccddeeff");
		System.setProperty("aacs.stub.volume.id", "00112233445566778899aabbccddeeff");
		System.setProperty("aacs.stub.pmsn", "0102");
		assertDefaults();
		// This read happens offline, so it does not fill the PMSN cache that
		// pmsnIsReadOnceThenKept relies on.
		assertEquals("null", BlurayEnv.getPmsnString());
		
		// Online, but with the IDs cleared, the defaults apply again.
		System.setProperty("aacs.bluray.online.capability", "YES");
		System.clearProperty("aacs.stub.device.binding.id");
		System.clearProperty("aacs.stub.volume.id");
		assertDefaults();
	}
	
	private void assertDefaults() {
		assertEquals(ZERO_ID, BlurayEnv.getDeviceBindingId());
		// When an ID is absent, the raw form is the four-letter text null, not a null reference.
		assertEquals("null", BlurayEnv.getDeviceBindingIdRaw());
		assertEquals(ZERO_ID, BlurayEnv.getVolumeId());
		assertEquals("null", BlurayEnv.getVolumeIdRaw());
	}
	
	@Test
	void idThatIsNotSixteenBytesGivesTheDefaultUuid() {
		System.setProperty("aacs.bluray.online.capability", "YES");
		// Two bytes: the raw hex still comes back, but the UUID falls back to all zeros.
		System.setProperty("aacs.stub.device.binding.id", "0011");
		assertEquals(ZERO_ID, BlurayEnv.getDeviceBindingId());
		assertEquals("0011", BlurayEnv.getDeviceBindingIdRaw());
	}
	
	@Test
	void pmsnIsReadOnceThenKept() {
		// the PMSN is cached for the whole run, so only this test reads it while online
		System.setProperty("aacs.bluray.online.capability", "YES");
		// A first read that finds nothing is not kept, so the value set next is picked up; after
		// that, the first value found stays.
		assertEquals("null", BlurayEnv.getPmsnString());
		System.setProperty("aacs.stub.pmsn", "a1b2c3");
		assertEquals("a1b2c3", BlurayEnv.getPmsnString());
		System.setProperty("aacs.stub.pmsn", "ffff");
		assertEquals("a1b2c3", BlurayEnv.getPmsnString());
	}
	
	@Test
	void hasSpaceForComparesWithTheBindingUnitArea(@TempDir File root) {
		System.setProperty("bluray.bindingunit.root", root.getPath());
		assertTrue(BlurayEnv.hasSpaceFor(1024));
		// A temporary folder has room for 1024 bytes, but never for one byte more than its usable
		// space.
		assertFalse(BlurayEnv.hasSpaceFor(root.getUsableSpace() + 1));
	}
}
