/*
 * Checks the three B sections of a type B insured person, one per call, choosing the section from
 * the occurrence index: 0 for B2, 1 for B3, 2 for B4. Right after some reads, the numeric value
 * the validator leaves in _integerValue is copied into the parent DUKAsigurat's _val_ fields.
 * These copies are S59, S65, S66, S68, S69, S70, S75 and V57. A day sum is carried from the B3
 * call to the B4 call in _zile_V57. For V57 to include it, occurrence 1 must run before occurrence
 * 2, with initialization between persons.
 */
package valnedex.v0;

/**
 * Valideaza sectiunile asiguratB2, asiguratB3 si asiguratB4 ale unui asigurat de tip B si ii trece
 * valorile declarate pentru regulile S59 .. S75 si V57.
 */
public class DUKAsiguratB extends DUKDataObjectRoot {

	String _B2_1, _B2_2, _B2_3, _B2_4, _B2_5, _B2_6, _B2_7, _B3_1, _B3_2, _B3_3, _B3_4, _B3_5,
			_B3_6, _B3_7, _B3_8, _B3_9, _B3_10, _B3_11, _B3_12, _B3_13, _B4_1, _B4_2, _B4_3, _B4_4, _B4_5,
			_B4_6, _B4_7, _B4_8, _B4_14;
	/**
	 * The sum starts at 0 after initialization, is only added to in occurrence 1, and is only read
	 * in occurrence 2.
	 */
	long _zile_V57; // B3_1 + B3_2 + B3_3 + B3_5

	public DUKAsiguratB(ValneDex validator, DUKDataObjectRoot parent) {
		super(validator, parent);
	}

	@Override
	public void checkTag(int occurrence) {
		DUKAsigurat asigurat = (DUKAsigurat) _parent;
		// The occurrence is passed on to startValidation and endValidation, unlike the
		// single-section classes that always pass 0.
		startValidation(occurrence);
		// An occurrence other than 0, 1 or 2 reads nothing but still runs startValidation and
		// endValidation.
		switch (occurrence) {
		case 0: // B2
			_B2_1 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "B2_1", 0, 1, 0);
			_B2_2 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "B2_2", 0, 1, 0);
			_B2_3 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "B2_3", 0, 1, 0);
			_B2_4 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "B2_4", 0, 1, 0);
			_B2_5 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "B2_5", 0, 1, 0);
			_B2_6 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "B2_6", 0, 1, 0);
			_B2_7 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "B2_7", 0, 1, 0);
			break;
		case 1: // B3
			_B3_1 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_2, "B3_1", 0, 1, 0);
			// _integerValue is read right after each call, before the next read can replace it.
			// B3_4 is read but not added to the sum.
			_zile_V57 += _validator._integerValue;
			_B3_2 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_2, "B3_2", 0, 1, 0);
			_zile_V57 += _validator._integerValue;
			_B3_3 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_2, "B3_3", 0, 1, 0);
			_zile_V57 += _validator._integerValue;
			_B3_4 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_2, "B3_4", 0, 1, 0);
			_B3_5 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_2, "B3_5", 0, 1, 0);
			_zile_V57 += _validator._integerValue;
			_B3_6 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_2, "B3_6", 0, 1, 0);
			// The value from B3_6 becomes the parent's S59 value.
			asigurat._val_S59 = _validator._integerValue;
			_B3_7 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "B3_7", 0, 1, 0);
			_B3_8 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "B3_8", 0, 1, 0);
			_B3_9 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "B3_9", 0, 1, 0);
			_B3_10 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "B3_10", 0, 1, 0);
			_B3_11 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "B3_11", 0, 1, 0);
			_B3_12 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "B3_12", 0, 1, 0);
			// B3_12 and B3_13 give S65 and S66.
			asigurat._val_S65 = _validator._integerValue;
			_B3_13 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "B3_13", 0, 1, 0);
			asigurat._val_S66 = _validator._integerValue;
			break;
		case 2: // B4
			_B4_1 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_2, "B4_1", 0, 1, 0);
			// V57 is B4_1 plus the B3 days. Example: B3_1=2, B3_2=0, B3_3=1, B3_5=3 and B4_1=4
			// give 6+4=10.
			asigurat._val_V57 = _validator._integerValue + _zile_V57;
			_B4_2 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "B4_2", 0, 1, 0);
			asigurat._val_S68 = _validator._integerValue;
			_B4_3 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "B4_3", 0, 1, 0);
			// Once S69 is set from B4_3, the next step computes the expected S70 as S69 times
			// 0.005, rounded by the validator. For example, 12345 gives 61.725 before rounding.
			// Reading B4_4 afterwards stores the declared value separately in _val_S70.
			asigurat._val_S69 = _validator._integerValue;
			// B4_4 calculat cf. regulii: contributia individuala de somaj, 0,5 % din B4_3
			asigurat._agg_S70 = _validator.round(asigurat._val_S69 * 0.005);
			_B4_4 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "B4_4", 0, 1, 0);
			asigurat._val_S70 = _validator._integerValue;
			_B4_5 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "B4_5", 0, 1, 0);
			_B4_6 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "B4_6", 0, 1, 0);
			_B4_7 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "B4_7", 0, 1, 0);
			_B4_8 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "B4_8", 0, 1, 0);
			_B4_14 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "B4_14", 0, 1, 0);
			// The value from B4_14 becomes the parent's S75 value.
			asigurat._val_S75 = _validator._integerValue;
			break;
		}
		endValidation(occurrence);
	}

	/**
	 * Left empty because this class writes the parent's values directly during checkTag.
	 */
	@Override
	public void aggregation(int occurrence) {
	}

	@Override
	public void initialization() {
		_B2_1 = _B2_2 = _B2_3 = _B2_4 = _B2_5 = _B2_6 = _B2_7 = _B3_1 = _B3_2 = _B3_3 = _B3_4 = _B3_5 =
				_B3_6 = _B3_7 = _B3_8 = _B3_9 = _B3_10 = _B3_11 = _B3_12 = _B3_13 = _B4_1 = _B4_2 = _B4_3 =
				_B4_4 = _B4_5 = _B4_6 = _B4_7 = _B4_8 = _B4_14 = null;
		// Without this reset, B3 days from a previous person would be added into the next person's
		// V57.
		_zile_V57 = 0;
	}

}
