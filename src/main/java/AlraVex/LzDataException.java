package AlraVex;

import java.io.IOException;

// Compressed LZ data that is corrupted.
public class LzDataException extends IOException {

	public LzDataException() {
		super("Compressed data is corrupt");
	}
}
