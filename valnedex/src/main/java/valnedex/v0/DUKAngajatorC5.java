/*
 * Validates one C5 subsidy record by reading a subsidy code from 1 to 10 and the recovered and
 * refunded amounts. It rejects a subsidy code that the same parent DUKAngajator has already seen,
 * and in aggregation adds the amounts to the parent's totals.
 */
package valnedex.v0;

public class DUKAngajatorC5 extends DUKDataObjectRoot {

	// C5

	String _C5_subv;
	/**
	 * Also used as a bit position in the parent's _flag_A92 mask, so its 1..10 range keeps the
	 * shift inside an int.
	 */
	long _C5_subv_f; // C5_subv - 1..10 - aparitii unice
	String _C5_recuperat;
	long _C5_recuperat_f;
	String _C5_restituit;
	long _C5_restituit_f;

	public DUKAngajatorC5(ValneDex validator, DUKDataObjectRoot parent) {
		super(validator, parent);
	}

	@Override
	public void checkTag(int occurrence) {
		DUKAngajator angajator = ((DUKAngajator) _parent);
		startValidation(0);
		_C5_subv = _validator.nextAttributeInInterval(1L, 10L, "C5_subv", 0, 1, 0);
		_C5_subv_f = _validator._integerValue;
		// fiecare cod de subventie deja intalnit are bitul sau setat in _flag_A92
		if ((angajator._flag_A92 & (1 << (int) _C5_subv_f)) != 0) {
			_validator.addError(1, "A92", "", _validator.fillParams("duplicare cod subventie C5_subv (@0@)", _C5_subv));
		}
		// The bit is set even when a duplicate was just reported; OR-ing it again leaves the mask
		// unchanged.
		angajator._flag_A92 |= 1 << (int) _C5_subv_f;
		_C5_recuperat = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C5_recuperat", 0, 1, 0);
		_C5_recuperat_f = _validator._integerValue;
		_C5_restituit = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "C5_restituit", 0, 1, 0);
		_C5_restituit_f = _validator._integerValue;
		endValidation(0);
	}

	/**
	 * The recovered amount is counted twice, once in the A22_17 total and once in the V79_2 total,
	 * while the refunded amount goes only to V79_1.
	 */
	@Override
	public void aggregation(int occurrence) {
		DUKAngajator angajator = ((DUKAngajator) _parent);
		angajator._agg_A22_17 += _C5_recuperat_f;
		angajator._agg_V79_1 += _C5_restituit_f;
		angajator._agg_V79_2 += _C5_recuperat_f;
	}

	@Override
	public void initialization() {
		_C5_subv = null;
		_C5_subv_f = 0;
		_C5_recuperat = null;
		_C5_recuperat_f = 0;
		_C5_restituit = null;
		_C5_restituit_f = 0;
	}

}
