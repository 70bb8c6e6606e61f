/*
 * Holds a planet's ID, name and map coordinates, and the coordinates decide how far fleets travel.
 */
package welrera.common;

import java.io.Serializable;

/** A galaxy map entry, fixed for the whole game. */
public class Planet implements Serializable {

    private ID id;
    private String name;
    /**
     * Coordinates made by the server run from 0 to 99.
     */
    private int x;
    private int y;

    public Planet(ID id, String name, int x, int y) {
        this.id = id;
        this.name = name;
        this.x = x;
        this.y = y;
    }

    public ID getId() { return id; }
    public String getName() { return name; }
    public int getX() { return x; }
    public int getY() { return y; }
}
