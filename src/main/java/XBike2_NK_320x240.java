import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet. Its first start creates the race and intro canvases, shows the loading page and
 * starts the repaint thread; the other classes reach each other through its fields.
 */
public class XBike2_NK_320x240 extends MIDlet {
	Display display;
	Intro intro;
	Game game;
	Image logo;
	Opponent op1,op2,op3;
	Direction dir1,dir2,dir3,dir4;
	GetGlobal getglobal;
	SubmitGlobal submitglobal;
	TopScore topscore;

	public void startApp(){
		// startApp runs again after a pause, so the canvases and repaint thread are created only
		// on the first start.
		if(display==null){
			display=Display.getDisplay(this);
			try{
				logo=Image.createImage("/logo.png");
			}catch(Exception e){}
			RMS.getLevel();
			game=new Game(this);
			intro=new Intro(this);
			game.setFullScreenMode(true);
			intro.setFullScreenMode(true);
			display.setCurrent(intro);
			new GT(this).start();
		}
	}
	public void pauseApp(){
	}
	public void destroyApp(boolean unconditional){
		try{
			// Any failure to close is dropped, so destroyApp always returns.
			intro.intros.close();
		}catch(Exception e){}
	}
}
