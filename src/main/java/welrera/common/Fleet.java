/*
 * Records how many ships of one design a player owns and where they stand; the server keeps all
 * fleets in one shared map by ID and moves them by changing location.
 */
package welrera.common;

import java.io.Serializable;

/** Ships of one design; location is the planet's ID, null while on a journey. */
public class Fleet implements Serializable {

    private ID id;
    private String owner;
    private ShipDesign design;
    private int ships;
    private ID location;

    public Fleet(ID id, String owner, ShipDesign design, int ships, ID location) {
        this.id = id;
        this.owner = owner;
        this.design = design;
        this.ships = ships;
        this.location = location;
    }

    public ID getId() { return id; }
    public String getOwner() { return owner; }
    public ShipDesign getDesign() { return design; }
    public int getShips() { return ships; }
    public ID getLocation() { return location; }

    /**
     * Set to null when a journey starts and to the target planet on arrival.
     */
    public void setLocation(ID location) { this.location = location; }
}
