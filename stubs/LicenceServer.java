/**
 * Stand-in for the licence server, which can't be had here: it refuses every key, so nothing
 * unlocks the program.
 */
public class LicenceServer {
	
	static boolean acceptsKey(String key) {
		return false;
	}
}
