package valnedex;

/**
 * Interfaţa cu metoda care face verificarea documentului XML cu declaratia.
 *
 */
public interface DUKValidation {
	
	
	/**
	 * Primește ca și parametru numele fişierului XML care contine declaratia,  şi numele fişierului
	 * in care se va scrie rezultatul. Se populează rezultatul la validare in obiectul 
	 * <CODE>info</CODE>, şi se foloseşte obiectul <CODE>parameters</CODE> pentru controalele parametrizabile. 
	 * @param pathname Numele fişierului care contine declaratia  de verificat.
	 * @param path Numele directorului in care va fi scris rezultatul.
	 * @param info Obiectul in care va pune rezultatul verificarii.
	 * @param parameters Obiectul cu valorile parametrizabile ale controalelor.
	 * @return >= 0 in caz de succes, altfel eroare.
	 */
	public int parseDocument(String pathname, String path, DUKInfo info, DUKParameters parameters);
	
	
	/**
	 * Primește ca și parametru numele fişierului XML care contine declaratia,  şi numele fişierului
	 * in care se va scrie rezultatul. Se populează rezultatul la validare in obiectul 
	 * <CODE>info</CODE>, şi se foloseşte obiectul <CODE>parameters</CODE> pentru controalele parametrizabile. 
	 * @param pathname Numele fişierului care contine declaratia  de verificat.
	 * @param path Numele directorului in care va fi scris rezultatul.
	 * @param info Obiectul in care va pune rezultatul verificarii.
	 * @param parameters Obiectul cu valorile parametrizabile ale controalelor.
	 * @param iOpCode Codul operaţiei realizate (1 - determinarea anului şi lunii declaraţiei).
	 * @return >= 0 in caz de succes, altfel eroare.
	 */
	public int parseDocument(String pathname, String path, DUKInfo info, DUKParameters parameters, int iOpCode);
	
	
	/**
	 * Asociază o conexiune la baza de date pentru validare. Toate operaţiile cu baza de date se vor face
	 * folosind aceasta conexiune. Requestul este util doar pentru validarea cu validări care fac operaţii
	 * cu baza de date.
	 *
	 * @param con Conexiunea la baza de date.
	 * @return 0 in caz de succes, altfel eroare.
	 */
	public int setDbConnection(DUKConnection con);
	
	
	/**
	 * Dacă există logică in metoda <CODE>parseDocument</CODE> care scrie in baza de date, atunci această
	 * metodă permite scrierea in baza de date. Requestul este util doar pentru validarea cu validări care fac operaţii
	 * cu baza de date.
	 */
	public void enableDbOperation();
	
	
	/**
	 * Dacă există logică in metoda <CODE>parseDocument</CODE> care scrie in baza de date, atunci această
	 * metodă interzice scrierea in baza de date. Requestul este util doar pentru validarea cu validări care fac operaţii
	 * cu baza de date.
	 */
	public void disableDbOperation();
}
