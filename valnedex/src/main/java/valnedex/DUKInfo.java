package valnedex;

/**
 * Informaţiile relevante dintr-o declaraţie validată fără erori: perioada, declarantul, angajatorul
 * şi câte un rând pentru fiecare obligaţie (secţiunea angajatorA).
 */
public class DUKInfo {

	public String _luna;
	public String _an;
	public String _rec;
	public String _numeDeclar;
	public String _prenumeDeclar;
	public String _functieDeclar;
	public String _cif;
	public String _den;
	public String _adrFisc;
	public String _telFisc;
	public String _faxFisc;
	public String _mailFisc;
	public String _totalPlata;
	public String _rgCom;
	public String _version;

	/** Numărul de obligaţii; fiecare tablou de mai jos are <CODE>_cnt</CODE> elemente. */
	public int _cnt;
	public String[] _codOblig;
	public String[] _codBugetar;
	public String[] _datorat;
	public String[] _deductibil;
	public String[] _plata;
	public String[] _numeOblig;
	public String[] _idOblig;
}
