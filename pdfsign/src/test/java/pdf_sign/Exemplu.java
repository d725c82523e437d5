package pdf_sign;

import java.io.File;

import valnedex.ValneDex;

/**
 * Exemplu de folosire a clasei PDF: valideaza declaratia data si, daca rezultatul este 0 sau 1,
 * scrie PDF-ul declaratiei cu XML-ul atasat.
 * Folosire: Exemplu &lt;declaratie.xml&gt; &lt;declaratie.pdf&gt;
 */
public class Exemplu {

	public static void main(String[] args) {
		ValneDex vld = new ValneDex();
		int ret = vld.parseDocument(args[0], "");
		System.out.println("validare: " + ret);
		if (ret == 0 || ret == 1) {
			String rez = new PDF(args[1], args[0], new File(args[0]).getName()).CrearePdf(vld.getInfo());
			System.out.println("CrearePdf: '" + rez + "'");
		}
	}
}
