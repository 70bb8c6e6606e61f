/*
 * Fixes a named design as a ship type plus the technology levels it is built to, and prices it
 * from those levels.
 */
package welrera.common;

import java.io.Serializable;

public class ShipDesign implements Serializable {

    /**
     * designShip accepts only these two types; colony ships settle free planets and have no
     * attack.
     */
    public static final int COLONY_SHIP = 0;
    public static final int WARSHIP = 1;

    private String name;
    private int type;
    private TechProfile tech;

    public ShipDesign(String name, int type, TechProfile tech) {
        this.name = name;
        this.type = type;
        this.tech = tech;
    }

    public String getName() { return name; }
    public int getType() { return type; }
    public TechProfile getTech() { return tech; }

    /** Computed from the levels, so a design sent back by a client can't carry its own price. */
    public int getCost() {
        // Levels 1, 1, 1, 1 cost 10 * 4 = 40 per ship.
        return 10 * (tech.getRange() + tech.getSpeed() + tech.getWeapons() + tech.getShields());
    }
}
