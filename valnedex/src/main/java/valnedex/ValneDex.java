package valnedex;

import valnedex.parameters.DUKParameters_v0;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/**
 * Clasa principală din pachetul <CODE>valnedex</CODE> care validează o declaratie 
 * XML conform specificaţiei relevante. 
 *
 */
public class ValneDex {
	
	DUKInfo _info = null;
	
	DUKValidation []_vld;

	DUKParameters []_prm;
	
	DUKConnection _con = null;
	 
	private static String[]  _dateVersionTable = {
		"2011-01 J1.1.0 0 0 2011-01-01"
	};
	  
	private static int[] _an;
	
	private static int[] _luna;
	
	private static String[]  _version;
	
	private static int[]  _idValidator;
	
	private static int[]  _idParameters;
	
	  
	static {
		
		// Each row starts with "yyyy-MM", so sorting orders the rows by year and month. The lookup
		// in parseDocument and getLastVersion both depend on this order.
		Arrays.sort(_dateVersionTable);
		int nRow = _dateVersionTable.length;

		_an = new int[nRow];
		_luna = new int[nRow];
		_version = new String[nRow];
		_idValidator = new int[nRow];
		_idParameters = new int[nRow];
		
		for (int i = 0; i < nRow; i++ ) {
			_an[i] = 0;
			_luna[i] = 0;
			_version[i] = null;
			_idValidator[i] = 0;
			_idParameters[i] = 0;
			
			// A row is used only if it has exactly five space-separated fields and a "year-month"
			// first field. Otherwise its entries stay 0 or null.
			String[] sItem = _dateVersionTable[i].split(" ");
			if (sItem.length == 5) {
				String[] sDate = sItem[0].split("-");
				if (sDate.length == 2) {
					try {
						_an[i] = Integer.parseInt(sDate[0]);
						_luna[i] = Integer.parseInt(sDate[1]);
						_version[i] = sItem[1];
						_idValidator[i] = Integer.parseInt(sItem[2]);
						_idParameters[i] = Integer.parseInt(sItem[3]);
					} catch(Throwable e) {
						_an[i] = 0;
						_luna[i] = 0;
						_version[i] = null;
						_idValidator[i] = 0;
						_idParameters[i] = 0;
					}
				}
			}
		}
	}
	

	/**
	 * There is one cache slot per table row, filled lazily on first use and then reused for every
	 * later document.
	 */
	public ValneDex() {
		int nRow = _dateVersionTable.length;
		_vld = new DUKValidation[nRow];
		_prm = new DUKParameters[nRow];
		for(int i = 0; i < nRow; i++) {
			_vld[i] = null;
			_prm[i] = null;
		}
	}
	

	
	/**
	 * Asociază o conexiune la baza de date pentru validare. Toate operaţiile cu baza de date se vor face
	 * folosind aceasta conexiune. Requestul este util doar pentru validarea cu validări care fac operaţii
	 * cu baza de date.
	 *
	 * @param con Conexiunea la baza de date.
	 * @return 0 in caz de succes, -1 dacă <CODE>con</CODE> este <CODE>null</CODE>,
	 * 1 dacă o conexiune este deja setată.
	 */
	public int setDbConnection(DUKConnection con) {
		// The first connection set is kept. A null con returns -1 and leaves no connection set.
		if (_con != null) {
			return 1;
		}
		else {
			_con = con;
			return (con == null? -1:0);
		}
	}
	
	
	/**
	 * Verifică o declaratie folosind validatorul corespunzător anului şi lunii date.
	 * @param pathname Numele fişierului XML care contine declaratia  de verificat.
	 * @param path Numele directorului in care va fi scris fişierul de rezultat. Parametru optional.
	 * @param year Anul declaratiei.
	 * @param month Luna declaratiei.
	 * @return >= 0 in caz de succes, altfel eroare (-3 parametri incorecti, -5 versiune necunoscuta,
	 * -6 versiune invalida, -4 eroare de sistem).
	 */
	public int parseDocument(String pathname, String path, int year, int month) {

		int ret = 0;
		int nRow = _dateVersionTable.length; 
		try {
			if (_info==null) _info = new DUKInfo();
			
			// Dates before the first row's year-month, years from 2100 on and months outside 1..12
			// give -3. With the first row at 2011-01, a date of 2010-12 is rejected.
			if (year < _an[0] || (year == _an[0] && month < _luna[0]) ||  year>=2100 || month < 1 || month > 12) {
				ret = -3;
			} else {
				/* determinam an-luna */
				int ix = 1;
				while (ix < nRow && year >= _an[ix] && (year != _an[ix] || month >= _luna[ix])) ix++;
				// The loop stops at the first row later than year/month, and ix-- steps back to
				// the last row not after it. With rows 2011-01 and 2012-06, a date of 2012-03
				// stops at ix=1 and uses row 0.
				ix--;

				/* determinam validator */
				DUKValidation vld = _vld[ix];
				if (vld == null) {
					// Validator id 0 resolves to valnedex.v0.ValneDex. A missing class
					// gives -5, and a class that cannot be instantiated gives -6.
					vld = 
						(DUKValidation)Class.forName("valnedex.v" + Integer.toString(_idValidator[ix]) + ".ValneDex").newInstance();
					// The connection is passed only when the validator is created. A cached
					// validator keeps whatever it received then.
					if (_con != null)
						vld.setDbConnection(_con);
					_vld[ix] = vld;
				}
				
				/* determinam parametri */
				DUKParameters prm = _prm[ix];
				if (prm == null) {
					prm = 
						(DUKParameters)Class.forName("valnedex.parameters.DUKParameters_v" + Integer.toString(_idParameters[ix])).newInstance();
					_prm[ix] = prm;
				}

				/* realizeaza verificarea */
				if (_con != null) vld.enableDbOperation();
				ret = vld.parseDocument(pathname, path, _info, prm);
				// One DUKInfo instance is shared by all calls on this object.
				_info._version = _version[ix];
			}
		} catch(ClassNotFoundException e) {
			ret = -5;
		} catch(InstantiationException e) {
			ret = -6;
		} catch(IllegalAccessException e) {
			ret = -6;
		} catch (Throwable e) { 
			ret = -4;
		
		}
		return ret;
	}

	
	/**
	 * Verifică o declaratie folosind validatorul versiunii date.
	 * @param pathname Numele fişierului XML care contine declaratia  de verificat.
	 * @param path Numele directorului in care va fi scris fişierul de rezultat. Parametru optional.
	 * @param version Şirul care indica versiunea XML-ului, ca de ex: "J1.1.0".
	 * @return >= 0 in caz de succes, altfel eroare (-3 versiune inexistenta, -5 versiune necunoscuta,
	 * -6 versiune invalida, -4 eroare de sistem).
	 */
	public int parseDocument(String pathname, String path, String version) {

		int ret = 0;
		int nRow = _dateVersionTable.length; 
		try {
			if (_info == null) _info = new DUKInfo();

			/* determinam versiunea */
			int ix = 0;
			while (ix < nRow && !version.equals(_version[ix])) ix++;
			// Rows that failed to parse have a null version and never match here.
			if (ix >= nRow) 
				ret = -3;
			else {
				/* determinam validator */
				DUKValidation vld = _vld[ix];
				if (vld == null) {
					vld = 
						(DUKValidation)Class.forName("valnedex.v" + Integer.toString(_idValidator[ix]) + ".ValneDex").newInstance();
					if (_con != null)
						vld.setDbConnection(_con);
					_vld[ix] = vld;
				}
				
				/* determinam parametri */
				DUKParameters prm = _prm[ix];
				if (prm == null) {
					prm = 
						(DUKParameters)Class.forName("valnedex.parameters.DUKParameters_v" + Integer.toString(_idParameters[ix])).newInstance();
					_prm[ix] = prm;
				}

				/* realizeaza verificarea */
				if (_con != null) vld.enableDbOperation();
				ret = vld.parseDocument(pathname, path, _info, prm);
				_info._version = _version[ix];
			}
		} catch(ClassNotFoundException e) {
			ret = -5;
		} catch(InstantiationException e) {
			ret = -6;
		} catch(IllegalAccessException e) {
			ret = -6;
		} catch (Throwable e) { 
			ret = -4;
		
		}
		return ret;
	}
	
	
	/**
	 * Face verificarea de tip DUK a unei declaraţii, determinând mai intai anul şi luna
	 * din document şi validând apoi cu versiunea corespunzătoare.
	 * @param pathname Numele fişierului XML care contine declaratia  de verificat.
	 * @param path Numele directorului in care va fi scris fişierul de rezultat. Parametru optional.
	 * @return Rezultatul verificarii (>= 0) in caz de succes, altfel o valoare <0.
	 */
	public int parseDocument(String pathname, String path) {

		int ret = 0;

		try {
			if (_info == null) _info = new DUKInfo();

			/* determinam validator */
			DUKValidation vld = _vld[0];
			if (vld == null) {
				// The first pass always uses the row-0 validator and parameters, whatever year the
				// document turns out to have.
				vld = new valnedex.v0.ValneDex();
				if (_con != null)
					vld.setDbConnection(_con);
				_vld[0] = vld;
			}
			
			/* determinam parametri */
			DUKParameters prm = _prm[0];
			if (prm == null) {
				prm = new DUKParameters_v0();
				_prm[0] = prm;
			}

			/* realizeaza verificarea */
			vld.disableDbOperation();
			// Opcode 1 only reads year and month from the document, with DB writes disabled.
			ret = vld.parseDocument(pathname, path, _info, prm, 1);
			if (ret < 0) return ret;
			// Non-numeric year or month text throws here and gives -4.
			return parseDocument(pathname, path, Integer.parseInt(_info._an), Integer.parseInt(_info._luna));
		} catch (Throwable e) { 
			ret = -4;
		}
		return ret;
	}


	/**
	 * Returnează tabela cu versiunile de validator disponibile, în format:
	 * &lt;an-luna&gt; &lt;versiune&gt; &lt;ver_validare&gt; &lt;ver_parametri&gt; &lt;data implementării&gt;.
	 * Fiecare string reprezintă o versiune ValneDex disponibilă,
	 * de ex. "2011-01 J1.1.0 0 0 2011-01-01".
	 * 
	 * @return Un <CODE>String[]</CODE> cu toate versiunile de ValneDex disponibile.
	 */
	public static String[]  getVersions() {
		return _dateVersionTable; 
	}
	

	/**
	 * Returnează informaţiile relevante din documentul de verificat. Metoda trebuie invocată
	 * după verificare, altfel rezultatul este nedefinit.
	 * @return Obiectul <CODE>DUKInfo</CODE> cu informaţiile relevante din documentul  de verificat.
	 */
	public DUKInfo getInfo() {
		return _info;
	}
	
	
	/**
	 * Returnează versiunea celui mai nou validator disponibil.
	 * @return Un <CODE>String</CODE> cu versiunea.
	 */
	public static String  getLastVersion() {
		// After sorting, the last row has the latest year-month.
		return _version[_version.length - 1]; 
	}
	
	public static void main(String[] args) {
		
		int y=0, m=0, cnt;
		int opCode = 0;              
		int ret=0;
		String rvs = null;
		DUKConnection con;
		
		Date dStart = new Date();

		ValneDex vld = new ValneDex();
		if (args.length == 6) {
			cnt = Integer.parseInt(args[1]);
			con = new DUKConnection();
			String err = con.connectDB(args[3], args[4], args[5]);
			
			if (err != null) {
				System.out.println("eroare conectare: " + err);
				return;
			}
			
			vld.setDbConnection(con);
			
			
			long cntBatch = 0, d1;
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			sdf.setLenient(false);
			long dStartFrag = dStart.getTime();
			long dEndFrag = dStart.getTime();
			String eol = System.getProperty( "line.separator" );
			BufferedWriter buff;
			try {
				// For args[0]="a.xml" and host "srv:1521:db", the file is "a.xml_srv_1521_db.rez".
				buff = new BufferedWriter(new FileWriter(args[0] + "_" + args[3].replace(":", "_") + ".rez"));
			} catch (IOException e) {
				System.out.println("nu pot deschide fisier .rez: " + e.getMessage());
				con.close();
				return;
			}
			for (int i= 0; i < cnt; i++) {
				Object[] decl = con.getDeclaratie();
				if (decl == null) {
					con.close();
					System.out.println("nu am gasit declaratie"); 
					try { buff.close(); } catch (IOException e) { System.out.println(e.getMessage()); }
					return;
				}
				String stat = (String)decl[0];
				if (stat.startsWith("*")) {
					con.close();
					System.out.println("eroare acces la declaratii: " + stat); 
					try { buff.close(); } catch (IOException e) { System.out.println(e.getMessage()); }
					return;
				}
				// The database record supplies only year and month. The file validated is always
				// args[0].
				ret = vld.parseDocument(args[0], "", ((Integer)decl[1]).intValue(), ((Integer)decl[2]).intValue());
				
				cntBatch++;
				// Every 100 records this logs the average ms per record since start (medie) and
				// over the last 100 (med100). For example, 5000 ms after 100 records gives 50.0
				// for both.
				if (cntBatch ==100) {
					cntBatch = 0;
					Date dEnd = new Date();
					d1 = dEnd.getTime();
					double a1  = (double)(d1-dStartFrag)/(i+1);
					double a2  = (double)(d1-dEndFrag)/100;
					dEndFrag = d1;
					String rez = sdf.format(dEnd) + " cnt=" + Integer.toString(i+1) + " durata=" + Long.toString(d1 - dStartFrag) + " medie=" + Double.toString(a1) + " med100=" + Double.toString(a2) + eol;
					try {
						buff.write(rez);
						buff.flush();
					} catch(IOException e) {
						System.out.println(e.getMessage());
					}
					System.out.println(rez);
				}			
			}		
			con.close();
			try {
				buff.close();		
			} catch (IOException e) {
				System.out.println("eroare inchidere fisier .rez: " + e.getMessage());
			}
		} else if (args.length == 3) {
			
			cnt = Integer.parseInt(args[1]);

			rvs = args[2];
			// "X" detects the date from the document, a value starting with "J" selects by
			// version, and anything else must be "year-month".
			if (rvs.equals("X")) opCode = 0; else if (rvs.startsWith("J")) opCode = 1; else {
				try {
					 /* validator = "an-luna" */
					String[] vs = rvs.split("-");
					if (vs.length != 2) {
						System.out.println("parametru an-luna/versiune incorect");
						return;
					}
					y = Integer.parseInt(vs[0]);
					m = Integer.parseInt(vs[1]);
					opCode = 2;
				} catch(Throwable e) {
					System.out.println("parametru an-luna incorect");
					return;
				}
			}
			// The validation is repeated cnt times, and only the last result is kept in ret.
			for (int j=0; j < cnt ; j++) {
				switch (opCode) {
					case 0:
						ret = vld.parseDocument(args[0], "");
						break;
					case 1:
						ret = vld.parseDocument(args[0], null, rvs);
						break;
					default:
						ret = vld.parseDocument(args[0], "", y, m);
				}	
			}
		} else {
			System.out.println("numar incorect de parametri");
			return;
		}
		Date dEnd = new Date();
		long dur = dEnd.getTime() - dStart.getTime();
		
		System.out.println("return = " + Integer.toString(ret) + "; durata = " + Long.toString(dur) + " milisecunde");
    }

}
