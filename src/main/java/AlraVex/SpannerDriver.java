package AlraVex;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * The JDBC driver: a URL of DriverInfo.urlPrefix followed by Name=Value;Name=Value, with the
 * Properties passed in beneath the URL's settings. connect makes the provider connection and the
 * SpannerConnection over it.
 */
public class SpannerDriver implements Driver {

	// DriverManager finds the class through META-INF/services; loading it registers the driver.
	static {
		try {
			DriverManager.registerDriver(new SpannerDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	/** Turns the driver's error into the SQLException a JDBC caller gets: message, SQLState and code. */
	static final SqlExceptionFactory SQL_ERRORS = ce -> {
		SqlErrorDetails details = ExceptionFactory.toErrorDetails(ce.getInfo(), ce);
		return new SQLException(ce.getMessage(), details == null ? null : details.getSqlState(), ce.getInfo().getErrorCode(), ce);
	};

	static SQLException toSQLException(Exception e) {
		return SQL_ERRORS.create(ExceptionFactory.toSpannerException(e));
	}

	@Override
	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url))
			return null;
		ConnectionSettings settings = settingsOf(url, info);
		try {
			ProviderConnectionImpl provider = new ProviderConnectionImpl(settings);
			return new JdbcConnection(url, provider, new SpannerConnection(provider, null)).asConnection();
		} catch (Exception e) {
			throw toSQLException(e);
		}
	}

	/** The info's properties, then the URL's settings over them. */
	private ConnectionSettings settingsOf(String url, Properties info) {
		ConnectionSettings settings = new ConnectionSettings();
		if (info != null)
			for (String name : info.stringPropertyNames())
				settings.setProperty(name, info.getProperty(name));
		return acceptsURL(url) ? settings.parse(url.substring(DriverInfo.urlPrefix.length())) : settings;
	}

	@Override
	public boolean acceptsURL(String url) {
		return SettingsUtils.startsWith(url, DriverInfo.urlPrefix, true);
	}

	/** The connection properties that the property table shows, with the values the URL and info give. */
	@Override
	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		ConnectionSettings settings = settingsOf(url, info);
		List<DriverPropertyInfo> list = new ArrayList<>();
		PropertyCursor cursor = DriverInfo.resolveProduct(DriverInfo.productName);
		while (cursor.next()) {
			if (!cursor.isShown())
				continue;
			DriverPropertyInfo property = new DriverPropertyInfo(cursor.getName(), SettingsUtils.valueOrDefault(settings.getProperty(cursor.getName()), cursor.getDefault()));
			property.description = cursor.getDescription();
			property.required = cursor.isRequired();
			property.choices = cursor.getValues();
			list.add(property);
		}
		return list.toArray(new DriverPropertyInfo[0]);
	}

	@Override
	public int getMajorVersion() {
		return Integer.parseInt(DriverInfo.getProperty("Version").split("\\.")[0]);
	}

	@Override
	public int getMinorVersion() {
		return Integer.parseInt(DriverInfo.getProperty("Version").split("\\.")[1]);
	}

	@Override
	public boolean jdbcCompliant() {
		return false;
	}

	/** The logger the connections log to. */
	@Override
	public Logger getParentLogger() {
		return ProviderConnectionImpl.LOG;
	}
}
