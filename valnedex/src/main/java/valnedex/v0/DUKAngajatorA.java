/*
 * Validates one A record by reading its budget code, obligation code and its owed, deductible and
 * payment amounts through the shared ValneDex validator, and checks them against the DUKParameters
 * tables. The results go into the parent DUKAngajator's arrays, which are indexed by the
 * obligation's table index. checkTag must run before aggregation, which adds the checked payment
 * to the parent's A19 total. initialization clears the per-record fields so the same object can be
 * reused for the next record.
 */
package valnedex.v0;

import valnedex.DUKParameters;

import java.util.Arrays;

public class DUKAngajatorA extends DUKDataObjectRoot {

	// A // coduri obligatie cu aparitii unice
	String _A_codBugetar;
	String _A_codOblig;
	String _A_datorat;
	long _A_datorat_f;
	String _A_deductibil;
	long _A_deductibil_f;
	String _A_plata;
	long _A_plata_f; // A_plata = A_datorat - A_deductibil

	/**
	 * A reusable search key. Only _oblig is overwritten before each binary search, so it must hold
	 * the field the table is sorted by.
	 */
	DUKParameters.DUKOblig _key; // cheie de cautare dupa A_cod_oblig

	public DUKAngajatorA(ValneDex validator, DUKDataObjectRoot parent) {
		super(validator, parent);
		_key = new DUKParameters.DUKOblig("", "", -1, "");
	}

	@Override
	public void checkTag(int occurrence) {
		// A
		startValidation(0);
		_A_codBugetar = _validator.nextAttributeInList(_params._A_codBugetarList, "A_codBugetar", 10, 4, 1);
		// Keeps the error status from right after A_codBugetar was read, before the next read, so
		// the lookup below needs both codes to be free of errors.
		long errexit = _validator.hasCurrentAttributeErrors();
		_A_codOblig = _validator.nextAttributeInList(_params._A_cod_obligList, "A_codOblig", 3, 4, 1);
		// k stays -1 when either code failed, which skips the per-index updates further down.
		int k = -1;
		int kk = -1;
		if ((_validator.hasCurrentAttributeErrors() == 0) && (errexit == 0)) {
			_key._oblig = _A_codOblig;
			// pos is used directly as an array index; this relies on a code that passed the list
			// check being present in _A_codOblig_Bugetar.
			int pos = Arrays.binarySearch(_params._A_codOblig_Bugetar, _key);
			k = _params._A_codOblig_Bugetar[pos]._index;
			if (!_params._A_codOblig_Bugetar[pos]._bugetar.equals(_A_codBugetar)) {
				_validator.addError(0, "A_codBugetar", "",
						_validator.fillParams("cod bugetar (@0@) incorect asociat cu cod obligatie (@1@)", _A_codBugetar,
								_A_codOblig));
			}
			// The parent's _A_codOblig slot for this index is filled by the first record with this
			// code, so a second record with the same code finds it non-null.
			if (((DUKAngajator) _parent)._A_codOblig[k] != null) {
				_validator.addError(1, "A20", "A_codOblig nu poate avea aparitii multiple", _validator
						.fillParams("cod obligatie (@0@) a mai fost introdus", _A_codOblig));
			} else {
				((DUKAngajator) _parent)._A_codOblig[k] = _A_codOblig;
			}
		}
		_A_datorat = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "A_datorat", 0, 1, 1);
		_A_datorat_f = _validator._integerValue;
		// The owed amount is recorded only for a known obligation index and only when the amount
		// itself had no errors.
		if ((k >= 0) && (_validator.hasCurrentAttributeErrors() == 0)) {
			((DUKAngajator) _parent)._A_datorat_introdus[k] = _A_datorat_f;
		}
		_A_deductibil = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "A_deductibil", 0, 1, 0);
		_A_deductibil_f = _validator._integerValue;
		// Shifts k so that 0 means no valid obligation and 1 and up mean table index plus one;
		// getCodOblig(k - 1) below turns it back into the table index.
		k++;
		// A non-zero deductible is rejected for shifted indexes 1-2, 8-13, 16 and 18 and above;
		// for example, table index 12 gives k=13 and is rejected, while table index 3 gives k=4
		// and is allowed.
		if ((k >= 1) && (_A_deductibil_f > 0) && (((k > 0) && (k < 3)) || ((k > 6) && (k < 14)) || (k == 16)
				|| (k > 17))) {
			_validator.addError(1, "A22.1", "", _validator.fillParams("A_deductibil (@0@) = 0 pt. cod_obligatie=@1@",
					_A_deductibil, _params.getCodOblig(k - 1)));
		}
		// Puts the deductible into the parent's A22 slots in a non-linear order: k 3..6 go to
		// slots 0..3, k 14 to slot 5, k 15 to slot 6, and k 17 to slot 4. Every other k stores
		// nothing.
		switch (k) {
		case 0:
			break;
		case 1:
			break;
		case 2:
			break;
		// A.22(0) .. A.22(3)
		case 3:
		case 4:
		case 5:
		case 6:
			((DUKAngajator) _parent)._A_deductibil_A22[k - 3] = _A_deductibil_f;
			break;
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
			break;
		// A.22(5) A.22(6) A.22(4)
		case 14:
			((DUKAngajator) _parent)._A_deductibil_A22[5] = _A_deductibil_f;
			break;
		case 15:
			((DUKAngajator) _parent)._A_deductibil_A22[6] = _A_deductibil_f;
			break;
		case 16:
			break;
		case 17:
			((DUKAngajator) _parent)._A_deductibil_A22[4] = _A_deductibil_f;
			break;
		default:
			break;
		}
		_A_plata = _validator.nextAttributeInInterval(DUKConst.LONG_0, DUKConst.LONG_15, "A_plata", 0, 1, 1);
		_A_plata_f = _validator._integerValue;
		// For example, owed 1000 and deductible 200 require a payment of exactly 800; any other
		// value raises A23.
		long p = _A_datorat_f - _A_deductibil_f;
		if (_A_plata_f != p) {
			_validator.addError(1, "A23", "", _validator.fillParams("A_plata (@0@) = A_datorat - A_deductibil (@1@)",
					_A_plata, Long.toString(p)));
		}
		endValidation(0);
	}

	/**
	 * Reads _A_plata_f from the last checkTag; after initialization it is 0 and adds nothing.
	 */
	@Override
	public void aggregation(int occurrence) {
		// total A_plata (A19)
		((DUKAngajator) _parent)._aggA_plata_A19 += _A_plata_f;
	}

	@Override
	public void initialization() {
		_A_codBugetar = null;
		_A_codOblig = null;
		_A_datorat = null;
		_A_datorat_f = 0;
		_A_deductibil = null;
		_A_deductibil_f = 0;
		_A_plata = null;
		_A_plata_f = 0;
	}

}
