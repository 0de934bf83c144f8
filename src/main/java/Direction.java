/*
 * Animates a turn-warning arrow that grows and slides toward the screen edge as the bike nears a
 * bend. arrowcnt counts animation steps: it picks one of four frame sizes and decides how far
 * arrowx and arrowy advance. dir is taken from the track at step 1 and chooses both the image set
 * and the side of the screen the arrow is drawn on.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;


public class Direction {
	XBike2_NK_320x240 midlet;
	/**
	 * arrowx and arrowy add up over the steps and are offsets from the arrow's start point; dir is
	 * 1 for a right turn and 2 for a left turn.
	 */
	int  arrowcnt, arrowx, arrowy, dir;
	boolean visible;
	static Image arr1,arr2,arr3,arr4,f_arr1,f_arr2,f_arr3,f_arr4;
	Image arrow;
	Direction(XBike2_NK_320x240 mid){
		this.midlet=mid;
		// 24 is past every frame range (the last ends below 13), so the arrow does not move or
		// change frame until arrowcnt is set below 13.
		arrowcnt=24;
		try{
			arr1=Image.createImage("/turn1.png");
			arr2=Image.createImage("/turn2.png");
			arr3=Image.createImage("/turn3.png");
			arr4=Image.createImage("/turn4.png");
			
			f_arr1=Image.createImage("/f_turn1.png");
			f_arr2=Image.createImage("/f_turn2.png");
			f_arr3=Image.createImage("/f_turn3.png");
			f_arr4=Image.createImage("/f_turn4.png");
		}catch(Exception e){}
		arrow=arr1;
	}
	public void dirdraw(Graphics gr){
		// Steps only while the bike is running and not braking; below top speed a step happens
		// only on even gc ticks, which halves the animation rate.
		if(midlet.game.startbike && !midlet.game.brake && (midlet.game.topspeedflag || (!midlet.game.topspeedflag && midlet.game.gc%2==0)) ){
			if(midlet.game.boost) arrowcnt=arrowcnt+2;
			else arrowcnt++;
			if(arrowcnt<3){
				if(arrowcnt==1 && midlet.game.tempx/5>=24){
					if(midlet.game.track[midlet.game.no]==1) // right turn
						dir=1;
					else if(midlet.game.track[midlet.game.no]==2)// left turn
						dir=2;
					visible=true;
				}
				// Without boost the offsets grow by 4,4 for counts 1–2, then 8,6 for 3–5, 16,14
				// for 6–8 and 18,16 for 9–12; boost adds 2 per step and uses larger offsets.
				if(dir==2) arrow=arr1;
				else if(dir==1) arrow=f_arr1;
				
				if(midlet.game.boost){
					arrowx=arrowx+6;
					arrowy=arrowy+6;
				}else{
					arrowx=arrowx+4;
					arrowy=arrowy+4;
				}
			}
			else if(arrowcnt<6){
				if(dir==2) arrow=arr2;
				else if(dir==1) arrow=f_arr2;
				
				if(midlet.game.boost){
					arrowx=arrowx+12;
					arrowy=arrowy+10;
				}else{
					arrowx=arrowx+8;
					arrowy=arrowy+6;
				}
			}else if(arrowcnt<9){
				if(dir==2) arrow=arr3;
				else if(dir==1) arrow=f_arr3;
				
				if(midlet.game.boost){
					arrowx=arrowx+28;
					arrowy=arrowy+26;
				}else{
					arrowx=arrowx+16;
					arrowy=arrowy+14;
				}
			}
			else if(arrowcnt<13){
				if(dir==2) arrow=arr4;
				else if(dir==1) arrow=f_arr4;
				
				if(midlet.game.boost){
					arrowx=arrowx+30;
					arrowy=arrowy+28;
				}else{
					arrowx=arrowx+18;
					arrowy=arrowy+16;
				}
			}
		}
		if(visible){
			// A left-turn arrow starts at x 180 and moves right as arrowx grows, and a right-turn
			// arrow starts at 40 and moves left; the 40-pixel translate is undone afterwards so
			// later drawing is not shifted.
			gr.translate(40,0);
			if(dir==2) gr.drawImage(arrow,180+arrowx+midlet.game.panx,(midlet.game.roady)+arrowy-18,Graphics.TOP|Graphics.LEFT);
			else if(dir==1) gr.drawImage(arrow,40-arrowx+midlet.game.panx,(midlet.game.roady)+arrowy-18,Graphics.TOP|Graphics.LEFT);
			gr.translate(-40,0);
		}
	}
}
