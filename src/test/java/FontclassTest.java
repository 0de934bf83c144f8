import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class FontclassTest extends Phone {

	/** Paints the intro canvas's current page and gives its pixels, row by row. */
	int[] paintPage() {
		Image screen=Image.createImage(320,240);
		onPhone(() -> m.intro.paint(screen.getGraphics()));
		int[] pixels=new int[320*240];
		screen.getRGB(pixels,0,320,0,0,320,240);
		return pixels;
	}

	/** The leftmost and rightmost x of white text in rows top to bottom. */
	int[] whiteSpan(int[] pixels,int top,int bottom) {
		int left=320,right=-1;
		for (int y=top;y<=bottom;y++) {
			for (int x=0;x<320;x++) {
				// Only pure white counts, the colour Fontclass draws every string in.
				if ((pixels[y*320+x]&0xFFFFFF)==0xFFFFFF) {
					left=Math.min(left,x);
					right=Math.max(right,x);
				}
			}
		}
		return new int[]{left,right};
	}

	@Test
	public void textIsCentredOrStartsWhereItsCallersPlaceIt() {
		start("memory");
		waitFor("the intro page",() -> page("intro"));
		int[] question=whiteSpan(paintPage(),120,135);
		assertTrue("Enable Sound? shows",question[1]-question[0]>40);
		// The centred question spans evenly about x=160, half the 320-pixel width, within 3
		// pixels.
		assertEquals(160,(question[0]+question[1])/2,3);

		onPhone(() -> m.intro.Menupage="levelchange");
		int[] nitroBonusRow=whiteSpan(paintPage(),80,95);
		// The results page places this label's left edge at x=80 and its value at 220.
		assertEquals(80,nitroBonusRow[0],2);
		assertTrue("its value shows at x=220",nitroBonusRow[1]>=220);
	}
}
