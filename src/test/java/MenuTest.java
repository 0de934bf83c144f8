/*
 * Checks the main menu's seven items. Up and Down wrap round, Sound toggles its label and the
 * game's sound flag, and Instructions and About scroll until a key returns. Exit asks first: No
 * goes back to the first item and Yes ends the MIDlet.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class MenuTest extends Phone {

	@Test
	public void upAndDownWrapAroundTheSevenItems() {
		toMenu();
		press(UP);
		assertEquals(6,m.intro.mitem);
		press(DOWN);
		assertEquals(0,m.intro.mitem);
		// From item 0, three Downs reach item 3, which opens the top score page.
		press(DOWN,DOWN,DOWN);
		assertEquals(3,m.intro.mitem);
		press(SELECT);
		assertTrue(page("topscore"));
	}

	@Test
	public void soundItemTogglesItsLabelAndTheSound() {
		toMenu();
		// toMenu answered the sound question with Yes, so the first select turns sound off and the
		// second turns it back on.
		openItem(2);
		assertEquals("Sound Off",m.intro.mmenu[2]);
		assertFalse(m.game.sound);
		press(SELECT);
		assertEquals("Sound On",m.intro.mmenu[2]);
		assertTrue(m.game.sound);
	}

	@Test
	public void instructionsAndAboutScrollAndGoBack() {
		toMenu();
		openItem(1);
		assertTrue(page("instruction"));
		waitFor("the text to scroll",() -> m.intro.stringy<-5);
		press(SELECT);
		assertTrue(page("menu"));

		openItem(5);
		assertTrue(page("about"));
		waitFor("the text to scroll",() -> m.intro.stringy<-5);
		press(RIGHT_SOFT);
		assertTrue(page("menu"));
	}

	@Test
	public void exitAsksFirstAndYesEndsTheMidlet() {
		toMenu();
		openItem(6);
		assertTrue(page("exit"));
		press(RIGHT_SOFT);
		assertTrue(page("menu"));
		assertEquals(0,m.intro.mitem);

		openItem(6);
		press(LEFT_SOFT);
		waitFor("the MIDlet to end",() -> MIDletBridge.getCurrentMIDlet()!=m);
		assertNotSame(m,MIDletBridge.getCurrentMIDlet());
	}
}
