/*
 * Builds the version-0 parameter set from one table of obligations. Each row becomes a DUKOblig
 * and also feeds the obligation-code list and the budget-code list. The constructor then fills the
 * health-insurance house and sick-leave code lists, sorts the lists for binary search and sets the
 * minimum age. Each DUKOblig keeps its table row as _index, which getCodOblig looks up, so
 * reordering the rows changes those numbers.
 */
package valnedex.parameters;

import valnedex.DUKParameters;

import java.util.Arrays;

/**
 * Parametrii validatorului pentru rândul 2011-01 din tabela de versiuni.
 * Nomenclatorul oficial al obligaţiilor nu se află în proiect: codurile, codurile bugetare şi
 * denumirile de mai jos sunt date de substituţie, cu forma celor reale.
 */
public class DUKParameters_v0 extends DUKParameters {

	/**
	 * Cod obligaţie, cod bugetar, denumire; _index este poziţia în acest tabel. DUKAngajatorA se
	 * bazează pe ordine: A_deductibil poate fi nenul doar la poziţiile (index + 1) 3..6, 14, 15 şi
	 * 17, iar din obligaţia 17 se deduc subvenţiile recuperate (C5_recuperat).
	 */
	private static final String[][] _obligatii = {
		{"401", "5502440101", "Impozit pe veniturile din salarii"},
		{"402", "5502440201", "Impozit pe veniturile din pensii"},
		{"403", "5502440301", "Contributia de asigurari sociale datorata de angajator"},
		{"404", "5502440401", "Contributia individuala de asigurari sociale"},
		{"405", "5502440501", "Contributia de asigurare pentru accidente de munca si boli profesionale"},
		{"406", "5502440601", "Contributia de asigurari pentru somaj datorata de angajator"},
		{"407", "5502440701", "Contributia individuala de asigurari pentru somaj"},
		{"408", "5502440801", "Contributia la fondul de garantare pentru plata creantelor salariale"},
		{"409", "5502440901", "Contributia de asigurari sociale de sanatate datorata de angajator"},
		{"410", "5502441001", "Contributia individuala de asigurari sociale de sanatate"},
		{"411", "5502441101", "Contributia de asigurari sociale de sanatate pentru someri"},
		{"412", "5502441201", "Contributia de asigurari sociale pentru someri"},
		{"413", "5502441301", "Contributia de asigurari sociale de sanatate pentru pensionari"},
		{"414", "5502441401", "Contributia de asigurari sociale datorata de angajator, conditii deosebite"},
		{"415", "5502441501", "Contributia de asigurari sociale datorata de angajator, conditii speciale"},
		{"416", "5502441601", "Contributia individuala de asigurari sociale pentru concediile medicale"},
		{"417", "5502441701", "Contributia pentru concedii si indemnizatii"},
		{"418", "5502441801", "Impozit pe veniturile din activitati independente"},
		{"419", "5502441901", "Impozit pe veniturile din drepturi de proprietate intelectuala"},
		{"420", "5502442001", "Impozit pe veniturile din dividende"},
		{"421", "5502442101", "Impozit pe veniturile din dobanzi"},
		{"422", "5502442201", "Impozit pe veniturile din premii"},
		{"423", "5502442301", "Impozit pe veniturile din jocuri de noroc"},
		{"424", "5502442401", "Impozit pe veniturile nerezidentilor"},
		{"425", "5502442501", "Contributia de asigurari sociale pentru conventii civile"},
		{"426", "5502442601", "Contributia de asigurari sociale de sanatate pentru conventii civile"},
		{"427", "5502442701", "Contributia de asigurari sociale pentru somaj tehnic"},
		{"428", "5502442801", "Contributia de sanatate pentru indemnizatia de crestere a copilului"},
		{"429", "5502442901", "Varsaminte pentru persoanele cu handicap neincadrate"}
	};

	/**
	 * Each instance builds new arrays from the static table, so two instances never share a list
	 * array.
	 */
	public DUKParameters_v0() {
		int n = _obligatii.length;
		_A_codOblig_Bugetar = new DUKOblig[n];
		_A_cod_obligList = new String[n];
		_A_codBugetarList = new String[n];
		// _index is set to i before the sort, so it stays the table row after the DUKOblig array
		// is reordered by code. For example, code 417 keeps index 16.
		for (int i = 0; i < n; i++) {
			_A_codOblig_Bugetar[i] = new DUKOblig(_obligatii[i][0], _obligatii[i][1], i, _obligatii[i][2]);
			_A_cod_obligList[i] = _obligatii[i][0];
			// The three arrays are filled from the same row but sorted separately below, so a
			// position in one is not tied to the same position in another. Only a DUKOblig keeps
			// the code, budget code and name together.
			_A_codBugetarList[i] = _obligatii[i][1];
		}
		_casaAngList = new String[] {"AB", "AG", "AR", "B", "BC", "BH", "BN", "BR", "BT", "BV", "BZ",
				"CJ", "CL", "CS", "CT", "CV", "DB", "DJ", "GJ", "GL", "GR", "HD", "HR", "IF", "IL", "IS",
				"MH", "MM", "MS", "NT", "OT", "PH", "SB", "SJ", "SM", "SV", "TL", "TM", "TR", "VL", "VN",
				"VS"};
		// This list is not passed to Arrays.sort. Its literal is already written in ascending
		// order, which searches on it depend on.
		_codBoala = new String[] {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11",
				"12", "13", "14", "15"};
		// cautarile se fac cu Arrays.binarySearch
		Arrays.sort(_A_codOblig_Bugetar);
		// Codes compare as strings, so these equal-length three-digit codes sort as numbers would.
		// A code of a different length would break that, because "5" sorts after "420".
		Arrays.sort(_A_cod_obligList);
		Arrays.sort(_A_codBugetarList);
		Arrays.sort(_casaAngList);
		_varstaMin = 15;
	}
}
