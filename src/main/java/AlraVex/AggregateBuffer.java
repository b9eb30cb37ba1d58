package AlraVex;

// The buffer an aggregate collects its rows in.
interface AggregateBuffer {
}
