package AlraVex;

// The store of a SlotHolder.
class SlotStore {
}
