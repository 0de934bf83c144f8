/**
 * Repaints the intro or game screen, whichever is current, every 50 ms forever; exceptions are
 * swallowed so the loop keeps running.
 */
class GT extends Thread{
	XBike2_NK_320x240 midlet;
	GT(XBike2_NK_320x240 mid){
		this.midlet=mid;
	}
	public void run(){

	while(true){
		try{
		if(midlet.display.getCurrent()==midlet.intro)
			{
			midlet.intro.repaint();
			} 
		else if(midlet.display.getCurrent()==midlet.game) midlet.game.repaint();
		Thread.sleep(50);
		}catch(Exception e){}
	}
	}
}
