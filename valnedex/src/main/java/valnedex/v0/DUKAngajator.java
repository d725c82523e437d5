/*
 * Validates the declaration root and the employer sections that appear once. At the end of the
 * root it compares the declared totals with sums gathered while the other sections were read.
 * checkTag receives an occurrence number that selects the tag, and each case reads that tag's
 * attributes through _validator in a fixed order and keeps them as strings. The accumulator fields
 * are zeroed by initialization and are never added to inside this class. aggregation acts only on
 * the root occurrence and sends every comparison through verifica, which adds one error per
 * mismatch.
 */
package valnedex.v0;

import java.util.HashSet;

/**
 * Valideaza radacina declaratieUnica, sectiunea angajator si sectiunile ei unice (B, C1..C4, C6, C7,
 * D, E1..E4, F1), aduna totalurile trimise de celelalte sectiuni si, la sfarsitul fisierului, le
 * compara cu valorile declarate.
 */
public class DUKAngajator extends DUKDataObjectRoot {

	// declaratieUnica
	String _luna_r, _an_r, _d_rec, _nume_declar, _prenume_declar, _functie_declar;
	/**
	 * Numeric copies of luna_r, an_r and d_rec. Each is read from _validator._integerValue right
	 * after the call for that same attribute, so each pair of lines in case 0 must stay adjacent.
	 */
	long _luna_r_f, _an_r_f, _d_rec_f;
	// angajator
	String _cif, _rgCom, _caen, _den, _adrSoc, _telSoc, _faxSoc, _mailSoc, _adrFisc, _telFisc, _faxFisc,
			_mailFisc, _casaAng, _tRisc, _dat, _totalPlata_A;
	// B
	String _B_cnp, _B_sanatate, _B_pensie, _B_brutSalarii;
	// C1
	String _C1_11, _C1_12, _C1_13, _C1_21, _C1_22, _C1_23, _C1_31, _C1_32, _C1_33, _C1_T1, _C1_T2,
			_C1_T, _C1_T3, _C1_5, _C1_6, _C1_7;
	// C2
	String _C2_11, _C2_12, _C2_13, _C2_14, _C2_15, _C2_16, _C2_21, _C2_22, _C2_24, _C2_26, _C2_31,
			_C2_32, _C2_34, _C2_36, _C2_41, _C2_42, _C2_44, _C2_46, _C2_51, _C2_52, _C2_54, _C2_56, _C2_T6,
			_C2_7, _C2_8, _C2_9, _C2_10, _C2_110, _C2_120, _C2_130;
	// C3
	String _C3_11, _C3_12, _C3_13, _C3_14, _C3_21, _C3_22, _C3_23, _C3_24, _C3_31, _C3_32, _C3_33,
			_C3_34, _C3_41, _C3_42, _C3_43, _C3_44, _C3_total, _C3_suma, _C3_aj_nr, _C3_aj_suma;
	// C4
	String _C4_scutitaSo;
	// C6
	String _C6_baza, _C6_ct;
	// C7
	String _C7_baza, _C7_ct;
	// D
	String _D1, _D2, _D3, _D4;
	// E1
	String _E1_venit, _E1_baza, _E1_ct;
	// E2
	String _E2_11, _E2_12, _E2_14, _E2_16, _E2_21, _E2_22, _E2_24, _E2_26, _E2_31, _E2_32, _E2_34,
			_E2_36, _E2_41, _E2_42, _E2_44, _E2_46, _E2_51, _E2_52, _E2_54, _E2_56, _E2_66, _E2_7, _E2_8,
			_E2_9, _E2_10, _E2_110, _E2_120, _E2_130;
	// E3
	String _E3_11, _E3_12, _E3_13, _E3_14, _E3_21, _E3_22, _E3_23, _E3_24, _E3_31, _E3_32, _E3_33,
			_E3_34, _E3_41, _E3_42, _E3_43, _E3_44, _E3_total, _E3_suma;
	// E4
	String _E4_aj_nr, _E4_aj_suma;
	// F1
	String _F1_suma;

	// totaluri adunate din celelalte sectiuni
	String[] _A_codOblig = new String[29]; // primul cod introdus pe fiecare pozitie din tabelul obligatiilor
	/**
	 * Sized 29, the number of rows in the version-0 obligation table, so a table row indexes these
	 * arrays directly. A table with more rows would need larger arrays here.
	 */
	long[] _A_datorat_introdus = new long[29];
	/**
	 * Seven deductible slots. In this class only slot 4 is read, by the A22 check in aggregation.
	 */
	long[] _A_deductibil_A22 = new long[7];
	/**
	 * Running sum of A_plata over the angajatorA rows. It starts at 0 for each file and is
	 * compared with totalPlata_A.
	 */
	long _aggA_plata_A19;
	/**
	 * An int holds bits 0 to 31, so only codes in that range get their own bit. For example, codes
	 * 1 and 3 together give 2 + 8 = 10.
	 */
	int _flag_A92; // bitul n setat = codul de subventie n a aparut
	long _agg_A22_17, _agg_V79_1, _agg_V79_2;
	long _cnt_V2;
	HashSet<String> _coll_S1 = new HashSet<String>();
	long _totAsig_A24, _totAsig_A26;
	// concedii medicale, dupa codul de indemnizatie (vezi DUKAsiguratD.aggregation), comparate cu C2
	long _cnt_A40, _agg_A41, _agg_A42, _agg_A43, _agg_A44, _agg_A45;
	/**
	 * Each line of counters is one group: a _cnt_ count followed by sums. aggregation matches them
	 * by position to the C2 fields, for example _cnt_A46 with C2_21 and _agg_A47 with C2_22.
	 */
	long _cnt_A46, _agg_A47, _agg_A48, _agg_A49;
	long _cnt_A50, _agg_A51, _agg_A52, _agg_A53;
	long _cnt_A54, _agg_A55, _agg_A56, _agg_A57;
	long _cnt_A58, _agg_A59, _agg_A60, _agg_A61;
	// idem pentru asiguratii cu C_1 = 2, comparate cu E2
	long _cnt_A106, _agg_A107, _agg_A108, _agg_A109;
	/**
	 * The E2 groups have four entries each, so _cnt_A110 pairs with E2_21 and _agg_A111 with
	 * E2_22.
	 */
	long _cnt_A110, _agg_A111, _agg_A112, _agg_A113;
	long _cnt_A114, _agg_A115, _agg_A116, _agg_A117;
	long _cnt_A118, _agg_A119, _agg_A120, _agg_A121;
	long _cnt_A122, _agg_A123, _agg_A124, _agg_A125;

	/**
	 * _validator and _params are used throughout but not declared in this class, so they are
	 * inherited from DUKDataObjectRoot.
	 */
	public DUKAngajator(ValneDex validator, DUKDataObjectRoot parent) {
		super(validator, parent);
	}

	@Override
	public void checkTag(int occurrence) {
		// There is one case per tag, numbered 0 to 14 in tag order. With no default branch, any
		// other occurrence number reads no attributes.
		switch (occurrence) {
		case 0: // declaratieUnica
			// Every case wraps its reads in startValidation and endValidation with its own
			// occurrence number. A new attribute belongs between those two calls, in line with the
			// others.
			startValidation(0);
			// The bounds 1 and 12 passed here are the month range.
			_luna_r = _validator.nextAttributeInInterval(1L, 12L, "luna_r", 0, 1, 1);
			_luna_r_f = _validator._integerValue;
			// Unlike luna_r, the year gets no bounds in this class.
			_an_r = _validator.nextAttribute("an_r", 0, 1, 1);
			_an_r_f = _validator._integerValue;
			// Both d_rec and dat below take only the bounds 0 and 1.
			_d_rec = _validator.nextAttributeInInterval(0L, 1L, "d_rec", 0, 1, 0);
			_d_rec_f = _validator._integerValue;
			_nume_declar = _validator.nextAttribute("nume_declar", 75, 4, 0);
			_prenume_declar = _validator.nextAttribute("prenume_declar", 75, 4, 0);
			_functie_declar = _validator.nextAttribute("functie_declar", 50, 4, 0);
			endValidation(0);
			break;
		case 1: // angajator
			startValidation(1);
			_cif = _validator.nextAttributeAsCif("cif", 1);
			_rgCom = _validator.nextAttribute("rgCom", 15, 4, 0);
			// caen goes through nextAttributeStringAsLong but is stored as the returned String,
			// like every attribute in this class.
			_caen = _validator.nextAttributeStringAsLong("caen", 4, 0);
			_den = _validator.nextAttribute("den", 200, 4, 1);
			_adrSoc = _validator.nextAttribute("adrSoc", 1000, 4, 0);
			_telSoc = _validator.nextAttribute("telSoc", 15, 4, 0);
			_faxSoc = _validator.nextAttribute("faxSoc", 15, 4, 0);
			_mailSoc = _validator.nextAttribute("mailSoc", 200, 4, 0);
			_adrFisc = _validator.nextAttribute("adrFisc", 1000, 4, 0);
			_telFisc = _validator.nextAttribute("telFisc", 15, 4, 0);
			_faxFisc = _validator.nextAttribute("faxFisc", 15, 4, 0);
			_mailFisc = _validator.nextAttribute("mailFisc", 200, 4, 0);
			// Allowed values come from _params._casaAngList, which DUKParameters_v0 sorts because
			// list lookups use binary search.
			_casaAng = _validator.nextAttributeInList(_params._casaAngList, "casaAng", 2, 4, 0);
			_tRisc = _validator.nextAttributeDblPattern(0.0, null, 3, 3, "tRisc", 0);
			_dat = _validator.nextAttributeInInterval(0L, 1L, "dat", 0, 1, 0);
			// totalPlata_A is kept as text. verifica parses it for check A19 and treats an absent
			// value as 0.
			_totalPlata_A = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "totalPlata_A", 0, 1, 1);
			endValidation(1);
			break;
		case 2: // angajatorB
			startValidation(2);
			// From here on, the amount fields use the same DUKConst bounds and trailing arguments.
			// They differ only in the attribute name and the field they fill.
			_B_cnp = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "B_cnp", 0, 1, 1);
			_B_sanatate = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "B_sanatate", 0, 1, 0);
			_B_pensie = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "B_pensie", 0, 1, 0);
			_B_brutSalarii = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "B_brutSalarii", 0, 1, 0);
			endValidation(2);
			break;
		case 3: // angajatorC1
			startValidation(3);
			_C1_11 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C1_11", 0, 1, 0);
			_C1_12 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C1_12", 0, 1, 0);
			_C1_13 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C1_13", 0, 1, 0);
			_C1_21 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C1_21", 0, 1, 0);
			_C1_22 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C1_22", 0, 1, 0);
			_C1_23 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C1_23", 0, 1, 0);
			_C1_31 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C1_31", 0, 1, 0);
			_C1_32 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C1_32", 0, 1, 0);
			_C1_33 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C1_33", 0, 1, 0);
			_C1_T1 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C1_T1", 0, 1, 0);
			_C1_T2 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C1_T2", 0, 1, 0);
			_C1_T = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C1_T", 0, 1, 0);
			_C1_T3 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C1_T3", 0, 1, 0);
			_C1_5 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C1_5", 0, 1, 0);
			_C1_6 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C1_6", 0, 1, 0);
			_C1_7 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C1_7", 0, 1, 0);
			endValidation(3);
			break;
		case 4: // angajatorC2
			startValidation(4);
			// C2_11 through C2_56 are the 22 values that aggregation compares in checks A40 to
			// A61. The C2 fields read after C2_56 take part in none of those checks.
			_C2_11 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C2_11", 0, 1, 0);
			_C2_12 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C2_12", 0, 1, 0);
			_C2_13 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C2_13", 0, 1, 0);
			_C2_14 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C2_14", 0, 1, 0);
			_C2_15 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C2_15", 0, 1, 0);
			_C2_16 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C2_16", 0, 1, 0);
			_C2_21 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C2_21", 0, 1, 0);
			_C2_22 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C2_22", 0, 1, 0);
			_C2_24 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C2_24", 0, 1, 0);
			_C2_26 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C2_26", 0, 1, 0);
			_C2_31 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C2_31", 0, 1, 0);
			_C2_32 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C2_32", 0, 1, 0);
			_C2_34 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C2_34", 0, 1, 0);
			_C2_36 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C2_36", 0, 1, 0);
			_C2_41 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C2_41", 0, 1, 0);
			_C2_42 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C2_42", 0, 1, 0);
			_C2_44 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C2_44", 0, 1, 0);
			_C2_46 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C2_46", 0, 1, 0);
			_C2_51 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C2_51", 0, 1, 0);
			_C2_52 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C2_52", 0, 1, 0);
			_C2_54 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C2_54", 0, 1, 0);
			_C2_56 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C2_56", 0, 1, 0);
			_C2_T6 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C2_T6", 0, 1, 0);
			_C2_7 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C2_7", 0, 1, 0);
			_C2_8 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C2_8", 0, 1, 0);
			_C2_9 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C2_9", 0, 1, 0);
			_C2_10 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C2_10", 0, 1, 0);
			_C2_110 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C2_110", 0, 1, 0);
			_C2_120 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C2_120", 0, 1, 0);
			_C2_130 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C2_130", 0, 1, 0);
			endValidation(4);
			break;
		case 5: // angajatorC3
			startValidation(5);
			_C3_11 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C3_11", 0, 1, 0);
			_C3_12 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C3_12", 0, 1, 0);
			_C3_13 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C3_13", 0, 1, 0);
			_C3_14 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C3_14", 0, 1, 0);
			_C3_21 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C3_21", 0, 1, 0);
			_C3_22 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C3_22", 0, 1, 0);
			_C3_23 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C3_23", 0, 1, 0);
			_C3_24 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C3_24", 0, 1, 0);
			_C3_31 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C3_31", 0, 1, 0);
			_C3_32 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C3_32", 0, 1, 0);
			_C3_33 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C3_33", 0, 1, 0);
			_C3_34 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C3_34", 0, 1, 0);
			_C3_41 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C3_41", 0, 1, 0);
			_C3_42 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C3_42", 0, 1, 0);
			_C3_43 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C3_43", 0, 1, 0);
			_C3_44 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C3_44", 0, 1, 0);
			_C3_total = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C3_total", 0, 1, 0);
			_C3_suma = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C3_suma", 0, 1, 0);
			_C3_aj_nr = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C3_aj_nr", 0, 1, 0);
			_C3_aj_suma = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C3_aj_suma", 0, 1, 0);
			endValidation(5);
			break;
		case 6: // angajatorC4
			startValidation(6);
			_C4_scutitaSo = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C4_scutitaSo", 0, 1, 0);
			endValidation(6);
			break;
		case 7: // angajatorC6
			startValidation(7);
			_C6_baza = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C6_baza", 0, 1, 0);
			_C6_ct = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C6_ct", 0, 1, 0);
			endValidation(7);
			break;
		case 8: // angajatorC7
			startValidation(8);
			_C7_baza = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C7_baza", 0, 1, 0);
			_C7_ct = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C7_ct", 0, 1, 0);
			endValidation(8);
			break;
		case 9: // angajatorD
			startValidation(9);
			_D1 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "D1", 0, 1, 0);
			_D2 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "D2", 0, 1, 0);
			_D3 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "D3", 0, 1, 0);
			_D4 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "D4", 0, 1, 0);
			endValidation(9);
			break;
		case 10: // angajatorE1
			startValidation(10);
			_E1_venit = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "E1_venit", 0, 1, 0);
			_E1_baza = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "E1_baza", 0, 1, 0);
			_E1_ct = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "E1_ct", 0, 1, 0);
			endValidation(10);
			break;
		case 11: // angajatorE2
			startValidation(11);
			// E2 has no 13 or 15, so its compared list, E2_11 through E2_56, holds 20 values for
			// checks A106 to A125.
			_E2_11 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "E2_11", 0, 1, 0);
			_E2_12 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "E2_12", 0, 1, 0);
			_E2_14 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "E2_14", 0, 1, 0);
			_E2_16 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "E2_16", 0, 1, 0);
			_E2_21 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "E2_21", 0, 1, 0);
			_E2_22 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "E2_22", 0, 1, 0);
			_E2_24 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "E2_24", 0, 1, 0);
			_E2_26 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "E2_26", 0, 1, 0);
			_E2_31 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "E2_31", 0, 1, 0);
			_E2_32 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "E2_32", 0, 1, 0);
			_E2_34 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "E2_34", 0, 1, 0);
			_E2_36 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "E2_36", 0, 1, 0);
			_E2_41 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "E2_41", 0, 1, 0);
			_E2_42 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "E2_42", 0, 1, 0);
			_E2_44 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "E2_44", 0, 1, 0);
			_E2_46 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "E2_46", 0, 1, 0);
			_E2_51 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "E2_51", 0, 1, 0);
			_E2_52 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "E2_52", 0, 1, 0);
			_E2_54 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "E2_54", 0, 1, 0);
			_E2_56 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "E2_56", 0, 1, 0);
			_E2_66 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "E2_66", 0, 1, 0);
			_E2_7 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "E2_7", 0, 1, 0);
			_E2_8 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "E2_8", 0, 1, 0);
			_E2_9 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "E2_9", 0, 1, 0);
			_E2_10 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "E2_10", 0, 1, 0);
			_E2_110 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "E2_110", 0, 1, 0);
			_E2_120 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "E2_120", 0, 1, 0);
			_E2_130 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "E2_130", 0, 1, 0);
			endValidation(11);
			break;
		case 12: // angajatorE3
			startValidation(12);
			_E3_11 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "E3_11", 0, 1, 0);
			_E3_12 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "E3_12", 0, 1, 0);
			_E3_13 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "E3_13", 0, 1, 0);
			_E3_14 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "E3_14", 0, 1, 0);
			_E3_21 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "E3_21", 0, 1, 0);
			_E3_22 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "E3_22", 0, 1, 0);
			_E3_23 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "E3_23", 0, 1, 0);
			_E3_24 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "E3_24", 0, 1, 0);
			_E3_31 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "E3_31", 0, 1, 0);
			_E3_32 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "E3_32", 0, 1, 0);
			_E3_33 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "E3_33", 0, 1, 0);
			_E3_34 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "E3_34", 0, 1, 0);
			_E3_41 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "E3_41", 0, 1, 0);
			_E3_42 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "E3_42", 0, 1, 0);
			_E3_43 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "E3_43", 0, 1, 0);
			_E3_44 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "E3_44", 0, 1, 0);
			_E3_total = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "E3_total", 0, 1, 0);
			_E3_suma = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "E3_suma", 0, 1, 0);
			endValidation(12);
			break;
		case 13: // angajatorE4
			startValidation(13);
			_E4_aj_nr = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "E4_aj_nr", 0, 1, 0);
			_E4_aj_suma = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "E4_aj_suma", 0, 1, 0);
			endValidation(13);
			break;
		case 14: // angajatorF1
			startValidation(14);
			// F1 is the last tag handled. Another single section would need a new case number with
			// matching start and end calls.
			_F1_suma = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "F1_suma", 0, 1, 0);
			endValidation(14);
			break;
		}
	}

	/**
	 * Cu 0, la sfarsitul radacinii (toti asiguratii cititi), compara totalurile adunate cu valorile
	 * declarate. O sectiune absenta conteaza ca zerouri.
	 */
	@Override
	public void aggregation(int occurrence) {
		// Every other occurrence number returns at once, so only the root occurrence runs the
		// comparisons.
		if (occurrence != ValneDex.ID_DECL_UNICA)
			return;
		// A19 totalPlata_A = Suma(A_plata)
		verifica("A19", "totalPlata_A", _totalPlata_A, "Suma(angajatorA.A_plata)", _aggA_plata_A19);
		// V2 B_cnp = numarul de asigurati
		verifica("V2", "B_cnp", _B_cnp, "numar sectiuni asigurat", _cnt_V2);
		// A22 A_deductibil pentru obligatia 17 = Suma(C5_recuperat)
		verifica("A22", "A_deductibil (obligatia 17)", Long.toString(_A_deductibil_A22[4]), "Suma(angajatorC5.C5_recuperat)", _agg_A22_17);
		// A40 .. A61: C2 = totalurile din asiguratD
		String[] c2 = {_C2_11, _C2_12, _C2_13, _C2_14, _C2_15, _C2_16, _C2_21, _C2_22, _C2_24, _C2_26,
				_C2_31, _C2_32, _C2_34, _C2_36, _C2_41, _C2_42, _C2_44, _C2_46, _C2_51, _C2_52, _C2_54, _C2_56};
		// c2, aggC2 and numeC2 are parallel: entry i of each describes one check. The first entry
		// of each group, such as _cnt_A40, is a count, not a sum.
		long[] aggC2 = {_cnt_A40, _agg_A41, _agg_A42, _agg_A43, _agg_A44, _agg_A45, _cnt_A46, _agg_A47,
				_agg_A48, _agg_A49, _cnt_A50, _agg_A51, _agg_A52, _agg_A53, _cnt_A54, _agg_A55, _agg_A56,
				_agg_A57, _cnt_A58, _agg_A59, _agg_A60, _agg_A61};
		// These are the attribute-name suffixes used in the error messages. They must stay in the
		// same order as c2.
		String[] numeC2 = {"11", "12", "13", "14", "15", "16", "21", "22", "24", "26", "31", "32", "34", "36",
				"41", "42", "44", "46", "51", "52", "54", "56"};
		// Check names come from the index. For example, i = 6 gives "A46" and compares C2_21 with
		// _cnt_A46.
		for (int i = 0; i < c2.length; i++)
			verifica("A" + (40 + i), "C2_" + numeC2[i], c2[i], "total asiguratD", aggC2[i]);
		// A106 .. A125: E2 = totalurile din asiguratD ale asiguratilor cu C_1 = 2
		String[] e2 = {_E2_11, _E2_12, _E2_14, _E2_16, _E2_21, _E2_22, _E2_24, _E2_26, _E2_31, _E2_32,
				_E2_34, _E2_36, _E2_41, _E2_42, _E2_44, _E2_46, _E2_51, _E2_52, _E2_54, _E2_56};
		// E2 uses the same layout with 20 entries per array. A new field must be added to all
		// three arrays at the same position.
		long[] aggE2 = {_cnt_A106, _agg_A107, _agg_A108, _agg_A109, _cnt_A110, _agg_A111, _agg_A112,
				_agg_A113, _cnt_A114, _agg_A115, _agg_A116, _agg_A117, _cnt_A118, _agg_A119, _agg_A120,
				_agg_A121, _cnt_A122, _agg_A123, _agg_A124, _agg_A125};
		String[] numeE2 = {"11", "12", "14", "16", "21", "22", "24", "26", "31", "32", "34", "36", "41", "42",
				"44", "46", "51", "52", "54", "56"};
		// i = 4 gives "A110" and compares E2_21 with _cnt_A110, and the last index, i = 19, gives
		// "A125" for E2_56.
		for (int i = 0; i < e2.length; i++)
			verifica("A" + (106 + i), "E2_" + numeE2[i], e2[i], "total asiguratD", aggE2[i]);
	}

	// regula: valoarea declarata (absenta = 0) = totalul calculat
	private void verifica(String cod, String atribut, String declarat, String calcul, long total) {
		// An absent or empty declared value counts as 0, so a missing section matches only when
		// its computed total is also 0.
		long valoare = 0;
		try {
			// Long.parseLong rejects text such as "12.5" or " 7", and no comparison is made in
			// that case.
			if (declarat != null && !declarat.equals(""))
				valoare = Long.parseLong(declarat);
		} catch (NumberFormatException e) {
			return; // eroarea atributului a fost deja raportata
		}
		// The match must be exact. A declared "1400" against a computed 1300 under code A19 adds
		// one error, while null against 0 adds none.
		if (valoare != total) {
			// The message shows the parsed value, so an absent attribute appears as 0, followed by
			// the calculation label and the computed total.
			_validator.addError(1, cod, "", _validator.fillParams("@0@ (@1@) = @2@ (@3@)", atribut,
					Long.toString(valoare), calcul, Long.toString(total)));
		}
	}

	/**
	 * Goleste toate valorile; se apeleaza o data pe fisier, la radacina.
	 */
	@Override
	public void initialization() {
		// Every value field and accumulator is reset here. A field left out would keep its value
		// from the previous file this object handled, so its sum would keep growing and an absent
		// section would be compared with old data.
		_luna_r = _an_r = _d_rec = _nume_declar = _prenume_declar = _functie_declar = null;
		_luna_r_f = _an_r_f = _d_rec_f = 0;
		_cif = _rgCom = _caen = _den = _adrSoc = _telSoc = _faxSoc = _mailSoc = _adrFisc = _telFisc = _faxFisc
				= _mailFisc = _casaAng = _tRisc = _dat = _totalPlata_A = null;
		_B_cnp = _B_sanatate = _B_pensie = _B_brutSalarii = null;
		_C1_11 = _C1_12 = _C1_13 = _C1_21 = _C1_22 = _C1_23 = _C1_31 = _C1_32 = _C1_33 = _C1_T1 = _C1_T2
				= _C1_T = _C1_T3 = _C1_5 = _C1_6 = _C1_7 = null;
		_C2_11 = _C2_12 = _C2_13 = _C2_14 = _C2_15 = _C2_16 = _C2_21 = _C2_22 = _C2_24 = _C2_26 = _C2_31
				= _C2_32 = _C2_34 = _C2_36 = _C2_41 = _C2_42 = _C2_44 = _C2_46 = _C2_51 = _C2_52 = _C2_54 =
				_C2_56 = _C2_T6 = _C2_7 = _C2_8 = _C2_9 = _C2_10 = _C2_110 = _C2_120 = _C2_130 = null;
		_C3_11 = _C3_12 = _C3_13 = _C3_14 = _C3_21 = _C3_22 = _C3_23 = _C3_24 = _C3_31 = _C3_32 = _C3_33
				= _C3_34 = _C3_41 = _C3_42 = _C3_43 = _C3_44 = _C3_total = _C3_suma = _C3_aj_nr = _C3_aj_suma =
				null;
		_C4_scutitaSo = null;
		_C6_baza = _C6_ct = null;
		_C7_baza = _C7_ct = null;
		_D1 = _D2 = _D3 = _D4 = null;
		_E1_venit = _E1_baza = _E1_ct = null;
		_E2_11 = _E2_12 = _E2_14 = _E2_16 = _E2_21 = _E2_22 = _E2_24 = _E2_26 = _E2_31 = _E2_32 = _E2_34
				= _E2_36 = _E2_41 = _E2_42 = _E2_44 = _E2_46 = _E2_51 = _E2_52 = _E2_54 = _E2_56 = _E2_66 =
				_E2_7 = _E2_8 = _E2_9 = _E2_10 = _E2_110 = _E2_120 = _E2_130 = null;
		_E3_11 = _E3_12 = _E3_13 = _E3_14 = _E3_21 = _E3_22 = _E3_23 = _E3_24 = _E3_31 = _E3_32 = _E3_33
				= _E3_34 = _E3_41 = _E3_42 = _E3_43 = _E3_44 = _E3_total = _E3_suma = null;
		_E4_aj_nr = _E4_aj_suma = null;
		_F1_suma = null;
		// These loops run to each array's own length, so they follow the sizes declared with the
		// fields.
		for (int i = 0; i < _A_codOblig.length; i++) {
			_A_codOblig[i] = null;
			_A_datorat_introdus[i] = 0;
		}
		for (int i = 0; i < _A_deductibil_A22.length; i++)
			_A_deductibil_A22[i] = 0;
		_aggA_plata_A19 = 0;
		_flag_A92 = 0;
		_agg_A22_17 = _agg_V79_1 = _agg_V79_2 = 0;
		_cnt_V2 = 0;
		// Emptied so that entries collected from the previous file are not present for the next
		// one.
		_coll_S1.clear();
		_totAsig_A24 = _totAsig_A26 = 0;
		// Each line zeroes one counter group, in the same order as the field declarations, so a
		// new group needs its own line here.
		_cnt_A40 = _agg_A41 = _agg_A42 = _agg_A43 = _agg_A44 = _agg_A45 = 0;
		_cnt_A46 = _agg_A47 = _agg_A48 = _agg_A49 = 0;
		_cnt_A50 = _agg_A51 = _agg_A52 = _agg_A53 = 0;
		_cnt_A54 = _agg_A55 = _agg_A56 = _agg_A57 = 0;
		_cnt_A58 = _agg_A59 = _agg_A60 = _agg_A61 = 0;
		_cnt_A106 = _agg_A107 = _agg_A108 = _agg_A109 = 0;
		_cnt_A110 = _agg_A111 = _agg_A112 = _agg_A113 = 0;
		_cnt_A114 = _agg_A115 = _agg_A116 = _agg_A117 = 0;
		_cnt_A118 = _agg_A119 = _agg_A120 = _agg_A121 = 0;
		_cnt_A122 = _agg_A123 = _agg_A124 = _agg_A125 = 0;
	}

}
