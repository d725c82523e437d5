package valnedex.v0;

/**
 * Limitele intervalelor date lui nextAttributeInInterval: LONG_n este cel mai mare numar de n cifre.
 */
public class DUKConst {

	static final Long LONG_0 = 0L;
	static final Long LONG_2 = 99L;
	static final Long LONG_3 = 999L;
	static final Long LONG_6 = 999999L;
	static final Long LONG_15 = 999999999999999L;
}
