/*
 * Validates one medical-leave certificate record and folds its day counts and amounts into running
 * totals on its owning insured-person and employer records. checkTag reads attributes D_1 to D_21
 * through the validator and stores each raw string along with its parsed value. As it goes it
 * reports rule violations (S92 to S109) through addError. aggregation then uses those stored
 * values to add to counters on the parent DUKAsigurat and the grandparent DUKAngajator, so
 * checkTag must run first for each record. initialization resets the stored values between
 * records.
 */
package valnedex.v0;

import java.util.Date;

/**
 * Its parent must be a DUKAsigurat whose own parent is a DUKAngajator; checkTag and aggregation
 * both cast on that assumption and fail with ClassCastException otherwise.
 */
public class DUKAsiguratD extends DUKDataObjectRoot {

	public DUKAsiguratD(ValneDex validator, DUKDataObjectRoot parent) {
		super(validator, parent);
	}

	/**
	 * Each _D_n field holds the raw attribute text, or null when absent; an _f companion holds its
	 * parsed Date, long or double for the comparisons and sums below.
	 */
	String _D_1;
	String _D_2;
	String _D_3;
	String _D_4;
	String _D_5;
	Date _D_5_f;
	String _D_6;
	Date _D_6_f;
	String _D_7;
	Date _D_7_f;
	String _D_8;
	String _D_9;
	long _D_9_f;
	String _D_10;
	long _D_10_f;
	String _D_11;
	String _D_12;
	String _D_13;
	String _D_14;
	long _D_14_f;
	String _D_15;
	long _D_15_f;
	String _D_16;
	long _D_16_f;
	String _D_17;
	long _D_17_f;
	String _D_18;
	long _D_18_f;
	String _D_19;
	double _D_19_f;
	String _D_20;
	long _D_20_f;
	String _D_21;
	long _D_21_f;

	@Override
	public void checkTag(int occurrence) {
		DUKAsigurat asigurat = (DUKAsigurat) _parent;
		DUKAngajator angajator = (DUKAngajator) asigurat._parent;
		startValidation(0);
		_D_1 = _validator.nextAttribute("D_1", 5, 4, 1);
		_D_2 = _validator.nextAttribute("D_2", 10, 4, 1);
		// Appends the D_1/D_2 pair as one key to the parent's _keys_S90 array at the parent's
		// running index, so each certificate of the same insured person takes the next slot.
		asigurat._keys_S90[asigurat._ind_S90] = _D_1 + "?%" + _D_2;
		asigurat._ind_S90++;
		_D_3 = _validator.nextAttribute("D_3", 5, 4, 0);
		_D_4 = _validator.nextAttribute("D_4", 10, 4, 0);
		// S92 fires only when D_1 and D_2 are both present and the pair D_3/D_4 matches them
		// exactly; a null D_1 or D_2 skips the check.
		if (_D_1 != null && _D_2 != null && _D_1.equals(_D_3)
				&& _D_2.equals(_D_4)) {
			_validator.addError(1, "S92", "",
					_validator.fillParams("perechea D_3 (@0@), D_4 (@1@) trebuie sa fie diferita de perechea D_1, D_2",
							_D_3, _D_4));
		}
		// S93 requires D_3 and D_4 to be both present or both absent, so exactly one being null is
		// an error.
		if (_D_3 == null && _D_4 != null || _D_3 != null && _D_4 == null) {
			_validator.addError(1, "S93", "",
					_validator.fillParams(
							"D_3 (@0@) este necompletat daca si numai daca D_4 (@1@) este necompletat", 
							_D_3, _D_4));
		} 
		_D_5 = _validator.nextAttribute("D_5", 0, 3, 1);
		// _dateValue is shared validator state that each date read overwrites, so it must be
		// copied right after its own nextAttribute call.
		_D_5_f = _validator._dateValue;
		_D_6 = _validator.nextAttribute("D_6", 0, 3, 1);
		_D_6_f = _validator._dateValue;
		_D_7 = _validator.nextAttribute("D_7", 0, 3, 1);
		_D_7_f = _validator._dateValue;
		_D_8 = _validator.nextAttributeAsNif("D_8", 0);
		_D_9 = _validator.nextAttributeInList(_params._codBoala, "D_9", 2,
				4, 1);
		_D_9_f = Long.parseLong(_D_9);
		if ("09".equals(_D_9) && _D_8 == null) {
			_validator.addError(
					1,
					"S97",
					"Pe cod de indemnizatie 09 trebuie sa se completeze CNP-ul copilului pentru care a fost eliberat certificatul medical",
					"daca D_9 = '09' atunci D_8 este obligatoriu");
		}
		if ("11".equals(_D_9)) {
			_validator
					.addError(
							1,
							"S98",
							"Certificatele cu codul de indemnizatie 11 nu se raporteaza la F.N.U.A.S.S.",
							"D_9 = '11' nu se raporteaza", 0);
		}
		_D_10 = _validator.nextAttributeInInterval(1L, 4L, "D_10", 0, 1, 1);
		_D_10_f = _validator._integerValue;
		if (_D_5_f != null && _D_6_f != null && _D_7_f != null) {
			// The gap is in milliseconds from D_6 to D_7. 777600000 ms is 9 days, so a span of day
			// 1 to day 10 (gap 9 days) passes and day 1 to day 11 fails. A D_7 before D_6
			// (negative gap) also fails.
			long diff = _D_7_f.getTime() - _D_6_f.getTime();
			if (_D_10_f == 1
					&& ("01".equals(_D_9) || "04".equals(_D_9) || "05"
							.equals(_D_9))
					&& (diff < 0 || diff > 777600000)) {
				_validator
						.addError(1, "S96.1",
								"Concediul medical eliberat pentru incapacitate temporara de munca de catre medicul de familie nu poate depasi 10 zile",
								_validator.fillParams("D_6 (@0@) si D_7 (@1@) nu respecta regula", _D_6, _D_7));
			}
			// 345600000 ms is 4 days, so for code 06 with D_10 equal to 1 or 3, D_7 may be at most
			// 4 days after D_6.
			if ((_D_10_f == 1 || _D_10_f == 3) && "06".equals(_D_9)
					&& (diff < 0 || diff > 345600000)) {
				_validator.addError(1, "S96.2",
						"Concediul medical eliberat in ambulatoriu pentru urgente medico-chirurgicale nu poate depasi 5 zile",
						_validator.fillParams("D_6 (@0@) si D_7 (@1@) nu respecta regula", _D_6, _D_7));
			}
		}
		_D_11 = _validator.nextAttribute("D_11", 3, 4, 0);
		_D_12 = _validator.nextAttribute("D_12", 2, 4, 0);
		if (_D_11 != null && _D_12 != null) {
			_validator
					.addError(
							1,
							"S100.1",
							"Codurile de urgente medico-chirurgicale si boli infecto-contagioase nu se pot completa simultan",
							_validator.fillParams("D_11 (@0@) si D_12 (@1@) nu pot fi completate simultan", _D_11, _D_12));
		}
		if ("06".equals(_D_9) && _D_12 != null) {
			_validator.addError(1,
					"S100.2", "", 
					_validator.fillParams("daca D_9 = '06' atunci D_12 (@0@) nu trebuie completat", _D_12));
		}
		if ("05".equals(_D_9) && _D_11 != null) {
			_validator.addError(1,
					"S101", "", 
					_validator.fillParams("daca D_9 = '05' atunci D_11 (@0@) nu trebuie completat", _D_11));
		}
		_D_13 = _validator.nextAttribute("D_13", 10, 4, 0);
		// S95 applies only when both dates are present and valid, and neither D_3 nor D_4 is given.
		if (_D_5_f != null && _D_6_f != null && _D_3 == null && _D_4 == null) {
			// The stricter S95.2 branch applies only when D_9 is not 7 or 8, D_10 is not 2 or 4,
			// and D_13 is empty. Otherwise only the weaker S95.1 check runs.
			if (_D_9_f != 7 && _D_9_f != 8 && _D_10_f != 2
					&& _D_10_f != 4 && _D_13 == null) {
				if (_D_6_f.after(_D_5_f)) {
					_validator
							.addError(
									1,
									"S95.2",
									"Daca D_3 = D_4 = null si D_6 > D_5: Data de inceput a valabilitatii concediului medical nu poate fi mai mare decat data acordarii in cazul concediului medical initial",
									_validator.fillParams("daca D_3 sau D_4 nu sunt completate atunci D_5 (@0@), D_6 (@1@) nu respecta regula", _D_5, _D_6));
				} else if ((_D_5_f.getTime() - _D_6_f.getTime()) > 86400000) {
					_validator
							.addError(
									1,
									"S95.2",
									"daca D_3 = D_4 = null si D_5 > D_6 + 1: Data acordarii unui certificat medical initial trebuie sa fie aceeasi cu data de inceput a perioadei de valabilitate sau mai mare cu cel mult o zi cu urmatoarele exceptii: - pentru perioada de internare - pentru sarcina si lauzie (numai concediu medical pentru maternitate) - situaii pentru care este necesar avizul medicului expert al asigurrilor sociale peste 90 de zile - in caz de carantin",
									_validator.fillParams("daca D_3 sau D_4 nu sunt completate atunci D_5 (@0@), D_6 (@1@) nu respecta regula", _D_5, _D_6), 0);
				}
			} else {
				// In the exempt cases only a start date later than D_5 is reported, and D_5 may be
				// any amount later than D_6.
				if (_D_6_f.after(_D_5_f)) {
					_validator
							.addError(
									1,
									"S95.1",
									"Daca D_3 = D_4 = null si D_6 > D_5: Data de inceput a valabilitatii concediului medical nu poate fi mai mare decat data acordarii in cazul concediului medical initial",
									_validator.fillParams("daca D_3 sau D_4 nu sunt completate atunci D_5 (@0@), D_6 (@1@) nu respecta regula", _D_5, _D_6));
				}
			}
		}
		if ("10".equals(_D_9) && _D_13 == null) {
			_validator
					.addError(
							1,
							"S102",
							"Pentru reducerea cu 1/4 a duratei normale de lucru se completeaza numarul avizului medicului expert",
							_validator.fillParams("daca D_9 = '10' atunci D_13 (@0@) trebuie completat", _D_13));
		}
		_D_14 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_2, "D_14", 0, 1, 0);
		_D_14_f = _validator._integerValue;
		if (_D_14_f > 5) {
			_validator.addError(1, "S103",
					"Numarul de zile suportate de angajator nu trebuie sa depaseasca 5 zile",
					_validator.fillParams("D_14 (@0@) <= 5", _D_14));
		}
		_D_15 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_2, "D_15", 0, 1, 0);
		_D_15_f = _validator._integerValue;
		_D_16 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_2, "D_16", 0, 1, 0);
		_D_16_f = _validator._integerValue;
		// D_16 must be exactly D_14 plus D_15; for example, D_14 = 3 and D_15 = 2 require D_16 =
		// 5.
		long _D_16_Calc = _D_14_f + _D_15_f;
		if (_D_16_f != _D_16_Calc) {
			_validator.addError(1, "S105.1", "",
					_validator.fillParams("D_16 (@0@) = D_14 + D_15 (@1@)", _D_16, Long.toString(_D_16_Calc)));
		}
		// The limit comes from _params.nzl for the employer's _luna_r_f and _an_r_f, which the
		// employer record must already hold. The same value is reused below as a fallback for the
		// D_19 comparison.
		long _NZL = _params.nzl(angajator._luna_r_f, angajator._an_r_f);
		if (_D_16_f > _NZL) {
			_validator
					.addError(
							1,
							"S105.2",
							"Numarul de zile lucratoare aferente concediului medical depaseste numarul total de zile lucratoare din luna de raportare",
							_validator.fillParams("D_16 (@0@) <= NZL (@1@)", _D_16, Long.toString(_NZL)));
		}
		_D_17 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_6, "D_17", 0, 1, 1);
		_D_17_f = _validator._integerValue;
		_D_18 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_3, "D_18", 0, 1, 1);
		_D_18_f = _validator._integerValue;
		// A zero D_18 is reported here and also makes the D_19 calculation below skip the
		// division.
		if (_D_18_f == 0) {
			_validator
					.addError(
							1,
							"S107.1",
							"Numarul de zile aferente veniturilor din ultimele 6 luni nu poate fi zero",
							"D_18 nu poate fi 0");
		}
		if (_D_18_f > 132) {
			_validator
					.addError(
							1,
							"S107.2",
							"Numar de zile aferente veniturilor din ultimile 6 luni nu poate depasi 132 zile lucratoare",
							_validator.fillParams("D_18 (@0@) <= 132", _D_18));
		}
		_D_19 = _validator.nextAttributeDblPattern(0.0, null, 6, 4, "D_19", 1);
		_D_19_f = _validator._realValue;
		double _D_19_Calc = 0.0;
		// average scaled by 10000 and rounded; keeps the NZL value when D_18 is 0
		long _D_19_Calc_Rounded = _NZL;
		if (_D_18_f != 0) {
			// The average is computed as D_17 / D_18, rounded to four decimals by scaling by 10000
			// before rounding and dividing back. For example, D_17 = 1000 and D_18 = 20 give
			// 500000 and then 50.0.
			_D_19_Calc = _D_17_f * 10000.0 / _D_18_f;
			_D_19_Calc_Rounded = _validator.round(_D_19_Calc);
			_D_19_Calc = _D_19_Calc_Rounded / 10000.0;
		}
		// The comparison is an exact double match, so D_19 must carry the same four-decimal value.
		// When D_18 is 0, the expected value stays 0.0 and any nonzero D_19 is reported.
		if (_D_19_f != _D_19_Calc) {
			int warningInCaseInformativ = 0;
			// Both sides are compared again at two decimals (scaled by 100). A mismatch only in
			// the third or fourth decimal leaves the last addError argument at 0, while a
			// difference at two decimals passes 1. For example, expected 50.0012 gives 5000
			// against round(100 * 50.0) = 5000, so 0 is passed.
			double _D_19_Calc_Warning = _validator.round(_D_19_Calc_Rounded / 100.0);
			if (_D_19_Calc_Warning != _validator.round(100 * _D_19_f)) {
				warningInCaseInformativ = 1;
			}
			_validator.addError(
					1,
					"S108",
					"Media zilnica a bazei de calcul - mod de calcul eronat",
					_validator.fillParams("D_19 (@0@) = D_17 / D_18 (@1@)", _D_19, Double.toString(_D_19_Calc)),
					warningInCaseInformativ);
		}
		_D_20 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "D_20", 0, 1, 0);
		_D_20_f = _validator._integerValue;
		// Codes 07 to 10 and 15 must report D_20 as 0; any nonzero D_20 with those codes raises
		// S109.
		if (_D_20_f != 0) {
			if ((_D_9_f >= 7 && _D_9_f <= 10) || _D_9_f == 15) {
				_validator
						.addError(
								1,
								"S109",
								"Pentru cod indemnizatie 07, 08, 09, 10, 15 indemnizatia se suporta doar din FNUASS",
								_validator.fillParams("D_20 (@0@) = 0 in conditiile regulii", _D_20));
			}
		}
		_D_21 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "D_21", 0, 1, 0);
		_D_21_f = _validator._integerValue;
		// endValidation(0) pairs with startValidation(0) at the start, so every attribute read for
		// this record happens between them.
		endValidation(0);
	}

	@Override
	public void aggregation(int occurrence) {
		DUKAsigurat asigurat = (DUKAsigurat) _parent;
		DUKAngajator angajator = (DUKAngajator) asigurat._parent;
		// 01, 02, 03, 04, 05, 06, 12, 13, 14
		if ((_D_9_f >= 1 && _D_9_f <= 6) || (_D_9_f >= 12 && _D_9_f <= 14)) {
			// Only this branch also adds D_14 and D_20; the _val_C_1 == 2 branch adds just D_16,
			// D_15 and D_21.
			if (asigurat._val_C_1 != 2) {
				angajator._cnt_A40++;
				angajator._agg_A41 += _D_16_f;
				angajator._agg_A42 += _D_14_f;
				angajator._agg_A43 += _D_15_f;
				angajator._agg_A44 += _D_20_f;
				angajator._agg_A45 += _D_21_f;
			} else {
				angajator._cnt_A106++;
				angajator._agg_A107 += _D_16_f;
				angajator._agg_A108 += _D_15_f;
				angajator._agg_A109 += _D_21_f;
			}
		}

		// 07, 10
		if (_D_9_f == 7 || _D_9_f == 10) {
			if (asigurat._val_C_1 != 2) {
				angajator._cnt_A46++;
				angajator._agg_A47 += _D_16_f;
				angajator._agg_A48 += _D_15_f;
				angajator._agg_A49 += _D_21_f;
			} else {
				angajator._cnt_A110++;
				angajator._agg_A111 += _D_16_f;
				angajator._agg_A112 += _D_15_f;
				angajator._agg_A113 += _D_21_f;
			}
		}
		if (_D_9_f == 8) {
			if (asigurat._val_C_1 != 2) {
				angajator._cnt_A50++;
				angajator._agg_A51 += _D_16_f;
				angajator._agg_A52 += _D_15_f;
				angajator._agg_A53 += _D_21_f;
			} else {
				angajator._cnt_A114++;
				angajator._agg_A115 += _D_16_f;
				angajator._agg_A116 += _D_15_f;
				angajator._agg_A117 += _D_21_f;
			}
		}
		if (_D_9_f == 9) {
			if (asigurat._val_C_1 != 2) {
				angajator._cnt_A54++;
				angajator._agg_A55 += _D_16_f;
				angajator._agg_A56 += _D_15_f;
				angajator._agg_A57 += _D_21_f;
			} else {
				angajator._cnt_A118++;
				angajator._agg_A119 += _D_16_f;
				angajator._agg_A120 += _D_15_f;
				angajator._agg_A121 += _D_21_f;
			}
		}
		if (_D_9_f == 15) {
			if (asigurat._val_C_1 != 2) {
				angajator._cnt_A58++;
				angajator._agg_A59 += _D_16_f;
				angajator._agg_A60 += _D_15_f;
				angajator._agg_A61 += _D_21_f;
			} else {
				angajator._cnt_A122++;
				angajator._agg_A123 += _D_16_f;
				angajator._agg_A124 += _D_15_f;
				angajator._agg_A125 += _D_21_f;
			}
		}
		// These parent totals grow for every certificate regardless of its code, and D_16 is added
		// to both _agg_S59 and _agg_S80.
		asigurat._agg_S59 += _D_16_f;
		asigurat._agg_S65 += _D_20_f;
		asigurat._agg_S66 += _D_21_f;
		asigurat._agg_S80 += _D_16_f;
	}
	
	@Override
	public void initialization() {
		// Clearing these fields to null or 0 keeps values from a previous record from leaking into
		// the checks and sums of the next one.
		_D_1 = null;
		_D_2 = null;
		_D_3 = null;
		_D_4 = null;
		_D_5 = null;
		_D_5_f = null;
		_D_6 = null;
		_D_6_f = null;
		_D_7 = null;
		_D_7_f = null;
		_D_8 = null;
		_D_9 = null;
		_D_10 = null;
		_D_10_f = 0;
		_D_11 = null;
		_D_12 = null;
		_D_13 = null;
		_D_14 = null;
		_D_14_f = 0;
		_D_15 = null;
		_D_15_f = 0;
		_D_16 = null;
		_D_16_f = 0;
		_D_17 = null;
		_D_17_f = 0;
		_D_18 = null;
		_D_18_f = 0;
		_D_19 = null;
		_D_19_f = 0;
		_D_20 = null;
		_D_20_f = 0;
		_D_21 = null;
		_D_21_f = 0;
	}
}
