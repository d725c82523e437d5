package valnedex.v0;

import valnedex.DUKParameters;

/**
 * Baza obiectelor care valideaza sectiunile declaratiei. Pentru fiecare sectiune tine lista
 * atributelor citite, ca un atribut necunoscut sa fie raportat.
 */
public abstract class DUKDataObjectRoot {

	ValneDex _validator;
	DUKDataObjectRoot _parent;
	DUKParameters _params;
	// lista atributelor fiecarei sectiuni, intoarsa de finalizeAttribCheck la prima citire
	private Object[] _attribLists = new Object[15];

	public DUKDataObjectRoot(ValneDex validator, DUKDataObjectRoot parent) {
		_validator = validator;
		_parent = parent;
		_params = _validator.getParams();
	}

	public void setParent(DUKDataObjectRoot parent) {
		_parent = parent;
	}

	void startValidation(int section) {
		_validator.initializeAtribList(_attribLists[section]);
	}

	void endValidation(int section) {
		Object list = _validator.finalizeAttribCheck();
		if (list != null)
			_attribLists[section] = list;
	}

	public abstract void checkTag(int occurrence);

	public abstract void aggregation(int occurrence);

	public abstract void initialization();
}
