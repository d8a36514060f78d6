/*
 * Contract for one license segment: set its minor version and raw text, then doProcess decides
 * whether isLicense holds.
 */
package foren.framework.sec.license;

public interface ILicense {
	public void setMinorVersion(String mVersion);
	public String getMinorVersion();
	
	public void setLicenseInfo(String licenseInfo);
	public String getLicenseInfo();
	
	public boolean doProcess() throws Exception;
	
	public boolean isLicense();
	public void isLicense(boolean flag);
}
