/*
 * Handles the dev/demo segment of the license, whose leading code marks a demo,
 * product-development or BP-development license. doProcess must run first to set the flags that
 * LicenseProcessor reads to skip the system ID check and that constrainResultCount uses to cap
 * demo output.
 */
package foren.framework.sec.license.v1;

import foren.framework.utils.GStringUtils;
import foren.unilite.com.menu.UniModuleModel;

import java.util.Collection;
import java.util.List;

public class DevDemoLicense extends LicenseBase {

	private boolean demo = false;
	private boolean dev = false;
	private boolean devBp = false;

	private LicenseProcessor processor = null;

	public DevDemoLicense(LicenseProcessor processor) {
		this.processor = processor;
	}

	@Override
	public boolean doProcess() throws Exception {
		// Returns true in every case; the outcome is in isLicense and the three flags. Text with
		// none of the three prefixes leaves isLicense at its prior value.
		int count = 0;
		String licenseText = getLicenseInfo();

		if(GStringUtils.isEmpty(licenseText)) {
			demo = false;
			dev = false;
			isLicense(false);
		}else {
			demo = licenseText.startsWith(LicenseConstants.LICENSE_INFO_DEMO);
			dev = licenseText.startsWith(LicenseConstants.LICENSE_INFO_DEV);
			devBp = licenseText.startsWith(LicenseConstants.LICENSE_INFO_DEVBP);
			if(demo || dev || devBp) {
				isLicense(true);
			}
		}

		if(demo) {
			logger.info("[license.description] Demo License information found. (Output limited "+LicenseConstants.DEMO_OUTPUT_LIMIT+")");
		}else if(dev) {
			logger.info("[license.description] Develope License information found");
		}else if(devBp) {
			logger.info("[license.description] BP Develope License information found");
		}
		return true;
	}

	/* (non-Javadoc)
	 * @see foren.framework.sec.license.v1.LicenseBase#constrainResultCount(java.lang.Object)
	 */
	@Override
	public Object constrainResultCount(Object obj) {
		// Only minor version "0.1" is handled; any other returns null. A demo license copies at
		// most DEMO_OUTPUT_LIMIT elements into a new collection of the same class, so 250 rows
		// become 100; non-collections and non-demo licenses pass through. If the collection class
		// cannot be created, null is returned.
		Collection rCol = null;
		Object rObj = obj;
		switch(getMinorVersion()){
			case LicenseConstants.LICENSE_MINOR_VERSION_V01:
			if(isLicense()) {
				if(isDemoLicense()) {		// 데모버전 처리
					if(obj instanceof Collection) {
						try {
							rCol = (Collection) obj.getClass().newInstance();
							for(Object tmp : (Collection) obj) {
								rCol.add(tmp);
								if(rCol.size() >= LicenseConstants.DEMO_OUTPUT_LIMIT) break;
							}
						} catch (Exception e) {
							logger.error(e.getMessage());
						}
						rObj = rCol;
					}
				}
			}
			break;
			default:
				rObj = null;
		}
		return rObj;
	}

	/* (non-Javadoc)
	 * @see foren.framework.sec.license.v1.LicenseBase#constrainMouduleCount(java.util.List)
	 */
	@Override
	public List<UniModuleModel> constrainMouduleCount(List<UniModuleModel> modules) {
		// For minor version "0.1" the list comes back unchanged whether or not this segment is
		// licensed; any other minor version returns null.
		List<UniModuleModel> rList = null;
		switch(getMinorVersion()){
			case LicenseConstants.LICENSE_MINOR_VERSION_V01:
				if(isLicense()) {
					if(isDemoLicense()) {
					}
					rList = modules;
				}else {
					rList = modules;
				}
			break;
			default:
				rList = null;
		}
		return rList;
	}

	public boolean isDemoLicense() {
		return demo;
	}

	public boolean isDevLicense() {
		return dev;
	}

	public boolean isDevBpLicense() {
		return devBp;
	}
}
