package oracle.jdbc;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * Inlocuitor (stand-in) pentru driverul JDBC Oracle, folosit acolo unde nu exista un server Oracle:
 * primeste URL-uri "jdbc:oracle:thin:@HOST:PORT:DB" si deschide "jdbc:postgresql://HOST:PORT/DB"
 * cu driverul PostgreSQL, pe baza in care stubs/duk_loader.sql tine locul pachetului duk_loader.
 * In productie se foloseste jar-ul driverului Oracle in locul acestui modul.
 */
public class OracleDriver implements Driver {

	static final String PREFIX = "jdbc:oracle:thin:@";

	static {
		try {
			DriverManager.registerDriver(new OracleDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(PREFIX) && url.substring(PREFIX.length()).split(":").length == 3;
	}

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url))
			return null;
		String[] hpd = url.substring(PREFIX.length()).split(":");
		return new org.postgresql.Driver().connect("jdbc:postgresql://" + hpd[0] + ":" + hpd[1] + "/" + hpd[2], info);
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return 1;
	}

	public int getMinorVersion() {
		return 0;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
