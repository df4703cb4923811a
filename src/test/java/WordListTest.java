/*
 * Starts one wordList window for the whole class, from a fresh user.home and past the demo dialog,
 * and keeps it in static fields. Every test acts on that same window and sees what earlier tests
 * left there. Tests type or click on the event thread, then read the tree, tabs and toolbar
 * through GuiHelper.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The word search jobs, run on the window that main builds past the demo dialog.
 */
public class WordListTest {

	/**
	 * The ten editions in the order the tree lists them under its root when a word is in all of
	 * them.
	 */
	static final List<String> ALL_EDITIONS = Arrays.asList("First Edition", "Second Edition", "OSPD3", "OSPD4",
			"TWL06", "SOWPODS", "TWL98", "OSWI", "OWL LWL", "OWL2 LWL");
	static GuiHelper.Clicker demo;
	static wordList pane;
	static List<String> startTree;

	@BeforeClass
	public static void start() throws Exception {
		GuiHelper.freshDir("user.home", "home-wordlist");
		demo = new GuiHelper.Clicker("Continue Demo");
		pane = GuiHelper.startWordList(demo);
		// Taken before any test searches, since test order is not fixed and later searches replace
		// this first tree.
		startTree = GuiHelper.tree(pane);
	}

	@AfterClass
	public static void close() {
		pane.getFrame().dispose();
	}

	/**
	 * Fires the field's action as Enter would; invokeAndWait returns after the listeners ran, and
	 * callers read the new results straight after.
	 */
	private static void search(final String word) throws Exception {
		GuiHelper.onEdt(() -> {
			pane.tField.setText(word);
			pane.tField.postActionEvent();
		});
	}

	private static void click(final String button) throws Exception {
		GuiHelper.onEdt(() -> GuiHelper.find(pane.toolBar, JButton.class, button).doClick());
	}

	@Test
	public void startShowsDemoDialogThenSearchOfLanguage() throws Exception {
		assertTrue(demo.seen.containsAll(Arrays.asList("50/50", "Continue Demo", "Upgrade", "Quit")));
		assertEquals("wordList (Demo)", pane.getFrame().getTitle());
		// The window opens on a search of language, found in every edition.
		assertEquals("language: Found in", startTree.get(0));
		assertEquals(ALL_EDITIONS, startTree.subList(1, startTree.size()));
	}

	@Test
	public void searchShowsEditionsAnagramsAndIndex() throws Exception {
		search("Star");
		List<String> tree = GuiHelper.tree(pane);
		assertEquals("Star: Found in", tree.get(0));
		assertEquals(ALL_EDITIONS, tree.subList(1, tree.size()));
		assertEquals(Arrays.asList("Anograms", "Index"), GuiHelper.tabTitles(pane));
		// Star is matched as star: its anagrams are listed, and the Index tab selects star among
		// as many entries as findIndex gives for an empty prefix.
		assertEquals(Arrays.asList("as", "at", "tar"), GuiHelper.items(GuiHelper.tabList(pane, "Anograms")));
		JList index = GuiHelper.tabList(pane, "Index");
		assertEquals(new Crossword().findIndex("", 0).size(), index.getModel().getSize());
		assertEquals("star", index.getSelectedValue());

		search("zebra");
		assertEquals(Arrays.asList("Word not found."), GuiHelper.tree(pane));
	}

	@Test
	public void wildcardReplacesAnagramsAndDoubleClickSearches() throws Exception {
		search("c*t");
		assertEquals(Arrays.asList("Wildcard", "Index"), GuiHelper.tabTitles(pane));
		final JList wild = GuiHelper.tabList(pane, "Wildcard");
		assertEquals(Arrays.asList("cat", "cot", "cut"), GuiHelper.items(wild));

		// A click count of 2 just inside the second cell, cot, makes a double click, which is
		// expected to search that word.
		GuiHelper.onEdt(() -> {
			Point p = wild.indexToLocation(1);
			wild.dispatchEvent(new MouseEvent(wild, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
					p.x + 2, p.y + 2, 2, false, MouseEvent.BUTTON1));
		});
		assertEquals("cot: Found in", GuiHelper.tree(pane).get(0));
	}

	@Test
	public void editionFilterSearchesAgain() throws Exception {
		search("gauge");
		// Changing the edition filter searches again: index 4 leaves only OSPD4, index 2 an
		// edition without gauge, and the selection stays.
		GuiHelper.onEdt(() -> pane.tCombo.setSelectedIndex(4));
		assertEquals(Arrays.asList("gauge: Found in", "OSPD4"), GuiHelper.tree(pane));
		assertEquals(4, pane.tCombo.getSelectedIndex());
		GuiHelper.onEdt(() -> pane.tCombo.setSelectedIndex(2));
		assertEquals(Arrays.asList("Word not found."), GuiHelper.tree(pane));
	}

	@Test
	public void backAndNextFollowTheHistory() throws Exception {
		search("cat");
		search("tea");
		assertFalse(GuiHelper.find(pane.toolBar, JButton.class, "Next").isEnabled());
		click("Back");
		assertEquals("cat: Found in", GuiHelper.tree(pane).get(0));
		assertTrue(GuiHelper.find(pane.toolBar, JButton.class, "Next").isEnabled());
		click("Next");
		assertEquals("tea: Found in", GuiHelper.tree(pane).get(0));
		assertFalse(GuiHelper.find(pane.toolBar, JButton.class, "Next").isEnabled());
		assertTrue(GuiHelper.find(pane.toolBar, JButton.class, "Back").isEnabled());
	}

	@Test
	public void longSearchAsksFirstAndNoKeepsTheWindow() throws Exception {
		// The demo count is read after this search, so only the 18-letter search could change it;
		// that word is expected to raise a Yes or No question first, and No must leave the tree
		// and the count as they were.
		search("star");
		int ticks = new unLOCK().getDemoTick();
		GuiHelper.Clicker no = new GuiHelper.Clicker("No");
		search("abcdefghijklmnopqr");
		no.join();
		assertTrue(no.seen.contains("Yes"));
		assertEquals("star: Found in", GuiHelper.tree(pane).get(0));
		assertEquals(ticks, new unLOCK().getDemoTick());
	}

	@Test
	public void searchRules() throws Exception {
		// Seventeen letters pass and eighteen fail; of the two five-star patterns, only where the
		// letter stands decides.
		assertTrue(pane.okSearch("abcdefghijklmnopq"));
		assertFalse(pane.okSearch("abcdefghijklmnopqr"));
		assertTrue(pane.okSearch("*a****"));
		assertFalse(pane.okSearch("a*****"));

		// Words past the third are dropped from the field.
		search("cat dog bird fish");
		assertEquals("cat dog bird", pane.tField.getText());
		search("cat dog");
		assertEquals("cat dog", pane.tField.getText());

		Crossword words = new Crossword();
		assertTrue(words.isWordInCrosswordB2("ale") && !words.isWordInCrosswordC2("ale"));
		assertTrue(words.isWordInCrosswordD2("gauge") && !words.isWordInCrosswordA2("gauge"));
		assertTrue(words.isWordInCrossword2(" Cat "));
		assertArrayEquals(new Object[] {"age", "ague", "an", "lag", "lane", "nag"}, words.findPandC("language", 8).toArray());
		// For qzx the result is null, not an empty list.
		assertNull(words.findPandC("qzx", 0));
		assertEquals(Arrays.asList("qi"), Arrays.asList(words.findWild("q*", 5).toArray()));
		assertTrue(words.findWild("q*", 8).isEmpty());
	}

	@Test
	public void helpOpensTheHelpPage() throws Exception {
		// Menu 2, item 0 is expected to write the help URL to this file; the test polls up to ten
		// seconds, then waits 200 ms more before reading it.
		File opened = new File("target/opened-url");
		opened.delete();
		GuiHelper.onEdt(() -> pane.getFrame().getJMenuBar().getMenu(2).getItem(0).doClick());
		for (int i = 0; i < 100 && !opened.exists(); i++)
			Thread.sleep(100);
		Thread.sleep(200);
		assertEquals("http://wordlist.example/WordList_Help.html", new String(Files.readAllBytes(opened.toPath())).trim());
	}

	@Test
	public void purchaseWithARefusedKeyChangesNothing() throws Exception {
		// The first OK submits the empty key field, which setUnLockKey refuses; the second closes
		// the warning, and the title and menu label stay in demo form.
		GuiHelper.Clicker purchase = new GuiHelper.Clicker("OK", "OK");
		GuiHelper.onEdt(() -> pane.getFrame().getJMenuBar().getMenu(2).getItem(2).doClick());
		purchase.join();
		assertTrue(purchase.seen.contains("The unlock key was refused."));
		assertEquals("wordList (Demo)", pane.getFrame().getTitle());
		assertEquals("Purchase", pane.getFrame().getJMenuBar().getMenu(2).getItem(2).getText());
	}
}
