package foren.framework.sec.license.v1;

/**
 * Keys, section prefixes and limits for license format version 1.
 */
public class LicenseConstants {
	protected static final String LICENSE_MAJOR_VERSION = "1";
	/**
	 * Compared by string equality with the minor part of license.version in the sections' switch
	 * statements.
	 */
	protected static final String LICENSE_MINOR_VERSION_V01 = "0.1";				// 1.0.1, 1.0.2 ...
	
	protected static final String LICENSE_CONFIG_VERSION = "license.version";		// 라이센스 버전
	protected static final String LICENSE_CONFIG_KEY = "license.key";				// 라이센스 키
	
	/**
	 * Separator for the decrypted license text; its fields are
	 * systemId/expire/devdemo/framework/user/module.
	 */
	protected static final String LICENSE_INFO_SEPERATOR = "/";
	protected static final String LICENSE_INFO_DEMO = "DEMO";						// 데모버전
	protected static final String LICENSE_INFO_DEV = "DEVP";						// 제품개발버전
	protected static final String LICENSE_INFO_DEVBP = "DEVB";						// BP개발버전
	protected static final String LICENSE_INFO_FRAMEWORK = "FRMW";					// 프레임워크 라이센스
	/**
	 * Section prefixes are four characters long, which is why the user count is read from index 4.
	 */
	protected static final String LICENSE_INFO_REGUSER = "RUSR";		// 사용자 등록시 적용 라이센스 (사용자가 등록 제한되며 사용자 등록제한 내 해당사용자가 포함되었는지 검색한다.)
	protected static final String LICENSE_INFO_CONUSER = "CUSR";		// 라이센스 동시사용자 정책  (최대 동시 사용자를 제한한다.)
	
	
	/**
	 * Index where the number follows the user prefix: "RUSR25" gives 25.
	 */
	protected static final int LICENSE_USERLIMIT_START = 4;
	
	/**
	 * Unlicensed results are cut to one element.
	 */
	protected static final int INVALID_OUTPUT_LIMIT = 1;		// 무 라이센스시 최대 결과 count
	protected static final int DEMO_OUTPUT_LIMIT = 100;			// 데모버전 최대 결과 count
	
	/**
	 * Zero means an invalid license gets an empty module list.
	 */
	protected static final int INVALID_MODULE_LIMIT = 0;		// 무 라이센스시 최대 메뉴 count
	protected static final int DEMO_MOUDULE_LIMIT = -1;			// 데모버전 최대 메뉴 count
	protected static final int FRAMEWORK_MOUDULE_LIMIT = 0;			// 프레임워크 버전 최대 메뉴 count
	/*라이센스 오류메시지 */
	public static final String EXCEPTION_LICENSE_INVALIDATE = "Your license is invalid!";
	public static final String EXCEPTION_MODULES_EMPTY = "There isn't any module in your license!";
	public static final String EXCEPTION_LICENSE_EXPIRED = "License expired";
	public static final String EXCEPTION_LICENSE_VERSION = "License version not matched";
	public static final String EXCEPTION_LICENSE_EMPTY = "License is empty";
	public static final String EXCEPTION_SYSTEMID_INVALID = "SystemId found but invalid";
	public static final String EXCEPTION_SYSTEMID_EMPTY = "SystemId is empty";
}
