/*
 * Each test points user.home at its own fresh folder, so the state file that unLOCK reads starts
 * empty and the count starts at zero.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The demo limit and the licence check, each from a fresh demo state.
 */
public class unLOCKTest {

	@Test
	public void countSurvivesANewUnLOCK() {
		GuiHelper.freshDir("user.home", "home-count");
		new unLOCK().setDemoTick();
		new unLOCK().setDemoTick();
		assertEquals(2, new unLOCK().getDemoTick());
	}

	@Test
	public void demoExpiresAtTheMaximum() throws Exception {
		GuiHelper.freshDir("user.home", "home-expiry");
		unLOCK unLock = new unLOCK();
		// Runs max minus one, 49 times, so the count stays one short; the 50th call makes
		// isDemoExpB true, as 50 >= 50.
		for (int i = 1; i < unLock.getDemoMaxTick(); i++)
			unLock.setDemoTick();
		assertFalse(unLock.isDemoExpB());
		unLock.setDemoTick();
		assertTrue(unLock.isDemoExpB());

		// The expired dialog must show Demo EXPIRED without Continue Demo; Upgrade then Cancel
		// leaves it locked.
		GuiHelper.Clicker upgrade = new GuiHelper.Clicker("Upgrade", "Cancel");
		new demoDIALOG(unLock);
		upgrade.join();
		assertTrue(upgrade.seen.contains("Demo EXPIRED"));
		assertFalse(upgrade.seen.contains("Continue Demo"));
		assertFalse(unLock.isUnLocked());
	}

	@Test
	public void refusedKeyLeavesItLocked() {
		GuiHelper.freshDir("user.home", "home-key");
		assertFalse(new unLOCK().setUnLockKey("WL07-2B3C-4D5E"));
		assertFalse(new unLOCK().isUnLocked());
	}
}
