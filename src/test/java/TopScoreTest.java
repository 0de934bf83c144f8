/*
 * Follows a new top score from the game-over page. The name entered goes into the store's lowest
 * slot and is sorted into second place. The submit question then leads to the global form,
 * cancelling returns to the menu, and leaving the Top Score page clears the flag.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.StringItem;

import org.junit.Test;

public class TopScoreTest extends Phone {

	String text(int item) {
		return ((StringItem)m.submitglobal.get(item)).getText();
	}

	@Test
	public void aNewTopScoreIsNamedStoredInOrderAndCanBeSubmitted() {
		toMenu();
		RMS.savescore(new String[]{"P","Q","R","S","T","U"},new int[]{500,200,100,50,20,10});
		toRace(0,1,1);
		ride();
		onPhone(() -> {
			// The assertions expect a score of 300, above the lowest stored entry of 10, so it
			// earns a place.
			m.game.nitroscore=300;
			m.game.countdown=1;
		});
		waitFor("the game-over page",() -> page("gameover"));
		waitFor("the page to have shown",() -> m.game.gameovercnt>60);
		press(SELECT);
		assertSame(m.topscore,m.display.getCurrent());

		m.topscore.name.setString("ACE");
		command(m.topscore.ok,m.topscore);
		String[] names=new String[6];
		int[] scores=new int[6];
		RMS.readscore(names,scores);
		// ACE replaced U, the lowest, and the entries are kept sorted, so it lands just behind P's
		// 500.
		assertArrayEquals(new String[]{"P","ACE","Q","R","S","T"},names);
		assertArrayEquals(new int[]{500,300,200,100,50,20},scores);
		assertTrue(page("wannacompete"));

		press(LEFT_SOFT);
		assertSame(m.submitglobal,m.display.getCurrent());
		m.submitglobal.name.setString("ace");
		command(m.submitglobal.ok,m.submitglobal);
		command(m.submitglobal.ok,m.submitglobal);
		assertEquals(2,m.submitglobal.size());
		assertEquals("\nsubmitting your score...",text(0));
		assertEquals("\nNick ace\nScore 300\n",text(1));
		command(m.submitglobal.cancel,m.submitglobal);
		assertTrue(page("menu"));

		openItem(3);
		waitFor("the top score page",() -> page("topscore"));
		assertTrue(TopScore.topscore);
		press(SELECT);
		assertTrue(page("menu"));
		assertFalse(TopScore.topscore);
	}

	@Test
	public void noOnTheSubmitPageGoesToTheMenu() {
		toMenu();
		onPhone(() -> m.intro.Menupage="wannacompete");
		press(RIGHT_SOFT);
		assertTrue(page("menu"));
	}
}
