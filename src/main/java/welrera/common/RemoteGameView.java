package welrera.common;

import java.rmi.Remote;

/** The remote form of GameView that the server exports for each player. */
public interface RemoteGameView extends GameView, Remote {
}
