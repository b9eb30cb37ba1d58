package AlraVex;

// Describes a file type: where its files are, the name of its format and its default file name.
public class FileSpec {

	public final String path;
	public final String formatName;
	public final String defaultFileName;

	public FileSpec(String path, String formatName, String defaultFileName) {
		this.path = path;
		this.formatName = formatName;
		this.defaultFileName = defaultFileName;
	}
}
