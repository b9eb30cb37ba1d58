package AlraVex;

// One of the buffers of a HashGroup; created empty.
class HashBuffer {
}
