package AlraVex;

// The connection state a packet is written or read in; the Retry packet needs none of it.
class PacketContext {
}
