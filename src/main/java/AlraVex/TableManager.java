package AlraVex;

/**
 * Picks the databases (catalogs) that a catalog call runs in.
 */
public class TableManager {

	/** What is done in each database. */
	public interface DatabaseVisitor {
		void visit(TableInfo database) throws Exception;
	}

	/**
	 * Visits the database of the Database property, or, when it is empty, every database of the
	 * instance in the order ListDatabases gives them; a catalog, when given, keeps only the
	 * database of that name (ignoring case).
	 */
	public static void forEachDatabase(ProviderConfig config, String catalog, DatabaseVisitor visitor) throws Exception {
		String database = config.getProperty("Database");
		CatalogList databases = SettingsUtils.isEmpty(database)
				? new CatalogList(new SpannerConnection(config, null).getDatabases())
				: new CatalogList(new TableInfo[] { new TableInfo(database, null) });
		if (!SettingsUtils.isEmpty(catalog)) {
			int index = databases.indexOfName(catalog);
			if (index >= 0)
				visitor.visit(databases.get(index));
			return;
		}
		for (int i = 0; i < databases.getCount(); i++)
			visitor.visit(databases.get(i));
	}
}
