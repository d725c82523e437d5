package valnedex;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Baza seturilor de parametri ai controalelor, câte unul pentru fiecare versiune de validator
 * (<CODE>valnedex.parameters.DUKParameters_v&lt;n&gt;</CODE>). Listele sunt sortate, fiindcă
 * validarea le caută cu <CODE>Arrays.binarySearch</CODE>.
 */
public abstract class DUKParameters {

	/** Codurile bugetare ale obligaţiilor, sortate. */
	public String[] _A_codBugetarList;

	/** Codurile obligaţiilor, sortate. */
	public String[] _A_cod_obligList;

	/** Obligaţiile, sortate după cod. */
	public DUKOblig[] _A_codOblig_Bugetar;

	/** Codurile caselor de asigurări de sănătate, sortate. */
	public String[] _casaAngList;

	/** Codurile de indemnizaţie ale concediilor medicale, sortate. */
	public String[] _codBoala;

	/** Vârsta minimă a unui asigurat. */
	public long _varstaMin;

	/**
	 * Numărul de zile lucrătoare (luni - vineri) din luna dată.
	 */
	public long nzl(long luna, long an) {
		Calendar c = new GregorianCalendar((int) an, (int) luna - 1, 1);
		int zile = c.getActualMaximum(Calendar.DAY_OF_MONTH);
		long nzl = 0;
		for (int zi = 1; zi <= zile; zi++) {
			c.set(Calendar.DAY_OF_MONTH, zi);
			int zs = c.get(Calendar.DAY_OF_WEEK);
			if (zs != Calendar.SATURDAY && zs != Calendar.SUNDAY)
				nzl++;
		}
		return nzl;
	}

	/**
	 * Codul obligaţiei cu indexul dat, sau <CODE>null</CODE>.
	 */
	public String getCodOblig(int index) {
		for (int i = 0; i < _A_codOblig_Bugetar.length; i++)
			if (_A_codOblig_Bugetar[i]._index == index)
				return _A_codOblig_Bugetar[i]._oblig;
		return null;
	}

	/**
	 * O obligaţie: codul ei, codul bugetar asociat, poziţia în tabelul versiunii şi denumirea.
	 * Se compară după cod.
	 */
	public static class DUKOblig implements Comparable<DUKOblig> {

		public String _oblig;
		public String _bugetar;
		public int _index;
		public String _name;

		public DUKOblig(String oblig, String bugetar, int index, String name) {
			_oblig = oblig;
			_bugetar = bugetar;
			_index = index;
			_name = name;
		}

		public int compareTo(DUKOblig o) {
			return _oblig.compareTo(o._oblig);
		}
	}
}
