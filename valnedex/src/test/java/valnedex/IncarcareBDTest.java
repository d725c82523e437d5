/*
 * Integration tests that run ValneDex against the duk_loader schema, either through the
 * six-argument main or by calling parseDocument on a DUKConnection directly. Each test starts from
 * three fresh declaratie rows and an empty sectiune table. It then checks the process output
 * together with row counts read back on the shared connection. Those counts cover how many records
 * get_declaratie has handed out and how many section rows of each name were saved.
 */
package valnedex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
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

	/**
	 * Host string passed unchanged to connectDB and to main; the duk.host system property
	 * overrides it. Its colons become underscores in the .rez file name checked below.
	 */
	static final String HOST = System.getProperty("duk.host", "127.0.0.1:54329:duk");

	@TempDir
	Path dir;

	DUKConnection con;

	Statement st;

	/** Trei inregistrari de declaratii inca nedate de get_declaratie, nicio sectiune incarcata. */
	@BeforeEach
	void pregatire() throws Exception {
		con = new DUKConnection();
		// A null return from connectDB means the connection succeeded; the wrong-password test
		// relies on the opposite case.
		assertNull(con.connectDB(HOST, "duk", "duk"));
		st = con.getConnection().createStatement();
		// Sections are deleted before declarations, and the commit after it makes the three rows
		// visible to the separate connection that main opens.
		st.execute("DELETE FROM duk_loader.sectiune; DELETE FROM duk_loader.declaratie;"
				+ " INSERT INTO duk_loader.declaratie (an, luna, text) VALUES (2011, 3, 'd1'), (2011, 3, 'd2'), (2011, 4, 'd3')");
		con.getConnection().commit();
	}

	@AfterEach
	void inchidere() {
		con.close();
	}

	long numar(String sql) throws Exception {
		// Ends the current transaction so the next query starts a fresh snapshot, which includes
		// rows committed by main's or another DUKConnection's session after this one last read.
		con.getConnection().rollback(); // citeste ce au salvat alte conexiuni
		ResultSet rs = st.executeQuery(sql);
		rs.next();
		return rs.getLong(1);
	}

	/** Cate inregistrari n-a dat inca get_declaratie. */
	long ramase() throws Exception {
		// A record counts as still pending while its id is above the last_value of the
		// ultima_declaratie sequence.
		return numar("SELECT count(*) FROM duk_loader.declaratie WHERE id > (SELECT last_value FROM duk_loader.ultima_declaratie)");
	}

	long sectiuni(String nume) throws Exception {
		// Only called with fixed section names from these tests.
		return numar("SELECT count(*) FROM duk_loader.sectiune WHERE nume = '" + nume + "'");
	}

	@Test
	void incarcare() throws Exception {
		// n = 3 matches the three seeded rows, so every record is consumed; each section count
		// below is therefore three times the count for one copy of decl_ok.xml, e.g. 6 angajator_a
		// rows means two per declaration.
		String out = ValneDexTest.main(ValneDexTest.declaratie(dir), "3", "X", HOST, "duk", "duk");
		assertTrue(out.startsWith("return = 0;"), out);
		assertEquals(0, ramase());
		assertEquals(3, sectiuni("angajator"));
		assertEquals(6, sectiuni("angajator_a"));
		assertEquals(6, sectiuni("asigurat"));
		assertEquals(3, sectiuni("asigurat_b4"));
		assertEquals(3, sectiuni("asigurat_d"));
		assertEquals(3, numar("SELECT count(*) FROM duk_loader.sectiune WHERE nume = 'angajator' AND valori[7] = '12345674'"));
	}

	/** 101 inregistrari, n = 102: linia de timp de la 100 ramane in fisierul .rez. */
	@Test
	void sfarsitulDeclaratiilor() throws Exception {
		// Adds d4 to d101, giving 101 rows in total, one fewer than the n = 102 asked for next.
		st.execute("INSERT INTO duk_loader.declaratie (an, luna, text) SELECT 2011, 3, 'd' || i FROM generate_series(4, 101) AS i");
		con.getConnection().commit();
		String xml = ValneDexTest.declaratie(dir);
		String out = ValneDexTest.main(xml, "102", "X", HOST, "duk", "duk");
		assertTrue(out.trim().endsWith("nu am gasit declaratie") && out.contains(" cnt=100 "), out);
		assertEquals(101, sectiuni("angajator"));
		// The .rez file sits next to the XML, named xml + "_" + HOST with ':' replaced by '_'.
		String rez = new String(Files.readAllBytes(Paths.get(xml + "_" + HOST.replace(":", "_") + ".rez")), StandardCharsets.UTF_8);
		assertTrue(rez.contains(" cnt=100 durata="), rez);
	}

	@Test
	void rollbackLaErori() throws Exception {
		// With n = 1 only one record is taken; its A_plata error gives -1, nothing is saved, and 3
		// - 1 = 2 records remain pending.
		String out = ValneDexTest.main(ValneDexTest.declaratie(dir, "A_plata=\"400\"", "A_plata=\"300\""), "1", "X", HOST, "duk", "duk");
		assertTrue(out.startsWith("return = -1;"), out);
		assertEquals(0, numar("SELECT count(*) FROM duk_loader.sectiune"));
		assertEquals(2, ramase());
	}

	/** Eroare fatala dupa inserarea angajatorului: inserarile ei nu ajung in commit-ul declaratiei urmatoare. */
	@Test
	void rollbackLaEroareFatala() throws Exception {
		// A separate connection so the two parseDocument calls share one session; it is closed
		// before counting so the check runs on con.
		DUKConnection c = new DUKConnection();
		assertNull(c.connectDB(HOST, "duk", "duk"));
		ValneDex vld = new ValneDex();
		vld.setDbConnection(c);
		assertEquals(-2, vld.parseDocument(ValneDexTest.declaratie(dir, "asiguratA ", "asiguratZ "), "", 2011, 3));
		assertEquals(0, vld.parseDocument(ValneDexTest.declaratie(dir), "", 2011, 3));
		c.close();
		// One angajator row, from the clean second declaration only, shows that the first one's
		// inserts were not committed with it.
		assertEquals(1, sectiuni("angajator"));
	}

	@Test
	void parolaGresita() throws Exception {
		String out = ValneDexTest.main(ValneDexTest.declaratie(dir), "1", "X", HOST, "duk", "gresit");
		assertTrue(out.startsWith("eroare conectare: "), out);
	}
}
