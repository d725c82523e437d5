/*
 * Reads the asiguratC element's fourteen optional integer attributes, each limited to 0 through
 * 999999999999999, and copies two of the parsed values into the enclosing asigurat.
 * startValidation and endValidation wrap the reads so that any attribute not read here is
 * reported. The field values stay until initialization clears them before the next C element.
 */
package valnedex.v0;

/**
 * Valideaza sectiunea asiguratC si marcheaza asiguratul ca fiind de tip C; C_1 si C_5 ajung la
 * asigurat pentru regulile S9, S80 si pentru totalurile din DUKAsiguratD.
 */
public class DUKAsiguratC extends DUKDataObjectRoot {

	String _C_1, _C_2, _C_3, _C_4, _C_5, _C_6, _C_7, _C_8, _C_9, _C_10, _C_11, _C_17, _C_18, _C_19;

	public DUKAsiguratC(ValneDex validator, DUKDataObjectRoot parent) {
		super(validator, parent);
	}

	@Override
	public void checkTag(int occurrence) {
		// ValneDex passes its asigurat object as the parent, and the type flag is set before any
		// attribute is read.
		DUKAsigurat asigurat = (DUKAsigurat) _parent;
		asigurat._isTypeC = true;
		startValidation(0);
		_C_1 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C_1", 0, 1, 0);
		// _integerValue must be read right after this call, because the next read resets it. A
		// missing C_1 gives 0, while an out-of-range value is still copied after its error.
		asigurat._val_C_1 = asigurat._type_S80 = _validator._integerValue;
		_C_2 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C_2", 0, 1, 0);
		_C_3 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C_3", 0, 1, 0);
		_C_4 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C_4", 0, 1, 0);
		_C_5 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C_5", 0, 1, 0);
		// C_5 is copied the same way, so this line must stay right after its own read.
		asigurat._val_S80 = _validator._integerValue;
		_C_6 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C_6", 0, 1, 0);
		_C_7 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C_7", 0, 1, 0);
		_C_8 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C_8", 0, 1, 0);
		_C_9 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C_9", 0, 1, 0);
		_C_10 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C_10", 0, 1, 0);
		_C_11 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C_11", 0, 1, 0);
		_C_17 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C_17", 0, 1, 0);
		_C_18 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C_18", 0, 1, 0);
		_C_19 = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C_19", 0, 1, 0);
		endValidation(0);
	}

	@Override
	public void aggregation(int occurrence) {
	}

	@Override
	public void initialization() {
		_C_1 = _C_2 = _C_3 = _C_4 = _C_5 = _C_6 = _C_7 = _C_8 = _C_9 = _C_10 = _C_11 = _C_17 = _C_18 =
				_C_19 = null;
	}

}
