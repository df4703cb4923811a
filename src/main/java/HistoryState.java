/*
 * Keeps browse history as two stacks: backVect ends with the current entry, and nextVect holds the
 * entries stepped back over. Adding an entry clears nextVect, so starting a new branch discards
 * forward history.
 */
import java.util.Vector;

public class HistoryState { // Used to contain history elements

	int historyIndex;
	Vector backVect;
	Vector nextVect;

	HistoryState(int size) {
		backVect = new Vector(size);
		nextVect = new Vector(size);
	}

	public void addHistE(String Dat) {
		addHistE(Dat, 0);
	}

	public void addHistE(String Dat, int typeDat) {
		HistoryElement tempDat = new HistoryElement(Dat, typeDat);
		backVect.addElement(tempDat);
		nextVect.clear();
	}

	HistoryElement getNextHist() {
		HistoryElement tempDat = (HistoryElement) (nextVect.lastElement());
		backVect.addElement(tempDat);
		nextVect.remove(nextVect.lastElement());
		return tempDat;
	}

	HistoryElement getBackHist() {
		nextVect.addElement(backVect.lastElement());
		backVect.remove(backVect.lastElement());
		// Returns the new top, which is the entry now current; check hasBackHist first, since this
		// needs at least two entries.
		return (HistoryElement) backVect.lastElement();
	}

	boolean hasNextHist() {
		try {
			return !nextVect.isEmpty();
		} catch (Exception e) {
		}
		return false;
	}

	boolean hasBackHist() {
		try {
			return (backVect.size() > 1);
		} catch (Exception e) {
		}
		return false;
	}
}
