/*
 * Declares send, receive and take operations on ChannelMessage objects, plus a state query and
 * reset.
 */
package AlraVex;

interface MessageChannel {
	void sendMessage(ChannelMessage message) throws Exception;

	void receiveMessage(ChannelMessage message) throws Exception;

	ChannelMessage takeMessage();

	int getState();

	void reset();
}; // interface MessageChannel
