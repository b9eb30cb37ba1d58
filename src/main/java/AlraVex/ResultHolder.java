package AlraVex;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the response messages of one RPC in the order they arrive: one for a unary call, one
 * per streamed message for a server-streaming call.
 */
public class ResultHolder {

	private final List<ResponseMessage> results = new ArrayList<>();

	public List<ResponseMessage> getResults() {
		return results;
	}
}
