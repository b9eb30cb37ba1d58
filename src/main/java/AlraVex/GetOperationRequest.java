package AlraVex;

/**
 * The GetOperation request of a long-running operation.
 */
public class GetOperationRequest {

	private final com.google.longrunning.GetOperationRequest.Builder request = com.google.longrunning.GetOperationRequest.newBuilder();

	public void setName(String name) {
		request.setName(name);
	}

	public com.google.longrunning.GetOperationRequest build() {
		return request.build();
	}
}
