package valnedex;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 *  Clasa cu ajutorul căreia e interfatata aplicatia DUK cu baza de date.
 */
public class DUKConnection {

	private String _driver;
	
	private String _user;
	
	private String _pwd;
	
	private String _connectionString;
	
	private Connection _connection;
	
	private CallableStatement cstmtDeclaratie;
	
	
	/**
	 *  Face conexiunea cu baza de date. Această metodă trebuie 
	 * invocată înainte de a extrage declaraţiile din BD.
	 *
	 *@param  host Parte de URL pentru conexiunea cu baza de date, fără prima parte "jdbc:oracle:thin:@"
	 *@param  user Numele de user pentru conexiunea cu baza de date.
	 *@param  pwd Parola pentru conexiunea cu baza de date.
	 *@return Descrierea erorii dacă a avut loc o eroare, altfel <CODE>null</CODE>.
	 */
	public String connectDB(String host, String user, String pwd) {
		_driver = "oracle.jdbc.OracleDriver";
		_user = user;
		_pwd = pwd;
		_connectionString = "jdbc:oracle:thin:@" + host;
		try {
			Class.forName(_driver);
			_connection =
					DriverManager.getConnection(_connectionString, _user, _pwd);
			// Autocommit is off, so anything written through this connection stays uncommitted
			// until commit is called on the object returned by getConnection.
			_connection.setAutoCommit(false);
			
			// The call is prepared once here and reused by every getDeclaratie call. connectDB
			// must therefore succeed before getDeclaratie is used.
			cstmtDeclaratie = 
				_connection.prepareCall("{? = call duk_loader.get_declaratie(?, ?, ?)}");
			
			return null;
		} catch (java.sql.SQLException e) {
			return e.getMessage();
		} catch (ClassNotFoundException e) {
			return e.getMessage();
		} 
	}
	
	
	/**
	 * Închide conexiunea cu baza de date. Această metodă trebuie 
	 *  invocată la terminarea folosirii acesteia.
	 *  
	 * @return <CODE>null</CODE> in caz de succces, eroarea runtime altfel.
	 */
	public String close() {
		try {
			// Requires an earlier successful connectDB. Only SQLException is turned into a
			// returned message.
			_connection.close();
			return null;
		} catch(SQLException e) {
			return e.getMessage();
		}
	}
	
	/**
	 * Extrage următoarea declaraţie din baza de date folosind procedura duk_loader.get_declaratie.
	 * @return Obiect de tipul Object[] cu elementele: [0] - declaraţia  - <CODE>String</CODE>
	 * 												   [1] - anul - <CODE>Integer</CODE>
	 * 												   [2] - luna - <CODE>Integer</CODE>
	 * (in caz de eroare [0] contine mesajul de eroare precedat de "*"),
	 * sau <CODE>null</CODE> in cazul in care nu s-a mai gasit nici o declaraţie  
	 * in baza de date (EOF).
	 */
	public Object[] getDeclaratie() {
		try {
			// The out parameters are registered again on every call before the statement is run.
			cstmtDeclaratie.registerOutParameter(1, java.sql.Types.VARCHAR);
			cstmtDeclaratie.registerOutParameter(2, java.sql.Types.INTEGER);
			cstmtDeclaratie.registerOutParameter(3, java.sql.Types.INTEGER);
			cstmtDeclaratie.registerOutParameter(4, java.sql.Types.VARCHAR);
			cstmtDeclaratie.execute();
			
			// A non-null parameter 1 means the procedure reported an error. It takes precedence
			// over any declaration text, and year and month come back as 0.
			String err = cstmtDeclaratie.getString(1);
			if (err != null) 
				return new Object[] {"*" + err, new Integer(0), new Integer(0)};
			else {
				String decl = cstmtDeclaratie.getString(4);
				// Null or empty text in parameter 4 marks the end of the data, and the method
				// returns null.
				if (decl == null || decl.equals("")) 
					return null;
				else 
					return new Object[] {decl, new Integer(cstmtDeclaratie.getInt(2)), new Integer(cstmtDeclaratie.getInt(3))};	
			}	
		} catch (SQLException e) {
			return new Object[] {"*" + e.getMessage(), new Integer(0), new Integer(0)};
		}
	}

	
	/**
	 * Returnează o referinţă la conexiunea la baza de date.
	 * @return Objectul <CODE>Connection</CODE> asociat cu baza de date.
	 */
	public Connection getConnection() {
		return _connection;
	}

}
