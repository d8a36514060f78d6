/*
 * Shared state and defaults for the four license segments. LicenseProcessor fills the minor
 * version and raw text before calling doProcess, and subclasses record their result through the
 * licensed flag. The constraint methods here pass input through untouched and accept every user,
 * so a segment overrides only the limits it applies and still fits the processor's chain.
 */
package foren.framework.sec.license.v1;

import foren.framework.sec.license.ILicense;
import foren.framework.sec.license.ILicenseConstrains;
import foren.unilite.com.menu.UniModuleModel;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class LicenseBase implements ILicense, ILicenseConstrains {

	/**
	 * Static and keyed to LicenseBase, so log lines from every subclass appear under this one
	 * logger name.
	 */
	protected final static Logger logger = LoggerFactory.getLogger(LicenseBase.class);

	private String minorVersion = "";		// license.version 중 Minor(0.1) 부분

	/**
	 * Raw text of this segment as cut from the decrypted license; empty until setLicenseInfo is
	 * called.
	 */
	private String licenseInfo = "";

	/**
	 * False until a subclass's doProcess sets it; LicenseProcessor and the constraint methods read
	 * it through isLicense().
	 */
	private boolean licensed = false;

	public LicenseBase() {
	}

	/*
	 * (non-Javadoc)
	 * @see foren.framework.sec.license.ILicense#setMinorVersion(java.lang.String)
	 */
	@Override
	public void setMinorVersion(String minorVersion) {
		this.minorVersion = minorVersion;
	}
	/*
	 * (non-Javadoc)
	 * @see foren.framework.sec.license.ILicense#getMinorVersion()
	 */
	@Override
	public String getMinorVersion() {
		return minorVersion;
	}

	/*
	 * (non-Javadoc)
	 * @see foren.framework.sec.license.ILicense#setLicenseInfo(java.lang.String)
	 */
	@Override
	public void setLicenseInfo(String licenseInfo) {
		this.licenseInfo = licenseInfo;
	}

	/*
	 * (non-Javadoc)
	 * @see foren.framework.sec.license.ILicense#getLicenseInfo()
	 */
	@Override
	public String getLicenseInfo() {
		return licenseInfo;
	}

	/* (non-Javadoc)
	 * @see foren.framework.sec.license.ILicense#isLicense()
	 */
	@Override
	public boolean isLicense() {
		return licensed;
	}

	/* (non-Javadoc)
	 * @see foren.framework.sec.license.ILicense#isLicense(boolean)
	 */
	@Override
	public void isLicense(boolean flag) {
		licensed = flag;
	}


	/* (non-Javadoc)
	 * @see foren.framework.sec.license.ILicenseConstrains#constrainResultCount(java.lang.Object)
	 */
	@Override
	public Object constrainResultCount(Object result) {
		return result;
	}

	/* (non-Javadoc)
	 * @see foren.framework.sec.license.ILicenseConstrains#verifyUserCount(java.util.List, java.lang.String)
	 */
	@Override
	public boolean verifyUserCount(List<Map<String, Object>> oUserList, String userId) {
		return true;
	}

	/* (non-Javadoc)
	 * @see foren.framework.sec.license.ILicenseConstrains#constrainMouduleCount(java.util.List)
	 */
	@Override
	public List<UniModuleModel> constrainMouduleCount(List<UniModuleModel> moduleList) {
		return moduleList;
	}


}
