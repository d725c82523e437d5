package valnedex.v0;

/**
 * Descrierea unui element din schema XML: numele, ID-ul, nivelul in arbore si daca poate contine
 * spatii (doar elementele cu subsectiuni). Se compara dupa nume.
 */
public class DUKTag implements Comparable<DUKTag> {

	String _tagName;
	int _tagId;
	int _tagDepth;
	boolean _whiteSpaceFlag;

	public DUKTag(String name, int id, int depth) {
		this(name, id, depth, false);
	}

	public DUKTag(String name, int id, int depth, boolean whiteSpaceFlag) {
		_tagName = name;
		_tagId = id;
		_tagDepth = depth;
		_whiteSpaceFlag = whiteSpaceFlag;
	}

	public int compareTo(DUKTag tag) {
		return _tagName.compareTo(tag._tagName);
	}
}
