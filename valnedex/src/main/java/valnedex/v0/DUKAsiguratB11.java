/*
 * Checks one asiguratB11 element by reading its eleven attributes between startValidation(0) and
 * endValidation(0) and keeping only their raw strings. Nothing is passed to a parent, so
 * aggregation is empty, and initialization nulls the strings.
 */
package valnedex.v0;

/**
 * Valideaza o sectiune asiguratB11; parintele ei este sectiunea asiguratB1 care o contine, dat de
 * setParent.
 */
public class DUKAsiguratB11 extends DUKDataObjectRoot {

	String _B11_1, _B11_2, _B11_3, _B11_41, _B11_42, _B11_43, _B11_5, _B11_6, _B11_71, _B11_72,
			_B11_73;

	public DUKAsiguratB11(ValneDex validator, DUKDataObjectRoot parent) {
		super(validator, parent);
	}

	@Override
	public void checkTag(int occurrence) {
		// The attributes are read in the fixed order B11_1 to B11_73, all with the same DUKConst
		// bounds and trailing arguments. None of their numeric values is copied from
		// _integerValue.
		startValidation(0);
		_B11_1 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "B11_1", 0, 1, 0);
		_B11_2 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "B11_2", 0, 1, 0);
		_B11_3 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "B11_3", 0, 1, 0);
		_B11_41 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "B11_41", 0, 1, 0);
		_B11_42 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "B11_42", 0, 1, 0);
		_B11_43 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "B11_43", 0, 1, 0);
		_B11_5 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "B11_5", 0, 1, 0);
		_B11_6 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "B11_6", 0, 1, 0);
		_B11_71 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "B11_71", 0, 1, 0);
		_B11_72 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "B11_72", 0, 1, 0);
		_B11_73 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "B11_73", 0, 1, 0);
		endValidation(0);
	}

	/**
	 * Left empty because this section adds nothing to any total.
	 */
	@Override
	public void aggregation(int occurrence) {
	}

	@Override
	public void initialization() {
		// All eleven strings are reset to null. No other state is held by this class.
		_B11_1 = _B11_2 = _B11_3 = _B11_41 = _B11_42 = _B11_43 = _B11_5 = _B11_6 = _B11_71 = _B11_72 =
				_B11_73 = null;
	}

}
