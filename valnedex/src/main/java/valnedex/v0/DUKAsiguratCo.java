/*
 * Reads one coAsigurati entry: tip of up to 2 characters, a 13-digit cnp checked as a CNP or NIF,
 * and nume and prenume of up to 75 characters each. All four are optional, and only cnp rejects an
 * empty value.
 */
package valnedex.v0;

/**
 * Valideaza un coasigurat (sectiunea coAsigurati) al asiguratului.
 */
public class DUKAsiguratCo extends DUKDataObjectRoot {

	String _tip, _cnp, _nume, _prenume;

	public DUKAsiguratCo(ValneDex validator, DUKDataObjectRoot parent) {
		super(validator, parent);
	}

	@Override
	public void checkTag(int occurrence) {
		startValidation(0);
		_tip = _validator.nextAttribute("tip", 2, 4, 0);
		_cnp = _validator.nextAttributeAsNif("cnp", 0);
		_nume = _validator.nextAttribute("nume", 75, 4, 0);
		_prenume = _validator.nextAttribute("prenume", 75, 4, 0);
		endValidation(0);
	}

	@Override
	public void aggregation(int occurrence) {
	}

	@Override
	public void initialization() {
		_tip = _cnp = _nume = _prenume = null;
	}

}
