import java.awt.Desktop;
import java.net.URI;

/**
 * Hands a URL to the user's browser: through java.awt.Desktop where it can browse, otherwise
 * through the platform's opener. A failure is printed, not thrown.
 */
public class BrowserLaunch {
	
	public static void openURL(String url) {
		try {
			// Desktop browsing comes first; a headless or unsupported desktop falls through to the
			// platform opener below.
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
				Desktop.getDesktop().browse(new URI(url));
				return;
			}
			String osName = System.getProperty("os.name").toLowerCase();
			String[] opener;
			if (osName.startsWith("windows"))
				opener = new String[] {"rundll32", "url.dll,FileProtocolHandler", url};
			else if (osName.startsWith("mac"))
				opener = new String[] {"open", url};
			else
				opener = new String[] {"xdg-open", url};
			// The array keeps the URL one argument even with spaces. exec does not wait, so an
			// opener that fails after starting goes unreported.
			Runtime.getRuntime().exec(opener);
		} catch (Exception ex) {
			System.err.println("BrowserLaunch: " + ex.getMessage());
		}
	}
}
