import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * This user's demo state, kept in a small file under user.home: the count of searches made and
 * the unlock key, which is stored only once the licence server accepts it. Every call reads the
 * file afresh, so several unLOCK objects share one state.
 */
public class unLOCK {
	
	private static final int DEMO_MAX_TICK = 50;
	private static final String TICK = "demoTick";
	private static final String KEY = "unlockKey";
	
	File stateFile;
	
	unLOCK() {
		stateFile = new File(System.getProperty("user.home"), ".wordList.properties");
	}
	
	/**
	 * True only while the stored key is accepted by the licence server.
	 */
	boolean isUnLocked() {
		String key = readState().getProperty(KEY);
		// A stored key counts only while the server accepts it, asked on every call.
		return key != null && LicenceServer.acceptsKey(key);
	}
	
	/**
	 * Hands the key to the licence server and stores it only when accepted.
	 */
	boolean setUnLockKey(String key) {
		if (!LicenceServer.acceptsKey(key))
			return false;
		Properties state = readState();
		state.setProperty(KEY, key);
		writeState(state);
		return true;
	}
	
	boolean isDemoExpB() {
		// With the maximum of 50, the demo is over once 50 searches are counted.
		return getDemoTick() >= getDemoMaxTick();
	}
	
	int getDemoTick() {
		return tickOf(readState());
	}
	
	int getDemoMaxTick() {
		return DEMO_MAX_TICK;
	}
	
	/**
	 * Counts one search.
	 */
	void setDemoTick() {
		Properties state = readState();
		state.setProperty(TICK, Integer.toString(tickOf(state) + 1));
		writeState(state);
	}
	
	private static int tickOf(Properties state) {
		// A missing count reads as 0. A value that is not a number throws NumberFormatException.
		return Integer.parseInt(state.getProperty(TICK, "0"));
	}
	
	private Properties readState() {
		Properties state = new Properties();
		// A missing or unreadable file gives an empty state: count 0 and no key.
		try (FileInputStream in = new FileInputStream(stateFile)) {
			state.load(in);
		} catch (IOException ex) {
		}
		return state;
	}
	
	private void writeState(Properties state) {
		// store rewrites the whole file, so callers read first and change one entry to keep the
		// other.
		try (FileOutputStream out = new FileOutputStream(stateFile)) {
			state.store(out, "wordList demo state");
		} catch (IOException ex) {
			System.err.println("unLOCK: " + ex.getMessage());
		}
	}
}
