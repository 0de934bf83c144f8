/*
 * Covers the end of a race. Time running out shows a game-over page that ignores Select for a
 * while, then leads to the menu with Race Again. A win saves the next sublevel to the record
 * store, and progress saved with file storage still unlocks sublevel 2 after the MIDlet restarts.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RaceEndTest extends Phone {

	@Test
	public void timeUpShowsTheGameOverPageThenTheMenuWithRaceAgain() {
		toMenu();
		toRace(0,1,1);
		ride();
		// Cuts the clock to its last unit so time runs out at once.
		onPhone(() -> m.game.countdown=1);
		waitFor("the game-over page",() -> page("gameover"));
		press(SELECT);
		assertTrue("the page shows a while first",page("gameover"));
		waitFor("the page to have shown",() -> m.game.gameovercnt>60);
		press(SELECT);
		assertEquals(1,m.game.gameend);
		assertTrue(page("menu"));
		assertEquals("Race Again",m.intro.mmenu[0]);
	}

	@Test
	public void aWinSavesTheProgressAndSelectStartsTheNextRace() {
		toMenu();
		toRace(0,1,1);
		ride();
		// Setting this opponent's counter to -30 lets the bike take rank 1 before the finish.
		onPhone(() -> m.op1.opcnt=-30);
		waitFor("the lead",() -> m.game.rank==1);
		// The bike is about to finish the last segment.
		onPhone(() -> {
			m.game.no=22;
			m.game.cycle=true;
			m.game.tempx=10;
		});
		waitFor("the results page",() -> page("levelchange"));
		assertEquals(2,m.game.sublevel);
		assertTrue(m.game.score>0);
		// Resetting the static before reading again shows that the 2 comes from the store.
		RMS.varsublevel=1;
		RMS.getLevel();
		assertEquals("saved",2,RMS.varsublevel);

		waitFor("the page to have shown",() -> m.game.gameovercnt>60);
		press(SELECT);
		waitFor("the next race",() -> m.display.getCurrent()==m.game);
		assertNotNull(m.op2);
	}

	@Test
	public void savedProgressIsStillUnlockedAfterARestart() {
		start("file");
		waitFor("the intro page",() -> page("intro"));
		onPhone(() -> {
			RMS.varsublevel=2;
			RMS.savelevel();
		});
		stop();
		toMenu("file");
		assertEquals(2,RMS.varsublevel);
		openItem(0);
		press(SELECT,SELECT,SELECT,SELECT,DOWN,SELECT);
		assertTrue(page("levelload"));
	}
}
