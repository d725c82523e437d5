/*
 * Checks one F2 element by reading its three attributes through the shared validator between
 * startValidation(0) and endValidation(0) and keeping each raw string. It adds nothing to any
 * parent total, and initialization clears the strings.
 */
package valnedex.v0;

/**
 * Valideaza o sectiune angajatorF2 (repetitiva).
 */
public class DUKAngajatorF2 extends DUKDataObjectRoot {

	String _F2_cif, _F2_id, _F2_suma;

	public DUKAngajatorF2(ValneDex validator, DUKDataObjectRoot parent) {
		super(validator, parent);
	}

	@Override
	public void checkTag(int occurrence) {
		startValidation(0);
		_F2_cif = _validator.nextAttributeAsCif("F2_cif", 0);
		_F2_id = _validator.nextAttribute("F2_id", 20, 4, 0);
		// F2_suma uses the same DUKConst bounds and trailing arguments as most numeric attributes
		// in these sections.
		_F2_suma = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "F2_suma", 0, 1, 0);
		endValidation(0);
	}

	@Override
	public void aggregation(int occurrence) {
	}

	@Override
	public void initialization() {
		_F2_cif = _F2_id = _F2_suma = null;
	}

}
