/*
 * Unit tests for ValneDex validation on src/test/resources/decl_ok.xml and text-substituted
 * variants of it, with no database. The declaratie helper writes each variant to a new file, and
 * valideaza runs parseDocument and pairs the return code with the .err.txt contents. main captures
 * what ValneDex.main prints. Return codes seen are 0 (clean), 1 (warnings only), -1 (rule or
 * attribute errors), -2 (fatal structure or parse errors) and -3 (period or version without a
 * validator).
 */
package valnedex;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Validarea unei declaratii prin ValneDex, pe decl_ok.xml (curata) si pe variante ale ei.
 */
class ValneDexTest {

	@TempDir
	Path dir;

	/**
	 * Static counter shared by all tests so every written file gets a new name, even across test
	 * instances and across IncarcareBDTest.
	 */
	static int nr;

	/** decl_ok.xml cu inlocuirile date (perechi text vechi, text nou), scrisa intr-un fisier nou din dir. */
	static String declaratie(Path dir, String... inlocuiri) throws Exception {
		// Relative path, so tests must run with the project directory as working directory.
		String xml = new String(Files.readAllBytes(Paths.get("src/test/resources/decl_ok.xml")), StandardCharsets.UTF_8);
		for (int i = 0; i < inlocuiri.length; i += 2) {
			// Fails if the old text is absent, so a mistyped replacement cannot silently test the
			// unchanged file; replace then changes every occurrence, not just the first.
			assertTrue(xml.contains(inlocuiri[i]), inlocuiri[i]);
			xml = xml.replace(inlocuiri[i], inlocuiri[i + 1]);
		}
		Path p = dir.resolve("d" + (++nr) + ".xml");
		Files.write(p, xml.getBytes(StandardCharsets.UTF_8));
		return p.toString();
	}

	String declaratie(String... inlocuiri) throws Exception {
		return declaratie(dir, inlocuiri);
	}

	/** Codul intors de validare si continutul fisierului de erori ("" daca lipseste). */
	String valideaza(String... inlocuiri) throws Exception {
		String xml = declaratie(inlocuiri);
		int ret = new ValneDex().parseDocument(xml, "");
		// The error file is named by appending .err.txt to the full XML path; a clean run leaves
		// none, giving "0|".
		File err = new File(xml + ".err.txt");
		return ret + "|" + (err.exists() ? new String(Files.readAllBytes(err.toPath()), StandardCharsets.UTF_8) : "");
	}

	static String main(String... args) {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// Autoflush plus restoring System.out in finally keeps later output on the console even if
		// ValneDex.main throws; the buffer is decoded with the platform default charset.
		System.setOut(new PrintStream(buf, true));
		try {
			ValneDex.main(args);
		} finally {
			System.setOut(out);
		}
		return buf.toString();
	}

	@Test
	void perioadaDinFisier() throws Exception {
		String xml = declaratie();
		// "X" as third argument takes the period from the file itself.
		assertTrue(main(xml, "2", "X").startsWith("return = 0; durata = "));
		assertFalse(new File(xml + ".err.txt").exists());
	}

	@Test
	void versiune() throws Exception {
		String xml = declaratie();
		assertTrue(main(xml, "1", "J1.1.0").startsWith("return = 0;"));
		// J1.1.0 is the only version listed by getVersions, so any other gives -3.
		assertTrue(main(xml, "1", "J9.9.9").startsWith("return = -3;"));
	}

	@Test
	void perioadaDinLinieDeComanda() throws Exception {
		String xml = declaratie();
		assertTrue(main(xml, "1", "2011-03").startsWith("return = 0;"));
		assertTrue(main(xml, "1", "2010-12").startsWith("return = -3;"));
		assertTrue(main(xml, "1", "abc").startsWith("parametru an-luna/versiune incorect"));
		assertTrue(main(xml, "1", "2011").startsWith("parametru an-luna/versiune incorect"));
		// A missing '-' and a non-numeric month produce different messages.
		assertTrue(main(xml, "1", "2011-xx").startsWith("parametru an-luna incorect"));
		assertTrue(main(xml, "1").startsWith("numar incorect de parametri"));
	}

	@Test
	void biblioteca() throws Exception {
		String xml = declaratie();
		ValneDex vld = new ValneDex();
		assertEquals(0, vld.parseDocument(xml, ""));
		// The three-argument call passes null for the second argument and an explicit version.
		assertEquals(0, vld.parseDocument(xml, null, "J1.1.0"));
		assertEquals(0, vld.parseDocument(xml, "", 2011, 4));
		DUKInfo info = vld.getInfo();
		// luna is still "3" after the call with 2011, 4, so getInfo reports the period read from
		// the file, not the one passed in.
		assertEquals("3", info._luna);
		assertEquals("2011", info._an);
		assertEquals("0", info._rec);
		assertEquals("12345674", info._cif);
		assertEquals("Exemplu SRL", info._den);
		assertEquals("1400", info._totalPlata);
		assertEquals("J1.1.0", info._version);
		// Two obligations, 401 and 417, paying 1000 + 400 = 1400 = totalPlata.
		assertEquals(2, info._cnt);
		assertArrayEquals(new String[] {"401", "417"}, info._codOblig);
		assertArrayEquals(new String[] {"1", "17"}, info._idOblig);
		assertEquals("Contributia pentru concedii si indemnizatii", info._numeOblig[1]);
		assertArrayEquals(new String[] {"1000", "400"}, info._plata);
		assertArrayEquals(new String[] {"2011-01 J1.1.0 0 0 2011-01-01"}, ValneDex.getVersions());
		assertEquals("J1.1.0", ValneDex.getLastVersion());
		// an_r inainte de 2011-01: perioada citita din fisier nu are validator
		assertEquals(-3, vld.parseDocument(declaratie("an_r=\"2011\"", "an_r=\"2010\""), ""));
	}

	@Test
	void coduriDeReturn() throws Exception {
		String r = valideaza("A_plata=\"400\"", "A_plata=\"300\"");
		assertTrue(r.startsWith("-1|") && r.contains("regula: A23: A_plata (300)"), r);
		// D_9 = 11 da doar o atentionare
		r = valideaza("D_9=\"01\"", "D_9=\"11\"", "<angajatorC2 C2_11=\"1\" C2_12=\"3\" C2_13=\"2\" C2_14=\"1\" C2_15=\"100\" C2_16=\"50\"/>", "");
		// The same change also removes the angajatorC2 element; the expected result has warnings
		// only: code 1, an "A:" section with S98 and no "E:" section.
		assertTrue(r.startsWith("1|A:") && r.contains("S98") && !r.contains("E:"), r);
		r = valideaza("<angajatorB", "<angajatorX");
		assertTrue(r.startsWith("-2|") && r.contains("sectiune necunoscuta ('angajatorX')"), r);
	}

	@Test
	void structura() throws Exception {
		String b = "<angajatorB B_cnp=\"2\" B_sanatate=\"1\" B_pensie=\"0\" B_brutSalarii=\"5000\"/>";
		// Removing angajatorB must come first: the insert then places the only copy before
		// angajatorA, whereas the reverse order would delete the inserted copy as well.
		String r = valideaza(b, "", "<angajatorA A_codBugetar=\"5502440101\"", b + "<angajatorA A_codBugetar=\"5502440101\"");
		assertTrue(r.startsWith("-2|") && r.contains("sectiunea 'angajatorB' este gresit pozitionata"), r);
		r = valideaza("xmlns=\"mfp:anaf:dgti:declaratie_unica:declaratie:v1\"", "xmlns=\"alt\"");
		assertTrue(r.startsWith("-2|") && r.contains("namespace ('alt')"), r);
		r = valideaza("<angajatorC6 C6_baza=\"5000\" C6_ct=\"50\"/>", "<angajatorC6 C6_baza=\"5000\" C6_ct=\"50\">text</angajatorC6>");
		assertTrue(r.startsWith("-2|") && r.contains("continut nepermis ('text')"), r);
		r = valideaza("</declaratieUnica>", "");
		// Dropping the closing root tag makes the XML itself malformed, which is fatal (-2),
		// unlike the unknown attribute and missing den below, which give -1.
		assertTrue(r.startsWith("-2|") && r.contains("Eroare fatala de parsare"), r);
		r = valideaza("C6_ct=\"50\"", "C6_ct=\"50\" C6_x=\"1\"");
		assertTrue(r.startsWith("-1|") && r.contains("atribut necunoscut ('C6_x')"), r);
		r = valideaza(" den=\"Exemplu SRL\"", "");
		assertTrue(r.startsWith("-1|") && r.contains("den: atributul trebuie sa existe"), r);
		r = valideaza("cnpAsig=\"1800101400016\"", "cnpAsig=\"1800101400017\"");
		// Changing only the last digit of a CNP makes it invalid.
		assertTrue(r.startsWith("-1|") && r.contains("CNP invalid ('1800101400017')"), r);
	}

	@Test
	void reguliAngajator() throws Exception {
		// Declared 1500 against the obligation sum 1000 + 400 = 1400.
		assertTrue(valideaza("totalPlata_A=\"1400\"", "totalPlata_A=\"1500\"").contains("A19: totalPlata_A (1500) = Suma(angajatorA.A_plata) (1400)"));
		assertTrue(valideaza("B_cnp=\"2\"", "B_cnp=\"3\"").contains("V2: B_cnp (3)"));
		assertTrue(valideaza("C5_recuperat=\"100\"", "C5_recuperat=\"90\"").contains("A22: A_deductibil (obligatia 17) (100) = Suma(angajatorC5.C5_recuperat) (90)"));
		// Turns the 417 obligation into a second 401 with a matching budget code, so A20 fires.
		assertTrue(valideaza("5502441701\" A_codOblig=\"417\"", "5502440101\" A_codOblig=\"401\"").contains("A20"));
		// Changes the first obligation and, through the global replace of "1400", the total to
		// 1399, so A22.1 is the rule exercised rather than A19.
		assertTrue(valideaza("A_deductibil=\"0\" A_plata=\"1000\"", "A_deductibil=\"1\" A_plata=\"999\"", "1400", "1399").contains("A22.1"));
		assertTrue(valideaza("A_codBugetar=\"5502440101\"", "A_codBugetar=\"5502440201\"").contains("cod bugetar (5502440201) incorect asociat cu cod obligatie (401)"));
	}

	@Test
	void reguliConcediiMedicale() throws Exception {
		assertTrue(valideaza("C2_12=\"3\"", "C2_12=\"4\"").contains("A41: C2_12 (4) = total asiguratD (3)"));
		// fara C2, totalurile declarate sunt 0
		String r = valideaza("<angajatorC2 C2_11=\"1\"", "<angajatorC1 C1_11=\"1\"");
		// Renaming angajatorC2 to C1 leaves the asiguratD totals (1 case, 50) unmatched by zero
		// declared values.
		assertTrue(r.contains("A40: C2_11 (0) = total asiguratD (1)") && r.contains("A45: C2_16 (0) = total asiguratD (50)"), r);
		// asiguratul cu C_1 = 2 se aduna la E2, nu la C2
		r = valideaza("<asiguratD ", "<asiguratC C_1=\"2\" C_5=\"3\"/><asiguratD ");
		// An asigurat with C_1 = 2 moves the case count from C2 to E2, with no S80 error.
		assertTrue(r.contains("A106: E2_11 (0) = total asiguratD (1)") && r.contains("A40: C2_11 (1) = total asiguratD (0)") && !r.contains("S80"), r);
		assertTrue(valideaza("<asiguratD ", "<asiguratC C_1=\"1\" C_5=\"5\"/><asiguratD ").contains("S80.1: C_5 (5) = C_5 calculat cf. regulii (3)"));
		assertTrue(valideaza("B3_6=\"3\"", "B3_6=\"4\"").contains("S59"));
		// S96: concediul de la medicul de familie (D_9 = 01, D_10 = 1) cel mult 10 zile, urgentele (D_9 = 06) cel mult 5
		r = valideaza("D_7=\"03.03.2011\"", "D_7=\"30.03.2011\"");
		assertTrue(r.contains("S96.1: D_6 (01.03.2011) si D_7 (30.03.2011)") && !r.contains("S96.2"), r);
		r = valideaza("D_7=\"03.03.2011\" D_9=\"01\"", "D_7=\"08.03.2011\" D_9=\"06\"");
		assertTrue(r.contains("S96.2: D_6 (01.03.2011) si D_7 (08.03.2011)") && !r.contains("S96.1"), r);
		// o data eronata e o eroare de atribut, iar regulile S95, S96 nu se aplica
		r = valideaza("D_7=\"03.03.2011\"", "D_7=\"03/03/2011\"");
		assertTrue(r.startsWith("-1|") && r.contains("D_7: data calendaristica eronata: '03/03/2011'"), r);
	}

	@Test
	void reguliAsigurat() throws Exception {
		assertTrue(valideaza("B4_2=\"3000\"", "B4_2=\"2900\"").contains("S68: B4_2 (2900)"));
		String r = valideaza("B4_3=\"3000\"", "B4_3=\"2900\"");
		// Changing B4_3 triggers S69 but leaves S70, which concerns B4_4, satisfied.
		assertTrue(r.contains("S69") && !r.contains("S70"), r);
		assertTrue(valideaza("B1_1=\"1\"", "B1_1=\"2\"").contains("S69"));
		assertTrue(valideaza("B4_4=\"15\"", "B4_4=\"16\"").contains("S70: daca asigSO = 1 atunci B4_4 (16) = B4_4 calculat cf. regulii (15)"));
		assertTrue(valideaza("B4_14=\"3000\"", "B4_14=\"2000\"").contains("S75"));
		// martie 2011 are 23 de zile lucratoare
		assertEquals("0|", valideaza("B4_1=\"20\"", "B4_1=\"23\""));
		assertTrue(valideaza("B4_1=\"20\"", "B4_1=\"24\"").contains("V57"));
		// Swaps in a CNP that passes the check digit but fails rule S1.
		assertTrue(valideaza("cnpAsig=\"2850615123458\"", "cnpAsig=\"1800101400016\"").contains("S1"));
	}
}
