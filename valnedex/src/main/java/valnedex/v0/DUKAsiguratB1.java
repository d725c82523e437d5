/*
 * Checks one asiguratB1 element, marks the enclosing DUKAsigurat as type B, and keeps numeric
 * copies of four of its attributes. aggregation later adds those copies to the parent's S68, S69
 * and S75 totals. Because every B1 section adds to the same parent totals, the totals sum over all
 * B1 sections of a person.
 */
package valnedex.v0;

/**
 * Valideaza o sectiune asiguratB1, marcheaza asiguratul ca fiind de tip B si ii aduna totalurile
 * S68, S69 si S75.
 */
public class DUKAsiguratB1 extends DUKDataObjectRoot {

	String _B1_1, _B1_2, _B1_3, _B1_4, _B1_5, _B1_6, _B1_7, _B1_8, _B1_9, _B1_10;
	/**
	 * These are numeric copies of B1_1, B1_5, B1_9 and B1_10, each taken from _integerValue right
	 * after its read, for use by aggregation.
	 */
	long _B1_1_f, _B1_5_f, _B1_9_f, _B1_10_f;

	public DUKAsiguratB1(ValneDex validator, DUKDataObjectRoot parent) {
		super(validator, parent);
	}

	/**
	 * The cast needs a DUKAsigurat parent. The _isTypeB flag is set before any attribute is read.
	 */
	@Override
	public void checkTag(int occurrence) {
		((DUKAsigurat) _parent)._isTypeB = true;
		startValidation(0);
		_B1_1 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "B1_1", 0, 1, 0);
		_B1_1_f = _validator._integerValue;
		_B1_2 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "B1_2", 0, 1, 0);
		_B1_3 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "B1_3", 0, 1, 0);
		_B1_4 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "B1_4", 0, 1, 0);
		_B1_5 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "B1_5", 0, 1, 0);
		_B1_5_f = _validator._integerValue;
		_B1_6 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "B1_6", 0, 1, 0);
		_B1_7 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "B1_7", 0, 1, 0);
		_B1_8 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "B1_8", 0, 1, 0);
		_B1_9 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "B1_9", 0, 1, 0);
		_B1_9_f = _validator._integerValue;
		_B1_10 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "B1_10", 0, 1, 0);
		_B1_10_f = _validator._integerValue;
		endValidation(0);
	}

	/**
	 * B1_9 always goes to S68 and B1_5 always goes to S75. B1_10 goes to S69 only when B1_1 is 1
	 * or 3. For example, with B1_10=500, B1_1=2 leaves S69 unchanged, while B1_1=3 adds 500.
	 */
	@Override
	public void aggregation(int occurrence) {
		DUKAsigurat asigurat = (DUKAsigurat) _parent;
		asigurat._agg_S68 += _B1_9_f;
		if (_B1_1_f == 1 || _B1_1_f == 3)
			asigurat._agg_S69 += _B1_10_f;
		asigurat._agg_S75 += _B1_5_f;
	}

	@Override
	public void initialization() {
		_B1_1 = _B1_2 = _B1_3 = _B1_4 = _B1_5 = _B1_6 = _B1_7 = _B1_8 = _B1_9 = _B1_10 = null;
		// The numeric copies are zeroed as well, so stale values from a previous section cannot be
		// added again.
		_B1_1_f = _B1_5_f = _B1_9_f = _B1_10_f = 0;
	}

}
