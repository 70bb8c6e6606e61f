/*
 * Checks the server's galaxy through the remote SpaceConquest interface: each test starts a fresh
 * server process with start, then exercises the map, joining and quitting. joinGame returns a
 * per-player GameView whose calls act for that player, so the tests compare what different views
 * and the game itself report. Quitting is expected to invalidate the old view and to free its
 * home, its fleets and its name for reuse.
 */
package welrera;

import static org.junit.jupiter.api.Assertions.*;

import java.rmi.RemoteException;
import java.util.Random;

import org.junit.jupiter.api.Test;

import welrera.common.GameView;
import welrera.common.ID;
import welrera.common.Planet;
import welrera.common.SpaceConquest;

/** Start, galaxy map, join and quit. */
class GalaxyTest extends GameClient {

    @Test
    void startedServerIsFoundByName() throws Exception {
        assertEquals(12, start(12).getNumberOfPlanets());
    }

    @Test
    void galaxyMapFollowsTheNumberOfPlanets() throws Exception {
        SpaceConquest game = start(12);
        Planet[] map = game.getGalaxyMap();
        assertEquals(12, map.length);
        // The expected coordinates come from a Random seeded with 12, drawing x then y for each
        // planet in map order, each in the range 0 to 99.
        Random random = new Random(12);
        for (int i = 0; i < map.length; i++) {
            assertEquals(new ID(i + 1), map[i].getId());
            // getPlanet takes the zero-based index i, while map IDs and names count from 1.
            assertEquals("Planet " + (i + 1), game.getPlanet(i).getName());
            assertEquals(random.nextInt(100), map[i].getX());
            assertEquals(random.nextInt(100), map[i].getY());
        }
    }

    @Test
    void joinGivesEachPlayerAFreeHome() throws Exception {
        SpaceConquest game = start(2);
        GameView ann = game.joinGame("ann");
        GameView bob = game.joinGame("bob");
        // Homes are handed out in join order, so ann gets ID 1 and bob gets ID 2.
        assertEquals(new ID(1), ann.getHome());
        assertEquals(new ID(2), bob.getHome());
        assertEquals("ann", ann.getPlanet(ann.getHome()).getOwner());
        assertEquals(100, ann.getPlanet(ann.getHome()).getPopulation());

        assertThrows(IllegalArgumentException.class, () -> game.joinGame(""));
        assertThrows(IllegalArgumentException.class, () -> game.joinGame("ann"));
        // With both planets already taken, a third player has no free home and is refused.
        assertThrows(IllegalArgumentException.class, () -> game.joinGame("cid"));
    }

    @Test
    void quitFreesPlanetsFleetsAndName() throws Exception {
        SpaceConquest game = start(2);
        GameView ann = game.joinGame("ann");
        GameView bob = game.joinGame("bob");
        ann.buildFleet(ann.designShip("Ark", 0, ann.getTechProfile()), 1, ann.getHome());
        game.quitGame(ann);
        // The old view no longer answers, so its remote call fails.
        assertThrows(RemoteException.class, () -> ann.getHome());
        assertNull(bob.getPlanet(new ID(1)).getOwner());

        // The freed name can join again and gets planet 1 back with no fleets left on it.
        GameView again = game.joinGame("ann");
        assertEquals(new ID(1), again.getHome());
        assertEquals(0, again.getFleetsAt(again.getHome()).length);
    }
}
