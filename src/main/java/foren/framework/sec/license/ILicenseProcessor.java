/*
 * Versioned license engine that LicenseManager loads by reflection and drives in order: set the
 * versions, read the key, decrypt it, parse the text, then process. It also exposes the four
 * segment licenses and, through ILicenseConstrains, applies their combined limits.
 */
package foren.framework.sec.license;

import foren.framework.sec.license.v1.DevDemoLicense;
import foren.framework.sec.license.v1.FrameworkLicense;
import foren.framework.sec.license.v1.ModuleLicense;
import foren.framework.sec.license.v1.UserLicense;

public interface ILicenseProcessor extends ILicenseConstrains {
	
	public void setMajorVersion(String majorVersion);
	public void setMinorVersion(String minorVersion);
	
	public String getLicenseKey();
	public String decryptLicense(String licenseKey) throws Exception;
	public boolean parseLicense(String jsonLicense) throws Exception;
	public boolean isExpired(String expire) throws Exception;
	
	public boolean process() throws Exception ;

	public String getSystemId();
	
	public DevDemoLicense getDevDemoLicense();
	public FrameworkLicense getFrameworkLicense();
	public UserLicense getUserLicense();
	public ModuleLicense getModuleLicense();
	
}
