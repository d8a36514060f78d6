package foren.framework.exception;

/**
 * Thrown when the license is missing, expired, of another version or bound to another system.
 */
public class LicenseException extends Exception {

	/**
	 * Callers and tests compare the message text exactly, so changing it breaks them.
	 */
	private static final long serialVersionUID = 1L;

	public LicenseException(String message) {
		super(message);
	}
}
