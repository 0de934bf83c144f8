import static org.junit.Assert.fail;

import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.junit.After;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs the game in MicroEmulator inside the test's JVM, as a phone runs it: keys and commands go
 * through the emulator's event queue, the same thread that paints.
 */
public abstract class Phone {
	/**
	 * Negative codes for the arrows, select and the soft keys; 35 is the character code of '#'.
	 */
	static final int UP=-1,DOWN=-2,LEFT=-3,RIGHT=-4,SELECT=-5,LEFT_SOFT=-6,RIGHT_SOFT=-7,POUND=35;
	XBike2_NK_320x240 m;

	static {
		try {
			// A new temporary home per JVM, so record stores kept with --rms file don't carry over
			// from earlier runs.
			System.setProperty("user.home",Files.createTempDirectory("xbike2-home").toString());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Starts the MIDlet with the static state of a fresh phone VM; "file" keeps the record stores
	 * across starts in this JVM, "memory" starts them empty.
	 */
	XBike2_NK_320x240 start(String rms) {
		// The game keeps its state in statics, which outlive a test in this JVM, so they are reset
		// before every start.
		RMS.varlevel=1;
		RMS.varsublevel=1;
		RMS.names=new String[]{"A","B","C","D","E","F"};
		RMS.scores=new int[6];
		TopScore.topscore=false;
		Headless.main(new String[]{"--usesystemclassloader","--rms",rms,"--quiet","XBike2_NK_320x240"});
		m=(XBike2_NK_320x240)MIDletBridge.getCurrentMIDlet();
		return m;
	}

	@After
	public void stop() {
		// Only the MIDlet this test started, and only while it still runs; one the test already
		// exited is left alone.
		if (m!=null && MIDletBridge.getCurrentMIDlet()==m) {
			m.destroyApp(true);
			m.notifyDestroyed();
		}
	}

	void waitFor(String what,BooleanSupplier condition) {
		// Twenty seconds, polled every 10 ms.
		long end=System.currentTimeMillis()+20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis()>end) fail("timed out waiting for "+what);
			sleep(10);
		}
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Waits until the events queued so far have run, and those that they queued in turn, such as
	 * a change of the current screen.
	 */
	void settle() {
		onPhone(() -> {});
		onPhone(() -> {});
	}

	/** Runs the action on the phone's event thread and waits until it has run or the MIDlet ended. */
	void onPhone(Runnable action) {
		CountDownLatch done=new CountDownLatch(1);
		m.display.callSerially(() -> {
			action.run();
			done.countDown();
		});
		// The MIDlet ending also ends the wait, so a test that exits the game doesn't stall here.
		waitFor("the phone's event thread",() -> done.getCount()==0 || MIDletBridge.getCurrentMIDlet()!=m);
	}

	/** Presses and releases each key in turn on whatever the display shows. */
	void press(int... keys) {
		DisplayAccess display=MIDletBridge.getMIDletAccess(m).getDisplayAccess();
		for (int key : keys) {
			display.keyPressed(key);
			// Each key is released and the queue settled before the next key, so a page change
			// lands first.
			display.keyReleased(key);
			settle();
		}
	}

	/**
	 * The key stays down until release, for code that acts while it is held.
	 */
	void hold(int key) {
		MIDletBridge.getMIDletAccess(m).getDisplayAccess().keyPressed(key);
		onPhone(() -> {});
	}

	void release(int key) {
		MIDletBridge.getMIDletAccess(m).getDisplayAccess().keyReleased(key);
		onPhone(() -> {});
	}

	void command(Command command,Displayable screen) {
		MIDletBridge.getMIDletAccess(m).getDisplayAccess().commandAction(command,screen);
		settle();
	}

	boolean page(String name) {
		return m.display.getCurrent()==m.intro && name.equals(m.intro.Menupage);
	}

	void toMenu() {
		toMenu("memory");
	}

	/** Starts the game, answers the sound question with Yes and waits for the whole main menu. */
	void toMenu(String rms) {
		start(rms);
		waitFor("the intro page",() -> page("intro"));
		press(LEFT_SOFT);
		waitFor("the curtain",() -> m.intro.introcnt>=55);
		press(SELECT);
		waitFor("the menu buttons",() -> page("menu") && m.intro.BigLblcnt>30);
	}

	/** Moves the menu highlight down to the item and selects it. */
	void openItem(int item) {
		while (m.intro.mitem!=item) press(DOWN);
		press(SELECT);
	}

	/** From the main menu through bike, level and sublevel selection into a running race. */
	void toRace(int bike,int level,int sublevel) {
		openItem(0);
		press(SELECT);
		for (int i=0;i<bike;i++) {
			press(RIGHT);
			// Each press waits for the slide to finish before the next.
			waitFor("the bike to slide in",() -> !m.intro.anim);
		}
		press(SELECT);
		// Levels count from 1, so level 1 needs no key.
		for (int i=1;i<level;i++) press(RIGHT);
		// The second select passes the level text page.
		press(SELECT,SELECT);
		for (int i=1;i<sublevel;i++) press(DOWN);
		press(SELECT);
		waitFor("the race",() -> m.display.getCurrent()==m.game);
	}

	/** Waits for the start lights, then starts the bike. */
	void ride() {
		waitFor("the start lights",() -> m.game.startrace);
		press(UP);
	}
}
