package AlraVex;

// A stream that can tell how far its input has been read.
interface ReadProgress {

	// The number of input bytes consumed so far.
	long getBytesRead();
}
