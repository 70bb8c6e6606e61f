/*
 * Lets a client join or quit a game and read the fixed galaxy map.
 */
package welrera.common;

import java.rmi.Remote;
import java.rmi.RemoteException;

/** The game as a client finds it under the name SpaceConquest. */
public interface SpaceConquest extends Remote {

    GameView joinGame(String name) throws RemoteException;
    void quitGame(GameView view) throws RemoteException;
    /**
     * Indexes the map from 0, while planet IDs start at 1.
     */
    Planet getPlanet(int index) throws RemoteException;
    Planet[] getGalaxyMap() throws RemoteException;
    int getNumberOfPlanets() throws RemoteException;
}
