/*
 * Wraps a long that the server hands out from one counter, which it shares between planets, fleets
 * and journeys.
 */
package welrera.common;

import java.io.Serializable;

/** Names a planet, fleet or journey. IDs come back to the server as copies, so they compare by value. */
public class ID implements Serializable {

    private long id;

    public ID(long id) {
        this.id = id;
    }

    public boolean equals(Object other) {
        return other instanceof ID && ((ID) other).id == id;
    }

    /**
     * Agrees with equals, so a copy finds the same map entry as the original.
     */
    public int hashCode() {
        return Long.hashCode(id);
    }

    public String toString() {
        return String.valueOf(id);
    }
}
