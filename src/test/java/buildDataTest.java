/*
 * Points java.io.tmpdir at a fresh folder and checks that a first buildData copies every bundled
 * dict_B file, byte for byte, into tmp/dict and hides its dialog. A second buildData then finds
 * the files and makes no dialog.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;

/**
 * The first-start install of the dictionary files.
 */
public class buildDataTest {

	/**
	 * The timeout fails the test if the install blocks.
	 */
	@Test(timeout = 20000)
	public void installsOnceThenShowsNothing() throws Exception {
		File tmp = GuiHelper.freshDir("java.io.tmpdir", "tmp-install");
		buildData install = new buildData();
		assertFalse(install.installDialog.isShowing());
		String[] names = new File(tmp, "dict").list();
		assertArrayEquals(new File("src/main/resources/resources/dict_B").list(), names);
		for (String name : names)
			try (InputStream bundled = getClass().getResourceAsStream("/resources/dict_B/" + name)) {
				assertArrayEquals(bundled.readAllBytes(), Files.readAllBytes(new File(tmp, "dict/" + name).toPath()));
			}
		assertNull(new buildData().installDialog);
	}
}
