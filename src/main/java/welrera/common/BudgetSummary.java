/*
 * Keeps item names and whole-number percentages in two parallel arrays and reads or changes a
 * share by item name, using a linear name lookup that the server's budget checks and turn
 * arithmetic rely on.
 */
package welrera.common;

import java.io.Serializable;

/** Named percentage shares of one budget. */
public class BudgetSummary implements Serializable {

    private String[] names;
    private int[] percentages;

    public BudgetSummary(String[] names, int[] percentages) {
        this.names = names;
        this.percentages = percentages;
    }

    public String[] getNames() { return names; }

    public int getPercentage(String name) {
        return percentages[indexOf(name)];
    }

    public void setPercentage(String name, int percent) {
        percentages[indexOf(name)] = percent;
    }

    /**
     * Returns the first index whose name equals the argument, so a duplicate name is never
     * reached; an unknown name throws instead of giving -1.
     */
    private int indexOf(String name) {
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) {
                return i;
            }
        }
        throw new IllegalArgumentException("No budget item " + name);
    }
}
