package foren.unilite.com.menu;

/**
 * Menu module model carried by the module lists that the license limits.
 */
public class UniModuleModel {
}
