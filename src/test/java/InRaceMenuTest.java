/*
 * Drives the in-race menu that the left soft key opens. Continue returns to the race canvas, the
 * main menu offers Continue Racing, New Race goes back to level selection with the race reset, and
 * Exit asks first.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class InRaceMenuTest extends Phone {

	@Test
	public void continueAndTheMainMenuReturnToTheRace() {
		toMenu();
		toRace(0,1,1);
		press(LEFT_SOFT);
		assertTrue(page("submenu"));
		// The submenu opens on item 0, so Up wraps to 3; Down then wraps back to 0, Continue.
		press(UP);
		assertEquals(3,m.intro.mitem);
		press(DOWN,SELECT);
		assertSame(m.game,m.display.getCurrent());

		press(LEFT_SOFT,DOWN,DOWN,SELECT);
		assertTrue(page("menu"));
		assertEquals("Continue Racing",m.intro.mmenu[0]);
		press(SELECT);
		assertSame(m.game,m.display.getCurrent());
	}

	@Test
	public void newRaceGoesToLevelSelectionAndExitAsksFirst() {
		toMenu();
		toRace(0,1,1);
		waitFor("the start lights",() -> m.game.startrace);
		press(LEFT_SOFT,DOWN,SELECT);
		assertTrue(page("levelselection"));
		assertEquals(0,m.game.gameend);
		assertFalse("the race starts again",m.game.startrace);

		press(SELECT,SELECT,SELECT);
		waitFor("the race",() -> m.display.getCurrent()==m.game);
		press(LEFT_SOFT,UP,SELECT);
		assertTrue(page("exit"));
	}
}
