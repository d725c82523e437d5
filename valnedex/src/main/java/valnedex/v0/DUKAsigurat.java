/*
 * Validates one insured-person record. checkTag reads and checks the identification,
 * previous-identity, date, health-fund and insurance-flag attributes, and also counts the record
 * in the parent DUKAngajator. aggregation then compares each pair of computed totals (_agg_...)
 * with its declared value (_val_...), checks that CNPs are unique through the parent's _coll_S1
 * set, and checks that certificate pairs are unique within _keys_S90. It also adds to the parent's
 * A24 and A26 counters. The working-day limit comes from DUKParameters.nzl for the parent's
 * reporting month and year. initialization resets every field so one object can serve successive
 * records.
 */
package valnedex.v0;

import java.util.Arrays;
import java.util.Date;

public class DUKAsigurat extends DUKDataObjectRoot {

	long _cnt_A25; // A25 contor
	long _agg_A28; // A28
	long _cnt_A29; // A29 contor
	/**
	 * Each _agg_/_val_ pair holds a computed sum and the value declared for it; aggregation
	 * reports the matching S rule whenever the two differ.
	 */
	long _agg_S59;
	long _val_S59;
	long _agg_S65;
	long _val_S65;
	long _agg_S66;
	long _val_S66;
	long _agg_S68;
	long _val_S68;
	long _agg_S69;
	long _val_S69;
	long _agg_S70;
	long _val_S70;
	long _agg_S75;
	long _val_S75;
	long _agg_S80;
	long _val_S80;
	long _type_S80;
	long _cnt_A26; // A26 contor
	long _val_A26; // A26
	/**
	 * Only the first _ind_S90 entries are used. Each entry is a D_1 and D_2 pair joined by "?%",
	 * which is how aggregation splits it back apart.
	 */
	String _keys_S90[] = new String[10]; // S90 -> sortare unica perechi (D_1,D_2)
	int _ind_S90;
	long _val_C_1; // C_1
	long _val_V57; // V57
	/**
	 * These flags choose which checks apply in aggregation. They are read there but not set in
	 * checkTag.
	 */
	boolean _isTypeA;
	boolean _isTypeB;
	boolean _isTypeC;
	boolean _flag_A24; // A24
	// S1 cnpAsig trebuie unic intre asiguratii de tip A sau B
	String _cnpAsig;
	String _idAsig;
	Long _idAsig_f;
	String _numeAsig;
	String _prenAsig;
	String _cnpAnt; // S4/S5/S6 completat numai in declaratiile rectificative
	String _numeAnt; // idem cnpAnt
	String _prenAnt; // idem cnpAnt
	String _dataAng;
	Date _dataAng_f;
	String _dataSf;
	Date _dataSf_f;
	String _casaSn;
	String _asigCI;
	long _asigCI_f;
	String _asigSO;
	long _asigSO_f;

	public DUKAsigurat(ValneDex validator, DUKDataObjectRoot parent) {
		super(validator, parent);
	}

	@Override
	public void checkTag(int occurrence) {
		DUKAngajator angajator = ((DUKAngajator) _parent);
		startValidation(0);
		// Counts every insured record in the parent, whether or not its attributes pass
		// validation.
		angajator._cnt_V2 += 1;
		_idAsig = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_6, "idAsig", 0, 1, 1);
		_idAsig_f = _validator._integerValue;
		// The record label uses idAsig when it is present; otherwise the CNP is used below.
		if (_validator.hasCurrentAttributeErrors() == 0 && _idAsig != null && !_idAsig.equals("")) {
			_validator.setIdAsig("idAsig = " + _idAsig);
		}
		_cnpAsig = _validator.nextAttributeAsNif("cnpAsig", 1);
		if ((_idAsig == null || _idAsig.equals("")) && _cnpAsig != null && !_cnpAsig.equals("")) {
			_validator.setIdAsig("cnp = " + _cnpAsig);
		}
		if (_validator.hasCurrentAttributeErrors() == 0 && !_cnpAsig.equals("")) {
			// secolul nasterii dupa prima cifra din CNP
			long p = 0;
			// First digit 1 or 2 gives the 1900s and 5 or 6 gives the 2000s. Any other digit
			// leaves p at 0 and skips the age check, so a CNP starting with 2 and then 85 gives
			// 1900 + 85.
			if (_cnpAsig.startsWith("1") || _cnpAsig.startsWith("2")) {
				p = 1900;
			} else if (_cnpAsig.startsWith("5") || _cnpAsig.startsWith("6")) {
				p = 2000;
			}
			if (p > 0) {
				long year = p + Long.parseLong(_cnpAsig.substring(1, 3));
				// The age is a difference of years only, taken from the parent's reporting year,
				// with no month or day involved.
				long age = angajator._an_r_f - year;
				if (age < _params._varstaMin) {
					_validator.addError(1, "S1", "", _validator.fillParams(
							"varsta asigurat (@0@) trebuie sa fie > varsta minima asigurare (@1@)", Long.toString(age),
							Long.toString(_params._varstaMin)));
				}
			}
		}
		_numeAsig = _validator.nextAttribute("numeAsig", 75, 4, 0);
		_prenAsig = _validator.nextAttribute("prenAsig", 75, 4, 0);
		_cnpAnt = _validator.nextAttributeAsNif("cnpAnt", 0);
		_numeAnt = _validator.nextAttribute("numeAnt", 75, 4, 0);
		_prenAnt = _validator.nextAttribute("prenAnt", 75, 4, 0);
		// If any one of the three previous-identity attributes is non-null while the parent is not
		// a corrective declaration (_d_rec_f == 0), a single S4/S5/S6 error is raised.
		if (((_cnpAnt != null) || (_numeAnt != null) || (_prenAnt != null)) && angajator._d_rec_f == 0) {
			_validator.addError(1, "S4/S5/S6", "", "atributele cnpAnt, numeAnt si prenAnt se completeaza numai in cazul declaratiilor rectificative");
		}
		_dataAng = _validator.nextAttribute("dataAng", 0, 3, 0);
		_dataAng_f = _validator._dateValue;
		_dataSf = _validator.nextAttribute("dataSf", 0, 3, 0);
		_dataSf_f = _validator._dateValue;
		// The check runs only when both dates parsed; an equal start and end date is accepted.
		if ((_dataAng_f != null) && (_dataSf_f != null) && (_dataSf_f.before(_dataAng_f))) {
			_validator.addError(1, "S8", "Data plecare nu poate fi inainte de data angajare",
				_validator.fillParams("dataSf (@0@) trebuie sa fie >= dataAng minima asigurare (@1@)", _dataSf, _dataAng));				
		}
		_casaSn = _validator.nextAttributeInList(_params._casaAngList, "casaSn", 2, 4, 0);
		_asigCI = _validator.nextAttributeInInterval(1L, 2L, "asigCI", 0, 1, 1); // obligatoriu
		_asigCI_f = _validator._integerValue;
		_asigSO = _validator.nextAttributeInInterval(1L, 2L, "asigSO", 0, 1, 1); // obligatoriu
		_asigSO_f = _validator._integerValue;
		endValidation(0);
	}

	/**
	 * Uses the values that checkTag and the other type and total fields left on this object, and
	 * writes only to the parent's counters and set or to the validator's errors.
	 */
	@Override
	public void aggregation(int occurrence) {
		DUKAngajator angajator = ((DUKAngajator) _parent);
		String value = null;
		// Aggregation
		if ((_asigSO_f == 1) && _flag_A24) {
			angajator._totAsig_A24 += 1;
		}
		// A26
		if ((_val_A26 > 0) && (_cnt_A26 == 0)) {
			angajator._totAsig_A26 += 1;
		}
		// checks
		// --------------------------------------------------------------------
		// S1 CNP unic intre asiguratii de tip A sau B, respectiv intre cei de tip C
		if (_isTypeA || _isTypeB) {
			value = _cnpAsig + "_1";
			if (angajator._coll_S1.contains(value)) {
				_validator.addError(1, "S1", "", "mai exista un asigurat de tip A sau B cu acelasi CNP");
			} else {
				angajator._coll_S1.add(value);
			}
		}
		if (_isTypeC) {
			value = _cnpAsig + "_2";
			if (angajator._coll_S1.contains(value)) {
				_validator.addError(1, "S1", "", "mai exista un asigurat de tip C cu acelasi CNP");
			} else {
				angajator._coll_S1.add(value);
			}
		}
		// S59 B3_6 = Total nr. zile lucratoare din concediile medicale (aferente CM)
		if (_isTypeB && (_agg_S59 != _val_S59)) {
			_validator.addError(1, "S59",
					"Daca B3_6 <> Suma(D_16): total nr. zile lucratoare din concediile medicale - mod de calcul eronat",
					_validator.fillParams("B3_6 (@0@) = Suma(asiguratD.D_16 (@1@)", Long.toString(_val_S59),
							Long.toString(_agg_S59)));
		}
		// S65 B3_12 = Total indemnizatie sanatate suportata de angajator pt. concediile
		if (_isTypeB && (_agg_S65 != _val_S65)) {
			_validator.addError(1, "S65",
					"total indemnizatie sanatate suportata de angajator pt. concediile medicale - mod de calcul eronat",
					_validator.fillParams("B3_12 (@0@) = Suma(asiguratD.D_20 (@1@)", Long.toString(_val_S65),
							Long.toString(_agg_S65)));
		}
		// S66 B3_13 = Total indemnizatie suportata din FNUASS pt. concediile medicale
		if (_isTypeB && (_agg_S66 != _val_S66)) {
			_validator.addError(1, "S66",
					"total indemnizatie sanatate suportata din FNUASS pt. concediile medicale - mod de calcul eronat",
					_validator.fillParams("B3_13 (@0@) = Suma(asiguratD.D_21 (@1@)", Long.toString(_val_S66),
							Long.toString(_agg_S66)));
		}
		// S68 B4_2 = Suma(asiguratB1.B1_9)
		if ((_agg_S68 != _val_S68)) {
			_validator.addError(1, "S68", "",
					_validator.fillParams("B4_2 (@0@) = Suma(asiguratB1.B1_9 (@1@)", Long.toString(_val_S68),
							Long.toString(_agg_S68)));
		}
		// S69 B4_3 = Baza Contributie Individuala SOMAJ calculata eronat
		if ((_agg_S69 != _val_S69) && _asigSO_f == 1) {
			_validator.addError(1, "S69", "Baza Contributie Individuala SOMAJ calculata eronat",
					_validator.fillParams(
							"daca asigSO = 1 atunci B4_3 (@0@) = Suma(asiguratB1.B1_10) (pt. asigurat.B1_1 = 1 sau 3) (@1@)",
							Long.toString(_val_S69), Long.toString(_agg_S69)));
		}
		// S70 B4_4 - Contributie Individuala SOMAJ calculata eronat
		if ((_agg_S70 != _val_S70) && _asigSO_f == 1) {
			_validator.addError(1, "S70", "Contributie Individuala SOMAJ calculata eronat",
					_validator.fillParams("daca asigSO = 1 atunci B4_4 (@0@) = B4_4 calculat cf. regulii (@1@)",
							Long.toString(_val_S70), Long.toString(_agg_S70)));
		}
		// S75 B4_14 = Baza de calcul pentru plata fondului de garantare
		if ((_agg_S75 != _val_S75)) {
			_validator.addError(1, "S75", "Baza de calcul pentru plata fondului de garantare incorecta",
					_validator.fillParams("B4_14 (@0@) = Suma(asiguratB1.B1_5) (@1@)", Long.toString(_val_S75),
							Long.toString(_agg_S75)));
		}
		// S80 C_5 calculat cf. regulii
		if ((_type_S80 != 0) && (_type_S80 != 10) && (_type_S80 != 13) && (_type_S80 != 14) && (_type_S80 != 17)
				&& (_type_S80 != 18)) {
			if (_agg_S80 != _val_S80) {
				_validator.addError(1, "S80.1", "", _validator.fillParams("C_5 (@0@) = C_5 calculat cf. regulii (@1@)",
						Long.toString(_val_S80), Long.toString(_agg_S80)));
			}
		}
		// S90
		Arrays.sort(_keys_S90, 0, _ind_S90);
		for (int i = 0; i < (_ind_S90 - 1); i++) {
			if (_keys_S90[i].equals(_keys_S90[i + 1])) {
				String[] val = _keys_S90[i].split("\\?%");
				_validator.addError(1, "S90", _validator
						.fillParams("Certificatul medical (@0@ / @1@) nu este unic pe raportare", val[0], val[1]),
						_validator.fillParams("perechea D_1 (@0@), D_2 (@1@) trebuie sa fie unica pe asigurat", val[0],
								val[1]));
				// Only the first duplicate pair is reported per person.
				break;
			}
		}
		long nzl = _params.nzl(angajator._luna_r_f, angajator._an_r_f);
		// V57 - B4_1+B3_1+B3_2+B3_3+B3_5 nu depaseste numarul de zile lucratoare din
		// luna raportata
		if (_val_V57 > nzl) {
			_validator.addError(1, "V57", "Total zile lucrate + prestatii > numar zile lucratoare din luna",
					_validator.fillParams(
							"asigurat.B4_1 + asigurat.B3_1 + asigurat.B3_2 + asigurat.B3_3 + asigurat.B3_5 (@0@) <= NZL (@1@)",
							Long.toString(_val_V57), Long.toString(nzl)));
		}
		// S9 Campul 'casaSn' este obligatoriu, mai putin cazul in care nu exista
		// asiguratA sau asiguratB si C_1 este 17 sau 18.
		if (_casaSn == null) {
			// The health fund may be omitted only for a person who is neither type A nor type B
			// and whose C_1 is 17 or 18.
			if (_isTypeA || _isTypeB || ((_val_C_1 != 17) && (_val_C_1 != 18))) {
				_validator.addError(1, "S9", "campul casa asigurari sanatate asigurat necompletat", "Camp casa de asigurare de sanatate oblicatoriu mai putin cazul in care nu exista sectiune A sau B "
							+ "si C_1 este 17 sau 18");
			}
		}
	}

	@Override
	public void initialization() {
		_cnt_A25 = 0;
		_agg_A28 = 0;
		_cnt_A29 = 0;
		_agg_S59 = 0;
		_val_S59 = 0;
		_agg_S65 = 0;
		_val_S65 = 0;
		_agg_S66 = 0;
		_val_S66 = 0;
		_agg_S68 = 0;
		_val_S68 = 0;
		_agg_S69 = 0;
		_val_S69 = 0;
		_agg_S70 = 0;
		_val_S70 = 0;
		_agg_S75 = 0;
		_val_S75 = 0;
		_agg_S80 = 0;
		_val_S80 = 0;
		_type_S80 = 0;
		_cnt_A26 = 0;
		_val_A26 = 0;
		// The keys are cleared in place, so the array keeps its 10 slots for the next person.
		for (int i = 0; i < _keys_S90.length; i++)
			_keys_S90[i] = null;
		_ind_S90 = 0;
		_val_C_1 = 0;
		_val_V57 = 0;
		_isTypeA = false;
		_isTypeB = false;
		_isTypeC = false;
		_flag_A24 = false;
		_cnpAsig = null;
		_idAsig = null;
		_numeAsig = null;
		_prenAsig = null;
		_cnpAnt = null;
		_numeAnt = null;
		_prenAnt = null;
		_dataAng = null;
		_dataAng_f = null;
		_dataSf = null;
		_dataSf_f = null;
		_casaSn = null;
		_asigCI = null;
		_asigCI_f = 0;
		_asigSO = null;
		_asigSO_f = 0;
	}

}
