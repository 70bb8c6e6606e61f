/*
 * Carries a planet's changing owner, population and Growth/Mining budget; the server keeps these
 * in one map shared by all players and changes them under the game's lock.
 */
package welrera.common;

import java.io.Serializable;

/** A planet's live state; owner is the player's name, null when nobody's. */
public class PlanetView implements Serializable {

    private ID id;
    private String name;
    private String owner;
    private long population;
    /**
     * Null until someone owns the planet; joining, colonising and capturing each set a fresh
     * default budget, and abandoning leaves the budget in place.
     */
    private BudgetSummary budget;

    public PlanetView(ID id, String name, String owner, long population, BudgetSummary budget) {
        this.id = id;
        this.name = name;
        this.owner = owner;
        this.population = population;
        this.budget = budget;
    }

    public ID getId() { return id; }
    public String getName() { return name; }
    public String getOwner() { return owner; }
    public long getPopulation() { return population; }
    public BudgetSummary getBudget() { return budget; }

    public void setOwner(String owner) { this.owner = owner; }
    public void setPopulation(long population) { this.population = population; }
    public void setBudget(BudgetSummary budget) { this.budget = budget; }
}
