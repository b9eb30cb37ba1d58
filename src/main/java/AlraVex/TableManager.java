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
	 * Visits the database of the Database property, with the properties (such as its dialect) that
	 * ListDatabases gives it, or, when it is empty, every database of the
	 * instance in the order ListDatabases gives them; a catalog, when given, keeps only the
	 * database of that name (ignoring case).
	 */
	public static void forEachDatabase(ProviderConfig config, String catalog, DatabaseVisitor visitor) throws Exception {
		String database = config.getProperty("Database");
		CatalogList databases = new CatalogList(new SpannerConnection(config, null).getDatabases());
		int named = databases.indexOfName(database);
		if (!SettingsUtils.isEmpty(database))
			databases = new CatalogList(new TableInfo[] { named < 0 ? new TableInfo(database, null) : databases.get(named) });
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
