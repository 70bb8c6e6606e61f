/*
 * Receives remote calls for the game view interface and runs them on a GameViewServer target.
 * _invoke turns each operation name into a call on the target: it reads the arguments from the
 * request stream in parameter order, calls the target, and writes any result to a reply stream.
 * The target is null until setTarget is called, so setTarget must come before requests are served;
 * deactivate detaches the object from the ORB and drops the target again. The Class objects used
 * for marshalling are loaded once and kept in static fields that all instances share.
 */
package welrera.server;

import java.io.Serializable;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CORBA.portable.UnknownException;
import org.omg.CORBA_2_3.portable.ObjectImpl;

public class _GameViewServer_Tie extends ObjectImpl implements javax.rmi.CORBA.Tie {

    /**
     * Every branch of _invoke calls through this field, so a request that arrives while it is null
     * fails with NullPointerException, which _invoke reports as UnknownException.
     */
    private GameViewServer target = null;
    /**
     * Single repository id returned by _ids, so this object reports exactly one interface to the
     * ORB.
     */
    private static final String _type_ids[] = {"RMI:welrera.common.RemoteGameView:0000000000000000"};

    public String[] _ids() { return _type_ids; }

    /**
     * Plain methods arrive under their own names, while attribute accessors arrive as "_get_x" or
     * "_set_x" and map to getX or setX on the target. The result is the reply stream, or an empty
     * reply for void operations.
     */
    public OutputStream _invoke(String method, InputStream _in, ResponseHandler reply) throws SystemException {
        try {
            // The CORBA 2.3 stream is needed for read_value(Class), which reads serializable
            // objects that are sent by value.
            org.omg.CORBA_2_3.portable.InputStream in = (org.omg.CORBA_2_3.portable.InputStream) _in;
            // Switching on the hash narrows the choice fast, and the equals test in each case
            // guards against another name with the same hash, which falls to break and then
            // BAD_OPERATION.
            switch (method.hashCode()) {
            case -221527955:
                    if (method.equals("abandonPlanet")) {
                        // The Class is loaded on first use and cached, so later requests reuse it
                        // without another lookup.
                        welrera.common.ID arg0 = (welrera.common.ID)
                        in.read_value(idClass != null ? idClass : (idClass = loadClass("welrera.common.ID")));
                        target.abandonPlanet(arg0);
                        return reply.createReply();
                    }
                    break;
                case -29490918:
                    if (method.equals("designShip")) {
                        String arg0 = (String)
                        in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
                        // A Java int is sent as a CORBA long (32 bits), and the reads must follow
                        // the client's write order: name, then this int, then the tech profile.
                        int arg1 = in.read_long();
                        welrera.common.TechProfile arg2 = (welrera.common.TechProfile)
                        in.read_value(techProfileClass != null ? techProfileClass : (techProfileClass = loadClass("welrera.common.TechProfile")));
                        welrera.common.ShipDesign _result = target.designShip(arg0, arg1, arg2);
                        // The reply is created only after the target returns, so if the target
                        // throws, no reply is started and the exception goes to the catch blocks
                        // below.
                        org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
                        _out.write_value(_result, shipDesignClass != null ? shipDesignClass : (shipDesignClass = loadClass("welrera.common.ShipDesign")));
                        return _out;
                    }
                    break;
                case 3482191:
                    if (method.equals("quit")) {
                        // A void operation answers with an empty reply, which still tells the
                        // caller the call finished.
                        target.quit();
                        return reply.createReply();
                    }
                    break;
                case 3556498:
                    if (method.equals("test")) {
                        target.test();
                        return reply.createReply();
                    }
                    break;
                case 242423046:
                    // Read access to the mainBudget attribute maps to getMainBudget on the target.
                    if (method.equals("_get_mainBudget")) {
                        welrera.common.BudgetSummary _result = target.getMainBudget();
                        org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
                        _out.write_value(_result, budgetSummaryClass != null ? budgetSummaryClass : (budgetSummaryClass = loadClass("welrera.common.BudgetSummary")));
                        return _out;
                    }
                    break;
                case 710251662:
                    if (method.equals("getPlanet")) {
                        welrera.common.ID arg0 = (welrera.common.ID)
                        in.read_value(idClass != null ? idClass : (idClass = loadClass("welrera.common.ID")));
                        welrera.common.PlanetView _result = target.getPlanet(arg0);
                        org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
                        _out.write_value(_result, planetViewClass != null ? planetViewClass : (planetViewClass = loadClass("welrera.common.PlanetView")));
                        return _out;
                    }
                    break;
                case 1070271859:
                    if (method.equals("getPlanetBudget")) {
                        welrera.common.ID arg0 = (welrera.common.ID)
                        in.read_value(idClass != null ? idClass : (idClass = loadClass("welrera.common.ID")));
                        welrera.common.BudgetSummary _result = target.getPlanetBudget(arg0);
                        org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
                        _out.write_value(_result, budgetSummaryClass != null ? budgetSummaryClass : (budgetSummaryClass = loadClass("welrera.common.BudgetSummary")));
                        return _out;
                    }
                    break;
                case 1624930339:
                    if (method.equals("_get_techBudget")) {
                        welrera.common.BudgetSummary _result = target.getTechBudget();
                        org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
                        _out.write_value(_result, budgetSummaryClass != null ? budgetSummaryClass : (budgetSummaryClass = loadClass("welrera.common.BudgetSummary")));
                        return _out;
                    }
                    break;
                case 1953342360:
                    if (method.equals("getFleet")) {
                        welrera.common.ID arg0 = (welrera.common.ID)
                        in.read_value(idClass != null ? idClass : (idClass = loadClass("welrera.common.ID")));
                        welrera.common.Fleet _result = target.getFleet(arg0);
                        org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
                        _out.write_value(_result, fleetClass != null ? fleetClass : (fleetClass = loadClass("welrera.common.Fleet")));
                        return _out;
                    }
                    break;
                case -1702372213:
                    if (method.equals("_get_techProfile")) {
                        welrera.common.TechProfile _result = target.getTechProfile();
                        org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
                        _out.write_value(_result, techProfileClass != null ? techProfileClass : (techProfileClass = loadClass("welrera.common.TechProfile")));
                        return _out;
                    }
                    break;
                case 1984731217:
                    if (method.equals("_get_income")) {
                        // A Java long is a 64-bit value, so it is written as a CORBA long long.
                        long _result = target.getIncome();
                        OutputStream _out = reply.createReply();
                        _out.write_longlong(_result);
                        return _out;
                    }
                    break;
                case 875531907:
                    if (method.equals("_get_shipMetal")) {
                        long _result = target.getShipMetal();
                        OutputStream _out = reply.createReply();
                        _out.write_longlong(_result);
                        return _out;
                    }
                    break;
                case 606273533:
                    if (method.equals("scrapFleet")) {
                        welrera.common.ID arg0 = (welrera.common.ID)
                        in.read_value(idClass != null ? idClass : (idClass = loadClass("welrera.common.ID")));
                        target.scrapFleet(arg0);
                        return reply.createReply();
                    }
                    break;
                case -1529313158:
                    if (method.equals("_set_mainBudget")) {
                        // Write access to an attribute has one argument and no result, so only an
                        // empty reply goes back.
                        welrera.common.BudgetSummary arg0 = (welrera.common.BudgetSummary)
                        in.read_value(budgetSummaryClass != null ? budgetSummaryClass : (budgetSummaryClass = loadClass("welrera.common.BudgetSummary")));
                        target.setMainBudget(arg0);
                        return reply.createReply();
                    }
                    break;
                case 3388070:
                    if (method.equals("sendFleet")) {
                        // Both IDs use the same cached Class and are read in order, so the first
                        // value read becomes the first parameter.
                        welrera.common.ID arg0 = (welrera.common.ID)
                        in.read_value(idClass != null ? idClass : (idClass = loadClass("welrera.common.ID")));
                        welrera.common.ID arg1 = (welrera.common.ID)
                        in.read_value(idClass != null ? idClass : (idClass = loadClass("welrera.common.ID")));
                        welrera.common.ID _result = target.sendFleet(arg0, arg1);
                        org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
                        _out.write_value(_result, idClass != null ? idClass : (idClass = loadClass("welrera.common.ID")));
                        return _out;
                    }
                    break;
                case -644706908:
                    if (method.equals("takeTurn")) {
                        // The Vector is written as one serializable value.
                        java.util.Vector _result = target.takeTurn();
                        org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
                        _out.write_value(_result, vectorClass != null ? vectorClass : (vectorClass = loadClass("java.util.Vector")));
                        return _out;
                    }
                    break;
                case -489534098:
                    if (method.equals("getFleetsAt")) {
                        welrera.common.ID arg0 = (welrera.common.ID)
                        in.read_value(idClass != null ? idClass : (idClass = loadClass("welrera.common.ID")));
                        welrera.common.ID _result[] = target.getFleetsAt(arg0);
                        org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
                        // The ID array is written as a single value, with its array Class as the
                        // declared type.
                        _out.write_value(cast_array(_result), idArrayClass != null ? idArrayClass : (idArrayClass = loadClass("[Lwelrera.common.ID;")));
                        return _out;
                    }
                    break;
                case -382604406:
                    if (method.equals("getJourney")) {
                        welrera.common.ID arg0 = (welrera.common.ID)
                        in.read_value(idClass != null ? idClass : (idClass = loadClass("welrera.common.ID")));
                        welrera.common.Journey _result = target.getJourney(arg0);
                        org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
                        _out.write_value(_result, journeyClass != null ? journeyClass : (journeyClass = loadClass("welrera.common.Journey")));
                        return _out;
                    }
                    break;
                case -146805865:
                    if (method.equals("_set_techBudget")) {
                        welrera.common.BudgetSummary arg0 = (welrera.common.BudgetSummary)
                        in.read_value(budgetSummaryClass != null ? budgetSummaryClass : (budgetSummaryClass = loadClass("welrera.common.BudgetSummary")));
                        target.setTechBudget(arg0);
                        return reply.createReply();
                    }
                    break;
                case 1981024383:
                    if (method.equals("setPlanetBudget")) {
                        welrera.common.ID arg0 = (welrera.common.ID)
                        in.read_value(idClass != null ? idClass : (idClass = loadClass("welrera.common.ID")));
                        welrera.common.BudgetSummary arg1 = (welrera.common.BudgetSummary)
                        in.read_value(budgetSummaryClass != null ? budgetSummaryClass : (budgetSummaryClass = loadClass("welrera.common.BudgetSummary")));
                        target.setPlanetBudget(arg0, arg1);
                        return reply.createReply();
                    }
                    break;
                case -357538259:
                    if (method.equals("_get_calls")) {
                        long _result = target.getCalls();
                        OutputStream _out = reply.createReply();
                        _out.write_longlong(_result);
                        return _out;
                    }
                    break;
                case 490201397:
                    if (method.equals("_get_shipSavings")) {
                        long _result = target.getShipSavings();
                        OutputStream _out = reply.createReply();
                        _out.write_longlong(_result);
                        return _out;
                    }
                    break;
                case 2066838919:
                    if (method.equals("_get_home")) {
                        welrera.common.ID _result = target.getHome();
                        org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
                        _out.write_value(_result, idClass != null ? idClass : (idClass = loadClass("welrera.common.ID")));
                        return _out;
                    }
                    break;
                case -1295846300:
                    if (method.equals("_get_allJournies")) {
                        welrera.common.ID _result[] = target.getAllJournies();
                        org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
                        _out.write_value(cast_array(_result), idArrayClass != null ? idArrayClass : (idArrayClass = loadClass("[Lwelrera.common.ID;")));
                        return _out;
                    }
                    break;
                case -493741184:
                    if (method.equals("buildFleet")) {
                        welrera.common.ShipDesign arg0 = (welrera.common.ShipDesign)
                        in.read_value(shipDesignClass != null ? shipDesignClass : (shipDesignClass = loadClass("welrera.common.ShipDesign")));
                        // The count sits between the two values, so it must be read here, after
                        // the design and before the ID.
                        int arg1 = in.read_long();
                        welrera.common.ID arg2 = (welrera.common.ID)
                        in.read_value(idClass != null ? idClass : (idClass = loadClass("welrera.common.ID")));
                        welrera.common.ID _result = target.buildFleet(arg0, arg1, arg2);
                        org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
                        _out.write_value(_result, idClass != null ? idClass : (idClass = loadClass("welrera.common.ID")));
                        return _out;
                    }
                    break;
            }
            // Reached when no case matched or an equals test failed, so the caller gets an
            // unknown-operation error.
            throw new BAD_OPERATION();
        } catch (SystemException ex) {
            // CORBA system exceptions, including BAD_OPERATION above, go out unchanged so the ORB
            // reports them as they are.
            throw ex;
        } catch (Throwable ex) {
            // Any other Throwable, such as a runtime exception or error from the target or from
            // loadClass, is wrapped so the caller gets a CORBA exception.
            throw new UnknownException(ex);
        }
    }

    /**
     * Java arrays implement Serializable, so this cast succeeds for the arrays passed here and
     * lets write_value take them.
     */
    private Serializable cast_array(Object obj) {
        return (Serializable) obj;
    }

    /**
     * A missing class is turned into NoClassDefFoundError, an unchecked error that _invoke's
     * Throwable handler wraps as UnknownException.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Lazily filled caches shared by every instance; each stays null until the first request that
     * needs it.
     */
    static Class techProfileClass;
    static Class budgetSummaryClass;
    static Class idArrayClass;
    static Class vectorClass;
    static Class shipDesignClass;
    static Class idClass;
    static Class journeyClass;
    static Class stringClass;
    static Class planetViewClass;
    static Class fleetClass;

// Methods from javax.rmi.CORBA.Tie interface

    public void deactivate() {
        // The ORB is reached through the delegate, so the disconnect must happen before the
        // delegate is cleared, or _orb() would have no delegate to ask.
        _orb().disconnect(this);
        _set_delegate(null);
        target = null;
    }

    /**
     * Returns null before setTarget has been called and after deactivate.
     */
    public java.rmi.Remote getTarget() {
        return target;
    }

    public org.omg.CORBA.ORB orb() {
        return _orb();
    }

    public void orb(org.omg.CORBA.ORB arg0) {
        // Connecting registers this object with the given ORB and gives it a delegate, which
        // _orb() and deactivate rely on.
        arg0.connect(this);
    }

    public void setTarget(java.rmi.Remote arg0) {
        // The cast throws ClassCastException if the object is not a GameViewServer, leaving the
        // old target in place.
        target = (GameViewServer) arg0;
    }

    /**
     * The tie is itself the CORBA object, so it returns itself.
     */
    public org.omg.CORBA.Object thisObject() {
        return this;
    }

}
