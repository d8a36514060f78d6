/*
 * Handles the user segment, which limits either registered users or concurrent users. doProcess
 * reads the mode from the text's prefix and the limit from the digits after it; verifyUserCount
 * then decides whether a given user may proceed.
 */
package foren.framework.sec.license.v1;

import foren.framework.utils.GStringUtils;
import foren.framework.utils.ObjUtils;

import java.util.List;
import java.util.Map;

public class UserLicense extends LicenseBase {

	private boolean registMode = false;
	private boolean concurrentMode = false;
	private int userLimit = 0;

	private LicenseProcessor processor = null;

	public UserLicense(LicenseProcessor processor) {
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
			registMode = false;
			concurrentMode = false;
			// An empty segment sets the limit to -1 and turns the license off, so verifyUserCount
			// accepts every user.
			userLimit = -1;
			isLicense(false);
		}else {
			registMode = licenseText.startsWith(LicenseConstants.LICENSE_INFO_REGUSER);
			concurrentMode = licenseText.startsWith(LicenseConstants.LICENSE_INFO_CONUSER);
			if(registMode || concurrentMode) {
				isLicense(true);
			}
			// The limit follows the four-character prefix, so "RUSR50" gives 50; non-numeric text
			// leaves userLimit at its earlier value, initially 0.
			String tmp = GStringUtils.mid(licenseText,LicenseConstants.LICENSE_USERLIMIT_START);
			if(GStringUtils.isNumeric(tmp)) {
				userLimit = ObjUtils.parseInt(tmp,0);
			}
		}

		if(registMode) {
			logger.info( "[license.description] User License information found. (User Registration limited to "+userLimit+")" );
		}
		if(concurrentMode) {
			logger.info( "[license.description] User License information found. (Concurrent User limited to "+userLimit+")" );
		}
		return true;
	}

	/* (non-Javadoc)
	 * @see foren.framework.sec.license.v1.LicenseBase#verifyUserCount(java.util.List, java.lang.String)
	 * 라이센스 사용가능 사용자인지 확인한다.
	 * 라이센스가 없으면 사용을 모두 허락한다. true
	 */
	@Override
	public boolean verifyUserCount(List<Map<String, Object>> oUserList, String userId) {
		// Only minor version "0.1" is checked; any other returns false. A licensed segment with an
		// empty user list refuses. Registration mode needs the user among the list's USER_ID
		// values, compared ignoring case, and the list size within userLimit: with limit 50 and 51
		// rows, even a listed user is refused. Concurrent mode accepts without counting.
		boolean bRet = false;
		String tID;
		switch(getMinorVersion()){
			case LicenseConstants.LICENSE_MINOR_VERSION_V01:
				tID = "";
				if(isLicense()) {
					if(!ObjUtils.isEmpty(oUserList)) {
						if(isRegistMode()) {
							//아이디 검색
							for(Map<String, Object> tMap : oUserList) {
								tID = tMap.get("USER_ID").toString();

								if(tID.equalsIgnoreCase(userId)) {
									bRet = true;
									break;
								}
							}
							// 라이센스가 있고, 정상일 경우에만
							// 허락, 제한 적용
							bRet = (bRet && oUserList.size() <= userLimit);
						}else if(isConcurrentMode()) {
							bRet = true;
						}
					}
				}else {
					bRet = true;
				}
			break;
		}
		return bRet;
	}

	public boolean isRegistMode() {
		return registMode;
	}

	public boolean isConcurrentMode() {
		return concurrentMode;
	}
}
