/*
 * Checks that the settings shipped with the tests, which lack a license, leave the manager
 * unauthorized, with a v1 processor at major version 1 and minor version 0.1.
 */
package foren.framework.sec.license;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class LicenseManagerTest {

	@Test
	void shippedSettingsWithoutKeyAreRefused() {
		LicenseManager manager = LicenseManager.getInstance();
		assertFalse(manager.isAuth());
		assertEquals("License is empty", manager.getLicenseException().getMessage());
		assertTrue(manager.getLicenseProcessor() instanceof foren.framework.sec.license.v1.LicenseProcessor);
		assertEquals("1", manager.getLicenseMajorVersion());
		assertEquals("0.1", manager.getLicenseMinorVersion());
	}
}
