/*
 * Shows the caller's side: it takes the singleton manager and prints its version, authorization
 * and any exception. It then passes sample rows, modules and users through the processor's limits
 * and prints what comes back.
 */
package foren.framework.sec.license;

import foren.unilite.com.menu.UniModuleModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The caller's part: checks the license from config.properties, then applies its limits.
 * Run with: mvn test-compile exec:java
 */
public class LicenseExample {

	public static void main(String[] args) {
		LicenseManager manager = LicenseManager.getInstance();
		System.out.println("License version: " + manager.getLicenseVersion());
		System.out.println("Authorized: " + manager.isAuth());
		if(manager.getLicenseException() != null) {
			System.out.println("License exception: " + manager.getLicenseException().getMessage());
		}

		// The processor is fetched and used whether or not isAuth is true.
		ILicenseProcessor processor = manager.getLicenseProcessor();
		List<Object> rows = new ArrayList<Object>();
		for(int i = 0; i < 250; i++) {
			rows.add("row" + i);
		}
		List<UniModuleModel> modules = new ArrayList<UniModuleModel>();
		for(int i = 0; i < 3; i++) {
			modules.add(new UniModuleModel());
		}
		List<Map<String, Object>> users = new ArrayList<Map<String, Object>>();
		Map<String, Object> user = new HashMap<String, Object>();
		user.put("USER_ID", "admin");
		users.add(user);

		// constrainResultCount returns Object, so it is cast to List to count how many of the 250
		// rows remain.
		System.out.println("Result rows: 250 -> " + ((List<?>) processor.constrainResultCount(rows)).size());
		System.out.println("Modules: 3 -> " + processor.constrainMouduleCount(modules).size());
		System.out.println("User admin allowed: " + processor.verifyUserCount(users, "admin"));
	}
}
