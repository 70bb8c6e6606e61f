/*
 * Holds four technology levels in the order range, speed, weapons, shields, which is also the
 * order of the technology budget's items.
 */
package welrera.common;

import java.io.Serializable;

/** Technology levels: a player's own, or the ones a ship design is built to. */
public class TechProfile implements Serializable {

    /**
     * Range times 40 is the farthest a fleet may go, and speed times 10 is how far it gets per
     * turn.
     */
    private int range;
    private int speed;
    private int weapons;
    private int shields;

    public TechProfile(int range, int speed, int weapons, int shields) {
        this.range = range;
        this.speed = speed;
        this.weapons = weapons;
        this.shields = shields;
    }

    public int getRange() { return range; }
    public int getSpeed() { return speed; }
    public int getWeapons() { return weapons; }
    public int getShields() { return shields; }
}
