/*
 * Turns the encrypted license key from configuration into four segment licenses and enforces them.
 * parseLicense splits the decrypted text, checks major version and expiry, and queues the segments
 * in a fixed order; process then runs each segment's doProcess and checks the system ID, setting
 * the valid flag. While valid is false the constraint methods apply their own strict limits; once
 * true, data passes through every segment in turn.
 */
package foren.framework.sec.license.v1;

import foren.framework.exception.LicenseException;
import foren.framework.sec.license.ILicense;
import foren.framework.sec.license.ILicenseConstrains;
import foren.framework.sec.license.ILicenseProcessor;
import foren.framework.sys.SystemInfo;
import foren.framework.utils.ConfigUtil;
import foren.framework.utils.GStringUtils;
import foren.unilite.com.menu.UniModuleModel;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LicenseProcessor implements ILicenseProcessor {

	private final static Logger logger = LoggerFactory.getLogger(LicenseProcessor.class);

	private String majorVersion = LicenseConstants.LICENSE_MAJOR_VERSION;
	private String minorVersion = LicenseConstants.LICENSE_MINOR_VERSION_V01;

	/**
	 * Segments in the order parseLicense adds them: dev/demo, framework, user, module; the
	 * constraint methods chain through them in this order. A second successful parse appends all
	 * four again.
	 */
	private List<Object> licenses = new ArrayList<Object>();

	private DevDemoLicense devDemoLicense = null;
	private FrameworkLicense frameworkLicense = null;
	private UserLicense userLicense = null;
	private ModuleLicense moduleLicense = null;

	/**
	 * First field of the decrypted license, compared against the machine's MAC addresses in
	 * process.
	 */
	private String licensedSystemId = "";
	private boolean valid = false;			// 대부분의 라이센스 사용시 이 flag 를 통해 기능 사용여부 판단

	public LicenseProcessor() {
		devDemoLicense = new DevDemoLicense(this);
		frameworkLicense = new FrameworkLicense(this);
		userLicense = new UserLicense(this);
		moduleLicense = new ModuleLicense(this);
	}

	/*
	 * (non-Javadoc)
	 * @see foren.framework.sec.license.ILicenseProcessor#setMajorVersion(java.lang.String)
	 */
	@Override
	public void setMajorVersion(String majorVersion) {
		this.majorVersion = majorVersion;
	}

	/*
	 * (non-Javadoc)
	 * @see foren.framework.sec.license.ILicenseProcessor#setMinorVersion(java.lang.String)
	 */
	@Override
	public void setMinorVersion(String minorVersion) {
		this.minorVersion = minorVersion;
	}

	/*
	 * (non-Javadoc)
	 * @see foren.framework.sec.license.ILicenseProcessor#getLicenseKey()
	 */
	public String getLicenseKey() {
		return ConfigUtil.getString(LicenseConstants.LICENSE_CONFIG_KEY);
	}

	/*
	 * (non-Javadoc)
	 * @see foren.framework.sec.license.ILicenseProcessor#decryptLicense(java.lang.String)
	 */
	@Override
	public String decryptLicense(String licenseKey) throws Exception {
		byte[] binaryData = GStringUtils.HexTobytes(licenseKey);
		return (new RSADescription()).decryptData(binaryData);
	}

	/* (non-Javadoc)
	 * @see foren.framework.sec.license.ILicenseProcessor#parseLicense(java.lang.String)
	 */
	@Override
	public boolean parseLicense(String jsonLicense) throws Exception {
		// Text without the "/" separator returns false with no exception, so LicenseManager skips
		// process; null raises LicenseException. Fields are system ID, expiry, dev/demo,
		// framework, user, module. Fewer than six fields throws ArrayIndexOutOfBoundsException,
		// and because String.split drops trailing empty strings, an empty final module field
		// shortens the array the same way.
		boolean isParsed = false;
		String[] parsedString = null;
		String expire = "";
		String p_devDemoLicense = "";
		String p_frameworkLicense = "";
		String p_userLicense = "";
		String p_moduleLicense = "";
		if(jsonLicense != null) {
			if(jsonLicense.contains(LicenseConstants.LICENSE_INFO_SEPERATOR)) {
				parsedString = jsonLicense.split(LicenseConstants.LICENSE_INFO_SEPERATOR);
				licensedSystemId = parsedString[0];
				expire = parsedString[1];
				p_devDemoLicense = parsedString[2];
				p_frameworkLicense = parsedString[3];
				p_userLicense = parsedString[4];
				p_moduleLicense = parsedString[5];
				// Only major version "1" is accepted; any other value fails before any segment is
				// set up.
				if(majorVersion.equals(LicenseConstants.LICENSE_MAJOR_VERSION)) {
					if(!isExpired(expire)) {
						// dev and demo license info.
						devDemoLicense.setMinorVersion(minorVersion);
						devDemoLicense.setLicenseInfo(p_devDemoLicense);
						licenses.add(devDemoLicense);
						// framework licese info.
						frameworkLicense.setMinorVersion(minorVersion);
						frameworkLicense.setLicenseInfo(p_frameworkLicense);
						licenses.add(frameworkLicense);
						// user license info.
						userLicense.setMinorVersion(minorVersion);
						userLicense.setLicenseInfo(p_userLicense);
						licenses.add(userLicense);
						// module license info.
						moduleLicense.setMinorVersion(minorVersion);
						moduleLicense.setLicenseInfo(p_moduleLicense);
						licenses.add(moduleLicense);
						isParsed = true;
					}else {
						fail(LicenseConstants.EXCEPTION_LICENSE_EXPIRED);
					}
				}else {
					fail(LicenseConstants.EXCEPTION_LICENSE_VERSION);
				}
			}
		}else {
			fail(LicenseConstants.EXCEPTION_LICENSE_EMPTY);
		}
		return isParsed;
	}


	/* (non-Javadoc)
	 * @see foren.framework.sec.license.ILicenseProcessor#process()
	 */
	@Override
	public boolean process() throws Exception {
		// Segment doProcess results are ignored; only their flags matter. Every failure, including
		// a LicenseException thrown by fail inside this try, is caught and rethrown through fail
		// with a "[license.exception] " prefix, so callers get a LicenseException and valid stays
		// false.
		try {
			for(ILicense licensed : (List<ILicense>)(List)licenses) {
				licensed.doProcess();
				logger.debug("[license.description] License process finish");
			}

			String systemId = getSystemId();
			if(isUnrestricted()) {	// 무제한 라이센스는 시스템ID 체크를 하지 않는다.
				logger.debug("[license.description] This license is allowed anywhere");
				valid = true;
			}else {
				// Both the local MAC address and the licensed ID must be non-empty before the list
				// comparison; either missing fails with "SystemId is empty".
				if(!GStringUtils.isEmpty(systemId) &&
						!GStringUtils.isEmpty(licensedSystemId)) {
					if(verifySystemId(licensedSystemId)){
						valid = true;
						logger.info("[license.description] SystemId found and verified");
					}else {
						fail(LicenseConstants.EXCEPTION_SYSTEMID_INVALID);
					}
				}else {
					fail(LicenseConstants.EXCEPTION_SYSTEMID_EMPTY);
				}
			}

		}catch(Exception e){
			fail("[license.exception] "+e.getMessage());
		}
		return valid;
	}

	/**
	 * Returns one local MAC address from SystemInfo; process uses it only as a presence check,
	 * while verifySystemId matches against the full list.
	 */
	public String getSystemId() {
		return SystemInfo.getInstance().getLocalMacAddress();
	}

	/*
	 * (non-Javadoc)
	 * @see foren.framework.sec.license.ILicenseProcessor#isExpired(java.lang.String)
	 */
	@Override
	public boolean isExpired(String expire) throws Exception {
		// expire is yyyyMMdd; the license holds through that day.
		boolean bReturn = LocalDate.parse(expire, DateTimeFormatter.BASIC_ISO_DATE).isBefore(LocalDate.now());
		// Text not in eight-digit yyyyMMdd form raises DateTimeParseException, which propagates
		// out of parseLicense to LicenseManager.
		return bReturn;
	}

	/* (non-Javadoc)
	 * @see foren.framework.sec.license.ILicenseProcessor#getDevDemoLicense()
	 */
	@Override
	public DevDemoLicense getDevDemoLicense() {
		return devDemoLicense;
	}

	/* (non-Javadoc)
	 * @see foren.framework.sec.license.ILicenseProcessor#getFrameworkLicense()
	 */
	@Override
	public FrameworkLicense getFrameworkLicense() {
		return frameworkLicense;
	}

	/* (non-Javadoc)
	 * @see foren.framework.sec.license.ILicenseProcessor#getUserLicense()
	 */
	@Override
	public UserLicense getUserLicense() {
		return userLicense;
	}

	/* (non-Javadoc)
	 * @see foren.framework.sec.license.ILicenseProcessor#getModuleLicense()
	 */
	@Override
	public ModuleLicense getModuleLicense() {
		return moduleLicense;
	}

	/**
	 * 라이센스에 등록된 시스템ID와 현재 시스템의 ID와 동일한지 여부를 점검
	 */
	private boolean verifySystemId(String licensedIds) {
		// The licensed ID must equal one collected address exactly as a string, so its format must
		// match what SystemInfo returns; a null list gives false.
		boolean isEqual = false;
		List<String> macAddress = SystemInfo.getInstance().collectLocalMacAddress();
		if(macAddress !=null) {
			isEqual = macAddress.contains(licensedIds);
		}
		return isEqual;
	}

	/**
	 * Always throws after logging, so code after a fail call in the same branch never runs.
	 */
	private void fail(String msg) throws LicenseException{
		logger.error(msg);
		throw new LicenseException(msg);
	}

	/**
	 * SystemId 와 관계 없이 사용가능한 라이센스 인가..?
	 */
	private boolean isUnrestricted() {
		// True only for demo or product-development licenses; a BP-development license still needs
		// a matching system ID.
		boolean bRestricted = false;
		if(devDemoLicense.isLicense()) {
			if(devDemoLicense.isDemoLicense() || devDemoLicense.isDevLicense()) {
				bRestricted = true;
			}
		}
		return bRestricted;
	}

	public boolean isValid() {
		return valid;
	}

	/* (non-Javadoc)
	 * @see foren.framework.sec.license.ILicenseConstrains#constrainResultCount(java.lang.Object)
	 */
	@Override
	public Object constrainResultCount(Object obj) {
		// Without a valid license, a collection is cut to INVALID_OUTPUT_LIMIT elements in a new
		// instance of its class, so 50 rows become 1; other objects, or a collection whose class
		// cannot be instantiated, come back unchanged.
		Collection rCol = null;
		Object o = obj;
		if(valid) {
			// Each segment receives the previous segment's output, so a null returned by one
			// segment reaches the next.
			for(ILicenseConstrains looseLicense : (List<ILicenseConstrains>)(List)licenses) {
				o = looseLicense.constrainResultCount(o);
			}
		}else {
			if(obj instanceof Collection) {
				try {
					rCol = (Collection) obj.getClass().newInstance();
					for(Object tmp : (Collection) obj) {
						rCol.add(tmp);
						if(rCol.size() >= LicenseConstants.INVALID_OUTPUT_LIMIT) break;
					}
					o = rCol;
				} catch (Exception e) {
					logger.error(e.getMessage());
				}
			}
		}
		return o;
	}

	/* (non-Javadoc)
	 * @see foren.framework.sec.license.ILicenseConstrains#constrainMouduleCount(java.util.List)
	 */
	@Override
	public List<UniModuleModel> constrainMouduleCount(List<UniModuleModel> moduleList) {
		// Without a valid license the loop breaks before adding anything because
		// INVALID_MODULE_LIMIT is 0, giving an empty list of the same class; if that class cannot
		// be instantiated the original list is returned.
		List<UniModuleModel> rList = moduleList;
		if(valid) {
			for(ILicenseConstrains looseLicense : (List<ILicenseConstrains>)(List)licenses) {
				rList = looseLicense.constrainMouduleCount(rList);
			}
		}else {
			try {
				rList = moduleList.getClass().newInstance();
				for(UniModuleModel model : moduleList) {
					if(rList.size()>=LicenseConstants.INVALID_MODULE_LIMIT) break;
					rList.add(model);
				}
			} catch (Exception e) {
				logger.error(e.getMessage());
			}
		}
		return rList;
	}

	/* (non-Javadoc)
	 * @see foren.framework.sec.license.ILicenseConstrains#verifyUserCount(java.util.List, java.lang.String)
	 */
	@Override
	public boolean verifyUserCount(List<Map<String, Object>> oUserList, String userId) {
		// Accepts every user when the license is not valid. When valid, && short-circuits, so
		// after the first segment that refuses, later segments are not asked.
		boolean bRet = true;
		if(valid) {
			for(Object looseLicense : licenses) {
				bRet = bRet && ((ILicenseConstrains) looseLicense).verifyUserCount(oUserList, userId);
			}
		}
		return bRet;
	}

}
