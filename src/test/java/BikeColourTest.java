/*
 * Checks the bike colour maps. The race screen is painted off screen on the phone's event thread
 * and one rider pixel is read back: bike index 0 gives yellowBike's first colour and index 1 gives
 * greenBike's. A colour the map does not list stays as loaded, alpha included.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class BikeColourTest extends Phone {

	/** The colour of the race screen's pixel on the rider, beside the tyre mark. */
	int riderColour() {
		Image screen=Image.createImage(320,240);
		onPhone(() -> m.game.paint(screen.getGraphics()));
		int[] pixel=new int[1];
		screen.getRGB(pixel,0,1,150,185,1,1);
		// Alpha is masked off so the result compares with the map's 24-bit entries.
		return pixel[0]&0xFFFFFF;
	}

	@Test
	public void theYellowBikeRecoloursTheRider() {
		toMenu();
		toRace(0,1,1);
		assertEquals(Game.yellowBike[0],riderColour());
	}

	@Test
	public void theGreenBikeKeepsItsColours() {
		toMenu();
		toRace(1,1,1);
		assertEquals(Game.greenBike[0],riderColour());
	}

	@Test
	public void coloursOutsideTheMapStayAsTheyAre() throws Exception {
		start("memory");
		ImageColorMap map=new ImageColorMap();
		map.registerMap(Game.greenBike,Game.blueBike,false);
		Image button=map.loadImage("/intro/btn.png");
		int[] pixel=new int[1];
		button.getRGB(pixel,0,1,0,0,1,1);
		assertEquals(0xFF505068,pixel[0]);
	}
}
