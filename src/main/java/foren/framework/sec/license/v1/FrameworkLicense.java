/*
 * Handles the framework segment: it is licensed when its text starts with the framework code, and
 * then it caps the module list that LicenseProcessor passes through it.
 */
package foren.framework.sec.license.v1;

import foren.framework.utils.GStringUtils;
import foren.unilite.com.menu.UniModuleModel;

import java.util.List;

public class FrameworkLicense extends LicenseBase {

	private String frameworkInfo = "";

	private LicenseProcessor processor = null;

	public FrameworkLicense(LicenseProcessor processor) {
		this.processor = processor;
	}

	/* (non-Javadoc)
	 * @see foren.framework.sec.license.v1.LicenseBase#doProcess()
	 */
	@Override
	public boolean doProcess() throws Exception {
		int count = 0;
		frameworkInfo = getLicenseInfo();

		if(GStringUtils.isEmpty(frameworkInfo)) {
			isLicense(false);
		}else {
			isLicense(frameworkInfo.startsWith(LicenseConstants.LICENSE_INFO_FRAMEWORK));
		}

		if(isLicense()) {
			logger.info("[license.description] Framework License information found");
		}
		return true;
	}

	/* (non-Javadoc)
	 * @see foren.framework.sec.license.v1.LicenseBase#constrainMouduleCount(java.util.List)
	 */
	@Override
	public List<UniModuleModel> constrainMouduleCount(List<UniModuleModel> modules) {
		// Under minor version "0.1" a licensed segment rebuilds the list with its class's no-arg
		// constructor and stops once FRAMEWORK_MOUDULE_LIMIT entries are added; with that limit at
		// 0 the loop breaks before the first add, giving an empty list. An unlicensed segment
		// returns the input; other minor versions return null, as does a list class that cannot be
		// created.
		List<UniModuleModel> rList = null;
		switch(getMinorVersion()){
			case LicenseConstants.LICENSE_MINOR_VERSION_V01:
				if(isLicense()) {
					try {
						rList = modules.getClass().newInstance();
						for(UniModuleModel model : modules) {
							if(rList.size()>=LicenseConstants.FRAMEWORK_MOUDULE_LIMIT) break;
							rList.add(model);
						}
					} catch (Exception e) {
						logger.error(e.getMessage());
					}
				}else {
					rList = modules;
				}
			break;
			default:
				rList = null;
		}
		return rList;
	}

}
