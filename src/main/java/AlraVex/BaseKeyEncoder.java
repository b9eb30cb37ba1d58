package AlraVex;

import java.util.HashMap;
import java.util.Map;

// A key encoder's settings: options are stored by name and read back by name.
public class BaseKeyEncoder {

	protected final Map<String, String> settings = new HashMap<>();

	// The two objects are the owner's; this encoder does not use them.
	public BaseKeyEncoder(Object first, Object second) {
	}

	protected String encode(SecurityOptions options) throws DriverException {
		return options.applyTo(settings);
	}
}
