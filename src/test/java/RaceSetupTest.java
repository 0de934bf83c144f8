/*
 * Walks the selection pages with RMS.varsublevel set to 2, so level 2 and sublevel 3 stay locked
 * while sublevel 2 is open. It then checks the race sublevel 2 builds: two opponents, four arrows,
 * the sky, and the first track and turn.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RaceSetupTest extends Phone {

	@Test
	public void selectionPagesLeadIntoARaceWithItsOpponentsArrowsAndTrack() {
		toMenu();
		RMS.varsublevel=2;
		openItem(0);
		assertTrue(page("profile"));
		press(SELECT);
		assertTrue(page("bikeSelection"));
		press(RIGHT);
		waitFor("the bike to slide in",() -> !m.intro.anim);
		assertEquals(1,m.intro.imgid);
		press(LEFT);
		waitFor("the bike to slide in",() -> !m.intro.anim);
		assertEquals(0,m.intro.imgid);

		press(SELECT);
		assertTrue(page("levelselection"));
		press(RIGHT_SOFT);
		assertTrue(page("bikeSelection"));
		// Select moves on to level selection and Right moves to level 2. Selecting level 2 leaves
		// the page unchanged because it is locked; Left then returns to level 1.
		press(SELECT,RIGHT,SELECT);
		assertTrue("level 2 is locked",page("levelselection"));
		press(LEFT,SELECT);
		assertTrue(page("LevelText"));
		assertEquals(1,m.game.level);

		press(SELECT);
		assertTrue(page("sublevelselection"));
		press(RIGHT_SOFT);
		assertTrue(page("levelselection"));
		press(SELECT,SELECT,UP);
		assertEquals(3,m.game.sublevel);
		press(SELECT);
		assertTrue("sublevel 3 is locked",page("sublevelselection"));
		press(UP,SELECT);
		assertTrue(page("levelload"));

		waitFor("the race",() -> m.display.getCurrent()==m.game);
		assertEquals(2,m.game.sublevel);
		assertNotNull(m.op1);
		assertNotNull(m.op2);
		assertNull(m.op3);
		assertNotNull(m.dir1);
		assertNotNull(m.dir2);
		assertNotNull(m.dir3);
		assertNotNull(m.dir4);
		assertNotNull(m.game.sky);
		assertSame(m.game.track11,m.game.track);
		assertSame(m.game.turn11,m.game.turn);
	}
}
