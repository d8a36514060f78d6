/*
 * Limits a license places on the application: trimming query results, checking a user against the
 * registered users, and trimming the module list.
 */
package foren.framework.sec.license;

import foren.unilite.com.menu.UniModuleModel;

import java.util.List;
import java.util.Map;

public interface ILicenseConstrains {
	public Object constrainResultCount(Object result);
	public boolean verifyUserCount(List<Map<String, Object>> oUserList, String userId);
	public List<UniModuleModel> constrainMouduleCount(List<UniModuleModel> moduleList);
}
