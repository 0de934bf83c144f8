/*
 * Moves, steers and draws one rival bike on the perspective road. opmotion runs for each road row;
 * when the row matches the depth band of opcnt, it sets the sprite frame, screen position and
 * level, then checks the roadside and steers. The opponent's screen x is the sum
 * 30+opx+panx+roadx+turnx+shiftx+avoidx+x. shiftx holds steering and roadside or block pushes, and
 * avoidx holds pushes from hitting the player. opblockcoldet and uopcoldet test against the block
 * and the player, and opdraw clips a sprite strip down to a single frame.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Opponent  {
	
     XBike2_NK_320x240 midlet;
     /**
      * x is the fixed lane offset given at construction, opcnt is the depth counter, and
      * clipx/clipw select a frame window within the sprite strip.
      */
     int w,h,opx,opy,clipx,clipw,opcnt,roadx,turnx,level,shiftx,avoidx,distance,id,x,rank;
     boolean visible,blockhit,hit1,hit2,offroad1,offroad2,cycle;
     Image opponent,straight,right,f_right;
     Opponent(XBike2_NK_320x240 mid,int idd,int xx,int opcount){
     midlet=mid;
     id=idd;
     x=xx;
     opcnt=opcount;
     try{
    	 if(id==1){
    	 straight= Image.createImage("/blustraight.png");
    	 right=Image.createImage("/bluturn.png");
    	 f_right=Image.createImage("/f_bluturn.png");
    	 }else {
        	 straight= Image.createImage("/redstraight.png");
        	 right=Image.createImage("/redturn.png");
        	 f_right=Image.createImage("/f_redturn.png");

    	 }

    	 opponent=straight;
    	 }catch(Exception e){}
    	 // w and h are the 320x240 screen size; they are used for the player's hit box and to
    	 // reset the clip.
    	 w=320;
    	 h=240;
    	 visible=true;
    
     }
     public void opmotion(Graphics gr,int row){
     // Track value 0 is straight: 30-pixel frames with no road or turn offsets; turns use 32-pixel
     // frames and follow the game's roadx and turnx.
     if(midlet.game.track[midlet.game.no]==0){
    	 opponent=straight;
    	 clipw=30;
    	 roadx=0;
    	 turnx=0;
     }
     else{
     	if(midlet.game.track[midlet.game.no]==1){
     		opponent=right;
     	}else  if(midlet.game.track[midlet.game.no]==2){
     		opponent=f_right;
     	}
     		clipw=32;
     		roadx=midlet.game.roadx;
     		turnx=midlet.game.turnx;
     }
  			
    // Each road row pairs with a range of two opcnt values; depth grows from level 1 (nearest,
    // lowest on screen) to 6, with opy rising 15 pixels per level, and clipx picks the sprite
    // frame.
    if(row==2 && (opcnt>=0 && opcnt<2) ){
    		// For example, level 3 on a straight gets clipx 2*30=60 and opy roady+45.
    		clipx=0;
    		opx=5;
    		opy=(midlet.game.roady)+75;
    		level=1;
    		oproadcoldet(gr,row);
    		// Steering only runs when neither roadside flag is set, because oproadcoldet has
    		// already moved shiftx back toward the road.
    		if(offroad1==false && offroad2==false) aishift();
    		}
    else if(row==6 && (opcnt>=2 && opcnt<4) ){
    		clipx=clipw;
    		opx=16;
    		opy=(midlet.game.roady)+60;
    		level=2;
    		oproadcoldet(gr,row);
    		if(offroad1==false && offroad2==false) aishift();
    		}
    else if(row==18 && (opcnt>=4 && opcnt<6) ){
    		clipx=clipw*2;
    		opx=20;
    		opy=(midlet.game.roady)+45;
    		level=3;
    		oproadcoldet(gr,row);
    		if(offroad1==false && offroad2==false) aishift();
    		}
    else if(row==36 && (opcnt>=6 && opcnt<8) ){
    		clipx=clipw*3;
    		opx=25;
    		opy=(midlet.game.roady)+30;
    		level=4;
    		oproadcoldet(gr,row);
    		if(offroad1==false && offroad2==false) aishift();
    		}
    else if(row==64 && (opcnt>=8 && opcnt<10) ){
    		clipx=clipw*4;
    		opx=28;
    		opy=(midlet.game.roady)+15;
    		level=5;
    		oproadcoldet(gr,row);
    		if(offroad1==false && offroad2==false) aishift();
    		}
    else if(row==80 && (opcnt>=10 && opcnt<12 )){
    		clipx=clipw*5;
    		opx=30;
    		opy=(midlet.game.roady);
    		level=6;
    		oproadcoldet(gr,row);
    		if(offroad1==false && offroad2==false) aishift();
    		}
    else if((opcnt >=0 && opcnt<12)==false){
    		level=0;
    		shiftx=0;
    		avoidx=0;
    }
     }//end of opmotion
     /**
      * Drifts one pixel per call toward a turn (right +1, left −1); on a straight it decays toward
      * 0, e.g. shiftx 3 becomes 2.
      */
     public void aishift(){
    	 if(midlet.game.track[midlet.game.no]==1) shiftx++;
    	 else if(midlet.game.track[midlet.game.no]==2) shiftx--;
    	 else{
    		 if(shiftx>0) shiftx--;
    		 else if(shiftx<0) shiftx++;
    	 }
   
     }
public void opblockcoldet(Graphics gr){
	// Only tested when the opponent is at the block's depth level. A block on the left, at
	// 126+blockx, pushes the opponent 15 pixels right; a block on the right, at 188+blockx, pushes
	// it 15 pixels left.
	if(level==midlet.game.blevel){
	if( midlet.game.blockdir=="left"){
		blockhit=midlet.game.chkrect(gr,30+opx+midlet.game.panx+roadx+turnx+shiftx+avoidx+x,opy-56,30,56,126+midlet.game.blockx+midlet.game.panx,(midlet.game.roady)+midlet.game.blocky+midlet.game.block.getHeight()+4-40,30,30);
		if(blockhit){
		shiftx=shiftx+15;
		}
	}else if(midlet.game.blockdir=="right") {
		blockhit=midlet.game.chkrect(gr,30+opx+midlet.game.panx+roadx+turnx+shiftx+avoidx+x,opy-56,30,56,188+midlet.game.blockx+midlet.game.panx,(midlet.game.roady)+midlet.game.blocky+midlet.game.block.getHeight()+4-40,30,30);
		if(blockhit){
		shiftx=shiftx-15;
		}
	}
	}
}
public void uopcoldet(Graphics gr){

	
	// The player box is centred horizontally and 25 pixels taller than the sprite. The opponent is
	// checked as two 15-pixel strips: the left one (hit1) only at level 1, and the right one
	// (hit2) only when hit1 is false.
	if(midlet.game.track[midlet.game.no]==2){
		if(level==1){
			hit1=midlet.game.chkrect(gr,-(opponent.getWidth())+60+opx+clipx+midlet.game.panx-roadx+turnx+shiftx+avoidx+x,opy-56,15,56,w/2-midlet.game.player.getWidth()/2 ,h-midlet.game.player.getHeight()-50,midlet.game.player.getWidth(),midlet.game.player.getHeight()+25);
		
		}else hit1=false;
		if(hit1==false){
			hit2=midlet.game.chkrect(gr,-(opponent.getWidth())+75+opx+clipx+midlet.game.panx-roadx+turnx+shiftx+avoidx+x,opy-56,15,56,w/2-midlet.game.player.getWidth()/2 ,h-midlet.game.player.getHeight()-50,midlet.game.player.getWidth(),midlet.game.player.getHeight()+25);
			}else hit2=false;
	}else if(midlet.game.track[midlet.game.no]==1){
		if(level==1){
			hit1=midlet.game.chkrect(gr,30+opx-clipx+midlet.game.panx+roadx+turnx+shiftx+avoidx+x,opy-56,15,56,w/2-midlet.game.player.getWidth()/2 ,h-midlet.game.player.getHeight()-50,midlet.game.player.getWidth(),midlet.game.player.getHeight()+25);
		
		}else hit1=false;
		if(hit1==false){
			hit2=midlet.game.chkrect(gr,45+opx-clipx+midlet.game.panx+roadx+turnx+shiftx+avoidx+x,opy-56,15,56,w/2-midlet.game.player.getWidth()/2 ,h-midlet.game.player.getHeight()-50,midlet.game.player.getWidth(),midlet.game.player.getHeight()+25);
			}else hit2=false;
	}else{
		if(level==1){
			hit1=midlet.game.chkrect(gr,30+opx-clipx+midlet.game.panx+shiftx+avoidx+x,opy-56,15,56,w/2-midlet.game.player.getWidth()/2 ,h-midlet.game.player.getHeight()-50,midlet.game.player.getWidth(),midlet.game.player.getHeight()+25);
		
		}else hit1=false;
		if(hit1==false){
			hit2=midlet.game.chkrect(gr,45+opx-clipx+midlet.game.panx+shiftx+avoidx+x,opy-56,15,56,w/2-midlet.game.player.getWidth()/2 ,h-midlet.game.player.getHeight()-50,midlet.game.player.getWidth(),midlet.game.player.getHeight()+25);
			}else hit2=false;
	}
	// A left-strip hit moves the opponent 15 right and raises playercnt; a right-strip hit moves
	// it 15 left and lowers playercnt.
	if(hit1){
		midlet.game.playercnt++;
		System.out.println("hit 1");
		avoidx=avoidx+15;
	}else if(hit2){
		midlet.game.playercnt--;
		System.out.println("hit 2");
		avoidx=avoidx-15;
	}
}
public void oproadcoldet(Graphics gr,int ypos){
	
	 // Each flag is true when the opponent's 30x30 box, whose top is at opy-8, lies wholly inside
	 // a roadside zone whose edge moves with ypos to follow the road's perspective. Each flag is
	 // recomputed only while the other is false.
	 if(midlet.game.startbike){
		if(offroad2==false){
		offroad1=colRect(gr,-30,midlet.game.roady,30+opx+midlet.game.panx+roadx+turnx+shiftx+avoidx+x,opy-8,(w/2-midlet.game.roadw/2)+midlet.game.panx+118-ypos,midlet.game.roady-2,30,30);
		}
		if(offroad1==false){
		offroad2=colRect(gr,midlet.game.w/2+midlet.game.roadw/2+midlet.game.panx-88+ypos,midlet.game.roady,30+opx+midlet.game.panx+roadx+turnx+shiftx+avoidx+x,opy-8,206-((w/2+midlet.game.roadw/2+midlet.game.panx-88+ypos)),midlet.game.roady-2,30,30);
		}
	 }
	 // Nudges the opponent one pixel back toward the road each call while it is off the road.
	 if(offroad1)	shiftx++;
	 else if(offroad2) shiftx--;

}
     /**
      * The clip is a clipw-wide window at the opponent's x, and the image is drawn shifted by
      * clipx so that only frame clipx shows through.
      */
     public void opdraw(Graphics gr) {
    	if(midlet.game.track[midlet.game.no]==2){
    		gr.setClip(30+opx+midlet.game.panx-roadx+turnx+shiftx+avoidx+x,0,clipw,h);
    		gr.drawImage(opponent,-opponent.getWidth()+64+opx+clipx+midlet.game.panx-roadx+turnx+shiftx+avoidx+x,opy,Graphics.BOTTOM|Graphics.LEFT);
    	} else if(midlet.game.track[midlet.game.no]==1){//right turn
    		gr.setClip(30+opx+midlet.game.panx+roadx+turnx+shiftx+avoidx+x,0,clipw,h);
    		gr.drawImage(opponent,30+opx-clipx+midlet.game.panx+roadx+turnx+shiftx+avoidx+x,opy,Graphics.BOTTOM|Graphics.LEFT);

    	}else{//straight
    		gr.setClip(30+opx+midlet.game.panx+shiftx+avoidx+x,0,clipw,h);
    		gr.drawImage(opponent,30+opx-clipx+midlet.game.panx+shiftx+avoidx+x,opy,Graphics.BOTTOM|Graphics.LEFT);
    	}
	 	// Restores the full-screen clip so later drawing is not cut off.
	 	gr.setClip(0,0,w,h);
   }
/**
 * True only when the second box lies wholly inside the first, not when they merely overlap; note
 * the argument order is x1,y1,x2,y2,w1,h1,w2,h2. For example, box (0,0,10,10) contains (2,2,5,5)
 * because 0<=2 and 10>=7.
 */
public boolean colRect(Graphics gr,int x1,int y1,int x2,int y2,int w1,int h1,int w2,int h2){
	boolean hit=false;
	if(x1 <=x2 && (x1 + w1)>=(x2 + w2)&& y1<= y2 && (y1 + h1)>= (y2 + h2)) hit=true;

	return hit;
	}

}
