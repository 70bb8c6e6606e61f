/*
 * Exercises designing, building, scrapping and sending fleets, and the three ways an arrival can
 * end, using only level-1 designs built at the player's home.
 */
package welrera;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import welrera.common.BudgetSummary;
import welrera.common.GameView;
import welrera.common.ID;
import welrera.common.Journey;
import welrera.common.ShipDesign;
import welrera.common.SpaceConquest;
import welrera.common.TechProfile;

/**
 * Ship designs, fleets and journeys. In the map of 12 planets, Planet 1 lies 5.0 from Planet 12,
 * 7.1 from Planet 7, 23.3 from Planet 2 and 42.0 from Planet 3.
 */
class FleetTest extends GameClient {

    /**
     * Every level is 1, which gives a ship cost of 40 and a range of 40.
     */
    private static final TechProfile BASIC = new TechProfile(1, 1, 1, 1);

    private static ID build(GameView player, int type, int count) throws Exception {
        return player.buildFleet(player.designShip("Basic", type, BASIC), count, player.getHome());
    }

    /**
     * Takes count turns and returns the last message of the final turn; arrival reports come last
     * in a turn.
     */
    private static String turns(GameView player, int count) throws Exception {
        String last = null;
        for (int i = 0; i < count; i++) {
            last = player.takeTurn().lastElement().toString();
        }
        return last;
    }

    @Test
    void designCostFollowsLevels() throws Exception {
        GameView ann = start(12).joinGame("ann");
        assertEquals(40, ann.designShip("Scout", ShipDesign.WARSHIP, BASIC).getCost());
        assertThrows(IllegalArgumentException.class, () -> ann.designShip("", ShipDesign.WARSHIP, BASIC));
        assertThrows(IllegalArgumentException.class, () -> ann.designShip("Scout", 2, BASIC));
        // Levels below 1 fail, and so do levels above the player's own, which start at 1.
        assertThrows(IllegalArgumentException.class, () -> ann.designShip("Scout", 1, new TechProfile(1, 0, 1, 1)));
        assertThrows(IllegalArgumentException.class, () -> ann.designShip("Scout", 1, new TechProfile(1, 1, 2, 1)));
    }

    @Test
    void buildPaysMetalAndSavings() throws Exception {
        GameView ann = start(12).joinGame("ann");
        ShipDesign design = ann.designShip("Ark", ShipDesign.COLONY_SHIP, BASIC);
        ID fleet = ann.buildFleet(design, 2, ann.getHome());
        // Two ships at 40 each take 80 from both metal and savings, leaving 20 of each.
        assertEquals(20, ann.getShipMetal());
        assertEquals(20, ann.getShipSavings());
        assertEquals(2, ann.getFleet(fleet).getShips());
        assertArrayEquals(new ID[] {fleet}, ann.getFleetsAt(ann.getHome()));
        assertThrows(IllegalArgumentException.class, () -> ann.buildFleet(design, 0, ann.getHome()));
        // Planet 2 is not ann's, so she can't build there.
        assertThrows(IllegalArgumentException.class, () -> ann.buildFleet(design, 1, new ID(2)));

        // Metal 20 + 50, savings 20: savings are short.
        ann.setMainBudget(new BudgetSummary(new String[] {"Ships", "Tech", "Planets"}, new int[] {0, 0, 100}));
        // Growth adds 100 * 50% / 10 = 5 people, which raises the next income to 105.
        ann.takeTurn();
        assertThrows(IllegalArgumentException.class, () -> ann.buildFleet(design, 1, ann.getHome()));
        // Savings 20 + 105, metal 70: metal is short.
        ann.setMainBudget(new BudgetSummary(new String[] {"Ships", "Tech", "Planets"}, new int[] {100, 0, 0}));
        ann.takeTurn();
        assertThrows(IllegalArgumentException.class, () -> ann.buildFleet(design, 2, ann.getHome()));
        // One ship at 40 fits both 70 metal and 125 savings.
        ann.buildFleet(design, 1, ann.getHome());
    }

    @Test
    void scrapGivesMetalBack() throws Exception {
        GameView ann = start(12).joinGame("ann");
        ID fleet = build(ann, ShipDesign.WARSHIP, 2);
        ann.scrapFleet(fleet);
        // Metal was 100 - 80 = 20, and scrapping refunds 2 * 40 = 80; savings stay at 20.
        assertEquals(100, ann.getShipMetal());
        assertThrows(IllegalArgumentException.class, () -> ann.getFleet(fleet));
    }

    @Test
    void sendStartsAJourneyWithinRange() throws Exception {
        GameView ann = start(12).joinGame("ann");
        ID fleet = build(ann, ShipDesign.WARSHIP, 1);
        // Planet 3 at 42.0 lies beyond range 40.
        assertThrows(IllegalArgumentException.class, () -> ann.sendFleet(fleet, new ID(3)));
        ID id = ann.sendFleet(fleet, new ID(2));
        Journey journey = ann.getJourney(id);
        assertEquals(new ID(1), journey.getFrom());
        assertEquals(new ID(2), journey.getTo());
        // At speed 1 the fleet covers 10 a turn, so 23.3 takes ceil(2.33) = 3 turns.
        assertEquals(3, journey.getTurnsLeft());
        assertArrayEquals(new ID[] {id}, ann.getAllJournies());
        assertNull(ann.getFleet(fleet).getLocation());
        assertThrows(IllegalArgumentException.class, () -> ann.sendFleet(fleet, new ID(12)));

        // The fleet arrives in the third turn, and its journey is gone.
        assertEquals("Fleet " + fleet + " arrived at Planet 2", turns(ann, 3));
        assertEquals(new ID(2), ann.getFleet(fleet).getLocation());
        assertEquals(0, ann.getAllJournies().length);
    }

    @Test
    void colonyShipsSettleAFreePlanet() throws Exception {
        GameView ann = start(12).joinGame("ann");
        ID fleet = build(ann, ShipDesign.COLONY_SHIP, 2);
        // Planet 7 at 7.1 is reached in one turn.
        ann.sendFleet(fleet, new ID(7));
        assertEquals("Fleet " + fleet + " colonised Planet 7", turns(ann, 1));
        assertEquals("ann", ann.getPlanet(new ID(7)).getOwner());
        // Two colony ships give 2 * 10 people, and the colony fleet is used up.
        assertEquals(20, ann.getPlanet(new ID(7)).getPopulation());
        assertThrows(IllegalArgumentException.class, () -> ann.getFleet(fleet));
    }

    @Test
    void attackMustBeatTheDefence() throws Exception {
        SpaceConquest game = start(12);
        GameView ann = game.joinGame("ann");
        GameView bob = game.joinGame("bob");
        // Ann's colony ship stands at her home with shields 1, so it defends even though it can't
        // attack.
        ID guard = build(ann, ShipDesign.COLONY_SHIP, 1);

        // One warship's weapons 1 against one ship's shields 1: the attack is lost.
        ID lost = build(bob, ShipDesign.WARSHIP, 1);
        // Bob's home is Planet 2, 23.3 from Planet 1, so each attack arrives after three of bob's
        // turns.
        bob.sendFleet(lost, ann.getHome());
        assertEquals("Fleet " + lost + " was destroyed attacking Planet 1", turns(bob, 3));
        assertThrows(IllegalArgumentException.class, () -> bob.getFleet(lost));
        assertEquals("ann", bob.getPlanet(ann.getHome()).getOwner());

        // Bob's three turns raised his metal to 105 and his savings to 180, enough for two ships
        // at 80.
        ID won = build(bob, ShipDesign.WARSHIP, 2);
        bob.sendFleet(won, ann.getHome());
        // Attack 2 * 1 beats defence 1.
        assertEquals("Fleet " + won + " captured Planet 1", turns(bob, 3));
        assertEquals("bob", bob.getPlanet(ann.getHome()).getOwner());
        // Capture keeps ann's population, which never grew because only bob took turns.
        assertEquals(100, bob.getPlanet(ann.getHome()).getPopulation());
        assertEquals(ann.getHome(), bob.getFleet(won).getLocation());
        assertThrows(IllegalArgumentException.class, () -> ann.getFleet(guard));
    }
}
