package AlraVex;

// The characters that structure an EDI document; '\0' stands for one that is not used.
class Delimiters {

	char elementSeparator;
	char segmentTerminator;
	char componentSeparator;
	char repetitionSeparator;
	char releaseCharacter;
	char tagSeparator;

	void setElementSeparator(char c) {
		elementSeparator = c;
	}

	void setSegmentTerminator(char c) {
		segmentTerminator = c;
	}

	void setComponentSeparator(char c) {
		componentSeparator = c;
	}

	void setRepetitionSeparator(char c) {
		repetitionSeparator = c;
	}

	void setReleaseCharacter(char c) {
		releaseCharacter = c;
	}

	void setTagSeparator(char c) {
		tagSeparator = c;
	}
}
