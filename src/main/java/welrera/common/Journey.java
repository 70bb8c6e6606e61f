/*
 * Records a fleet's trip between two planet IDs; the server files each journey under the sending
 * player and counts turnsLeft down once per turn.
 */
package welrera.common;

import java.io.Serializable;

/** A fleet under way from one planet to another. */
public class Journey implements Serializable {

    private ID id;
    private ID fleet;
    private ID from;
    private ID to;
    private int turnsLeft;

    public Journey(ID id, ID fleet, ID from, ID to, int turnsLeft) {
        this.id = id;
        this.fleet = fleet;
        this.from = from;
        this.to = to;
        this.turnsLeft = turnsLeft;
    }

    public ID getId() { return id; }
    public ID getFleet() { return fleet; }
    public ID getFrom() { return from; }
    public ID getTo() { return to; }
    public int getTurnsLeft() { return turnsLeft; }

    /**
     * The fleet arrives in the turn that brings this to zero.
     */
    public void setTurnsLeft(int turnsLeft) { this.turnsLeft = turnsLeft; }
}
