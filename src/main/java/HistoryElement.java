/**
 * Pairs a word with its edition type for one history step.
 */
public class HistoryElement { // Helper class used in history

	String wordDat;
	int typeDat;

	HistoryElement(String Dat, int TypeDat) {
		wordDat = Dat;
		typeDat = TypeDat;
	}

	String getWord() {
		return wordDat;
	}

	int getType() {
		return typeDat;
	}
}
