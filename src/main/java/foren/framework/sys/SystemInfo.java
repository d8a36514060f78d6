package foren.framework.sys;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Facts about this machine; its MAC addresses serve as the system ID a license is bound to.
 */
public class SystemInfo {

	private static final Logger logger = LoggerFactory.getLogger(SystemInfo.class);

	private static final SystemInfo instance = new SystemInfo();

	private SystemInfo() {
	}

	public static SystemInfo getInstance() {
		return instance;
	}

	/**
	 * Hardware addresses of the network interfaces that have one, as upper-case hex pairs joined
	 * by '-', e.g. 02-FC-00-00-00-01.
	 */
	public List<String> collectLocalMacAddress() {
		List<String> macAddress = new ArrayList<String>();
		try {
			for(NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				byte[] mac = ni.getHardwareAddress();
				// Interfaces without a hardware address, such as loopback, are skipped so that no
				// empty ID enters the list.
				if(mac == null || mac.length == 0) continue;
				StringBuilder sb = new StringBuilder();
				for(int i = 0; i < mac.length; i++) {
					// With a byte argument, %02X always prints two hex digits, including for
					// negative bytes. Only the first pair has no leading dash.
					sb.append(String.format(i == 0 ? "%02X" : "-%02X", mac[i]));
				}
				macAddress.add(sb.toString());
			}
		} catch (Exception e) {
			// A failure is only logged. The caller gets whatever was collected so far, which may
			// be an empty list.
			logger.error(e.getMessage());
		}
		return macAddress;
	}

	/**
	 * The first local MAC address, or "" when there is none.
	 */
	public String getLocalMacAddress() {
		List<String> macAddress = collectLocalMacAddress();
		// "First" follows the order the platform lists its interfaces in, so it can differ between
		// machines.
		return macAddress.isEmpty() ? "" : macAddress.get(0);
	}
}
