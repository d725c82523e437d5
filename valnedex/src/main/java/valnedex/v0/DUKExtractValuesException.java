package valnedex.v0;

import org.xml.sax.SAXException;

/**
 * Oprirea voita a parsarii (dupa citirea perioadei sau dupa o eroare fatala).
 */
public class DUKExtractValuesException extends SAXException {

	private static final long serialVersionUID = 1L;

	public DUKExtractValuesException(String message) {
		super(message);
	}
}
