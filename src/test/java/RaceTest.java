/*
 * Races with the first bike on the first track. Up does nothing until the start lights finish,
 * then the clock, distance and rank move, and Left and Right pan the scene. A nitro placed beside
 * the bike arms the boost that held Select uses, a checkpoint adds points and time, and Pound
 * stops the frame counter until the right soft key.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RaceTest extends Phone {

	@Test
	public void upStartsTheBikeAfterTheLightsAndLeftAndRightSteer() {
		toMenu();
		toRace(0,1,1);
		press(UP);
		assertFalse("up waits for the lights",m.game.startbike);
		int lights=m.game.rsg;
		waitFor("the lights to count down",() -> m.game.rsg<lights);
		ride();
		assertTrue(m.game.startbike);

		int countdown=m.game.countdown;
		waitFor("the clock to count down",() -> m.game.countdown<countdown);
		waitFor("the distance to grow",() -> m.game.distance>0);
		assertTrue(m.game.rank>=1 && m.game.rank<=2);

		int panx=m.game.panx;
		hold(LEFT);
		waitFor("the scene to pan right",() -> m.game.panx>panx+10);
		release(LEFT);
		// Releasing the key clears the recorded press.
		assertEquals("",m.game.press);
		int panned=m.game.panx;
		hold(RIGHT);
		waitFor("the scene to pan left",() -> m.game.panx<panned-10);
		release(RIGHT);
	}

	@Test
	public void aPickedUpNitroArmsTheBoostForSelect() {
		toMenu();
		toRace(0,1,1);
		ride();
		hold(SELECT);
		assertFalse("no nitro yet",m.game.boost);
		release(SELECT);

		// A nitro on the right of the road, about to reach the bike.
		onPhone(() -> {
			Game g=m.game;
			g.sel=true;
			g.blockcnt=3;
			g.sign=2;
			g.blockdir="right";
			g.blockx=0;
			// The road's offset is subtracted so that blocky plus roady comes to 200.
			g.blocky=200-g.roady;
		});
		waitFor("the pick-up",() -> m.game.boostavail);
		assertEquals(100,m.game.nitroscore);
		hold(SELECT);
		assertTrue(m.game.boost);
		release(SELECT);
		assertFalse(m.game.boost);
	}

	@Test
	public void aCheckpointAddsTimeAndPoints() {
		toMenu();
		toRace(0,1,1);
		ride();
		// The bike is about to finish segment 2 and enter segment 3, the first checkpoint.
		onPhone(() -> {
			m.game.no=2;
			m.game.cycle=true;
			m.game.tempx=10;
		});
		waitFor("the checkpoint",() -> m.game.cpscore==500);
		int countdown=m.game.countdown;
		waitFor("the tunnel",() -> m.game.checked);
		// The time is added after the points, so the clock read when the 500 points show must grow
		// by more than 30 once checked is set.
		assertTrue(m.game.countdown>countdown+30);
	}

	@Test
	public void poundPausesAndTheRightSoftKeyResumes() {
		toMenu();
		toRace(0,1,1);
		press(POUND);
		assertTrue(m.game.pause);
		int frame=m.game.gc;
		// If the race were running, frames would advance within 300 ms, so an unchanged gc shows
		// the pause.
		sleep(300);
		assertEquals(frame,m.game.gc);
		press(LEFT_SOFT);
		assertSame("no in-race menu while paused",m.game,m.display.getCurrent());
		press(RIGHT_SOFT);
		assertFalse(m.game.pause);
		waitFor("the race to go on",() -> m.game.gc>frame);
	}
}
