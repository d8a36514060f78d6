/*
 * Feeds plain license text to the v1 processor. Its '/'-separated sections are a system ID, an
 * expiry as yyyyMMdd, and four sections exposed as the dev/demo, framework, user and module
 * licenses. The helpers build processors that are only parsed or also processed, and the tests
 * compare how the row, module and user limits differ between the two.
 */
package foren.framework.sec.license.v1;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import foren.framework.exception.LicenseException;
import foren.framework.sys.SystemInfo;
import foren.unilite.com.menu.UniModuleModel;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Decrypted license text goes through parseLicense and process, as LicenseManager hands it on.
 */
class LicenseProcessorTest {

	/**
	 * ID in the local MAC format that the tests treat as not matching this machine.
	 */
	private static final String OTHER_ID = "00-00-5E-00-53-01";

	/**
	 * Only parseLicense runs here, so what follows shows the limits before process is called.
	 */
	private static LicenseProcessor parsed(String text) throws Exception {
		LicenseProcessor processor = new LicenseProcessor();
		assertTrue(processor.parseLicense(text));
		return processor;
	}

	private static LicenseProcessor processed(String text) throws Exception {
		LicenseProcessor processor = parsed(text);
		processor.process();
		return processor;
	}

	private static String failure(LicenseProcessor processor) {
		return assertThrows(LicenseException.class, processor::process).getMessage();
	}

	private static List<UniModuleModel> modules(int count) {
		List<UniModuleModel> list = new ArrayList<UniModuleModel>();
		for(int i = 0; i < count; i++) list.add(new UniModuleModel());
		return list;
	}

	private static List<Map<String, Object>> users(String... ids) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for(String id : ids) {
			Map<String, Object> user = new HashMap<String, Object>();
			user.put("USER_ID", id);
			list.add(user);
		}
		return list;
	}

	private static int rows(LicenseProcessor processor, int count) {
		// Copied into a modifiable ArrayList, since nCopies gives an immutable list.
		List<Object> list = new ArrayList<Object>(Collections.nCopies(count, (Object) "row"));
		return ((List<?>) processor.constrainResultCount(list)).size();
	}

	@Test
	void decryptLicenseOfForeignHexGivesNull() throws Exception {
		// Hex that is not a valid encrypted license gives null, not an exception.
		assertNull(new LicenseProcessor().decryptLicense("00112233445566778899aabbccddeeff"));
	}

	@Test
	void parseLicenseSplitsSectionsOrRefuses() throws Exception {
		LicenseProcessor processor = parsed("SYSID/99991231/DEMO/FRMW/RUSR2/CM,HR");
		assertEquals("DEMO", processor.getDevDemoLicense().getLicenseInfo());
		assertEquals("FRMW", processor.getFrameworkLicense().getLicenseInfo());
		assertEquals("RUSR2", processor.getUserLicense().getLicenseInfo());
		assertEquals("CM,HR", processor.getModuleLicense().getLicenseInfo());
		// The module section reports minor version 0.1 without any setter being called.
		assertEquals("0.1", processor.getModuleLicense().getMinorVersion());

		assertEquals("License is empty",
				assertThrows(LicenseException.class, () -> new LicenseProcessor().parseLicense(null)).getMessage());
		// Setting major version 2 makes the same text fail with a version mismatch.
		LicenseProcessor v2 = new LicenseProcessor();
		v2.setMajorVersion("2");
		assertEquals("License version not matched",
				assertThrows(LicenseException.class, () -> v2.parseLicense("SYSID/99991231/DEMO/FRMW/RUSR2/CM")).getMessage());
		// Text without any '/' is refused by returning false rather than by throwing.
		assertFalse(new LicenseProcessor().parseLicense("no separator"));
	}

	@Test
	void parseLicenseHoldsThroughTheExpiryDay() throws Exception {
		DateTimeFormatter yyyyMMdd = DateTimeFormatter.BASIC_ISO_DATE;
		// Expiry is compared by day: yesterday's date fails, while today's still parses.
		String yesterday = LocalDate.now().minusDays(1).format(yyyyMMdd);
		assertEquals("License expired", assertThrows(LicenseException.class,
				() -> new LicenseProcessor().parseLicense("SYSID/" + yesterday + "/DEMO/-/-/CM")).getMessage());
		parsed("SYSID/" + LocalDate.now().format(yyyyMMdd) + "/DEMO/-/-/CM");
	}

	@Test
	void processChecksSystemIdUnlessDemoOrDev() throws Exception {
		// With DEMO or DEVP in the third section, a foreign ID still passes process. DEVB fails
		// it, and an empty ID fails with its own message.
		assertTrue(parsed(OTHER_ID + "/99991231/DEMO/-/-/CM").process());
		assertTrue(parsed(OTHER_ID + "/99991231/DEVP/-/-/CM").process());
		assertEquals("[license.exception] SystemId found but invalid", failure(parsed(OTHER_ID + "/99991231/DEVB/-/-/CM")));
		assertEquals("[license.exception] SystemId is empty", failure(parsed("/99991231/-/-/-/CM")));

		// This machine's first MAC address passes without DEMO or DEVP; the test is skipped where
		// no MAC exists.
		String systemId = SystemInfo.getInstance().getLocalMacAddress();
		assumeFalse(systemId.isEmpty(), "this machine has no MAC address");
		assertTrue(parsed(systemId + "/99991231/-/-/-/CM").process());
	}

	@Test
	void constrainResultCountCutsUnlicensedAndDemo() throws Exception {
		// Parsed only, 250 rows shrink to 1; processed with DEMO they are capped at 100; with DEVP
		// all 250 stay.
		assertEquals(1, rows(parsed("SYSID/99991231/DEMO/-/-/CM"), 250));
		assertEquals(100, rows(processed("SYSID/99991231/DEMO/-/-/CM"), 250));
		assertEquals(250, rows(processed("SYSID/99991231/DEVP/-/-/CM"), 250));
	}

	@Test
	void constrainMouduleCountDropsModulesWhenUnlicensedOrFramework() throws Exception {
		// Before process no modules survive; processed DEVP keeps all three, but adding FRMW drops
		// them all again.
		assertEquals(0, parsed("SYSID/99991231/DEVP/-/-/CM").constrainMouduleCount(modules(3)).size());
		assertEquals(3, processed("SYSID/99991231/DEVP/-/-/CM").constrainMouduleCount(modules(3)).size());
		LicenseProcessor framework = processed("SYSID/99991231/DEVP/FRMW/-/CM");
		assertTrue(framework.getFrameworkLicense().isLicense());
		assertEquals(0, framework.constrainMouduleCount(modules(3)).size());
	}

	@Test
	void verifyUserCountLimitsRegisteredUsers() throws Exception {
		// With RUSR2, two rows holding the user pass, matched case-insensitively, while three rows
		// or a list without the user fail. CUSR5, or an unprocessed processor, lets a lone guest
		// row through.
		LicenseProcessor registered = processed("SYSID/99991231/DEVP/-/RUSR2/CM");
		assertTrue(registered.verifyUserCount(users("ADMIN", "guest"), "admin"));
		assertFalse(registered.verifyUserCount(users("admin", "guest", "third"), "admin"));
		assertFalse(registered.verifyUserCount(users("guest"), "admin"));
		assertTrue(processed("SYSID/99991231/DEVP/-/CUSR5/CM").verifyUserCount(users("guest"), "admin"));
		assertTrue(parsed("SYSID/99991231/DEVP/-/RUSR2/CM").verifyUserCount(users("guest"), "admin"));
	}
}
