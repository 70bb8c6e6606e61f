/*
 * Receives remote calls for the SpaceConquest interface and runs them on a SpaceConquestServer
 * target. It follows the same pattern as the game view tie: look up the operation, read the
 * arguments, call the target, then write the reply. Here the operation is first narrowed by the
 * length of its name, and game views are passed as abstract interfaces rather than plain values.
 */
package welrera.server;

import java.io.Serializable;

import javax.rmi.CORBA.Util;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CORBA.portable.UnknownException;
import org.omg.CORBA_2_3.portable.ObjectImpl;

public class _SpaceConquestServer_Tie extends ObjectImpl implements javax.rmi.CORBA.Tie {

    private SpaceConquestServer target = null;
    private static final String _type_ids[] = {"RMI:welrera.common.SpaceConquest:0000000000000000"};

    public String[] _ids() { return _type_ids; }

    public OutputStream _invoke(String method, InputStream _in, ResponseHandler reply) throws SystemException {
        try {
            org.omg.CORBA_2_3.portable.InputStream in = (org.omg.CORBA_2_3.portable.InputStream) _in;
            // The name length picks the case and equals confirms it. Length 8 covers both quitGame
            // and joinGame, which are tested in turn.
            switch (method.length()) {
            case 8:
                    if (method.equals("quitGame")) {
                        welrera.common.GameView arg0 = (welrera.common.GameView)
                        in.read_abstract_interface();
                        target.quitGame(arg0);
                        return reply.createReply();
                    }

                    if (method.equals("joinGame")) {
                        String arg0 = (String)
                        in.read_value(stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")));
                        welrera.common.GameView _result = target.joinGame(arg0);
                        OutputStream _out = reply.createReply();
                        // The game view is written as an abstract interface, which is the form the
                        // client reads it back in.
                        Util.writeAbstractObject(_out, _result);
                        return _out;
                    }

                    break;
                case 9:
                    if (method.equals("getPlanet")) {
                        // The planet index is a Java int and arrives as a 32-bit CORBA long.
                        int arg0 = in.read_long();
                        welrera.common.Planet _result = target.getPlanet(arg0);
                        org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
                        _out.write_value(_result, planetClass != null ? planetClass : (planetClass = loadClass("welrera.common.Planet")));
                        return _out;
                    }

                    break;
                case 14:
                    if (method.equals("_get_galaxyMap")) {
                        welrera.common.Planet _result[] = target.getGalaxyMap();
                        org.omg.CORBA_2_3.portable.OutputStream _out = (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
                        _out.write_value(cast_array(_result), planetArrayClass != null ? planetArrayClass : (planetArrayClass = loadClass("[Lwelrera.common.Planet;")));
                        return _out;
                    }

                    break;
                case 20:
                    if (method.equals("_get_numberOfPlanets")) {
                        int _result = target.getNumberOfPlanets();
                        OutputStream _out = reply.createReply();
                        // The int count is written as a 32-bit CORBA long.
                        _out.write_long(_result);
                        return _out;
                    }

                    break;
            }
            // Reached for any unknown name, including one with a matching length.
            throw new BAD_OPERATION();
        } catch (SystemException ex) {
            throw ex;
        } catch (Throwable ex) {
            // Failures other than CORBA system exceptions, for instance from the target, are
            // wrapped so the caller gets a CORBA exception.
            throw new UnknownException(ex);
        }
    }

    private Serializable cast_array(Object obj) {
        return (Serializable) obj;
    }

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static Class stringClass;
    static Class planetClass;
    static Class planetArrayClass;

// Methods from javax.rmi.CORBA.Tie interface

    public void deactivate() {
        // The disconnect needs the delegate that the next line clears, so the order must stay.
        _orb().disconnect(this);
        _set_delegate(null);
        target = null;
    }

    public java.rmi.Remote getTarget() {
        return target;
    }

    public org.omg.CORBA.ORB orb() {
        return _orb();
    }

    public void orb(org.omg.CORBA.ORB arg0) {
        arg0.connect(this);
    }

    public void setTarget(java.rmi.Remote arg0) {
        // The cast throws ClassCastException for any object that is not a SpaceConquestServer.
        target = (SpaceConquestServer) arg0;
    }

    public org.omg.CORBA.Object thisObject() {
        return this;
    }

}
