package AlraVex;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Identifies the machine the driver runs on.
 */
public class MachineInfo {

	/**
	 * The hardware address of the first network interface that has one, as hex bytes joined by
	 * '-'; the host name when no interface has one.
	 */
	public static String getNodeId() {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				byte[] mac = ni.getHardwareAddress();
				if (mac != null && mac.length > 0) {
					StringBuilder sb = new StringBuilder();
					for (byte b : mac)
						sb.append(sb.length() == 0 ? "" : "-").append(String.format("%02X", b & 0xFF));
					return sb.toString();
				}
			}
			return InetAddress.getLocalHost().getHostName();
		} catch (Exception e) {
			return null;
		}
	}
}
