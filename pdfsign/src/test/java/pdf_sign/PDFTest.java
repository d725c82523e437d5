/*
 * Runs the validator and the PDF writer on a sample declaration, then reads the PDF back with
 * PdfReader to check form fields, page count and the attached XML. exemplu goes through
 * Exemplu.main with its output captured, erori checks the error prefixes that CrearePdf returns,
 * and douaPagini adds obligation rows until the form needs more than one page.
 */
package pdf_sign;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.itextpdf.text.pdf.AcroFields;
import com.itextpdf.text.pdf.PRStream;
import com.itextpdf.text.pdf.PdfArray;
import com.itextpdf.text.pdf.PdfDictionary;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfReader;

import valnedex.DUKInfo;
import valnedex.ValneDex;

/**
 * PDF-ul declaratiei, scris de Exemplu (ValneDex + PDF) si citit inapoi cu PdfReader.
 */
class PDFTest {

	/**
	 * The path is relative to the working directory, so the sample is found only when the tests
	 * run from the pdfsign module folder.
	 */
	static final Path DECL = Paths.get("../valnedex/src/test/resources/decl_ok.xml");

	@TempDir
	Path dir;

	@Test
	void exemplu() throws Exception {
		Path xml = dir.resolve("decl.xml");
		// The copy makes the attachment name decl.xml, because Exemplu names the attachment after
		// its first argument.
		Files.copy(DECL, xml);
		String pdf = dir.resolve("decl.pdf").toString();
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// Exemplu reports only through System.out. The finally block restores it even if main
		// throws, so later tests print normally.
		System.setOut(new PrintStream(buf, true));
		try {
			Exemplu.main(new String[] {xml.toString(), pdf});
		} finally {
			System.setOut(out);
		}
		// This line is printed only when validation returned 0 or 1. The empty quotes mean
		// CrearePdf returned "", which these tests treat as success.
		assertTrue(buf.toString().contains("CrearePdf: ''"), buf.toString());

		PdfReader reader = new PdfReader(pdf);
		AcroFields f = reader.getAcroFields();
		assertEquals("12345674", f.getField("cif"));
		assertEquals("Exemplu SRL", f.getField("denumire"));
		assertEquals("3", f.getField("luna_r"));
		assertEquals("2011", f.getField("an_r"));
		// Each label is the table row plus one, then the code and the name. Code 401 is row 0, so
		// its label starts with "1.", and 417 is row 16, so its label starts with "17.".
		assertEquals("1. (401) - Impozit pe veniturile din salarii", f.getField("obligatie0"));
		assertEquals("17. (417) - Contributia pentru concedii si indemnizatii", f.getField("obligatie1"));
		assertEquals("5502441701", f.getField("CodBugetar1"));
		assertEquals("400", f.getField("SumaPlata1"));
		assertEquals("1400", f.getField("totalPlata_A"));
		assertEquals("D112_J1.1.0", f.getField("universalCode"));
		assertEquals(1, reader.getNumberOfPages());

		// XML-ul atasat: in arborele EmbeddedFiles, sub numele "XML"
		PdfArray names = reader.getCatalog().getAsDict(PdfName.NAMES).getAsDict(PdfName.EMBEDDEDFILES).getAsArray(PdfName.NAMES);
		// The name array alternates names and file specifications. Element 0 is the name, and
		// element 1 holds the EF/F stream whose bytes are compared below.
		assertEquals("XML", names.getAsString(0).toUnicodeString());
		PdfDictionary ef = names.getAsDict(1).getAsDict(PdfName.EF);
		assertArrayEquals(Files.readAllBytes(xml), PdfReader.getStreamBytes((PRStream) ef.getAsStream(PdfName.F)));
		reader.close();
	}

	@Test
	void erori() throws Exception {
		ValneDex vld = new ValneDex();
		assertEquals(0, vld.parseDocument(DECL.toString(), dir.resolve("decl.err").toString()));
		// The folder lipsa is never created, so the PDF cannot be written there.
		String rez = new PDF(dir.resolve("lipsa/decl.pdf").toString(), DECL.toString(), "decl.xml").CrearePdf(vld.getInfo());
		assertTrue(rez.startsWith("eroare acces fisier: "), rez);
		rez = new PDF(dir.resolve("decl.pdf").toString(), dir.resolve("lipsa.xml").toString(), "lipsa.xml").CrearePdf(vld.getInfo());
		assertTrue(rez.startsWith("eroare fisier XML de atasat: "), rez);
	}

	@Test
	void douaPagini() throws Exception {
		// inca 10 obligatii cu plata 100: 12 blocuri nu incap pe o pagina
		String a = "<angajatorA A_codBugetar=\"5502440101\" A_codOblig=\"401\" A_datorat=\"1000\" A_deductibil=\"0\" A_plata=\"1000\"/>";
		StringBuilder rows = new StringBuilder(a);
		for (int i = 2; i <= 11; i++)
			rows.append(String.format("<angajatorA A_codBugetar=\"55024%03d01\" A_codOblig=\"%03d\" A_datorat=\"100\" A_plata=\"100\"/>", 400 + i, 400 + i));
		// The 401 row becomes 11 rows, so the total becomes 1000 + 10 × 100 + 400 = 2400, and the
		// total attribute is raised to match. If the file lacks the literal text in a, nothing is
		// replaced.
		String s = new String(Files.readAllBytes(DECL), StandardCharsets.UTF_8).replace(a, rows).replace("totalPlata_A=\"1400\"", "totalPlata_A=\"2400\"");
		Path xml = dir.resolve("multe.xml");
		Files.write(xml, s.getBytes(StandardCharsets.UTF_8));
		ValneDex vld = new ValneDex();
		assertEquals(0, vld.parseDocument(xml.toString(), ""));
		DUKInfo info = vld.getInfo();
		String pdf = dir.resolve("multe.pdf").toString();
		assertEquals("", new PDF(pdf, xml.toString(), "multe.xml").CrearePdf(info));
		PdfReader reader = new PdfReader(pdf);
		assertTrue(reader.getNumberOfPages() >= 2);
		// Code 411 is the eleventh filled row, so its field is obligatie10 and its label starts
		// with "11.".
		assertEquals("11. (411) - Contributia de asigurari sociale de sanatate pentru someri", reader.getAcroFields().getField("obligatie10"));
		assertEquals("2400", reader.getAcroFields().getField("totalPlata_A"));
		reader.close();
	}
}
