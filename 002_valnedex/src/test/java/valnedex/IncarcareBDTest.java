package valnedex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Forma cu sase parametri a lui ValneDex (validare si incarcare prin duk_loader), pe baza pornita de
 * stubs/start-db.sh.
 */
class IncarcareBDTest {

	static final String HOST = System.getProperty("duk.host", "127.0.0.1:54329:duk");

	@TempDir
	Path dir;

	DUKConnection con;

	Statement st;

	/** Trei inregistrari de declaratii necitite, nicio sectiune incarcata. */
	@BeforeEach
	void pregatire() throws Exception {
		con = new DUKConnection();
		assertNull(con.connectDB(HOST, "duk", "duk"));
		st = con.getConnection().createStatement();
		st.execute("DELETE FROM duk_loader.sectiune; DELETE FROM duk_loader.declaratie;"
				+ " INSERT INTO duk_loader.declaratie (an, luna, text) VALUES (2011, 3, 'd1'), (2011, 3, 'd2'), (2011, 4, 'd3')");
		con.getConnection().commit();
	}

	@AfterEach
	void inchidere() {
		con.close();
	}

	long numar(String sql) throws Exception {
		con.getConnection().rollback(); // citeste ce au salvat alte conexiuni
		ResultSet rs = st.executeQuery(sql);
		rs.next();
		return rs.getLong(1);
	}

	long sectiuni(String nume) throws Exception {
		return numar("SELECT count(*) FROM duk_loader.sectiune WHERE nume = '" + nume + "'");
	}

	@Test
	void incarcare() throws Exception {
		String out = ValneDexTest.main(ValneDexTest.declaratie(dir), "3", "X", HOST, "duk", "duk");
		assertTrue(out.startsWith("return = 0;"), out);
		assertEquals(0, numar("SELECT count(*) FROM duk_loader.declaratie WHERE NOT citita"));
		assertEquals(3, sectiuni("angajator"));
		assertEquals(6, sectiuni("angajator_a"));
		assertEquals(6, sectiuni("asigurat"));
		assertEquals(3, sectiuni("asigurat_b4"));
		assertEquals(3, sectiuni("asigurat_d"));
		assertEquals(3, numar("SELECT count(*) FROM duk_loader.sectiune WHERE nume = 'angajator' AND valori[7] = '12345674'"));
	}

	@Test
	void sfarsitulDeclaratiilor() throws Exception {
		String out = ValneDexTest.main(ValneDexTest.declaratie(dir), "4", "X", HOST, "duk", "duk");
		assertEquals("nu am gasit declaratie", out.trim());
		assertEquals(3, sectiuni("angajator"));
	}

	@Test
	void rollbackLaErori() throws Exception {
		String out = ValneDexTest.main(ValneDexTest.declaratie(dir, "A_plata=\"400\"", "A_plata=\"300\""), "1", "X", HOST, "duk", "duk");
		assertTrue(out.startsWith("return = -1;"), out);
		assertEquals(0, numar("SELECT count(*) FROM duk_loader.sectiune"));
		assertEquals(3, numar("SELECT count(*) FROM duk_loader.declaratie WHERE NOT citita"));
	}

	@Test
	void parolaGresita() throws Exception {
		String out = ValneDexTest.main(ValneDexTest.declaratie(dir), "1", "X", HOST, "duk", "gresit");
		assertTrue(out.startsWith("eroare conectare: "), out);
	}
}
