package valnedex.v0;

import valnedex.DUKConnection;
import valnedex.DUKInfo;
import valnedex.DUKParameters;
import valnedex.DUKValidation;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Class to validate Declaratia Unica XML files and to extract (and optionally insert in database) data from them.
 * All elements must be in the namespace "mfp:anaf:dgti:declaratie_unica:declaratie:v1".
 */

public class ValneDex extends DefaultHandler implements DUKValidation
{

  /**
   * Parsed value of the last attribute read by nextAttribute; reset at each call.
   */
  long _integerValue;
  double _realValue;
  Date _dateValue;
  String _stringValue;
  boolean _attributeExists;

  /**
   * This formatter is shared by all instances and is lenient, so an out-of-range day such as
   * "32.01.2020" rolls over into February instead of failing. SimpleDateFormat keeps parse state,
   * so validators must not parse dates on several threads at once.
   */
  static SimpleDateFormat _dateFormat = new SimpleDateFormat("dd.MM.yyyy");
  static String _nl = System.getProperty("line.separator");
  /**
   * Splits on a literal dot, for the digit counts in nextAttributeDblPattern.
   */
  Pattern _dblPattern = Pattern.compile("\\.");

  private String _xmlFile;
  private String _errFile;
  private Attributes _attrib;
  private OutputStreamWriter _errorFile;
  private String _fatalErrors;
  private String _idAsig;
  private int _errorStatus; // bit0 -> error in current attribute ;  bit1 -> errors in previous attributes ; bit2 -> fatal error ; bit3 -> warning
  /**
   * Path of open sections for messages. Index 0 is angajator or asigurat, 1 is a section and 2 is
   * asiguratB11. _indStack is the deepest valid index, and -1 outside both.
   */
  private String[] _tagNameStack = new String[3];
  /**
   * Occurrence number of each path entry; for example, the third asigurat shows as "asigurat (3)".
   */
  private int[] _countStack = new int[3];
  private int _indStack;
  private int _tagCount;
  private int _tagDepth;

  /**
   * Whitespace permission of each open known element, indexed by _tagStackInd; it holds up to 10
   * nested levels.
   */
  private boolean[] _tagStack = new boolean[10];
  private int _tagStackInd;
  /**
   * Last opened element, named in messages about stray text.
   */
  private String _lastTag;

  /**
   * -1 before the root is read; after that, 2n or 2n+1 as set at the end of startElement and
   * endElement.
   */
  private int _status;
  private static final int[] _monthLen = {31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

  /**
   * Tag IDs are also the base of _status (2n open, 2n+1 closed). They must stay distinct and
   * non-negative, and they must match the case labels in startElement and endElement.
   */
  static final int ID_DECL_UNICA    =  0;
  static final int ID_ANGAJATOR     =  1;
  static final int ID_ANG_A         =  2;
  static final int ID_ANG_B         =  3;
  static final int ID_ANG_C1        =  4;
  static final int ID_ANG_C2        =  5;
  static final int ID_ANG_C3        =  6;
  static final int ID_ANG_C4        =  7;
  static final int ID_ANG_C5        =  8;
  static final int ID_ANG_C6        =  9;
  static final int ID_ANG_C7        = 10;
  static final int ID_ANG_D         = 11;
  static final int ID_ANG_E1        = 12;
  static final int ID_ANG_E2        = 13;
  static final int ID_ANG_E3        = 14;
  static final int ID_ANG_E4        = 15;
  static final int ID_ANG_F1        = 16;
  static final int ID_ANG_F2        = 17;
  static final int ID_ASIGURAT      = 18;
  static final int ID_ASIG_CO       = 19;
  static final int ID_ASIG_A        = 20;
  static final int ID_ASIG_B1       = 21;
  static final int ID_ASIG_B11      = 22;
  static final int ID_ASIG_B2       = 23;
  static final int ID_ASIG_B3       = 24;
  static final int ID_ASIG_B4       = 25;
  static final int ID_ASIG_C        = 26;
  static final int ID_ASIG_D        = 27;

  /**
   * The trailing index comments give the tag ID, not the array position; after the sort the order
   * is by name.
   */
  private static DUKTag[] _tags = // descrierile elementelor (tagurilor) din schema XML ; SUNT SORTATE dupa 'tag name' in blocul static !
  {
    new DUKTag("declaratieUnica",  ID_DECL_UNICA,    0,true    ), // 0
    new DUKTag("angajator",        ID_ANGAJATOR,     1,true),
    new DUKTag("angajatorA",       ID_ANG_A,         2        ), // 2
    new DUKTag("angajatorB",       ID_ANG_B,         2        ), // 3
    new DUKTag("angajatorC1",      ID_ANG_C1,        2        ), // 4
    new DUKTag("angajatorC2",      ID_ANG_C2,        2        ), // 5
    new DUKTag("angajatorC3",      ID_ANG_C3,        2        ), // 6
    new DUKTag("angajatorC4",      ID_ANG_C4,        2        ), // 7
    new DUKTag("angajatorC5",      ID_ANG_C5,        2        ), // 8
    new DUKTag("angajatorC6",      ID_ANG_C6,        2        ), // 9
    new DUKTag("angajatorC7",      ID_ANG_C7,        2        ), // 10
    new DUKTag("angajatorD",       ID_ANG_D,         2        ), // 11
    new DUKTag("angajatorE1",      ID_ANG_E1,        2        ), // 12
    new DUKTag("angajatorE2",      ID_ANG_E2,        2        ), // 13
    new DUKTag("angajatorE3",      ID_ANG_E3,        2        ), // 14
    new DUKTag("angajatorE4",      ID_ANG_E4,        2        ), // 15
    new DUKTag("angajatorF1",      ID_ANG_F1,        2        ), // 16
    new DUKTag("angajatorF2",      ID_ANG_F2,        2        ), // 17
    new DUKTag("asigurat",         ID_ASIGURAT,      1,true   ), // 18
    new DUKTag("coAsigurati",      ID_ASIG_CO,       2        ), // 19
    new DUKTag("asiguratA",        ID_ASIG_A,        2        ), // 20
    new DUKTag("asiguratB1",       ID_ASIG_B1,       2,true   ), // 21
    new DUKTag("asiguratB11",      ID_ASIG_B11,      3        ), // 22
    new DUKTag("asiguratB2",       ID_ASIG_B2,       2        ), // 23
    new DUKTag("asiguratB3",       ID_ASIG_B3,       2        ), // 24
    new DUKTag("asiguratB4",       ID_ASIG_B4,       2        ), // 25
    new DUKTag("asiguratC",        ID_ASIG_C,        2        ), // 26
    new DUKTag("asiguratD",        ID_ASIG_D,        2        )  // 27
  };

  private HashSet<String> _attribFullList;
  private boolean _emptyAttribListFlag;
  private int _effectiveAttribCount;

  private DUKDbAccess _baseDbObj = null;
  private DUKDbAccess _dbObj = null;
  private DUKParameters _params = null;

  private DUKAngajator _angajator = null;
  /**
   * Preallocated pools. The array length is the most occurrences accepted per file (29 A, 10 C5,
   * 1000 F2) or per asigurat (3 Co, 5 B1, 50 B11 across all B1, 10 D). One more is a fatal
   * structure error. Each index field counts the entries closed so far.
   */
  private DUKAngajatorA[] _angajatorA = new DUKAngajatorA[29];
  private int _indAngajatorA;
  private DUKAngajatorC5[] _angajatorC5 = new DUKAngajatorC5[10];
  private int _indAngajatorC5;
  private DUKAngajatorF2[] _angajatorF2 = new DUKAngajatorF2[1000];
  private int _indAngajatorF2;
  private DUKAsigurat _asigurat;
  private DUKAsiguratCo[] _asiguratCo = new DUKAsiguratCo[3];
  private int _indAsiguratCo;
  private DUKAsiguratA _asiguratA;
  private DUKAsiguratB _asiguratB;
  private DUKAsiguratB1[] _asiguratB1 = new DUKAsiguratB1[5];
  private int _indAsiguratB1;
  private DUKAsiguratB11[] _asiguratB11 = new DUKAsiguratB11[50];
  private int _indAsiguratB11;
  private DUKAsiguratC _asiguratC;
  private DUKAsiguratD[] _asiguratD = new DUKAsiguratD[10];
  private int _indAsiguratD;

  /**
   * Records which optional sections occurred so that only those are inserted. The angajator flags
   * are reset per file; B2, B3 and C are reset per asigurat.
   */
  boolean _existsC1;
  boolean _existsC2;
  boolean _existsC3;
  boolean _existsC4;
  boolean _existsC7;
  boolean _existsD;
  boolean _existsE1;
  boolean _existsE2;
  boolean _existsE3;
  boolean _existsE4;
  boolean _existsF1;
  /**
   * -1 before any A, B1 or C; 0 after A, 1 after B1, and 2 when C comes without either.
   */
  int _asigType;
  long _asigCnt;
  boolean _existsB2;
  boolean _existsB3;
  boolean _existsC;

  int _extractValuesFlag = 0; // 1 -> stop parsing after the root element is read

  static {
    Arrays.sort(_tags); // _tags are checked with binarySearch ; NEVER REMOVE THIS STATEMENT
    _dateFormat.setLenient(false); // strict date parsing: 31.02.2011 is an error, not 03.03.2011
  }

  /**
   * Validates one file and reads it to the end. Returns 0 when clean, 1 with warnings only, -1
   * with errors and -2 with a fatal error. info is filled only in the first two cases.
   */
  public int parseDocument ( String xmlPath,
                             String errPath,
                             DUKInfo info,
                             DUKParameters parameters)
  {
    return parseDocument (xmlPath, errPath, info, parameters, 0);
  } // parseDocument ()


  /**
   * With extractFlag 1 the parse stops right after the root element starts. Any other value reads
   * the whole file.
   */
  public int parseDocument ( String xmlPath,
                             String errPath,
                             DUKInfo info,
                             DUKParameters parameters,
                             int extractFlag)
  {
    String msg = null;
    int ret;

    _extractValuesFlag = extractFlag;
    _params = parameters;
    _xmlFile = xmlPath;

    // A null or empty errPath puts the error file next to the input; for example, "du.xml" gives
    // "du.xml.err.txt".
    if (errPath != null && !errPath.equals (""))
      _errFile = errPath;
    else
      _errFile = _xmlFile + ".err.txt";

    // A validator can be reused for several files in sequence. All per-file state is reset here so
    // nothing from the previous file leaks into the status, the stacks or the error bits.
    _tagStackInd = -1;
    _indStack = -1;
    _fatalErrors = "";
    _errorFile = null;
    _errorStatus = 0; // Global validation started fresh for each xml file
    _tagCount = 0;
    _tagDepth = -1;
    _status = -1;
    _idAsig = ""; // id of asigurat; only for error messages
    _asigCnt = 0;

    // Section objects are allocated once, on the first file, and then reused. Only the pool
    // indices below are reset per file, and each object is reinitialized when its element starts.
    if (_angajator == null)
    {
      _angajator = new DUKAngajator (this, null);
      for (int ii = 0; ii < _angajatorA.length ; ii++)
        _angajatorA[ii] = new DUKAngajatorA (this, _angajator);
      for (int ii = 0; ii < _angajatorC5.length ; ii++)
        _angajatorC5[ii] = new DUKAngajatorC5 (this, _angajator);
      for (int ii = 0; ii < _angajatorF2.length ; ii++)
        _angajatorF2[ii] = new DUKAngajatorF2 (this, _angajator);
      _asigurat = new DUKAsigurat (this, _angajator);
      for (int ii = 0; ii < _asiguratCo.length ; ii++)
        _asiguratCo[ii] = new DUKAsiguratCo (this, _asigurat);
      _asiguratA = new DUKAsiguratA (this, _asigurat);
      _asiguratB = new DUKAsiguratB (this, _asigurat);
      for (int ii = 0; ii < _asiguratB1.length ; ii++)
        _asiguratB1[ii] = new DUKAsiguratB1 (this, _asigurat);
      // B11 objects get their parent later, from setParent, because the enclosing B1 is known only
      // when the element starts.
      for (int ii = 0; ii < _asiguratB11.length ; ii++)
        _asiguratB11[ii] = new DUKAsiguratB11 (this, null);
      _asiguratC = new DUKAsiguratC (this, _asigurat);
      for (int ii = 0; ii < _asiguratD.length ; ii++)
        _asiguratD[ii] = new DUKAsiguratD (this, _asigurat);
    } // if (_angajator ...
    _indAngajatorA = 0;
    _indAngajatorC5 = 0;
    _indAngajatorF2 = 0;
    _indAsiguratCo = 0;
    _indAsiguratB1 = 0;
    _indAsiguratB11 = 0;
    _indAsiguratD = 0;

    _existsC1 = false;
    _existsC2 = false;
    _existsC3 = false;
    _existsC4 = false;
    _existsC7 = false;
    _existsD = false;
    _existsE1 = false;
    _existsE2 = false;
    _existsE3 = false;
    _existsE4 = false;
    _existsF1 = false;
    _asigType = -1;
    _existsB2 = false;
    _existsB3 = false;
    _existsC = false;

    // PARSER XML //
    try
    {
      SAXParserFactory spf;
      SAXParser sp;

      spf = SAXParserFactory.newInstance ();
      // Namespace awareness is required: startElement compares namespaceURI and looks tags up by
      // local name.
      spf.setNamespaceAware(true);
      // external entities and DTDs are not resolved
      spf.setFeature ("http://xml.org/sax/features/external-general-entities", false);
      spf.setFeature ("http://xml.org/sax/features/external-parameter-entities", false);
      spf.setFeature ("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

      sp = spf.newSAXParser ();

      sp.parse (_xmlFile, this);
    }
    catch (IOException ex)
    {
      msg = ex.getMessage();
    }
    catch (ParserConfigurationException ex)
    {
      msg = ex.getMessage();
    }
    catch (DUKExtractValuesException ex) // parsing was stopped on purpose
    {
    }
    catch (SAXException ex)
    {
      msg = ex.getMessage();
    }
    catch (Throwable ex)
    {
      msg = ex.toString();
    }

    // Any exception other than a deliberate stop marks the file as fatally rejected.
    if (msg != null) // There was a 'fatal' parsing error
    {
      addError (3, null, "", fillParams ("Eroare fatala de parsare: '@0@'", msg));
      _errorStatus |= (1 << 2); // set bit 2 for 'fatal error'
    }

    // A fatal error stops the parse before the root ends, so the sections already inserted are
    // rolled back here, as endElement does for the other errors.
    if (hasFatalErrors() != 0 && _dbObj != null)
    {
      _dbObj.rollBack ();
      _dbObj = null;
    }

    try
    {
      // The error file is open only if at least one message was written, since addError opens it
      // on first use.
      if (_errorFile != null)
        _errorFile.close();
    }
    catch (Throwable ex)
    {
      _fatalErrors += ex.getMessage() + _nl;
      _errorStatus |= (1 << 2); // set bit 2 for 'fatal error'
    }

    ret = 0; // all is ok

    // Any of bits 0 to 2 counts as an error; the fatal bit (bit 2) gives -2.
    if (getErrors() != 0)
      ret = (hasFatalErrors() != 0 ? -2 : -1);
    else // no errors
    {
      info._luna = adjustString (_angajator._luna_r);
      info._an = adjustString (_angajator._an_r);
      info._rec = adjustString (_angajator._d_rec);
      // A missing rectification value is returned as "0".
      if (info._rec.equals ("")) info._rec = "0";
      info._numeDeclar = adjustString (_angajator._nume_declar);
      info._prenumeDeclar = adjustString (_angajator._prenume_declar);
      info._functieDeclar = adjustString (_angajator._functie_declar);
      info._cif = adjustString (_angajator._cif);
      info._den = adjustString (_angajator._den);
      info._adrFisc = adjustString (_angajator._adrFisc);
      info._telFisc = adjustString (_angajator._telFisc);
      info._faxFisc = adjustString (_angajator._faxFisc);
      info._mailFisc = adjustString (_angajator._mailFisc);
      info._totalPlata = adjustString (_angajator._totalPlata_A);
      info._rgCom = adjustString (_angajator._rgCom);
      // Only angajatorA sections are returned as obligations; _indAngajatorA counts the ones
      // closed in this file.
      info._cnt = _indAngajatorA; // Obligations are the 'angajatorA' ones

      info._codOblig = new String[_indAngajatorA];
      info._codBugetar = new String[_indAngajatorA];
      info._datorat = new String[_indAngajatorA];
      info._deductibil = new String[_indAngajatorA];
      info._plata = new String[_indAngajatorA];
      info._numeOblig = new String[_indAngajatorA];
      info._idOblig = new String[_indAngajatorA];

      DUKParameters.DUKOblig keyOblig = new DUKParameters.DUKOblig ("", "", -1, "");
      for (int ii = 0; ii < _indAngajatorA; ii++)
      {
        info._codBugetar[ii] = adjustString (_angajatorA[ii]._A_codBugetar);

        keyOblig._oblig = _angajatorA[ii]._A_codOblig;
        // This search needs _A_codOblig_Bugetar sorted in the order that DUKOblig compares. Only
        // the _oblig field of the key is filled in.
        int ind = Arrays.binarySearch (_params._A_codOblig_Bugetar, keyOblig);
        info._numeOblig[ii] = adjustString (_params._A_codOblig_Bugetar[ind]._name);
        // The id is reported one higher than the stored _index.
        info._idOblig[ii] = Integer.toString (_params._A_codOblig_Bugetar[ind]._index + 1);
        info._codOblig[ii] = adjustString (_angajatorA[ii]._A_codOblig);
        info._datorat[ii] = adjustString (_angajatorA[ii]._A_datorat);
        info._deductibil[ii] = adjustString (_angajatorA[ii]._A_deductibil);
        info._plata[ii] = adjustString (_angajatorA[ii]._A_plata);
      } //for (int ii = 0;ii < _indAngajatorA; ii++)
      // Warnings change the result only when there are no errors.
      if (getWarnings() != 0)
        ret = 1; // warning message
    } // else no errors

    return ret;
  } // parseDocument ()


  // Write a warning/error line to the error file
  int addError (int typeCode, String xmlCode, String messCode, String message)
  {
    // Writes the message at error level (nivel 1).
    return addError (typeCode, xmlCode, messCode, message, 1);

  } // addError()


  // Write a warning (nivel == 0) or error line to the error file
  int addError (int typeCode, String xmlCode, String messCode, String message, int nivel)
  {
    StringBuffer sb = new StringBuffer (200);
    String tip = (nivel == 0 ? "atentionare" : "eroare");

    if (_errorFile == null)
      try
      {
        // The file is opened on the first message, so a file with no messages creates no error
        // file; an existing one is overwritten. It is written in UTF-8.
        _errorFile = new OutputStreamWriter (new FileOutputStream (_errFile),"UTF-8");
      }
      catch (IOException ex)
      {
        _fatalErrors += ex.getMessage() + _nl;
        _errorStatus |= (1 << 2); // set bit 2 for 'fatal error'
        return _errorStatus;
      }

    if (nivel == 0) // nivel de avertizare
      sb.append ("A:");
    else
      sb.append ("E:");

    for (int ii = 0; ii <= _indStack; ii++)
    {
      // Builds the section path, for example "E: asigurat (2) [id] sectiune asiguratD (3)".
      sb.append (" " + (ii == 0 ? "" : "sectiune ") + _tagNameStack[ii] + " (" + Integer.toString (_countStack[ii]) + ")"); // create the tree path

      if (ii == 0 && _idAsig != null && !_idAsig.equals (""))
        sb.append (" [" + _idAsig + "]"); // print the id of asigurat
    }
    if (_indStack < 0)
     sb.append (" validari globale");
    if (messCode != null && !messCode.equals (""))
      sb.append (_nl + " " + messCode);
    sb.append (_nl);

    // typeCode is 0 for attribute, 1 for rule, 2 for structure and 3 for other. xmlCode must not
    // be null for type 1.
    switch (typeCode)
    {
      case 0: // attribute error
        sb.append (" " + tip + " atribut: " + xmlCode + ": ");
        break;
      case 1: // rule error
        sb.append (" " + tip + " regula: " + xmlCode + (!xmlCode.equals ("") ? ": " : ""));
        break;
      case 2: // XML structure error
        sb.append (" " + tip + " structura: ");
        break;
      case 3: // other errors
        sb.append (" ");
        break;
    }

    sb.append (message + _nl);

    try
    {
      _errorFile.write (sb.toString());
    }
    catch (IOException ex)
    {
      _fatalErrors += ex.getMessage() + _nl;
      _errorStatus |= (1 << 2); // set bit 2 for 'fatal error'
      return _errorStatus;
    }

    if (nivel == 0) // nivel de avertizare
      _errorStatus |= (1 << 3); // set bit 3
    else
      _errorStatus |= (1 << 0); // set bit 0

    return _errorStatus;
  } // addError()


  // Checking attributes value
  String nextAttribute (String name, int len, int type, int option)
  {
    // Reset so a missing or failed value leaves 0 or null here, not the previous attribute's
    // value.
    _stringValue = null;
    _integerValue = 0;
    _realValue = 0;
    _dateValue = null;
    _attributeExists = false;

    if ((_errorStatus & (1 << 0)) != 0) // before reading an attribute, consider it ok (a priori)
      _errorStatus |= (1 << 1); // copy previous setting to bit1 which cumulate errors in an attribute interval
    _errorStatus &= ~(1 << 0); // clear bit0

    // retain attributes names for final processing
    if (_emptyAttribListFlag)
      _attribFullList.add (name);

    // get attribute value, if it exists
    if (_attrib != null)
      _stringValue = _attrib.getValue (name);

    // Only attributes that are present and read count toward _effectiveAttribCount, which
    // finalizeAttribCheck compares with the element's attribute total.
    if (_stringValue != null)
    {
      if ((option & 8) == 0) // 0x08 means value is not trimmed
      _stringValue = _stringValue.trim();
      _attributeExists = true;
      _effectiveAttribCount++;
    } // if (_stringValue != null)

    // Empty values skip the type checks; whether they are allowed depends on option 0x04.
    if (_stringValue != null && !_stringValue.equals (""))
    {
      switch (type)
      {
        case 1: // INT
          try
          {
            _integerValue = Long.parseLong (_stringValue);
          }
          catch (NumberFormatException e)
          {
            addError (0, name, "", fillParams ("numar intreg eronat: '@0@'", _stringValue));
          }
          break;

        case 2: // DBL
          try
          {
            _realValue = Double.parseDouble (_stringValue);
          }
          catch (NumberFormatException e)
          {
            addError (0, name, "", fillParams ("numar real eronat: '@0@'", _stringValue));
          }
          break;

        case 3: // DATE
          try
          {
            _dateValue = _dateFormat.parse (_stringValue);
            // getYear() returns the year minus 1900, so dates before 1900 are rejected.
            if (_dateValue.getYear () < 0)
              throw new ParseException ("", 0);
          }
          catch (ParseException e)
          {
            addError (0, name, "", fillParams ("data calendaristica eronata: '@0@'", _stringValue));
          }
          break;

        case 4:
          // Length is counted in UTF-16 chars, after trimming unless option 0x08 is set.
          if (_stringValue.length () > len)
            addError (0, name, "", fillParams ("sir mai lung de @0@ caractere ('@1@')", Integer.toString (len), _stringValue));
          break;

        default:
          addError (0, name, "", "eroare interna sau de programare");
      } // switch

      // A forbidden attribute is reported here only when its value is non-empty; an empty one
      // falls to the branch below.
      if ((option & 0x03) == 2) // if attribute must NOT exists (1 = mandatory, 2 = forbidden)
      {
        addError (0, name, "", fillParams ("atributul cu valoarea: '@0@' nu trebuie sa existe aici", _stringValue));
      }
    }
    else if (_stringValue != null) // if attribute exists but has an empty value
    {
      if ((option & 0x04) == 0) // 0x04 means empty value is allowed
        addError (0, name, "", "atribut prezent dar vid nepermis");
    } // if empty value
    else if ((option & 0x03) == 1) // if attribute is mandatory (1) and missing (null)
    {
      addError (0, name, "", "atributul trebuie sa existe");
    }

    return (_stringValue);
  } // nextAttribute()


  // Check if attributes value is in a list of values
  String nextAttributeInList (Object[] list, String name, int len, int type, int option)
  {
    String retour = null;
    int ind = 0;

    retour = nextAttribute (name, len, type, option);

    if (hasCurrentAttributeErrors() != 0 || retour == null || retour.equals(""))
      return retour;

    switch (type)
    {
      case 1: // INT
        // _integerValue is boxed to Long, so a list of Integer would fail in compareTo.
        ind = Arrays.binarySearch (list, _integerValue); // binarySearch works with 'long' for INT type
        ind = (ind < 0 ? list.length : 0); // 'ind = 0' means OK, 'ind=list.length' means KO
        break;

      case 2: // DBL
        ind = 0;
        while (ind < list.length && _realValue != (Double)list[ind])
          ind++;
        break;

      case 3: // DATE
        ind = 0;
        while (ind < list.length && !_dateValue.equals (list[ind]))
          ind++;
        break;

      case 4: // STRING
        ind = Arrays.binarySearch(list, _stringValue);
        ind = (ind < 0 ? list.length : 0); // 'ind = 0' means OK, 'ind=list.length' means KO
        break;
    } // switch

    if (ind >= list.length)
      addError (0, name, "", fillParams ("valoarea '@0@' nu se afla in lista", _stringValue));

    return (retour);
  } // nextAttributeInList()


  // Check if attributes value is in an interval
  String nextAttributeInInterval (Object minim, Object maxim, String name, int len, int type, int option)
  {
    String retour = null;
    boolean ok = false;

    retour = nextAttribute (name, len, type, option);

    if (hasCurrentAttributeErrors() != 0 || retour == null || retour.equals(""))
      return retour;

    if (type == 1) // INT
    {
      if ((maxim == null || _integerValue <= (Long)maxim)
          && (minim == null || _integerValue >= (Long)minim))
        ok = true;
    } // if (type == 1)

    else if (type == 2) // DBL
    {
      if ((maxim == null || _realValue <= (Double)maxim)
          && (minim == null || _realValue >= (Double)minim))
        ok = true;
    } // if (type == 2)

    else if (type == 3) // DATE
    {
      if ((maxim == null || _dateValue.before((Date)maxim)
                         || _dateValue.equals(maxim))
          && (minim == null || _dateValue.after((Date)minim)
                            || _dateValue.equals(minim)))
        ok = true;
    } // if (type == 3)

    else if (type == 4) // STRING
    {
      if ((maxim == null || _stringValue.compareTo ((String)maxim) <= 0)
          && (minim == null || _stringValue.compareTo ((String)minim) >= 0))
        ok = true;
    } // if (type == 4)

    if (!ok)
      addError (0, name, "", fillParams ("valoarea '@0@' nu se incadreaza in intervalul cerut", _stringValue));

    return (retour);
  } // nextAttributeInInterval()




  // realNumberValidation
  String nextAttributeDblPattern (Object minim, Object maxim, int whole, int fraction, String name, int option)
  {
    String retour = null;

    retour = nextAttribute (name, 0, 2, option);

    if (hasCurrentAttributeErrors() != 0 || retour == null || retour.equals(""))
      return retour;

    if ((maxim != null && _realValue > (Double)maxim)
        || (minim != null && _realValue < (Double)minim))
    {
      addError (0, name, "", fillParams ("valoarea '@0@' nu se incadreaza in intervalul cerut", _stringValue));
      return (retour);
    }

    String[] tokens = _dblPattern.split (retour, 0);

    boolean ok = true;
    if (tokens.length > 0 && tokens[0].length() > whole)
      ok = false;
    if (tokens.length > 1 && tokens[1].length() > fraction)
      ok = false;

    if (!ok) // too many whole or fraction digits
      addError (0, name, "", fillParams("numarul zecimal ('@0@') nu respecta modelul: @1@.@2@", _stringValue, Integer.toString (whole), Integer.toString(fraction)));

    return (retour);
  } // nextAttributeDblPattern()



  // getBinaryValues for nextAttributeStringAsLong ; if there are not only numeric then return null
  char[] getBinaryValues (String stringval)
  {
    int len = stringval.length();
    char[] binvalues = new char[len];

    stringval.getChars (0, len, binvalues, 0);

    // if not numeric values , then KO ; otherwise, convert to binary
    for (int ii = 0; ii < len; ii++)
      if (binvalues[ii] >= '0' && binvalues[ii] <= '9')
        binvalues[ii] -= '0';
      else
        return null;
    
    return binvalues;
  } // getBinaryValues


  // checkCNP -> Check is _stringValue is a good CNP (Cod Numeric Personal)
  // check digits (13) with code: 279146358279
  int checkCNP (String stringval)
  {
    // Index into binary values arrays
    final int cc0 = 0;
    final int cc1 = 1;
    final int cc2 = 2;
    final int cc3 = 3;
    final int cc4 = 4;
    final int cc5 = 5;
    final int cc6 = 6;
    final int cc7 = 7;
    final int cc8 = 8;
    final int cc9 = 9;
    final int cc10 = 10;
    final int cc11 = 11;
    final int cc12 = 12;

    int an, luna, zi, modcode;

    if (stringval.length() == 0)
      return 0;
    if (stringval.length() != 13)
      return -1;
    char[] binvalues;
    if ((binvalues = getBinaryValues (stringval)) == null)
      return -1;
    if (binvalues[cc0] != 1 && binvalues[cc0] != 2 && binvalues[cc0] != 5
       && binvalues[cc0] != 6 && binvalues[cc0] != 7 && binvalues[cc0] != 8)
      return -1;

    // Only a two-digit year is used; the century is not considered.
    an = binvalues[cc1] * 10 + binvalues[cc2];
    luna = binvalues[cc3] * 10 + binvalues[cc4];
    zi = binvalues[cc5] * 10 + binvalues[cc6];

    // 29 February needs yy divisible by 4, and yy 00 is rejected.
    if (luna == 0 || luna > 12 ||
       zi == 0 || zi > _monthLen[luna - 1] || //_monthLen array has no 'null' element before January
       (luna == 2 && zi == 29 && (an % 4 != 0 || an == 0)))
      return -1;

    // check if CNP is valid according to its last code number modulus
    modcode = (binvalues[cc0] * 2 + binvalues[cc1] * 7 + binvalues[cc2] * 9
              + binvalues[cc3] * 1 + binvalues[cc4] * 4 + binvalues[cc5] * 6
              + binvalues[cc6] * 3 + binvalues[cc7] * 5 + binvalues[cc8] * 8
              + binvalues[cc9] * 2 + binvalues[cc10] * 7 + binvalues[cc11] * 9) % 11;

    // A remainder of 10 maps to check digit 1.
    if (modcode == 10)
      modcode = 1;

    if (modcode != binvalues[cc12])
      return -1;

    return 0;
  } // checkCNP


  // checkNIF -> Check is _stringValue is a good NIF (Numericul de Identificare Fiscala)
  // check digits (13) with code: 279146358279
  int checkNIF (String stringval)
  {
    // Index into binary values arrays
    final int nif0 = 0;
    final int nif1 = 1;
    final int nif2 = 2;
    final int nif3 = 3;
    final int nif4 = 4;
    final int nif5 = 5;
    final int nif6 = 6;
    final int nif7 = 7;
    final int nif8 = 8;
    final int nif9 = 9;
    final int nif10 = 10;
    final int nif11 = 11;
    final int nif12 = 12;

    int modcode;

    if (stringval.length() == 0)
      return 0;
    if (stringval.length() != 13)
      return -1;
    char[] binvalues;
    if ((binvalues = getBinaryValues (stringval)) == null)
      return -1;
    // if it doesn't start with 9, then it may be a CNP, process it as such
    if (binvalues[nif0] != 9)
      return (checkCNP (stringval));

    // check if NIF is valid according to its last code number modulus
    modcode = (binvalues[nif0] * 2 + binvalues[nif1] * 7 + binvalues[nif2] * 9
              + binvalues[nif3] * 1 + binvalues[nif4] * 4 + binvalues[nif5] * 6
              + binvalues[nif6] * 3 + binvalues[nif7] * 5 + binvalues[nif8] * 8
              + binvalues[nif9] * 2 + binvalues[nif10] * 7 + binvalues[nif11] * 9) % 11;

    if (modcode == 10)
      modcode = 1;

    if (modcode != binvalues[nif12])
      return -1;

    return 0;
  } // checkNIF


  // checkCUI -> Check is _stringValue is a good CUI (Cod Unic de Inregistrare)
  // up to 10 digits, left padded with 0 ; first 9 digits weighted with code: 753217532, last one is the control digit
  int checkCUI (String stringval)
  {
    char[] cifchar = new char[10];
    char[] binvalues;
    int lunCui, modcode;

    lunCui = stringval.length();
    if (lunCui == 0)
      return 0;
    if (lunCui > 10 || stringval.startsWith ("0")) // leading zero is not allowed
      return -1;
    if ((binvalues = getBinaryValues (stringval)) == null) // check if there are only numbers and translate string to binary equivalent
      return -1;

    // prepare for checking: precede binvalues with 0 to get 10 values (control digit stored in 10th pos)
    for (int ii = 0; ii < (10 - lunCui); ii++)
      cifchar[ii] = 0;

    for (int ii = 0; ii < lunCui; ii++)
      cifchar[ii + 10 - lunCui] = binvalues[ii];

    // check: (7c1+5c2+3c3+2c4+c5+7c6+5c7+3c8+2c9)*10 MOD 11

    modcode = (cifchar[0] * 7 + cifchar[1] * 5 + cifchar[2] * 3 + cifchar[3] * 2 + cifchar[4] * 1 + cifchar[5] * 7 + cifchar[6] * 5 + cifchar[7] * 3 + cifchar[8] * 2) * 10 % 11;

    if (modcode == 10) // if rest of division by 11 is 10, the verification value shall be 0
      modcode = 0;

    if (modcode != cifchar[9])
      return -1;

    return 0;
  } // checkCUI


  // nextAttributeStringAsLong() is used for numeric codes which are treated as strings
  String nextAttributeStringAsLong (String name, int len, int option)
  {
    String retour = null;

    retour = nextAttribute (name, len, 4, option);

    if (hasCurrentAttributeErrors() != 0 || retour == null || retour.equals(""))
      return retour;

    if (getBinaryValues (retour) == null)
      addError (0, name, "", fillParams ("valoare nenumerica ('@0@')", _stringValue));

    return retour;
  } // nextAttributeStringAsLong()


  // nextAttributeAsCnp checks that string read as CNP is OK using checkCNP() int return code
  String nextAttributeAsCnp (String name, int option)
  {
    String retour = null;

    retour = nextAttribute (name, 13, 4, option);

    if (hasCurrentAttributeErrors() != 0 || retour == null || retour.equals(""))
      return retour;

    if (checkCNP (retour) != 0)
      addError (0, name, "", fillParams ("CNP invalid ('@0@')", _stringValue));
    return retour;
  } // nextAttributeAsCnp ()


  // nextAttributeAsNif checks that string read as CNP/NIF is OK using checkNIF() int return code
  String nextAttributeAsNif (String name, int option)
  {
    String retour = null;

    retour = nextAttribute (name, 13, 4, option);

    if (hasCurrentAttributeErrors() != 0 || retour == null || retour.equals(""))
      return retour;

    if (checkNIF (retour) != 0)
      addError (0, name, "", fillParams ("CNP invalid ('@0@')", _stringValue));
    return retour;
  } // nextAttributeAsNif ()


  // nextAttributeAsCui checks that string read as CUI is OK using checkCUI() int return code
  String nextAttributeAsCui (String name, int option)
  {
    String retour = null;

    retour = nextAttribute (name, 10, 4, option);

    if (hasCurrentAttributeErrors() != 0 || retour == null || retour.equals(""))
      return retour;

    if (checkCUI (retour) != 0)
      addError (0, name, "", fillParams ("CUI invalid ('@0@')", _stringValue));
    return retour;
  } // nextAttributeAsCui ()


  // nextAttributeAsCif checks that string read as CIF is OK using checkNIF() / checkCUI() int return codes
  String nextAttributeAsCif (String name, int option)
  {
    String retour = null;

    retour = nextAttribute (name, 13, 4, option);

    if (hasCurrentAttributeErrors() != 0 || retour == null || retour.equals(""))
      return retour;

    // Lengths 11 and 12 are neither form and are rejected below.
    if (retour.length() <= 10) // CUI
    {
      if (checkCUI (retour) != 0)
      {
        addError (0, name, "", fillParams ("CUI invalid ('@0@')", _stringValue));
      }
    } // if (retour.length() <= 10)

    else if (retour.length() == 13) // NIF
    {
      if (checkNIF (retour) != 0)
      {
        addError (0, name, "", fillParams ("CNP invalid ('@0@')", _stringValue));
      }
    } // else if (retour.length() == 13)
    else // neither CUI nor NIF
    {
      addError (0, name, "", fillParams ("Cod identificare fiscala (CIF) invalid ('@0@')", _stringValue));
    }

    return retour;
  } // nextAttributeAsCif()


  @Override
  public void startDocument() throws SAXException
  {
  }


  @Override
  public void endDocument() throws SAXException
  {
  }


  /**
   * Checks that the element is known, in the namespace and allowed after the previous one; then it
   * pushes path data and starts the section object. Structure problems set the fatal bit, which
   * stops parsing at the next event.
   */
  @Override
  public void startElement (String namespaceURI, String localName, String qName, Attributes atts) throws SAXException
  {
    int tagIndex, tagTreeLevel;
    int tagStatus;
    DUKTag searchTag = new DUKTag(localName, 0, 0);
    String errorMess = null;

    // Counted before the fatal check, so the count includes the element at which parsing stops.
    _tagCount++; // operation is done for each XML element in the file
    if (hasFatalErrors() != 0) // a fatal error means current file is rejected, no point to continue parsing XML objects
      throw new DUKExtractValuesException ("DUKExtractValuesException_fatalError");

    _tagDepth++; // current depth in the XML tree
    _effectiveAttribCount = 0; // to count the attributes which are read out of all the attribs which were given in XML file
    _attrib = atts;

    // Lookup is by local name only and needs _tags sorted, which the static block does.
    tagIndex = Arrays.binarySearch (_tags, searchTag);
    if (tagIndex < 0) // non valid tag name
    {
      addError (2, null, "", fillParams ("sectiune necunoscuta ('@0@')", localName));
      _errorStatus |= (1 << 2); // set bit 2
      return;
    } // if (tagIndex < 0)

    tagTreeLevel = _tags[tagIndex]._tagDepth; // at which level of the tree this tag is supposed to be
    _tagStackInd++;
    _lastTag = localName;
    // Pushed before the position check, so a misplaced element still gets a whitespace entry for
    // characters().
    _tagStack[_tagStackInd] = _tags[tagIndex]._whiteSpaceFlag;

    // this switch checks if the current object is ok in correlation to the previous one,
    // the status has the format: 2n = object n is being read; 2n+1 = object n was read completely
    tagStatus = _tags[tagIndex]._tagId; // this is the status to be set _if_ the current object is ok (normal case)
    int errCode = -1; // value is -1 if there is no error with the current object
    switch (tagStatus) // tagStatus is status that currently xml tag represents
    {
      case ID_DECL_UNICA:
        if (_status != -1)
          errCode = 0;
        else // normal situation
        {
          _angajator.initialization();
          _angajator.checkTag(ID_DECL_UNICA);

          // Stops the parse after the root start; parseDocument treats this exception as a normal
          // end.
          if (_extractValuesFlag == 1) // Stop here
            throw new DUKExtractValuesException("DUKExtractValuesException1");
        } // else normal situation 
        break;

      case ID_ANGAJATOR:
        if (_status != (2 * ID_DECL_UNICA)) // allowed only right after the root starts
          errCode = 0;
        else
        {
          _indStack = 0; // must be 0 on upper level in loops
          _tagNameStack[_indStack] = localName;
          _countStack[_indStack] = 1;
          _angajator.checkTag(ID_ANGAJATOR);
        } // else
        break;

      case ID_ANG_A: // repeating angajator section
        // The tree-level check only chooses the message; both cases are fatal structure errors.
        if (_status != (2 * ID_ANGAJATOR) && _status != (2 * ID_ANG_A + 1)) // allowed inside angajator, first or after a previous A
        {
          if (tagTreeLevel != _tagDepth) // not 'good level' in xml
            errCode = 1;
          else
            errCode = 2;
        } // if (_status != ...
        else
        {
          _indStack = 1; // must be 1 on next level in loops
          _tagNameStack[_indStack] = localName;
          // The first A after angajator is counted as 1, and each following A adds one.
          if (_status == 2 * ID_ANGAJATOR)
            _countStack[_indStack] = 1;
          else // (node is a re-enter)
            _countStack[_indStack]++;

          // Past the end of the pool the fatal bit is set. endElement then stops the parse before
          // it can index beyond this pool.
          if (_indAngajatorA < _angajatorA.length)
          {
            _angajatorA[_indAngajatorA].initialization();
            _angajatorA[_indAngajatorA].checkTag(0);
          }
          else
          {
            addError (2, null, "", fillParams ("prea multe sectiuni repetitive (maximum @0@ permise)", Integer.toString (_angajatorA.length)));
            _errorStatus |= (1 << 2); // set bit 2
          }
        }
        break;

      case ID_ANG_B: // angajator section B
        if (_status != (2 * ID_ANG_A + 1)) // must follow A
          errCode = 2;
        else
        {
          _indStack = 1; // must be 1 on next level in loops
          _tagNameStack[_indStack] = localName;
          _countStack[_indStack] = 1;
          _angajator.checkTag(2);
        }
        break;

      case ID_ANG_C1: // angajator section C1
        // Presence is marked before the position check, so a misplaced section still counts as
        // present.
        _existsC1 = true; //existence in xml
        if (_status != (2 * ID_ANG_B + 1)) // must follow B
          errCode = 2;
        else
        {
          {
            _indStack = 1; // must be 1 on next level in loops
            _tagNameStack[_indStack] = localName;
            _countStack[_indStack] = 1;
            _angajator.checkTag(3);
          }
        }
        break;

      case ID_ANG_C2: // angajator section C2
        _existsC2 = true;
        if (_status != (2 * ID_ANG_B + 1)
           && _status != (2 * ID_ANG_C1 + 1)) // must follow B or C1
          errCode = 2;
        else
        {
          _indStack = 1; // must be 1 on next level in loops
          _tagNameStack[_indStack] = localName;
          _countStack[_indStack] = 1;
          _angajator.checkTag(4);
        }
        break;

      case ID_ANG_C3: // angajator section C3
        _existsC3 = true;
        if (_status != (2 * ID_ANG_B + 1)
           && _status != (2 * ID_ANG_C1 + 1) && _status != (2 * ID_ANG_C2 + 1)) // must follow B, C1 or C2
          errCode = 2;
        else
        {
          _indStack = 1; // must be 1 on next level in loops
          _tagNameStack[_indStack] = localName;
          _countStack[_indStack] = 1;
          _angajator.checkTag(5);
        }
        break;

      case ID_ANG_C4: // angajator section C4
        _existsC4 = true;
        if (_status != (2 * ID_ANG_B + 1)
           && _status != (2 * ID_ANG_C1 + 1) && _status != (2 * ID_ANG_C2 + 1)
           && _status != (2 * ID_ANG_C3 + 1)) // must follow B, C1, C2 or C3
          errCode = 2;
        else
        {
          _indStack = 1; // must be 1 on next level in loops
          _tagNameStack[_indStack] = localName;
          _countStack[_indStack] = 1;
          _angajator.checkTag(6);
        }
        break;

      case ID_ANG_C5: // repeating angajator section
        if (_status != (2 * ID_ANG_B + 1)
           && _status != (2 * ID_ANG_C1 + 1) && _status != (2 * ID_ANG_C2 + 1)
           && _status != (2 * ID_ANG_C3 + 1) && _status != (2 * ID_ANG_C4 + 1)
           && _status != (2 * ID_ANG_C5 + 1)) // must follow B, any of C1:C4 or a previous C5
          errCode = 2;
        else
        {
          _indStack = 1; // must be 1 on next level in loops
          _tagNameStack[_indStack] = localName;

          if (_status != (2 * ID_ANG_C5 + 1))
            _countStack[_indStack] = 1;
          else
            _countStack[_indStack]++;

          if (_indAngajatorC5 < _angajatorC5.length)
          {
            _angajatorC5[_indAngajatorC5].initialization();
            _angajatorC5[_indAngajatorC5].checkTag(0);
          }
          else
          {
            addError (2, null, "", fillParams ("prea multe sectiuni repetitive (maximum @0@ permise)", Integer.toString (_angajatorC5.length)));
            _errorStatus |= (1 << 2); // set bit 2
          }
        }
        break;

      case ID_ANG_C6: // angajator section C6
        if (_status != (2 * ID_ANG_B + 1)
           && _status != (2 * ID_ANG_C1 + 1) && _status != (2 * ID_ANG_C2 + 1)
           && _status != (2 * ID_ANG_C3 + 1) && _status != (2 * ID_ANG_C4 + 1)
           && _status != (2 * ID_ANG_C5 + 1)) // must follow B or any of C1:C5
          errCode = 2;
        else
        {
          _indStack = 1; // must be 1 on next level in loops
          _tagNameStack[_indStack] = localName;
          _countStack[_indStack] = 1;
          _angajator.checkTag(7);
        }
        break;

      case ID_ANG_C7: // angajator section C7
        _existsC7 = true;
        if (_status != (2 * ID_ANG_C6 + 1)) // must follow C6
          errCode = 2;
        else
        {
          _indStack = 1; // must be 1 on next level in loops
          _tagNameStack[_indStack] = localName;
          _countStack[_indStack] = 1;
          _angajator.checkTag(8);
        }
        break;

      case ID_ANG_D: // angajator section D
        _existsD = true;
        if (_status != (2 * ID_ANG_C6 + 1)
           && _status != (2 * ID_ANG_C7 + 1)) // must follow C6 or C7
          errCode = 2;
        else
        {
          _indStack = 1; // must be 1 on next level in loops
          _tagNameStack[_indStack] = localName;
          _countStack[_indStack] = 1;
          _angajator.checkTag(9);
        }
        break;

      case ID_ANG_E1: // angajator section E1
        _existsE1 = true;
        if (_status != (2 * ID_ANG_C6 + 1)
           && _status != (2 * ID_ANG_C7 + 1) && _status != (2 * ID_ANG_D + 1)) // must follow C6, C7 or D
          errCode = 2;
        else
        {
          _indStack = 1; // must be 1 on next level in loops
          _tagNameStack[_indStack] = localName;
          _countStack[_indStack] = 1;
          _angajator.checkTag(10);
        }
        break;

      case ID_ANG_E2: // angajator section E2
        _existsE2 = true;
        if (_status != (2 * ID_ANG_C6 + 1)
           && _status != (2 * ID_ANG_C7 + 1) && _status != (2 * ID_ANG_D + 1)
           && _status != (2 * ID_ANG_E1 + 1)) // must follow C6, C7, D or E1
          errCode = 2;
        else
        {
          _indStack = 1; // must be 1 on next level in loops
          _tagNameStack[_indStack] = localName;
          _countStack[_indStack] = 1;
          _angajator.checkTag(11);
        }
        break;

      case ID_ANG_E3: // angajator section E3
        _existsE3 = true;
        if (_status != (2 * ID_ANG_C6 + 1)
           && _status != (2 * ID_ANG_C7 + 1) && _status != (2 * ID_ANG_D + 1)
           && _status != (2 * ID_ANG_E1 + 1) && _status != (2 * ID_ANG_E2 + 1)) // must follow C6, C7, D, E1 or E2
          errCode = 2;
        else
        {
          _indStack = 1; // must be 1 on next level in loops
          _tagNameStack[_indStack] = localName;
          _countStack[_indStack] = 1;
          _angajator.checkTag(12);
        }
        break;

      case ID_ANG_E4: // angajator section E4
        _existsE4 = true;
        if (_status != (2 * ID_ANG_C6 + 1)
           && _status != (2 * ID_ANG_C7 + 1) && _status != (2 * ID_ANG_D + 1)
           && _status != (2 * ID_ANG_E1 + 1) && _status != (2 * ID_ANG_E2 + 1)
           && _status != (2 * ID_ANG_E3 + 1)) // must follow C6, C7, D or any of E1:E3
          errCode = 2;
        else
        {
          _indStack = 1; // must be 1 on next level in loops
          _tagNameStack[_indStack] = localName;
          _countStack[_indStack] = 1;
          _angajator.checkTag(13);
        }
        break;

      case ID_ANG_F1: // angajator section F1
        _existsF1 = true;
         if (_status != (2 * ID_ANG_C6 + 1)
           && _status != (2 * ID_ANG_C7 + 1) && _status != (2 * ID_ANG_D + 1)
           && _status != (2 * ID_ANG_E1 + 1) && _status != (2 * ID_ANG_E2 + 1)
           && _status != (2 * ID_ANG_E3 + 1) && _status != (2 * ID_ANG_E4 + 1)) // must follow C6, C7, D or any of E1:E4
          errCode = 2;
        else
        {
          _indStack = 1; // must be 1 on next level in loops
          _tagNameStack[_indStack] = localName;
          _countStack[_indStack] = 1;
          _angajator.checkTag(14);
        }
        break;

      case ID_ANG_F2: // repeating angajator section F2
        if (_status != (2 * ID_ANG_F1 + 1) && _status != (2 * ID_ANG_F2 + 1)) // must follow F1 or a previous F2
          errCode = 2;
        else
        {
          _indStack = 1; // must be 1 on next level in loops
          _tagNameStack[_indStack] = localName;
          if (_status != (2 * ID_ANG_F2 + 1))
            _countStack[_indStack] = 1;
          else
            _countStack[_indStack]++;

          if (_indAngajatorF2 < _angajatorF2.length)
          {
            _angajatorF2[_indAngajatorF2].initialization();
            _angajatorF2[_indAngajatorF2].checkTag(0);
          }
          else
          {
            addError (2, null, "", fillParams ("prea multe sectiuni repetitive (maximum @0@ permise)", Integer.toString (_angajatorF2.length)));
            _errorStatus |= (1 << 2); // set bit 2
          }
        }
        break;

      case ID_ASIGURAT: // repeating asigurat section
        // An asigurat is allowed only after angajator has closed or after a previous asigurat has
        // closed.
        if (_status != (2 * ID_ANGAJATOR + 1) && _status != (2 * ID_ASIGURAT + 1)) // allowed after angajator ends or after a previous asigurat
          errCode = 2;
        else
        {
          _indStack = 0; // must be 0 on upper level in loops
          _tagNameStack[_indStack] = localName;
          if (_status == (2 * ID_ANGAJATOR + 1))
            _countStack[_indStack] = 1;
          else // (node is a re-enter)
            _countStack[_indStack]++;

          _asigurat.initialization ();
          _asigurat.checkTag (0);
        }
        // Per-asigurat pools and flags restart for every asigurat, even a misplaced one.
        _indAsiguratCo = 0; // reset the fields where asig data is stored
        _indAsiguratB1 = 0;
        _indAsiguratB11 = 0;
        _indAsiguratD = 0;
        _asigType = -1;
        _existsB2 = false;
        _existsB3 = false;
        _existsC = false;
        break;

      case ID_ASIG_CO: // repeating asigurat section CO
        if (_status != (2 * ID_ASIG_CO + 1) && _status != (2 * ID_ASIGURAT)) // allowed at asigurat start or after a previous CO
          errCode = 2;
        else
        {
          _indStack = 1; // distinguish asigurat second level from angajator second level
          _tagNameStack[_indStack] = localName;
          if (_status == (2 * ID_ASIGURAT))
            _countStack[_indStack] = 1;
          else // (node is a re-enter)
            _countStack[_indStack]++;

          if (_indAsiguratCo < _asiguratCo.length)
          {
            _asiguratCo[_indAsiguratCo].initialization();
            _asiguratCo[_indAsiguratCo].checkTag(0);
          }
          else
          {
            addError (2, null, "", fillParams ("prea multe sectiuni repetitive (maximum @0@ permise)", Integer.toString (_asiguratCo.length)));
            _errorStatus |= (1 << 2); // set bit 2
          }
        }
        break;

      case ID_ASIG_A: // asigurat section A
        if (_status != (2 * ID_ASIG_CO + 1) && _status != (2 * ID_ASIGURAT)) // allowed at asigurat start or after CO
          errCode = 2;
        else
        {
          _indStack = 1; // distinguish asigurat second level from angajator second level
          _tagNameStack[_indStack] = localName;
          _countStack[_indStack] = 1;
          _asiguratA.initialization();
          _asiguratA.checkTag(0);
        }
        // The type is set even when A is misplaced.
        _asigType = 0; //asigurat type A
        break;

      case ID_ASIG_B1: // repeating asigurat section B1
        if (_status != (2 * ID_ASIG_CO + 1) && _status != (2 * ID_ASIGURAT) && _status != (2 * ID_ASIG_B1 + 1)) // allowed at asigurat start, after CO or after a previous B1
          errCode = 2;
        else
        {
          _indStack = 1; // must be 1 on next level in loops
          _tagNameStack[_indStack] = localName;
          if (_status != (2 * ID_ASIG_B1 + 1))
            _countStack[_indStack] = 1;
          else
            _countStack[_indStack]++;

          if (_indAsiguratB1 < _asiguratB1.length)
          {
            _asiguratB1[_indAsiguratB1].initialization();
            _asiguratB1[_indAsiguratB1].checkTag(0);
          }
          else
          {
            addError (2, null, "", fillParams ("prea multe sectiuni repetitive (maximum @0@ permise)", Integer.toString (_asiguratB1.length)));
            _errorStatus |= (1 << 2); // set bit 2
          }
        }
        _asigType = 1; // asigurat type B
        break;

      case ID_ASIG_B11: // repeating asigurat section B11, nested in B1
        // 2*ID_ASIG_B1 means the enclosing B1 is open and no B11 has been read in it yet.
        if (_status != (2 * ID_ASIG_B1) && _status != (2 * ID_ASIG_B11 + 1)) // allowed inside B1, first or after a previous B11
          errCode = 2;
        else
        {
          _indStack = 2; // must be 2 on next level in loops
          _tagNameStack[_indStack] = localName;
          if (_status != (2 * ID_ASIG_B11 + 1))
            _countStack[_indStack] = 1;
          else
            _countStack[_indStack]++;

          if (_indStack <= 10 && _indAsiguratB11 < _asiguratB11.length)
          {
            // B11 entries share one pool across all B1 sections of an asigurat. Each is linked to
            // the B1 open now, whose index advances only when that B1 closes.
            _asiguratB11[_indAsiguratB11].setParent (_asiguratB1[_indAsiguratB1]); // link to the enclosing B1
            _asiguratB11[_indAsiguratB11].initialization();
            _asiguratB11[_indAsiguratB11].checkTag(0);
          }
          else
          {
            addError (2, null, "", fillParams ("prea multe sectiuni repetitive (maximum @0@ permise)", Integer.toString (_asiguratB11.length)));
            _errorStatus |= (1 << 2); // set bit 2
          }
        }
        break;

      case ID_ASIG_B2: // asigurat section B2
        _existsB2 = true;
        if (_status != (2 * ID_ASIG_B1 + 1)) // must follow B1
          errCode = 2;
        else
        {
          _indStack = 1; // distinguish asigurat second level from angajator second level
          _tagNameStack[_indStack] = localName;
          _countStack[_indStack] = 1;
          _asiguratB.initialization();
          _asiguratB.checkTag(0);
        }
        break;

      case ID_ASIG_B3: // asigurat section B3
        _existsB3 = true;
        if (_status != (2 * ID_ASIG_B1 + 1) && _status != (2 * ID_ASIG_B2 + 1)) // must follow B1 or B2
          errCode = 2;
        else
        {
          _indStack = 1; // distinguish asigurat second level from angajator second level
          _tagNameStack[_indStack] = localName;
          _countStack[_indStack] = 1;
          // B2, B3 and B4 fill one shared _asiguratB object. It is initialized only at the first
          // of them present, so data from an earlier one is kept.
          if (!_existsB2) _asiguratB.initialization(); // this is done earlier if _existsB2==true
          _asiguratB.checkTag(1);
        }
        break;

      case ID_ASIG_B4: // asigurat section B4
        if (_status != (2 * ID_ASIG_B1 + 1) && _status != (2 * ID_ASIG_B2 + 1) && _status != (2 * ID_ASIG_B3 + 1)) // must follow B1, B2 or B3
          errCode = 2;
        else
        {
          _indStack = 1; // distinguish asigurat second level from angajator second level
          _tagNameStack[_indStack] = localName;
          _countStack[_indStack] = 1;
          if (!_existsB2 && !_existsB3) _asiguratB.initialization(); // this is done earlier if _existsB2||_existsB3==true
          _asiguratB.checkTag(2);
        }
        break;

      case ID_ASIG_C: // asigurat section C
        // An asigurat with C but neither A nor B1 is type 2.
        if (_asigType < 0)
          _asigType = 2; // neither A nor B sections were there
        _existsC = true;
        if (_status != (2 * ID_ASIG_CO + 1) && _status != (2 * ID_ASIGURAT)
           && _status != (2 * ID_ASIG_A + 1) && _status != (2 * ID_ASIG_B4 + 1)) // allowed at asigurat start, after CO, A or B4
          errCode = 2;
        else
        {
          _indStack = 1; // distinguish asigurat second level from angajator second level
          _tagNameStack[_indStack] = localName;
          _countStack[_indStack] = 1;
          _asiguratC.initialization();
          _asiguratC.checkTag(0);
        }
        break;

      case ID_ASIG_D: // repeating asigurat section D
        if (_status != (2 * ID_ASIG_B4 + 1) && _status != (2 * ID_ASIG_C + 1) && _status != (2 * ID_ASIG_D + 1)) // must follow B4, C or a previous D
          errCode = 2;
        else
        {
          _indStack = 1; // distinguish asigurat second level from angajator second level
          _tagNameStack[_indStack] = localName;
          if (_status != (2 * ID_ASIG_D + 1))
            _countStack[_indStack] = 1;
          else
            _countStack[_indStack]++;

          if (_indAsiguratD < _asiguratD.length)
          {
            _asiguratD[_indAsiguratD].initialization();
            _asiguratD[_indAsiguratD].checkTag(0);
          }
          else
          {
            addError (2, null, "", fillParams ("prea multe sectiuni repetitive (maximum @0@ permise)", Integer.toString (_asiguratD.length)));
            _errorStatus |= (1 << 2); // set bit 2
          }
        }
        break;

    } // switch

    // Check namespace
    errorMess = "mfp:anaf:dgti:declaratie_unica:declaratie:v1";
    // The namespace is checked after the switch, so section objects have already been started for
    // an element in a wrong namespace. _status is then left unchanged.
    if (!namespaceURI.equals(errorMess))
    {
      addError(2, null, "", fillParams("namespace ('@0@') lipsa sau incorect la sectiunea @1@. Valoarea corecta este xmlns='@2@'", namespaceURI, localName, errorMess));
      _errorStatus |= (1 << 2);
      return;
    }

    // errCode 0 means repeated or unexpected, 1 means wrong level, and 2 means wrong order or a
    // missing earlier section. All of them are fatal.
    if (errCode >= 0)
    {
      switch (errCode)
      {
        case 0:
          errorMess = "sectiunea @0@' nu poate aparea de mai multe ori in acest context";
          break;

        case 1:
          errorMess = "sectiunea '@0@' apare pe un nivel incorect";
          break;

        case 2:
          errorMess = "sectiunea '@0@' este gresit pozitionata sau lipsesc sectiuni anterioare obligatorii";
          break;
      }

      errorMess = fillParams(errorMess, localName);

      addError(2, null, "", errorMess);
      _errorStatus |= (1 << 2);
    }

    // _status records progress as 2n while element n is open and 2n+1 once it has closed, where n
    // is the tag ID. For example, angajatorA (ID 2) gives 4 while open and 5 after its end. It is
    // set even after an ordering error, but not after an unknown tag or a wrong namespace, because
    // both return earlier.
    _status = 2 * tagStatus;
  } // startElement ()


  @Override
  public void endElement (String namespaceURI, String localName, String qName) throws SAXException
  {
    int tagIndex, tagTreeLevel;
    int tagStatus;
    String errorMess;

    DUKTag searchTag = new DUKTag(localName, 0, 0);

    if (hasFatalErrors() != 0) // a fatal error means current file is rejected, no point to continue parsing XML objects
      throw new DUKExtractValuesException ("DUKExtractValuesException_fatalError");

    _tagDepth--;
    _tagStackInd--;

    tagIndex = Arrays.binarySearch (_tags, searchTag);

    if (tagIndex < 0) // non valid tag name
    {
      addError (2, null, "", fillParams ("sectiune necunoscuta ('@0@')", localName));
      _errorStatus |= (1 << 2); // set bit 2
      return;
    }

    tagTreeLevel = _tags[tagIndex]._tagDepth;     // at which level of the tree this tag is supposed to be
    tagStatus = _tags[tagIndex]._tagId;          // this is the status of the current tag

    // this switch checks if the current object is ok in correlation with the previous one,
    // the status has the format: 2n = object n is being read; 2n+1 = object n was read completely
    int errCode = -1;
    switch (tagStatus)
    {
      case ID_DECL_UNICA:
        _indStack = -1;// value needed for correct XML adding errors
        if (_status == (2 * ID_ASIGURAT + 1) || _status == (2 * ID_ANGAJATOR + 1)) // after last asigurat or after angajator
        {
          // The whole file goes to the database in one transaction. Sections are inserted at each
          // angajator end and each asigurat end, and they are committed only here, when the file
          // has no errors.
          _angajator.aggregation(ID_DECL_UNICA);
          // Insert in DB if requested !!
          if (_dbObj != null)
          {
            if (getErrors() == 0)
            {
              String err = _dbObj.commit();
              if (err != null)
              {
                _dbObj.rollBack ();
                // After a rollback _dbObj stays null for the rest of this file and for later
                // files, until enableDbOperation is called again.
                _dbObj = null;
                addError (3, "", "", fillParams ("eroare commit: @0@", err));
                _errorStatus |= (1 << 2); // set bit 2
              } // if (err != null)
            } // if (getErrors() == 0)
            else // errors have occured
            {
              _dbObj.rollBack();
              _dbObj = null;
            }
          } // if (_dbObj != null)
        } // if (_status == ...
        else
        {
          errCode = 0;
        }
        break;

      case ID_ANGAJATOR:
        _indStack = 0; // must be 0 on upper level in loops
        // angajator may close only after C6, C7, D, any E section, F1 or F2.
        if (_status != (2 * ID_ANG_F2 + 1) && _status != (2 * ID_ANG_F1 + 1) && _status != (2 * ID_ANG_E4 + 1)
           && _status != (2 * ID_ANG_E3 + 1) && _status != (2 * ID_ANG_E2 + 1) && _status != (2 * ID_ANG_E1 + 1)
           && _status != (2 * ID_ANG_D + 1) && _status != (2 * ID_ANG_C7 + 1) && _status != (2 * ID_ANG_C6 + 1))
          errCode = 0;
        else
        {
          _angajator.aggregation(ID_ANGAJATOR);
          if (_dbObj != null)
          {
            if (getErrors() == 0)
            {
              String err = _dbObj.insertAngajator (_angajator);
              if (err != null)
              {
                _dbObj.rollBack ();
                _dbObj = null;
                addError (3, "", "", fillParams ("eroare insertie @0@ in BD: '@1@'", "angajator", err));
                _errorStatus |= (1 << 2); // set bit 2
                // break leaves the switch, so the remaining inserts of this angajator are skipped.
                break;
              } // if (err != null)

              err = _dbObj.insertAngajatorA (_indAngajatorA, _angajatorA);
              if (err != null)
              {
                _dbObj.rollBack ();
                _dbObj = null;
                addError (3, "", "", fillParams ("eroare insertie @0@ in BD: '@1@'", "angajatorA", err));
                _errorStatus |= (1 << 2); // set bit 2
                break;
              } // if (err != null)

              err = _dbObj.insertAngajatorB (_angajator);
              if (err != null)
              {
                _dbObj.rollBack ();
                _dbObj = null;
                addError (3, "", "", fillParams ("eroare insertie @0@ in BD: '@1@'", "angajatorB", err));
                _errorStatus |= (1 << 2); // set bit 2
                break;
              } // if (err != null)

              // Optional sections are inserted only if their element occurred in this file.
              if (_existsC1)
              {
                err = _dbObj.insertAngajatorC1 (_angajator);
                if (err != null)
                {
                  _dbObj.rollBack ();
                  _dbObj = null;
                  addError (3, "", "", fillParams ("eroare insertie @0@ in BD: '@1@'", "angajatorC1", err));
                  _errorStatus |= (1 << 2); // set bit 2
                  break;
                } // if (err != null)
              } // if (_existsC1)

              if (_existsC2)
              {
                err = _dbObj.insertAngajatorC2 (_angajator);
                if (err != null)
                {
                  _dbObj.rollBack ();
                  _dbObj = null;
                  addError (3, "", "", fillParams ("eroare insertie @0@ in BD: '@1@'", "angajatorC2", err));
                  _errorStatus |= (1 << 2); // set bit 2
                  break;
                } // if (err != null)
              } // if (_existsC2)

              if (_existsC3)
              {
                err = _dbObj.insertAngajatorC3 (_angajator);
                if (err != null)
                {
                  _dbObj.rollBack ();
                  _dbObj = null;
                  addError (3, "", "", fillParams ("eroare insertie @0@ in BD: '@1@'", "angajatorC3", err));
                  _errorStatus |= (1 << 2); // set bit 2
                  break;
                } // if (err != null)
              } // if (_existsC3)

              if (_existsC4)
              {
                err = _dbObj.insertAngajatorC4 (_angajator);
                if (err != null)
                {
                  _dbObj.rollBack ();
                  _dbObj = null;
                  addError (3, "", "", fillParams ("eroare insertie @0@ in BD: '@1@'", "angajatorC4", err));
                  _errorStatus |= (1 << 2); // set bit 2
                  break;
                } // if (err != null)
              } // if (_existsC4)

              err = _dbObj.insertAngajatorC5 (_indAngajatorC5, _angajatorC5);
              if (err != null)
              {
                _dbObj.rollBack ();
                _dbObj = null;
                addError (3, "", "", fillParams ("eroare insertie @0@ in BD: '@1@'", "angajatorC5", err));
                _errorStatus |= (1 << 2); // set bit 2
                break;
              } // if (err != null)

              err = _dbObj.insertAngajatorC6 (_angajator);
              if (err != null)
              {
                _dbObj.rollBack ();
                _dbObj = null;
                addError (3, "", "", fillParams ("eroare insertie @0@ in BD: '@1@'", "angajatorC6", err));
                _errorStatus |= (1 << 2); // set bit 2
                break;
              } // if (err != null)

              if (_existsC7)
              {
                err = _dbObj.insertAngajatorC7 (_angajator);
                if (err != null)
                {
                  _dbObj.rollBack ();
                  _dbObj = null;
                  addError (3, "", "", fillParams ("eroare insertie @0@ in BD: '@1@'", "angajatorC7", err));
                  _errorStatus |= (1 << 2); // set bit 2
                  break;
                } // if (err != null)
              } // if (_existsC7)

              if (_existsD)
              {
                err = _dbObj.insertAngajatorD (_angajator);
                if (err != null)
                {
                  _dbObj.rollBack ();
                  _dbObj = null;
                  addError (3, "", "", fillParams ("eroare insertie @0@ in BD: '@1@'", "angajatorD", err));
                  _errorStatus |= (1 << 2); // set bit 2
                  break;
                } // if (err != null)
              } // if (_existsD)

              if (_existsE1)
              {
                err = _dbObj.insertAngajatorE1 (_angajator);
                if (err != null)
                {
                  _dbObj.rollBack ();
                  _dbObj = null;
                  addError (3, "", "", fillParams ("eroare insertie @0@ in BD: '@1@'", "angajatorE1", err));
                  _errorStatus |= (1 << 2); // set bit 2
                  break;
                } // if (err != null)
              } // if (_existsE1)

              if (_existsE2)
              {
                err = _dbObj.insertAngajatorE2 (_angajator);
                if (err != null)
                {
                  _dbObj.rollBack ();
                  _dbObj = null;
                  addError (3, "", "", fillParams ("eroare insertie @0@ in BD: '@1@'", "angajatorE2", err));
                  _errorStatus |= (1 << 2); // set bit 2
                  break;
                } // if (err != null)
              } // if (_existsE2)

              if (_existsE3)
              {
                err = _dbObj.insertAngajatorE3 (_angajator);
                if (err != null)
                {
                  _dbObj.rollBack ();
                  _dbObj = null;
                  addError (3, "", "", fillParams ("eroare insertie @0@ in BD: '@1@'", "angajatorE3", err));
                  _errorStatus |= (1 << 2); // set bit 2
                  break;
                } // if (err != null)
              } // if (_existsE3)

              if (_existsE4)
              {
                err = _dbObj.insertAngajatorE4 (_angajator);
                if (err != null)
                {
                  _dbObj.rollBack ();
                  _dbObj = null;
                  addError (3, "", "", fillParams ("eroare insertie @0@ in BD: '@1@'", "angajatorE4", err));
                  _errorStatus |= (1 << 2); // set bit 2
                  break;
                } // if (err != null)
              } // if (_existsE4)

              if (_existsF1)
              {
                err = _dbObj.insertAngajatorF1 (_angajator);
                if (err != null)
                {
                  _dbObj.rollBack ();
                  _dbObj = null;
                  addError (3, "", "", fillParams ("eroare insertie @0@ in BD: '@1@'", "angajatorF1", err));
                  _errorStatus |= (1 << 2); // set bit 2
                  break;
                } // if (err != null)

                // F2 entries are inserted only together with F1, since F2 may only follow F1.
                err = _dbObj.insertAngajatorF2 (_indAngajatorF2, _angajatorF2);
                if (err != null)
                {
                  _dbObj.rollBack ();
                  _dbObj = null;
                  addError (3, "", "", fillParams ("eroare insertie @0@ in BD: '@1@'", "angajatorF2", err));
                  _errorStatus |= (1 << 2); // set bit 2
                } // if (err != null)
              } // if (_existsF1)
            } // if (getErrors() == 0)
            else
            {
              _dbObj.rollBack ();
              _dbObj = null;
            }
          } // if (_dbObj != null)
        } // else ... if (_status != ...
        break;

      case ID_ANG_A:
        if (_status != (2 * ID_ANG_A))
          errCode = 0;
        else
        {
          _angajatorA[_indAngajatorA].aggregation(0);
        } // else
        // The index advances even after an error, so it stays equal to the number of A elements
        // closed.
        ++_indAngajatorA;
        break;

      case ID_ANG_B:
        if (_status != (2 * ID_ANG_B))
          errCode = 0;
        else
        {
          _angajator.aggregation(2);
        } // else
        break;

      case ID_ANG_C1:
        if (_status != (2 * ID_ANG_C1))
          errCode = 0;
        else
        {
          _angajator.aggregation(3);
        } // else
        break;

      case ID_ANG_C2:
        if (_status != (2 * ID_ANG_C2))
          errCode = 0;
        else
        {
          _angajator.aggregation(4);
        } // else
        break;

      case ID_ANG_C3:
        if (_status != (2 * ID_ANG_C3))
          errCode = 0;
        else
        {
          _angajator.aggregation(5);
        } // else
        break;

      case ID_ANG_C4:
        if (_status != (2 * ID_ANG_C4))
          errCode = 0;
        else
        {
          _angajator.aggregation(6);
        } // else
        _existsC4 = true;
        break;

      case ID_ANG_C5:
        if (_status != (2 * ID_ANG_C5))
          errCode = 0;
        else
        {
          _angajatorC5[_indAngajatorC5].aggregation(0);
        } // else
        ++_indAngajatorC5;
        break;

      case ID_ANG_C6:
        if (_status != (2 * ID_ANG_C6))
          errCode = 0;
        else
        {
          _angajator.aggregation(7);
        } // else
        break;

      case ID_ANG_C7:
        if (_status != (2 * ID_ANG_C7))
          errCode = 0;
        else
        {
          _angajator.aggregation(8);
        } // else
        break;

      case ID_ANG_D:
        if (_status != (2 * ID_ANG_D))
          errCode = 0;
        else
        {
          _angajator.aggregation(9);
        } // else
        _existsD = true;
        break;

      case ID_ANG_E1:
        if (_status != (2 * ID_ANG_E1))
          errCode = 0;
        else
        {
          _angajator.aggregation(10);
        } // else
        break;

      case ID_ANG_E2:
        if (_status != (2 * ID_ANG_E2))
          errCode = 0;
        else
        {
          _angajator.aggregation(11);
        } // else
        break;

      case ID_ANG_E3:
        if (_status != (2 * ID_ANG_E3))
          errCode = 0;
        else
        {
          _angajator.aggregation(12);
        } // else
        break;

      case ID_ANG_E4:
        if (_status != (2 * ID_ANG_E4))
          errCode = 0;
        else
        {
          _angajator.aggregation(13);
        } // else
        break;

      case ID_ANG_F1:
        if (_status != (2 * ID_ANG_F1))
          errCode = 0;
        else
        {
          _angajator.aggregation(14);
        } // else
        _existsF1 = true;
        break;

      case ID_ANG_F2:
        if (_status != (2 * ID_ANG_F2))
          errCode = 0;
        else
        {
          _angajatorF2[_indAngajatorF2].aggregation(0);
        } // else
        ++_indAngajatorF2;
        break;

      case ID_ASIGURAT: // inserare asigurat si sectiunile lui
        _indStack = 0;//must be 0 on upper level in loops
        // asigurat may close only after A, B4, C or D.
        if (_status != (2 * ID_ASIG_A + 1) && _status != (2 * ID_ASIG_B4 + 1) && _status != (2 * ID_ASIG_D + 1) && _status != (2 * ID_ASIG_C + 1)) // asigurat must end after A, B4, C or D
          errCode = 0;
        else
        {
          _asigurat.aggregation(0);
          if (_dbObj != null)
          {
            if (getErrors() == 0)
            {
              // Counts the asigurati sent to the database in this file.
              _asigCnt += 1;
              String err = _dbObj.insertAsigurat (_asigurat);
              if (err != null)
              {
                _dbObj.rollBack ();
                _dbObj = null;
                addError (3, "", "", fillParams ("eroare insertie asigurat[@0@] @1@ in BD: '@2@'", _idAsig, "", err));
                _errorStatus |= (1 << 2); // set bit 2 for 'fatal error'
                break;
              } // if (err != null)

              err = _dbObj.insertAsiguratCo (_indAsiguratCo, _asiguratCo);
              if (err != null)
              {
                _dbObj.rollBack ();
                _dbObj = null;
                addError (3, "", "", fillParams ("eroare insertie asigurat[@0@] @1@ in BD: '@2@'", _idAsig, "asiguratCo", err));
                _errorStatus |= (1 << 2); // set bit 2 for 'fatal error'
                break;
              } // if (err != null)

              // _asigType picks the insert sequence. Type A inserts A, then C if present, then D.
              // Type B inserts B1 with its B11, then B2 and B3 if present, then B4, C if present,
              // and D. Any other type inserts C and D.
              if (_asigType == 0) // asigurat A
              {
                err = _dbObj.insertAsiguratA (_asiguratA);
                if (err != null)
                {
                  _dbObj.rollBack ();
                  _dbObj = null;
                  addError (3, "", "", fillParams ("eroare insertie asigurat[@0@] @1@ in BD: '@2@'", _idAsig, "asiguratA",  err));
                  _errorStatus |= (1 << 2); // set bit 2 for 'fatal error'
                  break;
                } // if (err != null)

                if (_existsC)
                {
                  err = _dbObj.insertAsiguratC (_asiguratC);
                  if (err != null)
                  {
                    _dbObj.rollBack ();
                    _dbObj = null;
                    addError (3, "", "", fillParams ("eroare insertie asigurat[@0@] @1@ in BD: '@2@'", _idAsig, "asiguratC", err));
                    _errorStatus |= (1 << 2); // set bit 2 for 'fatal error'
                    break;
                  } // if (err != null)
                } // if (_existsC)

                err = _dbObj.insertAsiguratD (_indAsiguratD, _asiguratD);
                if (err != null)
                {
                  _dbObj.rollBack ();
                  _dbObj = null;
                  addError (3, "", "", fillParams ("eroare insertie asigurat[@0@] @1@ in BD: '@2@'", _idAsig, "asiguratD", err));
                  _errorStatus |= (1 << 2); // set bit 2 for 'fatal error'
                  break;
                } // if (err != null)
              } //if (_asigType == 0)

              else if (_asigType == 1) // asigurat B
              {
                err = _dbObj.insertAsiguratB1 (_indAsiguratB1, _asiguratB1, _indAsiguratB11, _asiguratB11);
                if (err != null)
                {
                  _dbObj.rollBack ();
                  _dbObj = null;
                  addError (3, "", "", fillParams ("eroare insertie asigurat[@0@] @1@ in BD: '@2@'", _idAsig, "asiguratB1", err));
                  _errorStatus |= (1 << 2); // set bit 2 for 'fatal error'
                  break;
                } // if (err != null)

                if (_existsB2)
                {
                  err = _dbObj.insertAsiguratB2 (_asiguratB);
                  if (err != null)
                  {
                    _dbObj.rollBack ();
                    _dbObj = null;
                    addError (3, "", "", fillParams ("eroare insertie asigurat[@0@] @1@ in BD: '@2@'", _idAsig, "asiguratB2", err));
                    _errorStatus |= (1 << 2); // set bit 2 for 'fatal error'
                    break;
                  } // if (err != null)
                } // if (_existsB2)

                if (_existsB3)
                {
                  err = _dbObj.insertAsiguratB3 (_asiguratB);
                  if (err != null)
                  {
                    _dbObj.rollBack ();
                    _dbObj = null;
                    addError (3, "", "", fillParams ("eroare insertie asigurat[@0@] @1@ in BD: '@2@'", _idAsig, "asiguratB3", err));
                    _errorStatus |= (1 << 2); // set bit 2 for 'fatal error'
                    break;
                  } // if (err != null)
                } // if (_existsB3)

                err = _dbObj.insertAsiguratB4 (_asiguratB);
                if (err != null)
                {
                  _dbObj.rollBack ();
                  _dbObj = null;
                  addError (3, "", "", fillParams ("eroare insertie asigurat[@0@] @1@ in BD: '@2@'", _idAsig, "asiguratB4", err));
                  _errorStatus |= (1 << 2); // set bit 2 for 'fatal error'
                  break;
                } // if (err != null)

                if (_existsC)
                {
                  err = _dbObj.insertAsiguratC (_asiguratC);
                  if (err != null)
                  {
                    _dbObj.rollBack ();
                    _dbObj = null;
                    addError (3, "", "", fillParams ("eroare insertie asigurat[@0@] @1@ in BD: '@2@'", _idAsig, "asiguratC", err));
                    _errorStatus |= (1 << 2); // set bit 2 for 'fatal error'
                    break;
                  } // if (err != null)
                } // if (_existsC)

                err = _dbObj.insertAsiguratD (_indAsiguratD, _asiguratD);
                if (err != null)
                {
                  _dbObj.rollBack ();
                  _dbObj = null;
                  addError (3, "", "", fillParams ("eroare insertie asigurat[@0@] @1@ in BD: '@2@'", _idAsig, "asiguratD", err));
                  _errorStatus |= (1 << 2); // set bit 2 for 'fatal error'
                  break;
                } // if (err != null)
              } //else if (_asigType == 1)

              else // asigurat C
              {
                err = _dbObj.insertAsiguratC (_asiguratC);
                if (err != null)
                {
                  _dbObj.rollBack ();
                  _dbObj = null;
                  addError (3, "", "", fillParams ("eroare insertie asigurat[@0@] @1@ in BD: '@2@'", _idAsig, "asiguratC", err));
                  _errorStatus |= (1 << 2); // set bit 2 for 'fatal error'
                  break;
                } // if (err != null)

                err = _dbObj.insertAsiguratD (_indAsiguratD, _asiguratD);
                if (err != null)
                {
                  _dbObj.rollBack ();
                  _dbObj = null;
                  addError (3, "", "", fillParams ("eroare insertie asigurat[@0@] @1@ in BD: '@2@'", _idAsig, "asiguratD", err));
                  _errorStatus |= (1 << 2); // set bit 2 for 'fatal error'
                  break;
                } // if (err != null)
              } // else - asigurat C
            } // if (getErrors() == 0)
            else
            {
              _dbObj.rollBack ();
              _dbObj = null;
            }
          } // if (_dbObj != null)
        } // else ... if (_status != ...
        break;

      case ID_ASIG_CO:
        if (_status != (2 * ID_ASIG_CO))
          errCode = 0;
        else
        {
          _asiguratCo[_indAsiguratCo].aggregation(0);
        } // else
        ++_indAsiguratCo;
        break;

      case ID_ASIG_A:
        if (_status != (2 * ID_ASIG_A))
          errCode = 0;
        else
        {
          _asiguratA.aggregation(0);
        } // else
        break;

      case ID_ASIG_B1:
        // Closing B1 moves the path back from the B11 level to the section level.
        _indStack = 1;
        // B1 may close directly or after its last B11.
        if (_status != (2 * ID_ASIG_B1) && _status != (2 * ID_ASIG_B11 + 1))
          errCode = 0;
        else
        {
          _asiguratB1[_indAsiguratB1].aggregation(0);
        } // else
        ++_indAsiguratB1;
        break;

      case ID_ASIG_B11:
        if (_status != (2 * ID_ASIG_B11))
          errCode = 0;
        else
        {
          _asiguratB11[_indAsiguratB11].aggregation(0);
        } // else
        ++_indAsiguratB11;
        break;

      case ID_ASIG_B2:
        if (_status != (2 * ID_ASIG_B2))
          errCode = 0;
        else
        {
          _asiguratB.aggregation(0);
        } // else
        break;

      case ID_ASIG_B3:
        if (_status != (2 * ID_ASIG_B3))
          errCode = 0;
        else
        {
          _asiguratB.aggregation(1);
        } // else
        break;

      case ID_ASIG_B4:
        if (_status != (2 * ID_ASIG_B4))
          errCode = 0;
        else
        {
          _asiguratB.aggregation(2);
        } // else
        break;

      case ID_ASIG_C:
        if (_status != (2 * ID_ASIG_C))
          errCode = 0;
        else
        {
          _asiguratC.aggregation(0);
        } // else
        break;

      case ID_ASIG_D:
        if (_status != (2 * ID_ASIG_D))
          errCode = 0;
        else
        {
          _asiguratD[_indAsiguratD].aggregation(0);
        } // else
        ++_indAsiguratD;
        break;
    }

    if (errCode >= 0)
    {
      errorMess = "lipsa sectiune obligatorie inainte de sfarsitul sectiunii '@0@'";
      errorMess = fillParams(errorMess, localName);
      addError(2, null, "", errorMess);
      _errorStatus |= (1 << 2); // set bit 2 for 'fatal error'
    }

    // The element is marked as closed (2n+1) even after an error, so the next sibling is checked
    // against this element.
    _status = 2 * tagStatus + 1; // object read completely (format: 2n+1)
  } // endElement()


  @Override
  public void characters (char ch[], int start, int length) throws SAXException
  {
    if (hasFatalErrors() != 0) // a fatal error means current file is rejected, no point to continue parsing XML objects
      throw new DUKExtractValuesException ("DUKExtractValuesException_fatalError");

    // Any non-whitespace text is fatal; the schema carries data in attributes only.
    String charsCont = new String (ch, start, length).trim();

    // text content is not allowed in any section
    if (charsCont.length() != 0)
    {
      addError(2, null, "", fillParams("continut nepermis ('@0@') in sau dupa sectiunea @1@", charsCont, _lastTag));
      _errorStatus |= (1 << 2); // set bit 2 for 'fatal error'
      return;
    } // if (charsCont.length() != 0)
    else // check whitespace
    {
      // Whitespace is allowed only inside elements flagged for it; _tagStackInd points to the
      // innermost open element.
      if (!_tagStack[_tagStackInd])
      {
        addError(2, null, "", fillParams("continut nepermis (spatii) in sectiunea @0@", _lastTag));
        _errorStatus |= (1 << 2); // set bit 2 for 'fatal error'
        return;
      }
    }
  } // characters()


  /**
   * Recoverable parser diagnostics are not reported; validity comes from the checks in the element
   * handlers.
   */
  @Override
  public void warning (SAXParseException ex) throws SAXException
  {
  }

  @Override
  public void error (SAXParseException ex) throws SAXException
  {
  }

  @Override
  public void fatalError (SAXParseException ex) throws SAXException
  {
  } // fatalError()


  // Returns the error bits (0..2) of the status
  int getErrors()
  {
    return _errorStatus & 0x07;
  }

  // Returns the warning bit (3) of the status
  int getWarnings()
  {
    return _errorStatus & 0x08;
  }

  // Returns the error bits relative to the last called 'nextAttribute' function
  int hasCurrentAttributeErrors()
  {
    return _errorStatus & 0x05; // current attribute error (bit0) or fatal error (bit2)
  }

  // Extract from a status value the signal that a fatal error occured
  int hasFatalErrors()
  {
    return _errorStatus & 0x04;
  }

  void setIdAsig (String idAsig)
  {
    // id of asigurat for error messages
    _idAsig = idAsig;
  }

  /**
   * Null becomes "" so the values copied into DUKInfo are never null.
   */
  String adjustString (String str)
  {
    return (str == null ? "" : str);
  } // adjustString ()


  // Replace all substrings '@<i>@' by the string values of ss[<i>]
  String fillParams (String template,Object... ss)
  {
    String ret = template;

    // Placeholders are "@0@", "@1@" and so on. Values are quoted so '$' and '\' are copied
    // literally, null shows as 'lipsa', and every non-null argument must be a String.
    for (int i = 0; i < ss.length; i++)
      ret = ret.replaceAll ("@" + Integer.toString (i) + "@", ss[i] == null ? "'lipsa'" : Matcher.quoteReplacement ((String)ss[i]));

    return ret;
  } // fillParams()


  // to init _attribFullList : I use it to verify all the attributes found in xml are processed (so all are in this list) and that the list contains only xml attributes

  void initializeAtribList (Object ll)
  {
    // null starts a new list that nextAttribute fills for this element type. Otherwise ll is the
    // set returned earlier by finalizeAttribCheck, and it is only read.
    if (ll == null)
    {
      _emptyAttribListFlag = true; //to be set before any nextAttribute processing is done
      _attribFullList = new HashSet<String>();
    }
    else //list already completed, just do final checks
    {
      _emptyAttribListFlag = false; //to be set before any nextAttribute processing is done
      _attribFullList = (HashSet<String>)ll;
    }
  } // initializeAtribList ()


  // parcurge atributele din xml si verifica daca exista atribute ne trecute in lista (procesate)
  Object finalizeAttribCheck ()
  {
    String currentAttribName, namespace;

    // Scans only when the element has more attributes than were read; an unknown attribute is
    // reported under its local name.
    if (_attrib.getLength() > _effectiveAttribCount) // if given attributes are more than accessed, then unprocessed attributes exists somewhere; mark them as invalid
    {
      final int maxIndex = _attrib.getLength();
      for (int i = 0; i < maxIndex; i++)
      {
        currentAttribName = _attrib.getLocalName (i);

        // all the attribs given in XML and still unrecorded in HashSet are invalid
        if (!_attribFullList.contains (currentAttribName))
        {
          namespace = _attrib.getURI (i);

          // ignore the XMLSchema-instance attributes nil, type, schemaLocation and noNamespaceSchemaLocation
          if (!namespace.equals ("http://www.w3.org/2001/XMLSchema-instance") || namespace.equals ("http://www.w3.org/2001/XMLSchema-instance")
             && !currentAttribName.equals ("nil") && !currentAttribName.equals ("type")
             && !currentAttribName.equals ("schemaLocation") && !currentAttribName.equals ("noNamespaceSchemaLocation"))
          {
            addError (0, currentAttribName, "", fillParams ("atribut necunoscut ('@0@') in namespace='@1@'", currentAttribName, (namespace.equals ("http://www.w3.org/2001/XMLSchema-instance") ? "http://www.w3.org/2001/XMLSchema-instance" : "mfp:anaf:dgti:declaratie_unica:declaratie:v1")));
          }
        } // if (!_attribFullList.contains(currentAttribName))
      } // for loop
    } // if (_attrib.getLength() > _effectiveAttribCount)

    // The caller keeps the returned set and passes it to initializeAtribList next time; null means
    // the caller already has one.
    if (_emptyAttribListFlag) // the list was built now, return it
      return _attribFullList;
    else
      return null;

  } // finalizeAttribCheck ()


  public int setDbConnection (DUKConnection conn)
  {
  // Returns 0 when connected, 1 when a connection was already set, -1 for a null conn and -2 when
  // connectDB reports a failure. Inserts begin only after enableDbOperation.
  int retCode = 0; // all was ok

  if (_baseDbObj != null) // db object was already initiated
    retCode = 1; // failure due to already done operation
  else if (conn == null) // connection parameter was not set
    retCode = -1;
  else
  {
    _baseDbObj = new DUKDbAccess ();

    if (_baseDbObj.connectDB(conn.getConnection()) != null) // connect using the connection contained in object conn
      retCode = -2; // failure
  } // else
  return retCode;

  } // SetDbConnection ()


  // I request that the XMLs are inserted into DB
  public void enableDbOperation ()
  {
    // Without a successful setDbConnection beforehand, _dbObj stays null and nothing is inserted.
    _dbObj = _baseDbObj;
  } // enableDbOperation()


  // I request that the XMLs to not be inserted into DB
  public void disableDbOperation ()
  {
    _dbObj = null;
  } // disableDbOperation ()


  // Rounds a double to long ; non-zero values which would round to 0 give 1
  public long round (double valueToRound)
  {
    // For example, 0.3 gives 1 instead of 0, 2.5 gives 3, and 0 stays 0.
    long lrrd = Math.round (valueToRound);

    return (lrrd == 0 && valueToRound != 0 ? 1 : lrrd);
  } // round()

  // Only to read values from parsed files
  public DUKParameters getParams ()
  {
    return _params;
  } 
} // ValneDex
