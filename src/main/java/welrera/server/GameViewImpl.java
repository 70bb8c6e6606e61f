/*
 * Runs one player's side of the game. The player's budgets, technology levels, points, metal,
 * savings and journeys are kept here, while planets and fleets live in the game's shared maps.
 * takeTurn turns income into savings, technology points, planet growth and metal, then advances
 * journeys and settles each arrival through arrive. Designs are checked against the player's
 * levels, fleets are paid for from both metal and savings, and sent fleets move only when this
 * player takes turns.
 */
package welrera.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import welrera.common.BudgetSummary;
import welrera.common.Fleet;
import welrera.common.ID;
import welrera.common.Journey;
import welrera.common.Planet;
import welrera.common.PlanetView;
import welrera.common.ShipDesign;
import welrera.common.TechProfile;

/**
 * One player's part of the game. Players share planets and fleets and the ORB serves calls on
 * several threads, so whatever touches the game's state holds the game's lock.
 */
public class GameViewImpl {

    private SpaceConquestServer game;
    private String name;
    private ID home;
    /**
     * The item names and their order never change, because checkBudget accepts only budgets with
     * the same names.
     */
    private BudgetSummary mainBudget = new BudgetSummary(new String[] {"Ships", "Tech", "Planets"}, new int[] {40, 30, 30});
    private BudgetSummary techBudget = new BudgetSummary(new String[] {"Range", "Speed", "Weapons", "Shields"}, new int[] {25, 25, 25, 25});
    // Levels and points in the order of techBudget's names.
    private int[] levels = {1, 1, 1, 1};
    /**
     * Points carried toward the next level; a level costs its current number times 100.
     */
    private long[] points = new long[4];
    /**
     * Building spends metal and savings alike, and scrapping gives back metal only.
     */
    private long shipMetal = 100;
    private long shipSavings = 100;
    private int turn;
    private long calls;
    /**
     * Holds only this player's journeys in the order they started, which is also the order in
     * which takeTurn settles arrivals.
     */
    private Map<ID, Journey> journeys = new LinkedHashMap<ID, Journey>();

    public GameViewImpl(SpaceConquestServer game, String name, ID home) {
        this.game = game;
        this.name = name;
        this.home = home;
    }

    SpaceConquestServer getGame() { return game; }
    String getName() { return name; }

    public ID getHome() { return home; }

    /**
     * Reads any planet, owned or not. An unknown ID throws, and other methods rely on that to
     * check planet IDs.
     */
    public PlanetView getPlanet(ID planet) {
        PlanetView view = game.getPlanets().get(planet);
        if (view == null) {
            throw new IllegalArgumentException("No planet " + planet);
        }
        return view;
    }

    public void abandonPlanet(ID planet) {
        synchronized (game) {
            // ownPlanet refuses planets the player does not hold. Only the owner is cleared;
            // population and budget stay.
            ownPlanet(planet).setOwner(null);
        }
    }

    public BudgetSummary getMainBudget() { return mainBudget; }

    public void setMainBudget(BudgetSummary budget) {
        // The check runs before the assignment, so a refused budget leaves the old one in force.
        checkBudget(mainBudget, budget);
        mainBudget = budget;
    }

    public BudgetSummary getTechBudget() { return techBudget; }

    public void setTechBudget(BudgetSummary budget) {
        checkBudget(techBudget, budget);
        techBudget = budget;
    }

    public BudgetSummary getPlanetBudget(ID planet) {
        synchronized (game) {
            return ownPlanet(planet).getBudget();
        }
    }

    public void setPlanetBudget(ID planet, BudgetSummary budget) {
        synchronized (game) {
            PlanetView view = ownPlanet(planet);
            checkBudget(view.getBudget(), budget);
            view.setBudget(budget);
        }
    }

    public long getIncome() {
        synchronized (game) {
            // Sums the populations of the player's planets; a new player's home of 100 gives 100.
            long income = 0;
            for (PlanetView planet : game.getPlanets().values()) {
                if (name.equals(planet.getOwner())) {
                    income += planet.getPopulation();
                }
            }
            return income;
        }
    }

    public long getShipMetal() { return shipMetal; }
    public long getShipSavings() { return shipSavings; }

    public TechProfile getTechProfile() {
        return new TechProfile(levels[0], levels[1], levels[2], levels[3]);
    }

    public Vector takeTurn() {
        synchronized (game) {
            Vector<String> messages = new Vector<String>();
            // Income is taken before planets grow, so this turn's growth counts from the next
            // turn.
            long income = getIncome();
            messages.add("Turn " + (++turn) + ": income " + income);
            // Integer division drops fractions; income 100 with Ships at 40 adds 40.
            shipSavings += income * mainBudget.getPercentage("Ships") / 100;

            long techMoney = income * mainBudget.getPercentage("Tech") / 100;
            String[] areas = techBudget.getNames();
            for (int i = 0; i < areas.length; i++) {
                // With 30 tech money, a 25% share adds 7 points and the fraction is lost.
                points[i] += techMoney * techBudget.getPercentage(areas[i]) / 100;
                // This is a loop, so one payment can raise several levels in a turn and each rise
                // is reported; at 100 points a turn into one area, level 2 comes in turn 1 and
                // level 3 in turn 3.
                while (points[i] >= levels[i] * 100L) {
                    points[i] -= levels[i] * 100L;
                    levels[i]++;
                    messages.add(areas[i] + " reached level " + levels[i]);
                }
            }

            for (PlanetView planet : game.getPlanets().values()) {
                if (name.equals(planet.getOwner())) {
                    // Each owned planet funds itself from its own population: 100 people at 30%
                    // give 30.
                    long money = planet.getPopulation() * mainBudget.getPercentage("Planets") / 100;
                    // The growth share is divided by 10 again: 30 at 50% is 15, which adds 1
                    // person.
                    planet.setPopulation(planet.getPopulation() + money * planet.getBudget().getPercentage("Growth") / 100 / 10);
                    // The mining share is added whole as metal: 15.
                    shipMetal += money * planet.getBudget().getPercentage("Mining") / 100;
                }
            }

            // Removing through the iterator lets the map shrink while it is being walked.
            for (Iterator<Journey> it = journeys.values().iterator(); it.hasNext();) {
                Journey journey = it.next();
                journey.setTurnsLeft(journey.getTurnsLeft() - 1);
                if (journey.getTurnsLeft() == 0) {
                    it.remove();
                    messages.add(arrive(game.getFleets().get(journey.getFleet()), getPlanet(journey.getTo())));
                }
            }
            return messages;
        }
    }

    /** Applies the arrival rule and says what happened. */
    private String arrive(Fleet fleet, PlanetView planet) {
        // A colony ship settles a free planet. Arriving at another player's planet is a battle.
        // Every other arrival simply moves in, such as a warship at a free planet or any fleet at
        // its own planet.
        String owner = planet.getOwner();
        if (owner == null && fleet.getDesign().getType() == ShipDesign.COLONY_SHIP) {
            // The colony fleet is used up, and the planet gets 10 people per ship and a fresh
            // default budget.
            game.getFleets().remove(fleet.getId());
            planet.setOwner(name);
            planet.setPopulation(fleet.getShips() * 10L);
            planet.setBudget(SpaceConquestServer.defaultPlanetBudget());
            return "Fleet " + fleet.getId() + " colonised " + planet.getName();
        }
        if (owner != null && !owner.equals(name)) {
            TechProfile tech = fleet.getDesign().getTech();
            // Only warships attack, with ships times weapons level, so a colony fleet that arrives
            // at an enemy planet is lost.
            long attack = fleet.getDesign().getType() == ShipDesign.WARSHIP ? (long) fleet.getShips() * tech.getWeapons() : 0;
            long defence = 0;
            List<Fleet> defenders = new ArrayList<Fleet>();
            for (Fleet other : game.getFleets().values()) {
                // Defenders are the owner's fleets standing at the planet; fleets under way have a
                // null location and are left out.
                if (other.getOwner().equals(owner) && planet.getId().equals(other.getLocation())) {
                    defence += (long) other.getShips() * other.getDesign().getTech().getShields();
                    defenders.add(other);
                }
            }
            // A tie goes to the defender: one warship of weapons 1 against one ship of shields 1
            // is destroyed.
            if (attack <= defence) {
                game.getFleets().remove(fleet.getId());
                return "Fleet " + fleet.getId() + " was destroyed attacking " + planet.getName();
            }
            // On capture every defending fleet is removed, and the planet keeps its population but
            // gets a fresh default budget.
            game.getFleets().values().removeAll(defenders);
            planet.setOwner(name);
            planet.setBudget(SpaceConquestServer.defaultPlanetBudget());
            fleet.setLocation(planet.getId());
            return "Fleet " + fleet.getId() + " captured " + planet.getName();
        }
        fleet.setLocation(planet.getId());
        return "Fleet " + fleet.getId() + " arrived at " + planet.getName();
    }

    public ShipDesign designShip(String name, int type, TechProfile tech) {
        if (name == null || name.isEmpty()) {
            throw new IllegalArgumentException("A design needs a name");
        }
        if (type != ShipDesign.COLONY_SHIP && type != ShipDesign.WARSHIP) {
            throw new IllegalArgumentException("No ship type " + type);
        }
        // Levels are compared in budget order, and each must lie between 1 and the player's
        // current level in that area.
        int[] wanted = {tech.getRange(), tech.getSpeed(), tech.getWeapons(), tech.getShields()};
        for (int i = 0; i < wanted.length; i++) {
            if (wanted[i] < 1 || wanted[i] > levels[i]) {
                throw new IllegalArgumentException("Level " + wanted[i] + " is out of reach: levels go from 1 to " + levels[i]);
            }
        }
        return new ShipDesign(name, type, tech);
    }

    public ID buildFleet(ShipDesign design, int count, ID planet) {
        synchronized (game) {
            // The planet must be the player's before the count or the price is checked.
            ownPlanet(planet);
            if (count < 1) {
                throw new IllegalArgumentException("A fleet needs at least one ship");
            }
            // The long product stops large counts from overflowing; two ships at 40 take 80 from
            // both metal and savings.
            long cost = (long) count * design.getCost();
            if (shipMetal < cost || shipSavings < cost) {
                throw new IllegalArgumentException("The fleet costs " + cost + " metal and savings");
            }
            shipMetal -= cost;
            shipSavings -= cost;
            // A new fleet stands where it was built and takes its ID from the game's shared
            // counter.
            Fleet fleet = new Fleet(game.newId(), name, design, count, planet);
            game.getFleets().put(fleet.getId(), fleet);
            return fleet.getId();
        }
    }

    public Fleet getFleet(ID fleet) {
        synchronized (game) {
            Fleet found = game.getFleets().get(fleet);
            // Another player's fleet is reported the same way as a missing one.
            if (found == null || !found.getOwner().equals(name)) {
                throw new IllegalArgumentException("No fleet " + fleet + " of yours");
            }
            return found;
        }
    }

    public ID[] getFleetsAt(ID planet) {
        synchronized (game) {
            List<ID> found = new ArrayList<ID>();
            for (Fleet fleet : game.getFleets().values()) {
                if (fleet.getOwner().equals(name) && planet.equals(fleet.getLocation())) {
                    found.add(fleet.getId());
                }
            }
            return found.toArray(new ID[0]);
        }
    }

    public void scrapFleet(ID fleet) {
        synchronized (game) {
            Fleet found = standingFleet(fleet);
            game.getFleets().remove(fleet);
            // Metal comes back at the design's full cost per ship; savings are not returned.
            shipMetal += (long) found.getShips() * found.getDesign().getCost();
        }
    }

    public ID sendFleet(ID fleet, ID to) {
        synchronized (game) {
            Fleet found = standingFleet(fleet);
            // Checks that the target exists before its map entry is looked up.
            getPlanet(to);
            Planet from = game.getMapEntry(found.getLocation());
            Planet target = game.getMapEntry(to);
            TechProfile tech = found.getDesign().getTech();
            double distance = Math.hypot(target.getX() - from.getX(), target.getY() - from.getY());
            // Range 1 allows 40: in the 12-planet map, Planet 2 at 23.3 from Planet 1 is in reach
            // and Planet 3 at 42.0 is not.
            if (distance > tech.getRange() * 40) {
                throw new IllegalArgumentException(target.getName() + " is beyond the fleet's range");
            }
            // Turns are the distance divided by speed times 10, rounded up and at least 1; 23.3 at
            // speed 1 takes 3 turns, and a zero-length trip still takes 1.
            int turns = Math.max(1, (int) Math.ceil(distance / (tech.getSpeed() * 10)));
            Journey journey = new Journey(game.newId(), fleet, from.getId(), to, turns);
            journeys.put(journey.getId(), journey);
            // A null location marks the fleet as under way and blocks scrapping or sending it
            // until it arrives.
            found.setLocation(null);
            return journey.getId();
        }
    }

    public Journey getJourney(ID journey) {
        Journey found = journeys.get(journey);
        if (found == null) {
            throw new IllegalArgumentException("No journey " + journey + " of yours");
        }
        return found;
    }

    public ID[] getAllJournies() {
        return journeys.keySet().toArray(new ID[0]);
    }

    public void test() {
        calls++;
    }

    public long getCalls() { return calls; }

    private PlanetView ownPlanet(ID planet) {
        // Throws unless the planet exists and belongs to the player; every planet change and
        // getPlanetBudget go through it.
        PlanetView view = getPlanet(planet);
        if (!name.equals(view.getOwner())) {
            throw new IllegalArgumentException(view.getName() + " is not yours");
        }
        return view;
    }

    private Fleet standingFleet(ID fleet) {
        Fleet found = getFleet(fleet);
        if (found.getLocation() == null) {
            throw new IllegalArgumentException("Fleet " + fleet + " is on a journey");
        }
        return found;
    }

    private static void checkBudget(BudgetSummary old, BudgetSummary budget) {
        // The names must match the old budget's exactly and in the same order.
        if (!Arrays.equals(old.getNames(), budget.getNames())) {
            throw new IllegalArgumentException("A budget has the items " + Arrays.toString(old.getNames()));
        }
        int total = 0;
        // Each share must be 0 to 100 and all must total 100: 60, 0, 30 totals 90 and fails, and
        // 120, -20, 0 totals 100 but fails the range check.
        for (String item : budget.getNames()) {
            int percent = budget.getPercentage(item);
            if (percent < 0 || percent > 100) {
                throw new IllegalArgumentException(item + " must be 0 to 100 percent");
            }
            total += percent;
        }
        if (total != 100) {
            throw new IllegalArgumentException("A budget totals 100 percent, not " + total);
        }
    }
}
