/**
 * Pairs a word with an integer for one history step.
 */
public class HistoryElement { // Helper class used in history

	String wordDat;
	int intDat;

	HistoryElement(String Dat, int IntDat) {
		wordDat = Dat;
		intDat = IntDat;
	}

	String getWord() {
		return wordDat;
	}

	int getInt() {
		return intDat;
	}
}
