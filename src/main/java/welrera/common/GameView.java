/*
 * Lists what a client may do as one player: read and abandon planets, set the main, technology and
 * planet budgets, read the economy, design ships, build, scrap and send fleets, follow journeys
 * and quit. Every call declares RemoteException, and the server refuses bad input with
 * IllegalArgumentException.
 */
package welrera.common;

import java.rmi.RemoteException;
import java.util.Vector;

/**
 * One player's view of the game as a client holds it. An abstract interface: it does not extend
 * Remote, so the server's ties read and write it as an abstract interface.
 */
public interface GameView {

    ID getHome() throws RemoteException;
    PlanetView getPlanet(ID planet) throws RemoteException;
    void abandonPlanet(ID planet) throws RemoteException;

    BudgetSummary getMainBudget() throws RemoteException;
    void setMainBudget(BudgetSummary budget) throws RemoteException;
    BudgetSummary getTechBudget() throws RemoteException;
    void setTechBudget(BudgetSummary budget) throws RemoteException;
    BudgetSummary getPlanetBudget(ID planet) throws RemoteException;
    void setPlanetBudget(ID planet, BudgetSummary budget) throws RemoteException;

    long getIncome() throws RemoteException;
    long getShipMetal() throws RemoteException;
    long getShipSavings() throws RemoteException;
    TechProfile getTechProfile() throws RemoteException;
    /**
     * Advances only this player's economy, technology and journeys, and returns message strings;
     * the first names the turn and its income.
     */
    Vector takeTurn() throws RemoteException;

    ShipDesign designShip(String name, int type, TechProfile tech) throws RemoteException;
    ID buildFleet(ShipDesign design, int count, ID planet) throws RemoteException;
    Fleet getFleet(ID fleet) throws RemoteException;
    ID[] getFleetsAt(ID planet) throws RemoteException;
    void scrapFleet(ID fleet) throws RemoteException;
    ID sendFleet(ID fleet, ID to) throws RemoteException;
    Journey getJourney(ID journey) throws RemoteException;
    ID[] getAllJournies() throws RemoteException;

    /**
     * Only counts the call, for getCalls to report.
     */
    void test() throws RemoteException;
    long getCalls() throws RemoteException;
    void quit() throws RemoteException;
}
