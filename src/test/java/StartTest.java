/*
 * Checks the start. The loading page gives way to the sound question once the player is loaded,
 * and Select is ignored until the question is answered. Yes turns sound on and leads through the
 * curtain to the menu; No turns it off.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends Phone {

	@Test
	public void loadingLeadsToTheSoundQuestionAndYesToTheMenu() {
		start("memory");
		waitFor("the loading page",() -> page("loading"));
		waitFor("the intro page",() -> page("intro"));
		assertTrue(m.game.load);
		assertNotNull(m.game.player);
		assertTrue(m.intro.soundreq);

		press(SELECT);
		sleep(300);
		assertTrue("select waits for the answer",page("intro"));

		press(LEFT_SOFT);
		assertTrue(m.game.sound);
		assertEquals("Sound On",m.intro.mmenu[2]);
		waitFor("the curtain",() -> m.intro.introcnt>=55);
		press(SELECT);
		assertTrue(page("menu"));
	}

	@Test
	public void noTurnsTheSoundOff() {
		start("memory");
		waitFor("the intro page",() -> page("intro"));
		press(RIGHT_SOFT);
		assertFalse(m.intro.soundreq);
		assertFalse(m.game.sound);
		assertEquals("Sound Off",m.intro.mmenu[2]);
	}
}
