/*
 * Checks one player's planets, budgets, turn economy and technology through the GameView that
 * joining the game from start(12) gives.
 */
package welrera;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import welrera.common.BudgetSummary;
import welrera.common.GameView;
import welrera.common.ID;
import welrera.common.PlanetView;

/** A player's planets, budgets, economy, technology and turns. */
class EmpireTest extends GameClient {

    private GameView join() throws Exception {
        // Each test joins as the game's first player, whose home is Planet 1.
        return start(12).joinGame("ann");
    }

    private static BudgetSummary budget(String[] names, int... percentages) {
        return new BudgetSummary(names, percentages);
    }

    private static final String[] MAIN = {"Ships", "Tech", "Planets"};

    @Test
    void homeAndPlanets() throws Exception {
        GameView ann = join();
        assertEquals(new ID(1), ann.getHome());
        PlanetView other = ann.getPlanet(new ID(2));
        assertEquals("Planet 2", other.getName());
        assertNull(other.getOwner());
        assertEquals(0, other.getPopulation());
        // Twelve planets take IDs 1 to 12, so 13 does not exist.
        assertThrows(IllegalArgumentException.class, () -> ann.getPlanet(new ID(13)));
    }

    @Test
    void abandonLeavesThePopulation() throws Exception {
        GameView ann = join();
        ann.abandonPlanet(ann.getHome());
        assertNull(ann.getPlanet(ann.getHome()).getOwner());
        // Abandoning clears only the owner, so the population stays 100, and a planet the player
        // never held can't be abandoned.
        assertEquals(100, ann.getPlanet(ann.getHome()).getPopulation());
        assertThrows(IllegalArgumentException.class, () -> ann.abandonPlanet(new ID(2)));
    }

    @Test
    void budgetsAreCheckedAndStored() throws Exception {
        GameView ann = join();
        ann.setMainBudget(budget(MAIN, 60, 0, 40));
        assertEquals(60, ann.getMainBudget().getPercentage("Ships"));
        BudgetSummary tech = ann.getTechBudget();
        // Changes the returned budget in place, then sends it back so the server checks and stores
        // it.
        tech.setPercentage("Range", 0);
        tech.setPercentage("Speed", 50);
        ann.setTechBudget(tech);
        assertEquals(50, ann.getTechBudget().getPercentage("Speed"));
        BudgetSummary planet = ann.getPlanetBudget(ann.getHome());
        planet.setPercentage("Growth", 100);
        planet.setPercentage("Mining", 0);
        ann.setPlanetBudget(ann.getHome(), planet);
        assertEquals(100, ann.getPlanetBudget(ann.getHome()).getPercentage("Growth"));

        // Each failure breaks a different rule: a total of 90, a wrong item name, and a total of
        // 100 made of shares out of range. The planet calls fail because Planet 2 is not ann's.
        assertThrows(IllegalArgumentException.class, () -> ann.setMainBudget(budget(MAIN, 60, 0, 30)));
        assertThrows(IllegalArgumentException.class, () -> ann.setMainBudget(budget(new String[] {"Ships", "Tech", "Guns"}, 60, 0, 40)));
        assertThrows(IllegalArgumentException.class, () -> ann.setMainBudget(budget(MAIN, 120, -20, 0)));
        assertThrows(IllegalArgumentException.class, () -> ann.getPlanetBudget(new ID(2)));
        assertThrows(IllegalArgumentException.class, () -> ann.setPlanetBudget(new ID(2), planet));
        // The refused calls left the earlier 60 in place.
        assertEquals(60, ann.getMainBudget().getPercentage("Ships"));
    }

    @Test
    void turnPaysIncomeIntoSavingsAndPlanetsIntoMetal() throws Exception {
        GameView ann = join();
        assertEquals(100, ann.getIncome());
        assertEquals(100, ann.getShipMetal());
        assertEquals(100, ann.getShipSavings());
        ann.takeTurn();
        // Savings gain 40% of 100; the planets' 30 splits into growth 30 * 50% / 10 and metal 15.
        assertEquals(140, ann.getShipSavings());
        assertEquals(115, ann.getShipMetal());
        // The home grew by one person, so the next income is 101.
        assertEquals(101, ann.getIncome());
    }

    @Test
    void turnsReportIncomeAndTechLevelRises() throws Exception {
        GameView ann = join();
        assertEquals(1, ann.getTechProfile().getWeapons());
        // Puts all income into technology and all of that into weapons, which gives 100 points a
        // turn.
        ann.setMainBudget(budget(MAIN, 0, 100, 0));
        ann.setTechBudget(budget(new String[] {"Range", "Speed", "Weapons", "Shields"}, 0, 0, 100, 0));
        // Level 2 costs 100 points and is reached in turn 1; level 3 costs 200 and is reached in
        // turn 3.
        assertEquals(List.of("Turn 1: income 100", "Weapons reached level 2"), ann.takeTurn());
        assertEquals(List.of("Turn 2: income 100"), ann.takeTurn());
        assertEquals(List.of("Turn 3: income 100", "Weapons reached level 3"), ann.takeTurn());
        assertEquals(3, ann.getTechProfile().getWeapons());
        // Areas with no share stay at level 1.
        assertEquals(1, ann.getTechProfile().getShields());
    }

    @Test
    void testCallsAreCounted() throws Exception {
        GameView ann = join();
        // Each test call adds one to the count.
        ann.test();
        ann.test();
        assertEquals(2, ann.getCalls());
    }
}
