/*
 * Makes a GameViewImpl reachable by clients. Creating it exports it to the ORB, and quit first
 * lets the game free the player's planets, fleets and name, then withdraws it.
 */
package welrera.server;

import java.rmi.RemoteException;

import javax.rmi.PortableRemoteObject;

import welrera.common.ID;
import welrera.common.RemoteGameView;

/** A player's exported view; the ORB serves it through _GameViewServer_Tie. */
public class GameViewServer extends GameViewImpl implements RemoteGameView {

    public GameViewServer(SpaceConquestServer game, String name, ID home) throws RemoteException {
        super(game, name, home);
        PortableRemoteObject.exportObject(this);
    }

    public void quit() throws RemoteException {
        getGame().leave(getName());
        // Later calls on this view fail.
        PortableRemoteObject.unexportObject(this);
    }
}
