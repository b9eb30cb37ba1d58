package AlraVex;

// A message passed through a MessageChannel.
class ChannelMessage {
}
