/*
 * Checks an asiguratA element by reading its fifteen attributes between startValidation(0) and
 * endValidation(0), after marking the enclosing DUKAsigurat as type A. Only the raw strings are
 * kept. Nothing is pushed into the parent's totals, so aggregation is empty, and initialization
 * only nulls the strings.
 */
package valnedex.v0;

/**
 * Valideaza sectiunea asiguratA si marcheaza asiguratul ca fiind de tip A.
 */
public class DUKAsiguratA extends DUKDataObjectRoot {

	String _A_1, _A_2, _A_3, _A_4, _A_5, _A_6, _A_7, _A_8, _A_9, _A_10, _A_11, _A_12, _A_13, _A_14,
			_A_20;

	public DUKAsiguratA(ValneDex validator, DUKDataObjectRoot parent) {
		super(validator, parent);
	}

	/**
	 * The parent is cast to DUKAsigurat, so any other parent type throws ClassCastException. Its
	 * _isTypeA flag is set before startValidation, so the flag is raised whenever this section is
	 * checked.
	 */
	@Override
	public void checkTag(int occurrence) {
		((DUKAsigurat) _parent)._isTypeA = true;
		startValidation(0);
		// The attributes are read in the fixed order A_1 to A_14, then A_20, all with the same
		// DUKConst bounds. None of their numeric values is copied anywhere.
		_A_1 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "A_1", 0, 1, 0);
		_A_2 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "A_2", 0, 1, 0);
		_A_3 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "A_3", 0, 1, 0);
		_A_4 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "A_4", 0, 1, 0);
		_A_5 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "A_5", 0, 1, 0);
		_A_6 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "A_6", 0, 1, 0);
		_A_7 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "A_7", 0, 1, 0);
		_A_8 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "A_8", 0, 1, 0);
		_A_9 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "A_9", 0, 1, 0);
		_A_10 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "A_10", 0, 1, 0);
		_A_11 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "A_11", 0, 1, 0);
		_A_12 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "A_12", 0, 1, 0);
		_A_13 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "A_13", 0, 1, 0);
		_A_14 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "A_14", 0, 1, 0);
		_A_20 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "A_20", 0, 1, 0);
		endValidation(0);
	}

	/**
	 * Left empty because this section contributes nothing to the parent's aggregates.
	 */
	@Override
	public void aggregation(int occurrence) {
	}

	@Override
	public void initialization() {
		// Only the strings are reset; the parent's _isTypeA flag is left as it is.
		_A_1 = _A_2 = _A_3 = _A_4 = _A_5 = _A_6 = _A_7 = _A_8 = _A_9 = _A_10 = _A_11 = _A_12 = _A_13 =
				_A_14 = _A_20 = null;
	}

}
