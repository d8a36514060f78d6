/*
 * Loads the license once and records whether the application is authorized. The constructor picks
 * the processor class from the configured license version, then runs the key through read,
 * decrypt, parse and process in that order; process runs only if parsing returned true. Errors
 * never escape the constructor: they are logged, authorized stays false, and a LicenseException is
 * kept for callers.
 */
package foren.framework.sec.license;

import foren.framework.exception.LicenseException;
import foren.framework.utils.ConfigUtil;
import foren.framework.utils.GStringUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LicenseManager {

	private ILicenseProcessor processor = null;
	private boolean authorized = false;
	private LicenseException licenseException = null;

	private static final Logger logger = LoggerFactory.getLogger(LicenseManager.class);

	private LicenseManager() {
		String majorVersion = getLicenseMajorVersion();
		ClassLoader cLoader = this.getClass().getClassLoader();
		// With the default "1.0.1" the major part is "1", so
		// foren.framework.sec.license.v1.LicenseProcessor is loaded; a major digit with no such
		// package gives ClassNotFoundException and leaves processor null.
		String licenseProcessorClass = this.getClass().getPackage().getName()+".v"+majorVersion+".LicenseProcessor";

		try {
			@SuppressWarnings({ "rawtypes", "unchecked" })
			Class cLicense = cLoader.loadClass(licenseProcessorClass);
			processor = (ILicenseProcessor) cLicense.newInstance();
			processor.setMajorVersion(majorVersion);
			processor.setMinorVersion(getLicenseMinorVersion());
			String licenseKey = processor.getLicenseKey();
			String jsonLicense = processor.decryptLicense(licenseKey);
			if( processor.parseLicense(jsonLicense) ) {
				authorized = processor.process();
			}
		} catch (InstantiationException e) {
			logger.error(e.getMessage());
		} catch (IllegalAccessException e) {
			logger.error(e.getMessage());
		} catch (ClassNotFoundException e) {
			logger.error(e.getMessage());
		} catch (Exception e) {
			if(e instanceof LicenseException) {
				licenseException = (LicenseException) e;
			}
			logger.error(e.getMessage());
		}
	}

	/**
	 * Created eagerly during class initialization; it is declared after the static logger, so the
	 * logger is already set when the constructor logs errors.
	 */
	private static LicenseManager instance = new LicenseManager();

	public static synchronized LicenseManager getInstance() {
        return instance;
    }

	public String getLicenseVersion() {
		return ConfigUtil.getString("license.version","1.0.1");
	}

	public String getLicenseMajorVersion() {
		return GStringUtils.left(getLicenseVersion(),1);
	}

	public String getLicenseMinorVersion() {
		return GStringUtils.mid(getLicenseVersion(),2);
	}

	public ILicenseProcessor getLicenseProcessor() {
		return processor;
	}

	public boolean isAuth() {
		return authorized;
	}

	public LicenseException getLicenseException() {
		return licenseException;
	}
}
