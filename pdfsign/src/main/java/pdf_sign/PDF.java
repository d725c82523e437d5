/*
 * Builds an A4 PDF form for declaration 112 with iText and embeds an XML file in it as an
 * attachment. Labels are drawn as positioned text and values as read-only multiline form fields.
 * drawParag and drawField share a layout cursor (defX, defY, defW, defH, defFontS, defOptions):
 * they use it for any argument the caller omits and move defY down after each row. CrearePdf opens
 * the writer, then draws the header, the payer identification, one block per claim through
 * adaugaBlocCreanta, the totals and the declarant section. It then attaches the XML file and
 * returns an error string, or "" on success.
 */
package pdf_sign;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfFileSpecification;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.TextField;

import valnedex.DUKInfo;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Clasa pentru generarea fisierului PDF coresponzator declaratiei 112
 */
public class PDF {

	/**
	 * Created anew by each CrearePdf call; the draw methods add border rectangles to it.
	 */
	Document		document;
	private String	PdfPath;			//calea si numele fisierului PDF
	private String	AttachementPath;	//calea si numele fisierului XML atasat
	private String	AttachementName;	//numele fisierului atasat
	/**
	 * Stays null until CrearePdf creates it; drawParag and drawField use it directly, so they can
	 * only run inside CrearePdf.
	 */
	private PdfWriter writer = null;
	
	// parametri grafici
	float defX, defY, defH, defW, defFontS;
	/**
	 * A negative value means the height of a claim block has not been measured yet; the first
	 * adaugaBlocCreanta call sets it, and CrearePdf does not reset it.
	 */
	float hCreante = -1;
	// constante
	final static int B_UP		= 1;
	/**
	 * Bits 1 to 8 are border sides, passed unchanged to Rectangle.setBorder; text options are
	 * multiplied by 16 so they never overlap the border bits.
	 */
	final static int B_BOTTOM	= 2;
	final static int B_LEFT		= 4;
	final static int B_RIGHT	= 8;
	final static int O_LEFT		= 1 * 16;
	final static int O_CENTER	= 2 * 16;
	final static int O_RIGHT	= 4 * 16;
	final static int O_BOLD		= 8 * 16;
	final static int O_ITALIC	= 16 * 16;
	final static int O_UNDERLINE= 32 * 16;
	final static int O_BORDER	= B_UP | B_BOTTOM | B_LEFT | B_RIGHT;
	int defOptions;

	/**
	 * Constructorul clasei
	 * 
	 * @param
	 * PdfPath Calea cu numele fisierului PDF
	 * AttachementPath Calea cu numele fisierului XML ce se ataseaza
	 * AttachementName Numele fisierului XML ce se ataseaza
	 */
	public PDF(String PdfPath, String AttachementPath, String AttachementName) {
		this.PdfPath = PdfPath;
		this.AttachementPath = AttachementPath;
		this.AttachementName = AttachementName;
	}

	public void setPDFPath(String Path) {
		PdfPath = Path;
	}

	public void setAttachementPath(String Path) {
		AttachementPath = Path;
	}

	public void setAttachementName(String Name) {
		AttachementName = Name;
	}

	public String getPdfPath() {
		return PdfPath;
	}

	/* ======================================== drawParag ===== *
	 * 		
	 * Scrie un text aliniat la stanga
	 * 
	 *Valoarea returnata = pozitia y de la care s-a scris textul 
	 *
	 *Parametrii pot lipsi sau pot fi null (se folosesc valorile implicite):
	 *	0 	x = pozitia x
	 *  1   y = pozitia y
	 *  2   w = latimea celulei
	 *  3   h = inaltimea celulei
	 *  4   options
	 *  5   marimea fontului
	 */
	private float drawParag(String value, Object... list)
			throws DocumentException {

		// Each omitted or null vararg falls back to the shared default; positions and sizes must
		// be passed as Double and options as Integer, or the casts below throw.
		float x = defX;
		float y = defY;
		float h = defH;
		float w = defW;
		float fSize = defFontS;
		int options = defOptions;

		if (list != null) {
			int val = list.length;
			if (val > 0 && list[0] != null)
				x = (float) ((Double) list[0]).doubleValue();
			if (val > 1 && list[1] != null)
				y = (float) ((Double) list[1]).doubleValue();
			if (val > 2 && list[2] != null)
				w = (float) ((Double) list[2]).doubleValue();
			if (val > 3 && list[3] != null)
				h = (float) ((Double) list[3]).doubleValue();
			if (val > 4 && list[4] != null)
				options = (Integer) list[4];
			if (val > 5 && list[5] != null)
				fSize = (float) ((Double) list[5]).doubleValue();
		}
		
		// Returns the cursor from before this row, even when a y override was passed.
		float yInit = defY;
		// The row occupies the band from y-h up to y; for example, with defY=834 and h=25 the box
		// spans 809 to 834 and the 32pt text baseline sits at 809+8=817.
		y -= h;
		int style = Font.NORMAL;
		if ((options & O_ITALIC) != 0)
			style |= Font.ITALIC;
		if ((options & O_BOLD) != 0)
			style |= Font.BOLD;

		ColumnText.showTextAligned(writer.getDirectContent(), Element.ALIGN_LEFT, new Phrase(value,
				new Font(Font.FontFamily.TIMES_ROMAN, fSize, style )), x + 1f,
				y + fSize / 4, 0);
		if ((options & O_BORDER) != 0) {
			Rectangle rect = new Rectangle(x, y, x + w, y + h);
			rect.setBorderWidth(0.5f);
			rect.setBorderColor(BaseColor.BLACK);
			rect.setBorder(options & O_BORDER);
			document.add(rect);
		}
		
		// The next row starts below the one just drawn, including when y was overridden.
		defY = y;
		return yInit;
	}

	/* ======================================== drawField ===== *
	 * Scrie un camp de formular multilinie, doar pentru citire
	 *
	 *Valoarea returnata = pozitia y la care s-a scris campul 
	 *   
	 *Parametrii pot lipsi sau pot fi null (se folosesc valorile implicite):
	 *	0 	x = pozitia x
	 *  1   y = pozitia y
	 *  2   w = latimea celulei
	 *  3   h = inaltimea celulei
	 *  4   options 
	 *  5   marimea fontului
	 */
	private float drawField(String name, String value, Object... list)
			throws DocumentException, IOException {
		
		float x = defX;
		float y = defY;
		float h = defH;
		float w = defW;
		float fSize = defFontS;
		int options = defOptions;

		if (list != null) {
			int val = list.length;
			if (val > 0 && list[0] != null)
				x = (float) ((Double) list[0]).doubleValue();
			if (val > 1 && list[1] != null)
				y = (float) ((Double) list[1]).doubleValue();
			if (val > 2 && list[2] != null)
				w = (float) ((Double) list[2]).doubleValue();
			if (val > 3 && list[3] != null)
				h = (float) ((Double) list[3]).doubleValue();
			if (val > 4 && list[4] != null)
				options = (Integer) list[4];
			if (val > 5 && list[5] != null)
				fSize = (float) ((Double) list[5]).doubleValue();
		}
				
		if ((options & O_BORDER) != 0) {
			// Unlike drawParag, the field box hangs down from y, so y is its top edge.
			Rectangle rect = new Rectangle(x, y, x + w, y - h);
			rect.setBorderWidth(1.0f);
			rect.setBorderColor(BaseColor.BLACK);
			rect.setBorder(options & O_BORDER);
			document.add(rect);
		}
		
		TextField field = new TextField(writer, 
				new Rectangle(x , y + fSize/8 , x + w, y - h + fSize/8), name);
		field.setText(value);
		field.setFontSize(fSize);
		// Alignment is left only when O_LEFT is set; any other option mix centres the text.
		field.setAlignment((options & O_LEFT) != 0 ? 
				Element.ALIGN_LEFT : Element.ALIGN_CENTER);
		field.setOptions(TextField.READ_ONLY | TextField.MULTILINE);
		writer.addAnnotation(field.getTextField());

		// Returns the field's top edge and moves the cursor to its bottom.
		defY = y - h;
		return y;
	}
	
	/* ======================================= CrearePdf =========** 
	 * 		
	 * Functia pentru generarea fisierului PDF coresponzator declaratiei 112,
	 * cu fisierul XML al declaratiei atasat
	 * 
	 * @param info datele declaratiei
	 * @return 
	 * 		"" - daca totul este in regula
	 * 		[...] - in caz de eroare
	 */
	public String CrearePdf(DUKInfo info) {

		// Crearea fisierului PDF
		document = new Document(PageSize.A4);
		try {
			// Failures before the document is opened are returned at once, with no close call.
			writer = PdfWriter.getInstance(document, new FileOutputStream(
					PdfPath));
		} catch (FileNotFoundException e) {
			return "eroare acces fisier: " + e.toString();
		} catch (DocumentException e) {
			return "eroare acces document: " + e.toString();
		} catch (Throwable e) {
			return "eroare document: " + e.toString();
		}

		// Crearea structurii documentului PDF
		try {
			document.open();
			document.add(new Paragraph(" "));
			defX 	= 30; 
			defY 	= 834; 
			defH= 13; 
			defW 	= 100; 
			defFontS = 12; 
			defOptions = O_LEFT;
			// With defY=834, h=25 and size 32, the number "112" takes 809 to 834 and leaves defY
			// at 809.
			drawParag("112",null,null,null,
						new Double(25),null,new Double(32));
						
			defW	= 530;
			defFontS = 14;
			drawParag("DECLARATIE PRIVIND OBLIGATIILE DE PLATA",new Double(148));
			drawParag("A CONTRIBUTIILOR SOCIALE, IMPOZITUL PE VENIT", new Double(132));
			drawParag("SI EVIDENTA NOMINALA A PERSOANELOR ASIGURATE",new Double(120));
			defY -= 30;
			defFontS = 12;
			double y;
			// Keeps the top of this row so the checkbox field beside it is drawn on the same row.
			y = drawParag("Declaratie Rectificativa");
			drawField("d_rec",info._rec.equals("0") ? " " : "X",
					new Double(160), y, new Double(20), null, O_BORDER|O_CENTER);
			
			defOptions = O_BORDER|O_CENTER;
			// If y is 740, the override 752 minus h=13 gives a box from 739 to 752, one row above
			// the Luna/An cells that follow at 726 to 739.
			drawParag("Perioada Raportare", new Double(350), y + (defH - 1), 
					new Double(110));
			y = drawParag("Luna",new Double(350),
					null, new Double(30));
			drawField("luna_r",info._luna, new Double(380), y, new Double(20));
			drawParag("An", new Double(400), y, new Double(20));
			drawField("an_r",info._an, new Double(420), y, new Double(40));
			defY -= 20;

			defOptions = 0;
			drawParag("DATE DE IDENTIFICARE A PLATITORULUI");
			// The top of the CIF row is saved so the value column can restart there after all the
			// labels are drawn.
			y = drawParag("Cod identificare fiscala");
			drawParag("Denumire");
			drawParag("Adresa domiciliu");
			// A blank row 1.3 rows high makes the address label block 13+16.9=29.9 tall, which
			// matches the adr_fisc field height of defH*2.3.
			drawParag(""  ,null,null,null,new Double(defH*1.3)); 
			// Fax is drawn on the same row as Telefon by reusing that row's top, y1.
			double y1 = drawParag("Telefon"); 
			drawParag("Fax", new Double(350), y1);
			drawParag("E-mail"); 

			defX 		= 160;
			defW 		= 410;
			defOptions 	= O_BORDER | O_LEFT;
			drawField("cif", info._cif,null, y);
			drawField("denumire", info._den);
			drawField("adr_fisc",info._adrFisc,null,null, null,
					new Double(defH*2.3));
			// A width of 185 ends the phone field at 345, before the Fax label at 350; the fax
			// field then runs from 380 to 570, the same right edge as 160+410.
			drawField("tel_fisc",info._telFisc,null,null, new Double(150+35));
			drawField("fax_fisc",info._faxFisc, new Double(380), y1, 
					new Double(150+40));
			drawField("mail_fisc",info._mailFisc);
			defY -= 20;
			
			defOptions = 0;
			defX 		= 30;
			drawParag("SECTIUNEA - Creante fiscale");
						
			// Only the last block gets last=true, which applies a different page-break threshold.
			for (int i=0; i < info._cnt; i++) {
				adaugaBlocCreanta(document, i, info, i == (info._cnt-1));
			}

			defX 		= 30;
			defOptions 	= 0;
			y = drawParag("Total obligatii de plata",null,null,
					new Double(400), null, O_BORDER);
			drawField("totalPlata_A",info._totalPlata, new Double(430), y, 
					new Double(140), null, O_BORDER);
			
			//parag
			drawParag("Prezenta declaratie reprezinta titlu de creanta si produce efectele juridice ale instiintarii de plata la data depunerii acesteia, in",
					null,null,null,null,O_ITALIC,new Double(10));
			drawParag("conditiile legii.", null,null,null,null, O_ITALIC,new Double(10));
			
			//parag
			defY -= 20;
			drawParag("Sub sanctiunile aplicate faptei de fals in acte publice, declar ca datele din aceasta declaratie sunt corecte si complete.", 
					null,null,null,null, 0,new Double(11));

			//declar
			defOptions 	= O_LEFT | O_BORDER;
			defW 		= 130;
			y = drawParag("Nume");
			drawParag("Prenume");
			drawParag("Functia/calitatea"); 
				
			defX 		= 160;
			defW 		= 270;
			drawField("numeDeclar", info._numeDeclar, null, y);
			drawField("prenumeDeclar", info._prenumeDeclar);
			drawField("functieDeclar",info._functieDeclar);
			// A height of three rows (39) makes the signature box span the Nume, Prenume and
			// Functia rows to its left.
			drawField("signature","semnatura si stampila",
					new Double(430), y, new Double(140), 
					new Double(defH*3), O_BOLD | O_CENTER | O_BORDER);
			
			//coduri
			defY -= 10;
			defX = 30; 
			drawParag("Loc rezervat autoritatii competente",
					null,null,null,null,0);
			y = drawParag("Numar inregistrare",null,null,new Double(130));
			drawParag("",new Double(160), y, new Double(200));
			drawParag("Din data",new Double(360), y, new Double(70));
			drawParag("", new Double(430), y, new Double(140));
			drawParag("Numar de operator de date cu caracter personal 759",
					null,null,null,null,0,new Double(10));
			
			defY -= 10; 
			y = drawParag("Declaratie_Versiune",null,null,new Double(130),
					null, 0);
			drawField("universalCode", "D112_" + info._version, 
					new Double(160), y,new Double(100));
		} catch (Throwable e) {
			// Closing here ends the document that was opened before the error is returned.
			document.close();
			return "eroare scriere PDF: " + e.toString();
		}			

		// Atasarea fisierului XML al declaratiei
		PdfFileSpecification fs = null;
		try {
			// Reads the file at AttachementPath and embeds it under the display name
			// AttachementName.
			fs = PdfFileSpecification.fileEmbedded(writer,
					AttachementPath,
					AttachementName, null);
		} catch (IOException e1) {
			document.close();
			return "eroare fisier XML de atasat: " + e1.toString();
		}
		try {
			writer.addFileAttachment("XML", fs);
		} catch (IOException e1) {
			document.close();
			return "eroare atasare fisier XML: " + e1.toString();
		}

		// Inchiderea documentului
		document.close();
		return "";
	}

	/* =============================== adaugaBloc ===================== *
	 * Adauga un bloc de informatii de creanta fiscala
	 * 
	 * @param document documentul PDF
	 * @param numar numarul obligatiei 
	 * @param info obiect de tip DUKInfo
	 * @param last true daca este ultimul bloc de creanta fiscala
	 */
	public void adaugaBlocCreanta(Document document, int numar, DUKInfo info, boolean last) 
			throws DocumentException, IOException
	{
		// The first block is never moved to a new page because hCreante is still negative. The
		// last block needs defY of at least 300, since the totals and declarant section follow it.
		// Any other block needs room for one block plus 20; a new page restarts the cursor at 800.
		if (hCreante > 0) { 
			if (last) {
				if (defY < 300) {
					document.newPage();
					defY = 800;
				}
			}
			else 
				if (defY < hCreante+20) {
					document.newPage();
					defY = 800;
				}
		}
		
		defX 			= 30;
		defW 			= 130;
		defOptions 		= O_LEFT | O_BORDER;
		double y;
		// The label cell is split into two rows (top part here, bottom part below), so together
		// they look like one tall cell with no line between them.
		y = drawParag("Denumire creanta fiscala",null, null, null, null, B_UP
				| B_LEFT | B_RIGHT);
		drawParag(""  ,null,null, null, new Double(defH*1.3), B_BOTTOM | B_LEFT | B_RIGHT); 
		drawParag("Cod bugetar"); 
		drawParag("Suma datorata"); 
		drawParag("Suma deductibila"); 
		drawParag("Suma de plata"); 
		
		defX 		= 160;
		defW 		= 410;
		// Builds the line shown to the right as id. (code) - name from the parallel arrays at
		// index numar.
		String numeOblig = info._idOblig[numar] + ". ("  + info._codOblig[numar] + 
				") - " + info._numeOblig[numar];
		// The numeric suffix gives each block its own field names; the field height of 29.9
		// matches the two label rows of 13+16.9.
		drawField("obligatie"+Integer.toString(numar),numeOblig, null, y, null,
				new Double(defH*2.3));
		drawField("CodBugetar"+Integer.toString(numar), info._codBugetar[numar]);
		drawField("SumaDatorata"+Integer.toString(numar), info._datorat[numar]);
		drawField("SumaDeductibila"+Integer.toString(numar), 
				info._deductibil[numar]);
		drawField("SumaPlata"+Integer.toString(numar), info._plata[numar]);
		// The 20-point gap is added only between blocks, not after the last one.
		if (!last)
			defY -= 20; 
		
		//calculeaza inaltimea unui bloc de creanta fiscala
		if (hCreante < 0)
			hCreante = (float)(y - defY);
	}
}
