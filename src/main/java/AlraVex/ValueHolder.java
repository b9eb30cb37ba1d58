package AlraVex;

// One value slot of a TripleHolder.
class ValueHolder {
}
