/*
 * Loads config.properties from the classpath once, when the class is first used, and serves its
 * keys as strings.
 */
package foren.framework.utils;

import java.io.InputStream;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Settings read once from config.properties on the classpath.
 */
public class ConfigUtil {

	private static final Logger logger = LoggerFactory.getLogger(ConfigUtil.class);

	private static final String CONFIG_FILE = "config.properties";

	private static final Properties config = new Properties();

	static {
		try (InputStream in = ConfigUtil.class.getClassLoader().getResourceAsStream(CONFIG_FILE)) {
			// A missing file is logged, not thrown, so config stays empty and every getString
			// gives null or its default.
			if(in != null) {
				config.load(in);
			}else {
				logger.error(CONFIG_FILE + " not found on the classpath");
			}
		} catch (Exception e) {
			logger.error(e.getMessage());
		}
	}

	public static String getString(String key) {
		return config.getProperty(key);
	}

	public static String getString(String key, String defaultValue) {
		return config.getProperty(key, defaultValue);
	}
}
