/*
 * Loads one declaration into a database by calling the stored functions of the duk_loader package,
 * using one prepared CallableStatement per record kind. connectDB must run first: it keeps the
 * given connection, rolls back pending work on it and prepares all 27 statements. Each insert
 * method then registers parameter 1 as a VARCHAR return, binds string fields to parameters 2
 * onward, executes, and reads that return as an error message. Every method returns null on
 * success and a message on failure, including the text of any SQLException caught. The inserts
 * never commit; the caller ends the transaction with commit or rollBack.
 */
package valnedex.v0;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * An instance reuses the same statement objects for every call, so consecutive calls on one
 * instance share bound parameter state. Each insert rebinds every input parameter its statement
 * has before executing, so no value leaks from the previous row.
 */
public class DUKDbAccess
{

/**
 * Set only by connectDB and used by every other method. Until connectDB has run it is null, and
 * commit or rollBack would then throw NullPointerException, which their catch blocks do not
 * handle.
 */
private java.sql.Connection _connection;
/**
 * Each statement wraps one duk_loader function and is reused across calls. The placeholder count
 * in its call text is one return value plus N inputs, and the matching insert method binds indices
 * 2 to N+1; for example, cstmtAngajator has 22 inputs, bound at 2 through 23.
 */
private CallableStatement cstmtAngajator
        , cstmtAngajatorA
        , cstmtAngajatorB
        , cstmtAngajatorC1
        , cstmtAngajatorC2
        , cstmtAngajatorC3
        , cstmtAngajatorC4
        , cstmtAngajatorC5
        , cstmtAngajatorC6
        , cstmtAngajatorC7
        , cstmtAngajatorD
        , cstmtAngajatorE1
        , cstmtAngajatorE2
        , cstmtAngajatorE3
        , cstmtAngajatorE4
        , cstmtAngajatorF1
        , cstmtAngajatorF2
        , cstmtAsigurat
        , cstmtAsiguratCo
        , cstmtAsiguratA
        , cstmtAsiguratB1
        , cstmtAsiguratB11
        , cstmtAsiguratB2
        , cstmtAsiguratB3
        , cstmtAsiguratB4
        , cstmtAsiguratC
        , cstmtAsiguratD;
        
public String connectDB (Connection conn)
{
 try
 {
   _connection = conn;
   // Discards any uncommitted work already on the passed connection, so the inserts that follow
   // start a fresh transaction holding only this load's rows. Under JDBC, rollback on a connection
   // in auto-commit mode throws SQLException, so connectDB then returns that message before
   // preparing anything.
   _connection.rollback ();
   // JDBC escape syntax for a function call: the leading ? is the function's return value, read
   // later with getString(1), and the remaining 22 are its inputs in declaration order.
   cstmtAngajator = _connection.prepareCall ("{? = call duk_loader.insert_angajator(?, ?, ?, ?, ?, ?, ?, ?, ?, ?," +
                                             " ?, ?, ?, ?, ?, ?, ?, ?, ?, ?," +
                                             " ?, ?)}");
   cstmtAngajatorA = _connection.prepareCall ("{? = call duk_loader.insert_angajator_a(?, ?, ?, ?, ?)}");
   cstmtAngajatorB = _connection.prepareCall ("{? = call duk_loader.insert_angajator_b(?, ?, ?, ?)}");
   cstmtAngajatorC1 = _connection.prepareCall ("{? = call duk_loader.insert_angajator_c1(?, ?, ?, ?, ?, ?, ?, ?, ?, ?," +
                                               " ?, ?, ?, ?, ?, ?)}");
   cstmtAngajatorC2 = _connection.prepareCall ("{? = call duk_loader.insert_angajator_c2(?, ?, ?, ?, ?, ?, ?, ?, ?, ?," +
                                               " ?, ?, ?, ?, ?, ?, ?, ?, ?, ?," +
                                               " ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)}");
   cstmtAngajatorC3 = _connection.prepareCall ("{? = call duk_loader.insert_angajator_c3(?, ?, ?, ?, ?, ?, ?, ?, ?, ?," +
                                               " ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)}");
   cstmtAngajatorC4 = _connection.prepareCall ("{? = call duk_loader.insert_angajator_c4(?)}");
   cstmtAngajatorC5 = _connection.prepareCall ("{? = call duk_loader.insert_angajator_c5(?, ?, ?)}");
   cstmtAngajatorC6 = _connection.prepareCall ("{? = call duk_loader.insert_angajator_c6(?, ?)}");
   cstmtAngajatorC7 = _connection.prepareCall ("{? = call duk_loader.insert_angajator_c7(?, ?)}");
   cstmtAngajatorD = _connection.prepareCall ("{? = call duk_loader.insert_angajator_d(?, ?, ?, ?)}");
   cstmtAngajatorE1 = _connection.prepareCall ("{? = call duk_loader.insert_angajator_e1(?, ?, ?)}");
   cstmtAngajatorE2 = _connection.prepareCall ("{? = call duk_loader.insert_angajator_e2(?, ?, ?, ?, ?, ?, ?, ?, ?, ?," +
                                               " ?, ?, ?, ?, ?, ?, ?, ?, ?, ?," +
                                               " ?, ?, ?, ?, ?, ?, ?, ?)}");   
   cstmtAngajatorE3 = _connection.prepareCall ("{? = call duk_loader.insert_angajator_e3(?, ?, ?, ?, ?, ?, ?, ?, ?, ?," +
                                               " ?, ?, ?, ?, ?, ?, ?, ?)}");
   cstmtAngajatorE4 = _connection.prepareCall ("{? = call duk_loader.insert_angajator_e4(?, ?)}");
   cstmtAngajatorF1 = _connection.prepareCall ("{? = call duk_loader.insert_angajator_f1(?)}");
   cstmtAngajatorF2 = _connection.prepareCall ("{? = call duk_loader.insert_angajator_f2(?, ?, ?)}");
   cstmtAsigurat = _connection.prepareCall ("{? = call duk_loader.insert_asigurat(?, ?, ?, ?, ?, ?, ?, ?, ?, ?," +
                                            " ?)}");
   cstmtAsiguratCo = _connection.prepareCall ("{? = call duk_loader.insert_asigurat_co(?, ?, ?, ?)}");
   cstmtAsiguratA = _connection.prepareCall ("{? = call duk_loader.insert_asigurat_a(?, ?, ?, ?, ?, ?, ?, ?, ?, ?," +
                                             " ?, ?, ?, ?, ?)}");
   cstmtAsiguratB1 = _connection.prepareCall ("{? = call duk_loader.insert_asigurat_b1(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)}");
   cstmtAsiguratB11 = _connection.prepareCall ("{? = call duk_loader.insert_asigurat_b11(?, ?, ?, ?, ?, ?, ?, ?, ?, ?," +
                                               " ?)}");
   cstmtAsiguratB2 = _connection.prepareCall ("{? = call duk_loader.insert_asigurat_b2(?, ?, ?, ?, ?, ?, ?)}");
   cstmtAsiguratB3 = _connection.prepareCall ("{? = call duk_loader.insert_asigurat_b3(?, ?, ?, ?, ?, ?, ?, ?, ?, ?," +
                                              " ?, ?, ?)}");
   cstmtAsiguratB4 = _connection.prepareCall ("{? = call duk_loader.insert_asigurat_b4(?, ?, ?, ?, ?, ?, ?, ?, ?)}");
   cstmtAsiguratC = _connection.prepareCall ("{? = call duk_loader.insert_asigurat_c(?, ?, ?, ?, ?, ?, ?, ?, ?, ?," +
                                             " ?, ?, ?, ?)}");
   cstmtAsiguratD = _connection.prepareCall ("{? = call duk_loader.insert_asigurat_d(?, ?, ?, ?, ?, ?, ?, ?, ?, ?," +
                                             " ?, ?, ?, ?, ?, ?, ?, ?, ?, ?," +
                                             " ?)}");

  }
 catch (SQLException e)
 {
   // When one prepareCall fails, the fields assigned before it hold new statements and the rest
   // keep their earlier values, null on first use. A non-null result therefore means the instance
   // is not ready for inserts.
   return e.getMessage ();
 }
 // Null here means all 27 statements were prepared on the current connection.
 return null;
}

/**
 * Makes permanent every row inserted since connectDB or the last commit or rollBack. Returns null
 * on success or the driver's message.
 */
public String commit ()
{
 try
 {
   _connection.commit ();
 
 }
 catch (SQLException sqle)
 {
   return sqle.getMessage ();
 }
 return null;
}

/**
 * Drops every pending insert on the connection. Successful earlier inserts stay in the transaction
 * after a later one fails, so this is the way to undo a partly loaded declaration.
 */
public String rollBack ()
{
 try
 {
   _connection.rollback ();
 
 }
 catch (SQLException sqle)
 {
   return sqle.getMessage ();
 }
 return null;
}

/**
 * Inserts the header row: 22 fields of the DUKAngajator bound by position to parameters 2 through
 * 23. The binding order, not the field names, must match the parameter list of insert_angajator;
 * moving a line shifts every value after it.
 */
public String insertAngajator (DUKAngajator _a)
{
 String errMsg;
 try
 {
   // Must be registered before execute so the driver returns the function result; it is redone on
   // every call because the statement is reused.
   cstmtAngajator.registerOutParameter (1, java.sql.Types.VARCHAR);
   cstmtAngajator.setString (2, _a._luna_r);
   cstmtAngajator.setString (3, _a._an_r);
   cstmtAngajator.setString (4, _a._d_rec);
   cstmtAngajator.setString (5, _a._nume_declar);
   cstmtAngajator.setString (6, _a._prenume_declar);
   cstmtAngajator.setString (7, _a._functie_declar);
   cstmtAngajator.setString (8, _a._cif);
   cstmtAngajator.setString (9, _a._rgCom);
   cstmtAngajator.setString (10, _a._caen);
   cstmtAngajator.setString (11, _a._den);
   cstmtAngajator.setString (12, _a._adrSoc);
   cstmtAngajator.setString (13, _a._telSoc);
   cstmtAngajator.setString (14, _a._faxSoc);
   cstmtAngajator.setString (15, _a._mailSoc);
   cstmtAngajator.setString (16, _a._adrFisc);
   cstmtAngajator.setString (17, _a._telFisc);
   cstmtAngajator.setString (18, _a._faxFisc);
   cstmtAngajator.setString (19, _a._mailFisc);
   cstmtAngajator.setString (20, _a._casaAng);
   cstmtAngajator.setString (21, _a._tRisc);
   cstmtAngajator.setString (22, _a._dat);
   cstmtAngajator.setString (23, _a._totalPlata_A);
   cstmtAngajator.execute ();               
   // The function's return doubles as the status: null means the row was accepted, any other text
   // is the reason it was rejected.
   errMsg = cstmtAngajator.getString (1);
   if (errMsg == null) return null;
 }
 catch (SQLException sqle)
 { return sqle.getMessage ();
 }
 // Reached only when errMsg is non-null, so the method returns exactly the function's message.
 return errMsg;
}

/**
 * Inserts the first siza elements of arrA in order, one function call each. A siza of zero or less
 * makes no call and returns null; a siza larger than the array length throws
 * ArrayIndexOutOfBoundsException, which is not caught. The method stops at the first rejected row,
 * and rows before it remain inserted in the open transaction.
 */
public String insertAngajatorA (int siza, DUKAngajatorA[] arrA)
{
 String errMsg;
 int i;
 DUKAngajatorA _a;
 
 try
 {
   for (i=0; i<siza; i++)
   {
    _a = arrA[i];
    cstmtAngajatorA.registerOutParameter (1, java.sql.Types.VARCHAR);
    cstmtAngajatorA.setString (2, _a._A_codBugetar);
    cstmtAngajatorA.setString (3, _a._A_codOblig);
    cstmtAngajatorA.setString (4, _a._A_datorat);
    cstmtAngajatorA.setString (5, _a._A_deductibil);
    cstmtAngajatorA.setString (6, _a._A_plata);
    cstmtAngajatorA.execute ();
    errMsg = cstmtAngajatorA.getString (1);
    if (errMsg != null)
    {
      // The index is 1-based: if arrA[2] is rejected with message m, the result is "eroare la
      // angajatorA[3]: " followed by m.
      return "eroare la angajatorA[" + Integer.toString (i+1) +"]: " + errMsg;
    }
   }
 }
 catch (SQLException sqle)
 { return sqle.getMessage ();
 }
 return null;
}

/**
 * Uses the same DUKAngajator object as insertAngajator but reads only its _B_ fields, sending one
 * row of four values to parameters 2 through 5.
 */
public String insertAngajatorB (DUKAngajator _b)
{
 String errMsg;
 try
 {
   cstmtAngajatorB.registerOutParameter (1, java.sql.Types.VARCHAR);
   cstmtAngajatorB.setString (2, _b._B_cnp);
   cstmtAngajatorB.setString (3, _b._B_sanatate);
   cstmtAngajatorB.setString (4, _b._B_pensie);
   cstmtAngajatorB.setString (5, _b._B_brutSalarii);
   cstmtAngajatorB.execute ();               
   errMsg = cstmtAngajatorB.getString (1);
   if (errMsg == null) return null;
 }
 catch (SQLException sqle)
 { return sqle.getMessage ();
 }
 return errMsg;
}

/**
 * Sends 16 _C1_ fields to parameters 2 through 17. The order is positional and not sorted by name:
 * _C1_T is bound before _C1_T3.
 */
public String insertAngajatorC1 (DUKAngajator _c)
{
 String errMsg;
 try
 {
   cstmtAngajatorC1.registerOutParameter (1, java.sql.Types.VARCHAR);
   cstmtAngajatorC1.setString (2, _c._C1_11);
   cstmtAngajatorC1.setString (3, _c._C1_12);
   cstmtAngajatorC1.setString (4, _c._C1_13);
   cstmtAngajatorC1.setString (5, _c._C1_21);
   cstmtAngajatorC1.setString (6, _c._C1_22);
   cstmtAngajatorC1.setString (7, _c._C1_23);
   cstmtAngajatorC1.setString (8, _c._C1_31);
   cstmtAngajatorC1.setString (9, _c._C1_32);
   cstmtAngajatorC1.setString (10, _c._C1_33);
   cstmtAngajatorC1.setString (11, _c._C1_T1);
   cstmtAngajatorC1.setString (12, _c._C1_T2);
   cstmtAngajatorC1.setString (13, _c._C1_T);
   cstmtAngajatorC1.setString (14, _c._C1_T3);
   cstmtAngajatorC1.setString (15, _c._C1_5);
   cstmtAngajatorC1.setString (16, _c._C1_6);
   cstmtAngajatorC1.setString (17, _c._C1_7);
   cstmtAngajatorC1.execute ();               
   errMsg = cstmtAngajatorC1.getString (1);
   if (errMsg == null) return null;
 }
 catch (SQLException sqle)
 { return sqle.getMessage ();
 }
 return errMsg;
}

/**
 * Sends 30 _C2_ fields to parameters 2 through 31. The suffixes are not contiguous (_C2_22 is
 * followed by _C2_24), but the parameter positions are, so each field's place in this list is what
 * insert_angajator_c2 sees.
 */
public String insertAngajatorC2 (DUKAngajator _c)
{
 String errMsg;
 try
 {
   cstmtAngajatorC2.registerOutParameter (1, java.sql.Types.VARCHAR);
   cstmtAngajatorC2.setString (2, _c._C2_11);
   cstmtAngajatorC2.setString (3, _c._C2_12);
   cstmtAngajatorC2.setString (4, _c._C2_13);
   cstmtAngajatorC2.setString (5, _c._C2_14);
   cstmtAngajatorC2.setString (6, _c._C2_15);
   cstmtAngajatorC2.setString (7, _c._C2_16);
   cstmtAngajatorC2.setString (8, _c._C2_21);
   cstmtAngajatorC2.setString (9, _c._C2_22);
   cstmtAngajatorC2.setString (10, _c._C2_24);
   cstmtAngajatorC2.setString (11, _c._C2_26);
   cstmtAngajatorC2.setString (12, _c._C2_31);
   cstmtAngajatorC2.setString (13, _c._C2_32);
   cstmtAngajatorC2.setString (14, _c._C2_34);
   cstmtAngajatorC2.setString (15, _c._C2_36);
   cstmtAngajatorC2.setString (16, _c._C2_41);
   cstmtAngajatorC2.setString (17, _c._C2_42);
   cstmtAngajatorC2.setString (18, _c._C2_44);
   cstmtAngajatorC2.setString (19, _c._C2_46);
   cstmtAngajatorC2.setString (20, _c._C2_51);
   cstmtAngajatorC2.setString (21, _c._C2_52);
   cstmtAngajatorC2.setString (22, _c._C2_54);
   cstmtAngajatorC2.setString (23, _c._C2_56);
   cstmtAngajatorC2.setString (24, _c._C2_T6);
   cstmtAngajatorC2.setString (25, _c._C2_7);
   cstmtAngajatorC2.setString (26, _c._C2_8);
   cstmtAngajatorC2.setString (27, _c._C2_9);
   cstmtAngajatorC2.setString (28, _c._C2_10);
   cstmtAngajatorC2.setString (29, _c._C2_110);
   cstmtAngajatorC2.setString (30, _c._C2_120);
   cstmtAngajatorC2.setString (31, _c._C2_130);
   cstmtAngajatorC2.execute ();               
   errMsg = cstmtAngajatorC2.getString (1);
   if (errMsg == null) return null;
 }
 catch (SQLException sqle)
 { return sqle.getMessage ();
 }
 return errMsg;
}

/**
 * Sends 20 _C3_ fields to parameters 2 through 21, ending with _C3_total, _C3_suma, _C3_aj_nr and
 * _C3_aj_suma in that order.
 */
public String insertAngajatorC3 (DUKAngajator _c)
{
 String errMsg;
 try
 {
   cstmtAngajatorC3.registerOutParameter (1, java.sql.Types.VARCHAR);
   cstmtAngajatorC3.setString (2, _c._C3_11);
   cstmtAngajatorC3.setString (3, _c._C3_12);
   cstmtAngajatorC3.setString (4, _c._C3_13);
   cstmtAngajatorC3.setString (5, _c._C3_14);
   cstmtAngajatorC3.setString (6, _c._C3_21);
   cstmtAngajatorC3.setString (7, _c._C3_22);
   cstmtAngajatorC3.setString (8, _c._C3_23);
   cstmtAngajatorC3.setString (9, _c._C3_24);
   cstmtAngajatorC3.setString (10, _c._C3_31);
   cstmtAngajatorC3.setString (11, _c._C3_32);
   cstmtAngajatorC3.setString (12, _c._C3_33);
   cstmtAngajatorC3.setString (13, _c._C3_34);
   cstmtAngajatorC3.setString (14, _c._C3_41);
   cstmtAngajatorC3.setString (15, _c._C3_42);
   cstmtAngajatorC3.setString (16, _c._C3_43);
   cstmtAngajatorC3.setString (17, _c._C3_44);
   cstmtAngajatorC3.setString (18, _c._C3_total);
   cstmtAngajatorC3.setString (19, _c._C3_suma);
   cstmtAngajatorC3.setString (20, _c._C3_aj_nr);
   cstmtAngajatorC3.setString (21, _c._C3_aj_suma);
   cstmtAngajatorC3.execute ();               
   errMsg = cstmtAngajatorC3.getString (1);
   if (errMsg == null) return null;
 }
 catch (SQLException sqle)
 { return sqle.getMessage ();
 }
 return errMsg;
}

/**
 * Sends the single field _C4_scutitaSo as parameter 2.
 */
public String insertAngajatorC4 (DUKAngajator _c)
{
 String errMsg;
 try
 {
   cstmtAngajatorC4.registerOutParameter (1, java.sql.Types.VARCHAR);
   cstmtAngajatorC4.setString (2, _c._C4_scutitaSo);
   cstmtAngajatorC4.execute ();               
   errMsg = cstmtAngajatorC4.getString (1);
   if (errMsg == null) return null;
 }
 catch (SQLException sqle)
 { return sqle.getMessage ();
 }
 return errMsg;
}

/**
 * Same loop shape as insertAngajatorA: three fields per element, the first siza elements in order,
 * stopping at the first rejection with its 1-based index in the message.
 */
public String insertAngajatorC5 (int siza, DUKAngajatorC5[] arrC)
{
 String errMsg;
 int i;
 DUKAngajatorC5 _c;
 
 try
 {
   for (i=0; i<siza; i++)
   {
    _c = arrC[i];
    cstmtAngajatorC5.registerOutParameter (1, java.sql.Types.VARCHAR);
    cstmtAngajatorC5.setString (2, _c._C5_subv);
    cstmtAngajatorC5.setString (3, _c._C5_recuperat);
    cstmtAngajatorC5.setString (4, _c._C5_restituit);
    cstmtAngajatorC5.execute ();
    errMsg = cstmtAngajatorC5.getString (1);
    if (errMsg != null)
    {
      return "eroare la angajatorC5[" + Integer.toString (i+1) +"]: " + errMsg;
    }
   }
 }
 catch (SQLException sqle)
 { return sqle.getMessage ();
 }
 return null;
}

/**
 * Sends _C6_baza and _C6_ct. It has the same shape as insertAngajatorC7 but a separate statement
 * and function.
 */
public String insertAngajatorC6 (DUKAngajator _c)
{
 String errMsg;
 try
 {
   cstmtAngajatorC6.registerOutParameter (1, java.sql.Types.VARCHAR);
   cstmtAngajatorC6.setString (2, _c._C6_baza);
   cstmtAngajatorC6.setString (3, _c._C6_ct);
   cstmtAngajatorC6.execute ();               
   errMsg = cstmtAngajatorC6.getString (1);
   if (errMsg == null) return null;
 }
 catch (SQLException sqle)
 { return sqle.getMessage ();
 }
 return errMsg;
}

public String insertAngajatorC7 (DUKAngajator _c)
{
 String errMsg;
 try
 {
   cstmtAngajatorC7.registerOutParameter (1, java.sql.Types.VARCHAR);
   cstmtAngajatorC7.setString (2, _c._C7_baza);
   cstmtAngajatorC7.setString (3, _c._C7_ct);
   cstmtAngajatorC7.execute ();               
   errMsg = cstmtAngajatorC7.getString (1);
   if (errMsg == null) return null;
 }
 catch (SQLException sqle)
 { return sqle.getMessage ();
 }
 return errMsg;
}

/**
 * Sends _D1 through _D4 to parameters 2 through 5.
 */
public String insertAngajatorD (DUKAngajator _d)
{
 String errMsg;
 try
 {
   cstmtAngajatorD.registerOutParameter (1, java.sql.Types.VARCHAR);
   cstmtAngajatorD.setString (2, _d._D1);
   cstmtAngajatorD.setString (3, _d._D2);
   cstmtAngajatorD.setString (4, _d._D3);
   cstmtAngajatorD.setString (5, _d._D4);
   cstmtAngajatorD.execute ();               
   errMsg = cstmtAngajatorD.getString (1);
   if (errMsg == null) return null;
 }
 catch (SQLException sqle)
 { return sqle.getMessage ();
 }
 return errMsg;
}

/**
 * Sends three _E1_ fields to parameters 2 through 4.
 */
public String insertAngajatorE1 (DUKAngajator _e)
{
 String errMsg;
 try
 {
   cstmtAngajatorE1.registerOutParameter (1, java.sql.Types.VARCHAR);
   cstmtAngajatorE1.setString (2, _e._E1_venit);
   cstmtAngajatorE1.setString (3, _e._E1_baza);
   cstmtAngajatorE1.setString (4, _e._E1_ct);
   cstmtAngajatorE1.execute ();               
   errMsg = cstmtAngajatorE1.getString (1);
   if (errMsg == null) return null;
 }
 catch (SQLException sqle)
 { return sqle.getMessage ();
 }
 return errMsg;
}

/**
 * Sends 28 _E2_ fields to parameters 2 through 29. As in C2, gaps in the suffixes do not matter;
 * only the order of these lines does.
 */
public String insertAngajatorE2 (DUKAngajator _e)
{
 String errMsg;
 try
 {
   cstmtAngajatorE2.registerOutParameter (1, java.sql.Types.VARCHAR);
   cstmtAngajatorE2.setString (2, _e._E2_11);
   cstmtAngajatorE2.setString (3, _e._E2_12);
   cstmtAngajatorE2.setString (4, _e._E2_14);
   cstmtAngajatorE2.setString (5, _e._E2_16);
   cstmtAngajatorE2.setString (6, _e._E2_21);
   cstmtAngajatorE2.setString (7, _e._E2_22);
   cstmtAngajatorE2.setString (8, _e._E2_24);
   cstmtAngajatorE2.setString (9, _e._E2_26);
   cstmtAngajatorE2.setString (10, _e._E2_31);
   cstmtAngajatorE2.setString (11, _e._E2_32);
   cstmtAngajatorE2.setString (12, _e._E2_34);
   cstmtAngajatorE2.setString (13, _e._E2_36);
   cstmtAngajatorE2.setString (14, _e._E2_41);
   cstmtAngajatorE2.setString (15, _e._E2_42);
   cstmtAngajatorE2.setString (16, _e._E2_44);
   cstmtAngajatorE2.setString (17, _e._E2_46);
   cstmtAngajatorE2.setString (18, _e._E2_51);
   cstmtAngajatorE2.setString (19, _e._E2_52);
   cstmtAngajatorE2.setString (20, _e._E2_54);
   cstmtAngajatorE2.setString (21, _e._E2_56);
   cstmtAngajatorE2.setString (22, _e._E2_66);
   cstmtAngajatorE2.setString (23, _e._E2_7);
   cstmtAngajatorE2.setString (24, _e._E2_8);
   cstmtAngajatorE2.setString (25, _e._E2_9);
   cstmtAngajatorE2.setString (26, _e._E2_10);
   cstmtAngajatorE2.setString (27, _e._E2_110);
   cstmtAngajatorE2.setString (28, _e._E2_120);
   cstmtAngajatorE2.setString (29, _e._E2_130);
   cstmtAngajatorE2.execute ();               
   errMsg = cstmtAngajatorE2.getString (1);
   if (errMsg == null) return null;
 }
 catch (SQLException sqle)
 { return sqle.getMessage ();
 }
 return errMsg;
}

/**
 * Sends 18 _E3_ fields to parameters 2 through 19, ending with _E3_total and _E3_suma.
 */
public String insertAngajatorE3 (DUKAngajator _e)
{
 String errMsg;
 try
 {
   cstmtAngajatorE3.registerOutParameter (1, java.sql.Types.VARCHAR);
   cstmtAngajatorE3.setString (2, _e._E3_11);
   cstmtAngajatorE3.setString (3, _e._E3_12);
   cstmtAngajatorE3.setString (4, _e._E3_13);
   cstmtAngajatorE3.setString (5, _e._E3_14);
   cstmtAngajatorE3.setString (6, _e._E3_21);
   cstmtAngajatorE3.setString (7, _e._E3_22);
   cstmtAngajatorE3.setString (8, _e._E3_23);
   cstmtAngajatorE3.setString (9, _e._E3_24);
   cstmtAngajatorE3.setString (10, _e._E3_31);
   cstmtAngajatorE3.setString (11, _e._E3_32);
   cstmtAngajatorE3.setString (12, _e._E3_33);
   cstmtAngajatorE3.setString (13, _e._E3_34);
   cstmtAngajatorE3.setString (14, _e._E3_41);
   cstmtAngajatorE3.setString (15, _e._E3_42);
   cstmtAngajatorE3.setString (16, _e._E3_43);
   cstmtAngajatorE3.setString (17, _e._E3_44);
   cstmtAngajatorE3.setString (18, _e._E3_total);
   cstmtAngajatorE3.setString (19, _e._E3_suma);
   cstmtAngajatorE3.execute ();               
   errMsg = cstmtAngajatorE3.getString (1);
   if (errMsg == null) return null;
 }
 catch (SQLException sqle)
 { return sqle.getMessage ();
 }
 return errMsg;
}

/**
 * Sends _E4_aj_nr and _E4_aj_suma as parameters 2 and 3.
 */
public String insertAngajatorE4 (DUKAngajator _e)
{
 String errMsg;
 try
 {
   cstmtAngajatorE4.registerOutParameter (1, java.sql.Types.VARCHAR);
   cstmtAngajatorE4.setString (2, _e._E4_aj_nr);
   cstmtAngajatorE4.setString (3, _e._E4_aj_suma);
   cstmtAngajatorE4.execute ();               
   errMsg = cstmtAngajatorE4.getString (1);
   if (errMsg == null) return null;
 }
 catch (SQLException sqle)
 { return sqle.getMessage ();
 }
 return errMsg;
}

/**
 * Sends the single field _F1_suma.
 */
public String insertAngajatorF1 (DUKAngajator _f)
{
 String errMsg;
 try
 {
   cstmtAngajatorF1.registerOutParameter (1, java.sql.Types.VARCHAR);
   cstmtAngajatorF1.setString (2, _f._F1_suma);
   cstmtAngajatorF1.execute ();               
   errMsg = cstmtAngajatorF1.getString (1);
   if (errMsg == null) return null;
 }
 catch (SQLException sqle)
 { return sqle.getMessage ();
 }
 return errMsg;
}

/**
 * Array loop like insertAngajatorA, with three fields per element; the message carries the 1-based
 * index of the first rejected element.
 */
public String insertAngajatorF2 (int siza, DUKAngajatorF2[] arrF2)
{
 String errMsg;
 int i;
 DUKAngajatorF2 _f2;
 
 try
 {
   for (i=0; i<siza; i++)
   {
    _f2 = arrF2[i];
    cstmtAngajatorF2.registerOutParameter (1, java.sql.Types.VARCHAR);
    cstmtAngajatorF2.setString (2, _f2._F2_cif);
    cstmtAngajatorF2.setString (3, _f2._F2_id);
    cstmtAngajatorF2.setString (4, _f2._F2_suma);
    cstmtAngajatorF2.execute ();
    errMsg = cstmtAngajatorF2.getString (1);
    if (errMsg != null)
    {
      return "eroare la angajatorF2[" + Integer.toString (i+1) +"]: " + errMsg;
    }
   }
 }
 catch (SQLException sqle)
 { return sqle.getMessage ();
 }
 return null;
}

/**
 * Inserts one DUKAsigurat row with 11 fields bound to parameters 2 through 12.
 */
public String insertAsigurat (DUKAsigurat _a)
{
 String errMsg;
 try
 {
   cstmtAsigurat.registerOutParameter (1, java.sql.Types.VARCHAR);
   cstmtAsigurat.setString (2, _a._cnpAsig);
   cstmtAsigurat.setString (3, _a._idAsig);
   cstmtAsigurat.setString (4, _a._numeAsig);
   cstmtAsigurat.setString (5, _a._prenAsig);
   cstmtAsigurat.setString (6, _a._cnpAnt);
   cstmtAsigurat.setString (7, _a._numeAnt);
   cstmtAsigurat.setString (8, _a._prenAnt);
   cstmtAsigurat.setString (9, _a._dataAng);
   cstmtAsigurat.setString (10, _a._dataSf);
   cstmtAsigurat.setString (11, _a._casaSn);
   cstmtAsigurat.setString (12, _a._asigCI);
   cstmtAsigurat.execute ();               
   errMsg = cstmtAsigurat.getString (1);
   if (errMsg == null) return null;
 }
 catch (SQLException sqle)
 { return sqle.getMessage ();
 }
 return errMsg;
}

/**
 * Inserts the first siza elements of arrCo with four fields each, stopping at the first rejection
 * and naming it by its 1-based index.
 */
public String insertAsiguratCo (int siza, DUKAsiguratCo[] arrCo)
{
 String errMsg;
 int i;
 DUKAsiguratCo _co;
 
 try
 {
   for (i=0; i<siza; i++)
   {
    _co = arrCo[i];
    cstmtAsiguratCo.registerOutParameter (1, java.sql.Types.VARCHAR);
    cstmtAsiguratCo.setString (2, _co._tip);
    cstmtAsiguratCo.setString (3, _co._cnp);
    cstmtAsiguratCo.setString (4, _co._nume);
    cstmtAsiguratCo.setString (5, _co._prenume);
    cstmtAsiguratCo.execute ();
    errMsg = cstmtAsiguratCo.getString (1);
    if (errMsg != null)
    {
      return "eroare la asiguratCo[" + Integer.toString (i+1) +"]: " + errMsg;
    }
   }
 }
 catch (SQLException sqle)
 { return sqle.getMessage ();
 }
 return null;
}

/**
 * Sends 15 _A_ fields to parameters 2 through 16. The last one bound is _A_20, directly after
 * _A_14.
 */
public String insertAsiguratA (DUKAsiguratA _a)
{
 String errMsg;
 try
 {
   cstmtAsiguratA.registerOutParameter (1, java.sql.Types.VARCHAR);
   cstmtAsiguratA.setString (2, _a._A_1);
   cstmtAsiguratA.setString (3, _a._A_2);
   cstmtAsiguratA.setString (4, _a._A_3);
   cstmtAsiguratA.setString (5, _a._A_4);
   cstmtAsiguratA.setString (6, _a._A_5);
   cstmtAsiguratA.setString (7, _a._A_6);
   cstmtAsiguratA.setString (8, _a._A_7);
   cstmtAsiguratA.setString (9, _a._A_8);
   cstmtAsiguratA.setString (10, _a._A_9);
   cstmtAsiguratA.setString (11, _a._A_10);
   cstmtAsiguratA.setString (12, _a._A_11);
   cstmtAsiguratA.setString (13, _a._A_12);
   cstmtAsiguratA.setString (14, _a._A_13);
   cstmtAsiguratA.setString (15, _a._A_14);
   cstmtAsiguratA.setString (16, _a._A_20);
   cstmtAsiguratA.execute ();               
   errMsg = cstmtAsiguratA.getString (1);
   if (errMsg == null) return null;
 }
 catch (SQLException sqle)
 { return sqle.getMessage ();
 }
 return errMsg;
}

/**
 * Interleaves B1 rows with their B11 children. After each B1 row it inserts the run of B11 rows,
 * starting at cursor j, whose _parent is that B1 object. With arrB1 = [p, q] and arrB11 = [x(p),
 * y(p), z(q)], the calls go p, x, y, q, z. If arrB11 began with z(q), the run for p would be empty
 * and q would insert only z; x and y would never be sent, and the method would still return null.
 */
public String insertAsiguratB1 (int siza1, DUKAsiguratB1[] arrB1, int siza11, DUKAsiguratB11[] arrB11)
{
 String errMsg;
 // j lives outside the outer loop so the B11 cursor continues where the previous parent's run
 // ended, instead of rescanning arrB11 for each parent.
 int i, j = 0;
 DUKAsiguratB1 _b1;
 DUKAsiguratB11 _b11;
 
 try
 {
   for (i=0; i<siza1; i++)
   {
    _b1 = arrB1[i];
    cstmtAsiguratB1.registerOutParameter (1, java.sql.Types.VARCHAR);
    cstmtAsiguratB1.setString (2, _b1._B1_1);
    cstmtAsiguratB1.setString (3, _b1._B1_2);
    cstmtAsiguratB1.setString (4, _b1._B1_3);
    cstmtAsiguratB1.setString (5, _b1._B1_4);
    cstmtAsiguratB1.setString (6, _b1._B1_5);
    cstmtAsiguratB1.setString (7, _b1._B1_6);
    cstmtAsiguratB1.setString (8, _b1._B1_7);
    cstmtAsiguratB1.setString (9, _b1._B1_8);
    cstmtAsiguratB1.setString (10, _b1._B1_9);
    cstmtAsiguratB1.setString (11, _b1._B1_10);
    cstmtAsiguratB1.execute ();
    errMsg = cstmtAsiguratB1.getString (1);
    if (errMsg != null)
    {
      return "eroare la asiguratB1[" + Integer.toString (i+1) +"]: " + errMsg;
    }
    // B11 rows are expected grouped after their parent B1, in the same order
    while (j<siza11 && arrB11[j]._parent == _b1)
    {
     // Reached only when arrB11[j]._parent is the very same object as _b1. The test compares
     // references, not equals, so an equal-valued copy of the parent does not match.
     _b11 = arrB11[j];
     cstmtAsiguratB11.registerOutParameter (1, java.sql.Types.VARCHAR);
     cstmtAsiguratB11.setString (2, _b11._B11_1);
     cstmtAsiguratB11.setString (3, _b11._B11_2);
     cstmtAsiguratB11.setString (4, _b11._B11_3);
     cstmtAsiguratB11.setString (5, _b11._B11_41);
     cstmtAsiguratB11.setString (6, _b11._B11_42);
     cstmtAsiguratB11.setString (7, _b11._B11_43);
     cstmtAsiguratB11.setString (8, _b11._B11_5);
     cstmtAsiguratB11.setString (9, _b11._B11_6);
     cstmtAsiguratB11.setString (10, _b11._B11_71);
     cstmtAsiguratB11.setString (11, _b11._B11_72);
     cstmtAsiguratB11.setString (12, _b11._B11_73);
     cstmtAsiguratB11.execute ();
     errMsg = cstmtAsiguratB11.getString (1);
     if (errMsg != null)
     {
       // j+1 is the position in the whole arrB11 array, not within this parent. For example, if
       // the first child of the second B1 sits at arrB11[2], a rejection reports
       // "asiguratB1[2]/asiguratB11[3]".
       return "eroare la asiguratB1[" + Integer.toString (i+1) +"]/asiguratB11[" + Integer.toString (j+1) +"]: " + errMsg;
     }
     // Advances only after a successful insert, so an early return leaves no skipped B11 row
     // behind it.
     j++;
    }
   }
 }
 catch (SQLException sqle)
 { return sqle.getMessage ();
 }
 return null;
}

/**
 * Reads the _B2_ fields of a DUKAsiguratB object that insertAsiguratB3 and insertAsiguratB4 also
 * take, and sends seven values to parameters 2 through 8.
 */
public String insertAsiguratB2 (DUKAsiguratB _b)
{
 String errMsg;
 try
 {
   cstmtAsiguratB2.registerOutParameter (1, java.sql.Types.VARCHAR);
   cstmtAsiguratB2.setString (2, _b._B2_1);
   cstmtAsiguratB2.setString (3, _b._B2_2);
   cstmtAsiguratB2.setString (4, _b._B2_3);
   cstmtAsiguratB2.setString (5, _b._B2_4);
   cstmtAsiguratB2.setString (6, _b._B2_5);
   cstmtAsiguratB2.setString (7, _b._B2_6);
   cstmtAsiguratB2.setString (8, _b._B2_7);
   cstmtAsiguratB2.execute ();               
   errMsg = cstmtAsiguratB2.getString (1);
   if (errMsg == null) return null;
 }
 catch (SQLException sqle)
 { return sqle.getMessage ();
 }
 return errMsg;
}

/**
 * Sends 13 _B3_ fields to parameters 2 through 14.
 */
public String insertAsiguratB3 (DUKAsiguratB _b)
{
 String errMsg;
 try
 {
   cstmtAsiguratB3.registerOutParameter (1, java.sql.Types.VARCHAR);
   cstmtAsiguratB3.setString (2, _b._B3_1);
   cstmtAsiguratB3.setString (3, _b._B3_2);
   cstmtAsiguratB3.setString (4, _b._B3_3);
   cstmtAsiguratB3.setString (5, _b._B3_4);
   cstmtAsiguratB3.setString (6, _b._B3_5);
   cstmtAsiguratB3.setString (7, _b._B3_6);
   cstmtAsiguratB3.setString (8, _b._B3_7);
   cstmtAsiguratB3.setString (9, _b._B3_8);
   cstmtAsiguratB3.setString (10, _b._B3_9);
   cstmtAsiguratB3.setString (11, _b._B3_10);
   cstmtAsiguratB3.setString (12, _b._B3_11);
   cstmtAsiguratB3.setString (13, _b._B3_12);
   cstmtAsiguratB3.setString (14, _b._B3_13);
   cstmtAsiguratB3.execute ();               
   errMsg = cstmtAsiguratB3.getString (1);
   if (errMsg == null) return null;
 }
 catch (SQLException sqle)
 { return sqle.getMessage ();
 }
 return errMsg;
}

/**
 * Sends nine _B4_ fields; the last one bound is _B4_14, directly after _B4_8.
 */
public String insertAsiguratB4 (DUKAsiguratB _b)
{
 String errMsg;
 try
 {
   cstmtAsiguratB4.registerOutParameter (1, java.sql.Types.VARCHAR);
   cstmtAsiguratB4.setString (2, _b._B4_1);
   cstmtAsiguratB4.setString (3, _b._B4_2);
   cstmtAsiguratB4.setString (4, _b._B4_3);
   cstmtAsiguratB4.setString (5, _b._B4_4);
   cstmtAsiguratB4.setString (6, _b._B4_5);
   cstmtAsiguratB4.setString (7, _b._B4_6);
   cstmtAsiguratB4.setString (8, _b._B4_7);
   cstmtAsiguratB4.setString (9, _b._B4_8);
   cstmtAsiguratB4.setString (10, _b._B4_14);
   cstmtAsiguratB4.execute ();               
   errMsg = cstmtAsiguratB4.getString (1);
   if (errMsg == null) return null;
 }
 catch (SQLException sqle)
 { return sqle.getMessage ();
 }
 return errMsg;
}

/**
 * Sends 14 _C_ fields. _C_17, _C_18 and _C_19 follow _C_11 at parameters 13 through 15.
 */
public String insertAsiguratC (DUKAsiguratC _o)
{
 String errMsg;
 try
 {
   cstmtAsiguratC.registerOutParameter (1, java.sql.Types.VARCHAR);
   cstmtAsiguratC.setString (2, _o._C_1);
   cstmtAsiguratC.setString (3, _o._C_2);
   cstmtAsiguratC.setString (4, _o._C_3);
   cstmtAsiguratC.setString (5, _o._C_4);
   cstmtAsiguratC.setString (6, _o._C_5);
   cstmtAsiguratC.setString (7, _o._C_6);
   cstmtAsiguratC.setString (8, _o._C_7);
   cstmtAsiguratC.setString (9, _o._C_8);
   cstmtAsiguratC.setString (10, _o._C_9);
   cstmtAsiguratC.setString (11, _o._C_10);
   cstmtAsiguratC.setString (12, _o._C_11);
   cstmtAsiguratC.setString (13, _o._C_17);
   cstmtAsiguratC.setString (14, _o._C_18);
   cstmtAsiguratC.setString (15, _o._C_19);
   cstmtAsiguratC.execute ();               
   errMsg = cstmtAsiguratC.getString (1);
   if (errMsg == null) return null;
 }
 catch (SQLException sqle)
 { return sqle.getMessage ();
 }
 return errMsg;
}

/**
 * Inserts the first siza elements of arrD with 21 fields each, bound to parameters 2 through 22.
 * It stops at the first rejection, returning its 1-based index with the function's message, while
 * earlier rows stay pending in the transaction.
 */
public String insertAsiguratD (int siza, DUKAsiguratD[] arrD)
{
 String errMsg;
 int i;
 DUKAsiguratD _d;
 
 try
 {
   for (i=0; i<siza; i++)
   {
    _d = arrD[i];
    cstmtAsiguratD.registerOutParameter (1, java.sql.Types.VARCHAR);
    cstmtAsiguratD.setString (2, _d._D_1);
    cstmtAsiguratD.setString (3, _d._D_2);
    cstmtAsiguratD.setString (4, _d._D_3);
    cstmtAsiguratD.setString (5, _d._D_4);
    cstmtAsiguratD.setString (6, _d._D_5);
    cstmtAsiguratD.setString (7, _d._D_6);
    cstmtAsiguratD.setString (8, _d._D_7);
    cstmtAsiguratD.setString (9, _d._D_8);
    cstmtAsiguratD.setString (10, _d._D_9);
    cstmtAsiguratD.setString (11, _d._D_10);
    cstmtAsiguratD.setString (12, _d._D_11);
    cstmtAsiguratD.setString (13, _d._D_12);
    cstmtAsiguratD.setString (14, _d._D_13);
    cstmtAsiguratD.setString (15, _d._D_14);
    cstmtAsiguratD.setString (16, _d._D_15);
    cstmtAsiguratD.setString (17, _d._D_16);
    cstmtAsiguratD.setString (18, _d._D_17);
    cstmtAsiguratD.setString (19, _d._D_18);
    cstmtAsiguratD.setString (20, _d._D_19);
    cstmtAsiguratD.setString (21, _d._D_20);
    cstmtAsiguratD.setString (22, _d._D_21);

    cstmtAsiguratD.execute ();
    errMsg = cstmtAsiguratD.getString (1);
    if (errMsg != null)
    {
      return "eroare la asiguratD[" + Integer.toString (i+1) +"]: " + errMsg;
    }
   }
 }
 catch (SQLException sqle)
 { return sqle.getMessage ();
 }
 return null;
}

}
