/*
 * Handles the module segment: a comma-separated list of module codes that doProcess splits and
 * keeps for getModuleList.
 */
package foren.framework.sec.license.v1;

import foren.framework.utils.ArrayUtil;
import foren.framework.utils.GStringUtils;
import foren.framework.utils.ObjUtils;

import java.util.List;

public class ModuleLicense extends LicenseBase {

	private List<String> moduleList = null;

	private LicenseProcessor processor = null;

	public ModuleLicense(LicenseProcessor processor) {
		this.processor = processor;
	}

	/* (non-Javadoc)
	 * @see foren.framework.sec.license.v1.LicenseBase#doProcess()
	 */
	@Override
	public boolean doProcess() throws Exception {
		int count = 0;
		String licenseText = getLicenseInfo();

		if(GStringUtils.isEmpty(licenseText)) {
			isLicense(false);
		}else {
			// Licensed only if the split gives a non-empty list; when the text is empty moduleList
			// stays null, so getModuleList can return null.
			this.moduleList = ArrayUtil.convertArrayToList(licenseText.split(","));
			if(!ObjUtils.isEmpty(moduleList)) {
				isLicense(true);
			}
		}

		if(isLicense()) {
			logger.info( "[license.description] Moudule License information found. ("+moduleList.size()+" moudules)" );
		}
		return true;
	}

	public List<String> getModuleList(){
		return moduleList;
	}

}
