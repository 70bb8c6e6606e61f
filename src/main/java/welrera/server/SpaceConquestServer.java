/*
 * Builds a fixed random map and serves the game from it. joinGame gives each new player the first
 * free planet and an exported view, and leave frees a player's holdings. Every player's view reads
 * and changes the planet and fleet maps while holding this object's lock, and one counter issues
 * all IDs. main starts an ORB with its own name service and publishes the game.
 */
package welrera.server;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Random;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;
import javax.rmi.CORBA.Tie;

import org.omg.CORBA.ORB;

import com.sun.corba.ee.impl.naming.cosnaming.TransientNameService;
import com.sun.corba.ee.impl.presentation.rmi.PresentationManagerImpl;
import com.sun.corba.ee.impl.presentation.rmi.codegen.StubFactoryFactoryCodegenImpl;

import welrera.common.BudgetSummary;
import welrera.common.Fleet;
import welrera.common.GameView;
import welrera.common.ID;
import welrera.common.Planet;
import welrera.common.PlanetView;
import welrera.common.SpaceConquest;

/** The game: the map, every planet's state, the players and all fleets. Changes lock this object. */
public class SpaceConquestServer extends PortableRemoteObject implements SpaceConquest {

    private Planet[] map;
    /**
     * Keyed by planet ID in map order, so joinGame gives out free planets starting from ID 1.
     */
    private Map<ID, PlanetView> planets = new LinkedHashMap<ID, PlanetView>();
    /**
     * Keyed by player name, which keeps names unique within the game.
     */
    private Map<String, GameViewServer> players = new HashMap<String, GameViewServer>();
    private Map<ID, Fleet> fleets = new LinkedHashMap<ID, Fleet>();
    private long lastId;

    public SpaceConquestServer(int numberOfPlanets) throws RemoteException {
        // Seeded with the size, so one number of planets always gives one map.
        Random random = new Random(numberOfPlanets);
        map = new Planet[numberOfPlanets];
        for (int i = 0; i < numberOfPlanets; i++) {
            // Planets take IDs 1 to n, so fleets and journeys get IDs above n.
            ID id = newId();
            // Every planet starts free, empty and without a budget.
            map[i] = new Planet(id, "Planet " + id, random.nextInt(100), random.nextInt(100));
            planets.put(id, new PlanetView(id, map[i].getName(), null, 0, null));
        }
    }

    public static void main(String[] args) throws Exception {
        // The arguments are an optional port, 1050 by default, then an optional planet count, 12
        // by default.
        String port = args.length > 0 ? args[0] : "1050";
        int numberOfPlanets = args.length > 1 ? Integer.parseInt(args[1]) : 12;
        // Stubs stay dynamic, but each servant is served through the _X_Tie beside its class.
        PresentationManagerImpl pm = (PresentationManagerImpl) com.sun.corba.ee.spi.orb.ORB.getPresentationManager();
        pm.setDynamicStubFactoryFactory(new StubFactoryFactoryCodegenImpl() {
            public Tie getTie(Class cls) {
                return pm.getStaticStubFactoryFactory().getTie(cls);
            }
        });
        Properties props = new Properties();
        props.put("org.omg.CORBA.ORBInitialPort", port);
        // The naming bootstrap and the ORB's own listener use the same port.
        props.put("com.sun.corba.ee.ORBServerPort", port);
        ORB orb = ORB.init(new String[0], props);
        // Runs the name service inside this ORB, so clients find it on the same port.
        new TransientNameService((com.sun.corba.ee.spi.orb.ORB) orb);

        Hashtable<String, Object> env = new Hashtable<String, Object>();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "org.glassfish.jndi.cosnaming.CNCtxFactory");
        env.put("java.naming.corba.orb", orb);
        // The name service takes the stub; it refuses the servant itself.
        new InitialContext(env).rebind("SpaceConquest", PortableRemoteObject.toStub(new SpaceConquestServer(numberOfPlanets)));
        System.out.println("SpaceConquest ready on port " + port + " with " + numberOfPlanets + " planets");
        // Blocks while serving calls, which keeps the server running.
        orb.run();
    }

    public synchronized GameView joinGame(String name) throws RemoteException {
        if (name == null || name.isEmpty()) {
            throw new IllegalArgumentException("A player needs a name");
        }
        // A name already in the game is refused, and leave frees it again.
        if (players.containsKey(name)) {
            throw new IllegalArgumentException(name + " is already playing");
        }
        // Takes the first free planet in map order, gives it 100 people and a default budget, and
        // makes it the player's home.
        for (PlanetView planet : planets.values()) {
            if (planet.getOwner() == null) {
                planet.setOwner(name);
                planet.setPopulation(100);
                planet.setBudget(defaultPlanetBudget());
                GameViewServer view = new GameViewServer(this, name, planet.getId());
                players.put(name, view);
                return view;
            }
        }
        throw new IllegalArgumentException("No planet is free");
    }

    public void quitGame(GameView view) throws RemoteException {
        // The view quits itself, which frees the player's holdings and withdraws the view.
        view.quit();
    }

    public Planet getPlanet(int index) {
        return map[index];
    }

    public Planet[] getGalaxyMap() {
        return map;
    }

    public int getNumberOfPlanets() {
        return map.length;
    }

    /** Frees a leaving player's planets, fleets and name. */
    synchronized void leave(String name) {
        // Owned planets become free but keep their population and budget, the player's fleets are
        // removed outright, and dropping the name lets it join again.
        for (PlanetView planet : planets.values()) {
            if (name.equals(planet.getOwner())) {
                planet.setOwner(null);
            }
        }
        fleets.values().removeIf(fleet -> fleet.getOwner().equals(name));
        players.remove(name);
    }

    static BudgetSummary defaultPlanetBudget() {
        // Builds a new object on each call, so planets never share a budget from here.
        return new BudgetSummary(new String[] {"Growth", "Mining"}, new int[] {50, 50});
    }

    synchronized ID newId() {
        // Synchronised so that concurrent builds and sends never get the same ID.
        return new ID(++lastId);
    }

    Planet getMapEntry(ID id) {
        // Scans the map in order and returns null for an ID that is not a planet.
        for (Planet planet : map) {
            if (planet.getId().equals(id)) {
                return planet;
            }
        }
        return null;
    }

    Map<ID, PlanetView> getPlanets() {
        return planets;
    }

    Map<ID, Fleet> getFleets() {
        return fleets;
    }
}
