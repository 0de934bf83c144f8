/*
 * Draws every menu and between-race screen of the game as one canvas driven by a string state
 * machine. `Menupage` names the current screen. `paint` draws that screen and advances its frame
 * counters, so animations, the music fade and staged level loading progress only while the canvas
 * keeps being repainted. `keyPressed` and `keyReleased` change `Menupage` and the selection
 * fields. The class shares state with the owning MIDlet's game object: the sound flag, level and
 * sublevel, score fields and the `load` flag. It reads `RMS.varlevel` and `RMS.varsublevel` to
 * lock choices. The constructor has to run first, because it loads every image and the MIDI player
 * that paint uses; once a level's resources are built, the display is handed to the game canvas.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public class Intro extends Canvas implements Runnable, Const

{

    
    // Owning MIDlet
    XBike2_NK_320x240 midlet;
    /**
     * Both pairs are set to 320 and 240 in the constructor, and the drawing code uses the upper-
     * and lower-case names interchangeably for width and height.
     */
    int w, h, W, H;
    /**
     * Besides the main menu, the same index selects the row on the submenu and sublevel list and
     * the level column on level selection. Most screen transitions reset it to 0.
     */
    int mitem=0;   //menu Item selection
    /**
     * `count` is the loading-bar fill in pixels, held in 0..100. `introcnt` is the half-height of
     * the gap the intro reveal opens. `stringy` is the per-frame scroll offset of the instruction
     * and about text. `press` is set to 1 or 2 by up/down on those pages and cleared on key
     * release.
     */
    int count=0,press=0,introcnt=0,stringy;
    /**
     * `gauge` is the fade-in volume, raised by one per painted frame and capped at 100. `volume`
     * keeps the level that `setLevel` reported.
     */
    int volume,gauge;
    /**
     * `soundreq` stays true until the player answers the enable-sound prompt, and while it is true
     * the intro reveal does not advance. The two arrow flags are true while left or right is held,
     * and they pick the highlighted arrow art.
     */
    boolean incr,load,soundreq,LeftarrowSel,RightarrowSel;
    /**
     * Set to 1 once a sublevel has been started, which switches the first main-menu label to the
     * play-again art.
     */
    int gameentered=0;
    /**
     * All loaded once in the constructor. One failed load leaves that image and every image after
     * it null, because they share a single try block.
     */
    Image splash_txt,splash_txt2,mask,btn,btn_sel,
    start_game,instructions,snd_on,snd_off,top_score,
    aboutLbl,exit,play_again,globalscorelbl,
    acceleration,speed,handling,weight,
    arrow_Lsel,arrow_Rsel,lev_sel_bg,level1,level2,level3,level_locked,menu,new_game,continueLbl,arrow_left,arrow_right,gradient_outline,gradient;
    /**
     * Indexed by `imgid`, so valid indices are 0..2, matching the files bike0.png to bike2.png.
     */
    Image bike[]=new Image[3];
    /**
     * Holds the three sublevel button labels, loaded from lvl1.png to lvl3.png, so index j shows
     * sublevel j+1.
     */
    Image sublevel[]=new Image[3];
    /**
     * `BigLblcnt` counts frames of the main-menu entrance. The seven `menuBtnX` values start
     * off-screen to the right, 77 px apart, and slide left until they rest at w/2-77.
     */
    int BigLblcnt,splash_txtY,splash_txt2Y,maskcnt,menuBtnY,menuBtnX1,menuBtnX2,menuBtnX3,menuBtnX4,menuBtnX5,menuBtnX6,menuBtnX7,blinkcnt;
    /**
     * `right` records the direction of the last bike or level change (1 for right, 0 for left) and
     * steers the slide animation. `imgid` is the selected bike. `dispx` is the slide offset in
     * pixels.
     */
    int right,imgid,dispx;
    /**
     * One row per bike, where column 0 equals the row index and columns 1 to 4 are the pixel
     * widths revealed on the acceleration, speed, handling and weight bars. For example, bike 0
     * shows a 100 px acceleration bar and bike 1 an 80 px one.
     */
    int clipping[][]={{0,100,80,50,60},
    						{1,80,60,70,60},
                            {2,90,40,60,70},};
    /**
     * True while a bike slide is running. Left, right and fire are ignored on the bike screen
     * until paint clears it.
     */
    boolean anim=false;
    /**
     * `lock` is not loaded here: the sublevel screen creates it from a resource on each of its
     * frames.
     */
    Image intro,choosecity,mountfuji2,shanghai1,shanghai2,mumbai1,mumbai2,lock;
    /**
     * Starts at "loading", so the first paint shows the logo and progress bar and starts the
     * game's loading thread.
     */
    String Menupage="loading",name=" ";
    /**
     * Entries 0 and 2 double as state. `keyPressed` rewrites entry 0 to "Continue Racing" or "Race
     * Again" and compares it to pick what item 0 does, and it flips entry 2 between "Sound On" and
     * "Sound Off" to run the sound toggle.
     */
    String mmenu[]={"Start Race","Instructions","Sound On","Top Score","Global Scorecard","About ExampleSoft","Exit"};
    /**
     * Order matters: `keyPressed` acts on submenu rows by index, with 0 resume, 1 new race, 2 menu
     * and 3 exit. Paint draws fixed label images in the same rows.
     */
    String submenu[]={"Continue Racing","New Race","Menu","Exit"};
    String  profiletext[]={"Get on your bike to race","on some of the toughest","tracks in the world, against","some real tough opponents.","Get in the top 3 in each race","to qualify for the","next race."};
    /**
     * The leading empty strings push the first visible line down, so the scrolling text starts
     * lower and the later lines appear one by one as `stringy` decreases.
     */
    public String about[]=   {"","","","","","XBike 2 Mobile",""," www.examplesoft.example","  (c) 2011 ExampleSoft","All Rights Reserved.","",
            "ExampleSoft Presents","XBike 2","","In case of technical","problems, please","contact ExampleSoft at","support@examplesoft.example"};
    public String globalscore[]=   {"Retrieval of","Global Scorecard","will depend upon","carrier networks","and","handset capability."};
    public String wannacompete[]=   {"Submit your score to","compete with gamers","all round the globe.","(This feature will","depend on carrier ","networks and handset","compatibility.)"};
    
    /**
     * As in the about text, the four empty entries delay the first real line while the text
     * scrolls up.
     */
    public String instruction[]=   {"","","","","Use Left & Right to control","your bike.","Your bike accelerates" ,
            "automatically and","there are no brakes.","Collect nitro boosters","along the way and",
            "press middle button of joystick","for X-tra power.","You need to be first","to be eligible to race","at the next location.",
            "The faster your timing","and final position,","the higher the points", "you receive."
    };

    /**
     * Stays null if loading the MIDI resource throws, and every later use of it sits inside a
     * catch-all block.
     */
    Player intros;

    /**
     * Sets the fixed 320x240 screen size and the off-screen start positions for the entrance
     * animations, then loads every image and the looped music player, so paint can run right after
     * construction.
     */
    Intro(XBike2_NK_320x240  m){
        midlet = m;
        //  screen
        W=320;w=320;H=240;h=240;
        splash_txtY=2;
        // Starts the second title image at -230, fully above the screen, so the menu animation can
        // drop it in at 40 px per frame.
        splash_txt2Y=-H+10;
        // The mask starts a full screen height (-240) above the top and reaches 0 after six 40 px
        // steps of the menu animation.
        maskcnt=-H;
        menuBtnY=5;
        // Each button starts 77 px further right than the one above, so they arrive one after
        // another. The seventh starts at 782.
        menuBtnX1=W;
        menuBtnX2=W+77;
        menuBtnX3=W+154;
        menuBtnX4=W+231;
        menuBtnX5=W+308;
        menuBtnX6=W+385;
        menuBtnX7=W+462;

        // Fontclass has to be initialised before any `drawMenuString` call in paint.
        Fontclass.initFontclass();

        try
        {
            intro = Image.createImage("/intro/intro.png");
            splash_txt=Image.createImage("/intro/splash_txt.png");
            splash_txt2=Image.createImage("/intro/splash_txt2.png");
            mask=Image.createImage("/intro/mask.png");
            btn=Image.createImage("/intro/btn.png");
            btn_sel=Image.createImage("/intro/btn_sel.png");
            start_game=Image.createImage("/intro/MenuText/start_game.png");
            instructions=Image.createImage("/intro/MenuText/instructions.png");
            snd_on=Image.createImage("/intro/MenuText/snd_on.png");
            snd_off=Image.createImage("/intro/MenuText/snd_off.png");
            top_score=Image.createImage("/intro/MenuText/top_score.png");
            aboutLbl=Image.createImage("/intro/MenuText/about.png");
            exit=Image.createImage("/intro/MenuText/exit.png");
            globalscorelbl=Image.createImage("/intro/MenuText/globalscore.png");
            acceleration=Image.createImage("/intro/acceleration.png");
            speed=Image.createImage("/intro/speed.png");
            handling=Image.createImage("/intro/handling.png");
            weight=Image.createImage("/intro/weight.png");
            arrow_Lsel=Image.createImage("/intro/arrow_Lsel.png");
            arrow_Rsel=Image.createImage("/intro/arrow_Rsel.png");
            lev_sel_bg=Image.createImage("/intro/lev_sel_bg.png");
            level1=Image.createImage("/intro/level1.png");
            level2=Image.createImage("/intro/level2.png");
            level3=Image.createImage("/intro/level3.png");
            level_locked=Image.createImage("/intro/level_locked.png");
            menu=Image.createImage("/intro/menu.png");
            new_game=Image.createImage("/intro/new_game.png");
            continueLbl=Image.createImage("/intro/continue.png");
            play_again=Image.createImage("/intro/play_again.png");

          
            arrow_left=Image.createImage("/intro/arrow_left.png");
            arrow_right=Image.createImage("/intro/arrow_right.png");

            // Loads bike0.png, bike1.png and bike2.png into indices 0..2. The sublevel loop below
            // uses lvl1.png to lvl3.png, which are offset by one.
            for(int i=0;i<=2;i++){
                bike[i]=Image.createImage("/intro/bike"+i+".png");
            }
            for(int i=0;i<=2;i++){
                sublevel[i]=Image.createImage("/intro/lvl"+(i+1)+".png");
            }

            gradient_outline=Image.createImage("/intro/gradient_outline.png");
            gradient=Image.createImage("/intro/gradient.png");

          
        }

        catch(Exception e)
        {
            // A failed image only prints here, and the constructor goes on to set up the sound.
            System.out.println("Intro Images Not Loaded "+e);
        }

          try {
                        // The player reads the MIDI file as a resource stream. Under the Mobile
                        // Media API, `prefetch` already moves the player through the realized
                        // state, so the `realize` call after it has no further effect.
                        intros = Manager.createPlayer(getClass().getResourceAsStream("/xbike.mid"), "audio/midi");
                        intros.prefetch();
                        intros.realize();

                    } catch (IOException ioe) {
                    } catch (MediaException me) {
                    }
          // Makes the intro screen show the Enable Sound prompt, and holds the reveal, until Yes
          // or No is pressed.
          soundreq=true;

    }

        /**
         * Only sets `load` to true. The loading screens wait on `midlet.game.load`, and
         * `keyPressed` sets this `load` back to false when a race is being set up.
         */
        public void run(){
            load=true;
           }
           /**
            * Empty, so hiding and showing the canvas leaves the music, counters and current screen
            * as they were.
            */
           public void showNotify()
           {
           }


           public void hideNotify()
           {
           }



    /**
     * One call draws one frame of the current screen, and many screens also step their state here
     * (counters, slide offsets, scroll offsets and load stages). Repaint frequency therefore sets
     * the speed of every animation and of level loading.
     */
    public void paint(Graphics g) {





        // Clears the whole screen to white before any screen draws, so nothing from the previous
        // screen shows through.
        g.setColor(255,255,255);
        g.fillRect(0,0,w,h);

        // music fades in on the intro and level-change screens, stops elsewhere
        if(Menupage=="intro" || Menupage=="levelchange")
          {
          	// Raises the volume one step per frame and caps it at 100, so a full fade-in takes 100
          	// repaints. `volumecontrol` applies the level and starts the player when sound is on.
          	gauge++;
            if(gauge>=100)
            gauge=100;

             volumecontrol(gauge);
                    }
         else
          {
          // Any other screen stops the music on every frame. Exceptions, including a null player,
          // are swallowed.
          try{

                  	intros.stop();
                  	 }
                  	catch(Exception e){

                  	}
                  	
                  }

         // Draws the logo with a 100 px bar whose fill width is `count`.
         if (Menupage.equals("loading")) {

                            g.setColor(0, 0, 0);
                        g.fillRect(0, 0, w, h);
                        
                        g.drawImage(midlet.logo, w / 2, h / 2, Graphics.VCENTER | Graphics.HCENTER);
                 	   g.setColor(255, 255, 255);
                       g.fillRect(w / 2 - 50, h - 20, 100, 3);
                       g.setColor(0, 0, 255);
                       g.fillRect(w / 2 - 50, h - 20, count , 3);
                       // `count` is 0 only on the first frame, because it grows by 2 right after.
                       // This starts the game's own loading thread exactly once.
                       if(count==0)
                       new Thread(midlet.game).start();
                       count+=2;
                        
                       // At 2 px per frame the bar fills in 50 frames. The screen then moves to
                       // intro only once the game thread has set `load`; until then `count` is
                       // held at 100 and the test repeats each frame.
                       if (count >= 100 && midlet.game.load) {
                                   Menupage="intro";
                                   count=0;
                               } else if(count>=100){
                        		   count=100;
                               }
                     
                    }

                 else if(Menupage.equals("intro"))
                {   
                    // The logo is dropped when the intro screen is reached.
                    midlet.logo=null;

                    g.drawImage(intro,0,0,Graphics.TOP|Graphics.LEFT);
                    g.drawImage(splash_txt,w/2,splash_txtY,Graphics.TOP|Graphics.HCENTER);
                    // "Press Joystick" is drawn only after the sound question is answered, which
                    // is also when the reveal starts opening.
                    if(!soundreq)
                                      {
                                            g.setColor(255, 0, 0);
                                            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,Font.SIZE_SMALL));
                                            g.drawString("Press Joystick", W / 2, H-20, Graphics.TOP | Graphics.HCENTER);
                                      }
                        // Two black bands leave a gap 2*introcnt high around the middle. For
                        // example, with introcnt 30 the top band covers y 0..90 and the lower one
                        // starts at y 150.
                        g.setColor(0,0,0);
                        g.fillRect(0,0,w,h/2 -introcnt);
                        g.fillRect(0,h/2 +introcnt,w,h -introcnt);

                    // The reveal opens by 30 px per frame. Fire leaves the intro once introcnt
                    // reaches 55, that is after two steps (30, then 60).
                    if(!soundreq)
                    if(introcnt<h)
                        introcnt+=30;

                    // Yes is drawn at the left and No at the right, matching the left and right
                    // soft-key branches in `keyPressed`.
                    if(soundreq){
                        Fontclass.drawMenuString(g, "Enable Sound?", w/2, h/2, Graphics.TOP | Graphics.LEFT,0,Fontclass.MenuFont);
                        Fontclass.drawMenuString(g, "Yes", 15,h-20, Graphics.TOP | Graphics.LEFT,0,Fontclass.MenuFont);
                        Fontclass.drawMenuString(g, "No", w-15,h-20, Graphics.TOP | Graphics.LEFT,0,Fontclass.MenuFont);
                        g.setClip(0, 0, w, h);
                    }


                }
                else if(Menupage=="profile")
                {
                        // Static briefing text on a centred background. Fire moves on to bike
                        // selection.
                        g.drawImage(intro,W/2,H/2,Graphics.VCENTER|Graphics.HCENTER);
                        g.drawImage(mask,W/2,maskcnt,Graphics.TOP|Graphics.HCENTER);
                        g.drawImage(splash_txt2,W/2,splash_txt2Y,Graphics.TOP|Graphics.HCENTER);

                        // Lines are drawn 20 px apart starting at y 80.
                        for(int i=0;i<profiletext.length;i++)
                        {
                            Fontclass.drawMenuString(g, profiletext[i], w/2, 80+(i*20), Graphics.TOP | Graphics.LEFT,0,Fontclass.MenuFont);
                        }
                  }
                      else if(Menupage.equals("submenu"))
                            {
                            // Submenu rows sit at `menuBtnY+(i+2)*31`, so the four buttons start
                            // two rows down. `mitem` picks the highlighted button.
                            g.drawImage(intro,W/2,H/2,Graphics.VCENTER|Graphics.HCENTER);
                                        g.drawImage(mask,W/2,maskcnt,Graphics.TOP|Graphics.HCENTER);
                                        g.drawImage(splash_txt2,W/2,splash_txt2Y,Graphics.TOP|Graphics.HCENTER);
                                         for(int i=0;i<submenu.length;i++)
                                {
                                            if(i==mitem)
                                            {
                                                g.drawImage(btn_sel,(w/2)-77,menuBtnY+((i+2)*31),Graphics.TOP|Graphics.LEFT);
                                            }
                                            else
                                            {
                                                g.drawImage(btn,(w/2)-77,menuBtnY+((i+2)*31), Graphics.TOP|Graphics.LEFT);
                                            }
                                        }


                                        // Each label is drawn 10 px below the top of its button in
                                        // rows 2 to 5, the same rows the loop above uses.
                                        g.drawImage(continueLbl,W/2,menuBtnY+31*2+10, Graphics.TOP|Graphics.HCENTER);
                                        g.drawImage(new_game,W/2,menuBtnY+31*3+10, Graphics.TOP|Graphics.HCENTER);
                                        g.drawImage(menu,W/2,menuBtnY+31*4+10, Graphics.TOP|Graphics.HCENTER);
                                        g.drawImage(exit,W/2,menuBtnY+31*5+10, Graphics.TOP|Graphics.HCENTER);


                            }
                else if(Menupage.equals("menu"))
                {
                     // The main menu runs its entrance animation from `BigLblcnt`. Every frame the
                     // code moves the title, mask and buttons and then increments the counter.
                     g.drawImage(intro,W/2,H/2,Graphics.VCENTER|Graphics.HCENTER);
                     g.drawImage(splash_txt,W/2,splash_txtY,Graphics.TOP|Graphics.HCENTER);
                     g.drawImage(mask,W/2,maskcnt,Graphics.TOP|Graphics.HCENTER);

                        // frame-counted intro animation: title bounces, mask slides in, then buttons fly in
                        if(BigLblcnt<=1)
                        splash_txtY+=20;
                        else if(BigLblcnt<=2)
                            splash_txtY+=5;
                        else if(BigLblcnt<=3)
                            splash_txtY+=2;
                        else if(BigLblcnt<=9)
                            splash_txtY-=45;
                        else if(BigLblcnt<=15)
                        {
                            // Frames 0–1 add 20 to `splash_txtY`, taking it from 2 to 42. Frame 2
                            // adds 5 (47) and frame 3 adds 2 (49). Frames 4–9 each subtract 45,
                            // ending at -221, off the top. Frames 10–15 then move the mask from
                            // -240 to 0 and the second title from -230 to 10.
                            maskcnt+=40;
                            splash_txt2Y+=40;
                        }
                        else if(BigLblcnt>15)
                        {
                            // After frame 15 the second title is pinned at -3. Other screens draw
                            // the mask and second title at these same fields, so they show them
                            // where this sequence leaves them.
                            splash_txt2Y=-3;
                        // After frame 30 the buttons are drawn at their resting column, 32 px
                        // apart, with the `mitem` row highlighted.
                        if(BigLblcnt>30)
                            {
                        	for(int i=0;i<mmenu.length;i++)
                        	{
                        	    if(i==mitem)
                        	    {
                        	    
                        	        g.drawImage(btn_sel,(w/2)-77,menuBtnY+(i*32),Graphics.TOP|Graphics.LEFT);
                        	    }
                        	    else
                        	    {
                        	    
                        	        g.drawImage(btn,(w/2)-77,menuBtnY+(i*32), Graphics.TOP|Graphics.LEFT);
                        	    }
                        	}
                            }
                        else
                    	{
                    	    // Between frames 16 and 30 the buttons are drawn at their sliding x
                    	    // positions.
                    	    g.drawImage(btn,menuBtnX1,menuBtnY, Graphics.TOP|Graphics.LEFT);
                    	    g.drawImage(btn,menuBtnX2,menuBtnY+32, Graphics.TOP|Graphics.LEFT);
                    	    g.drawImage(btn,menuBtnX3,menuBtnY+32*2, Graphics.TOP|Graphics.LEFT);
                    	    g.drawImage(btn,menuBtnX4,menuBtnY+32*3, Graphics.TOP|Graphics.LEFT);
                    	    g.drawImage(btn,menuBtnX5,menuBtnY+32*4, Graphics.TOP|Graphics.LEFT);
                    	    g.drawImage(btn,menuBtnX6,menuBtnY+32*5, Graphics.TOP|Graphics.LEFT);
                    	}
                        // The first label depends on state. "Continue Racing" and a started game
                        // use centred labels, and otherwise the start label slides in with the
                        // first button.
                        if(mmenu[0]=="Continue Racing")
                        g.drawImage(continueLbl,W/2,menuBtnY+10,Graphics.TOP|Graphics.HCENTER);
                        else if(gameentered==1)
                        g.drawImage(play_again,W/2,menuBtnY+10, Graphics.TOP|Graphics.HCENTER);
                        else
                         g.drawImage(start_game,menuBtnX1+79-46,menuBtnY+10, Graphics.TOP|Graphics.LEFT);

                        g.drawImage(instructions,menuBtnX2+71-46,menuBtnY+32+10, Graphics.TOP|Graphics.LEFT);
                        // The sound label follows `game.sound`, which the Sound menu item and the
                        // intro prompt both set.
                        if(midlet.game.sound==false)
                        g.drawImage(snd_off,menuBtnX3+86-46,menuBtnY+64+10, Graphics.TOP|Graphics.LEFT);
			if(midlet.game.sound==true)
                      	g.drawImage(snd_on,menuBtnX3+86-46,menuBtnY+64+10, Graphics.TOP|Graphics.LEFT);

                      	g.drawImage(top_score,menuBtnX4+85-46,menuBtnY+96+10, Graphics.TOP|Graphics.LEFT);
                      	g.drawImage(globalscorelbl,menuBtnX5+71-46,menuBtnY+128+10, Graphics.TOP|Graphics.LEFT);
                        g.drawImage(aboutLbl,menuBtnX6+103-46,menuBtnY+160+10, Graphics.TOP|Graphics.LEFT);
                        g.drawImage(exit,menuBtnX7+106-46,menuBtnY+192+10, Graphics.TOP|Graphics.LEFT);

                        // Each button moves 45 px left per frame until it is at or left of 83
                        // (w/2-77), and is then snapped to 83. The first button goes 320, 275, …,
                        // 95, 50 and then 83, so it overshoots once. The seventh, starting at 782,
                        // needs 16 steps.
                        if(menuBtnX1<=w/2-77)
                            menuBtnX1=w/2-77;
                            else
                            menuBtnX1-=45;
                            if(menuBtnX2<=w/2-77)
                            menuBtnX2=w/2-77;
                            else
                            menuBtnX2-=45;
                            if(menuBtnX3<=w/2-77)
                            menuBtnX3=w/2-77;
                            else
                            menuBtnX3-=45;
                            if(menuBtnX4<=w/2-77)
                                 menuBtnX4=w/2-77;
                                 else
                                 menuBtnX4-=45;
                                 if(menuBtnX5<=w/2-77)
                                 menuBtnX5=w/2-77;
                                 else
                                 menuBtnX5-=45;
                                 if(menuBtnX6<=w/2-77)
                                 menuBtnX6=w/2-77;
                                 else
                                 menuBtnX6-=45;
                                 if(menuBtnX7<=w/2-77)
                                 menuBtnX7=w/2-77;
                                 else
                                 menuBtnX7-=45;
                                }

                        // The counter is pinned at 35 once past 30, so the final branches stay
                        // selected and it cannot overflow. Nothing here resets it, so the entrance
                        // plays once per Intro object.
                        if(BigLblcnt>30)
                        BigLblcnt=35;
                        else
                        BigLblcnt++;
                   }
                else if(Menupage.equals("bikeSelection"))
                {
                    // Arrows show which moves are possible: bike 0 shows only the right arrow,
                    // bike 2 only the left, and bike 1 both. The highlighted art is drawn while
                    // the matching key is held.
                    g.drawImage(intro,W/2,H/2,Graphics.VCENTER|Graphics.HCENTER);
                    g.drawImage(mask,W/2,maskcnt,Graphics.TOP|Graphics.HCENTER);
                    g.drawImage(splash_txt2,W/2,splash_txt2Y,Graphics.TOP|Graphics.HCENTER);
                    if(imgid==0)
                    {
                    	    if(RightarrowSel)
                    	    {
                    	    	    g.drawImage(arrow_Rsel,w-47,100,Graphics.TOP|Graphics.LEFT);
                    	    }
                    		else{
                    	    	g.drawImage(arrow_right,w-47,100,Graphics.TOP|Graphics.LEFT);
                    	    	  }
                    }
                    else if(imgid==1)
                    {
                    	  if(LeftarrowSel)
                    	  {
                    	  	g.drawImage(arrow_Lsel,30,100,Graphics.TOP|Graphics.LEFT);
                    	  }
                    	  else
                    	  {
                    	  	g.drawImage(arrow_left,30,100,Graphics.TOP|Graphics.LEFT);
                    	  }
                         if(RightarrowSel)
                  	  	{
     							g.drawImage(arrow_Rsel,w-47,100,Graphics.TOP|Graphics.LEFT);
     					}
                    	  else
                    	  {
                    	  g.drawImage(arrow_right,w-47,100,Graphics.TOP|Graphics.LEFT);
                    	  }
                    }
                     else if(imgid==2)
                	{
                    	  if(LeftarrowSel)
                    	  {
                    	  g.drawImage(arrow_Lsel,30,100,Graphics.TOP|Graphics.LEFT);
                    	  }
                          else
                    	  {
                    	  g.drawImage(arrow_left,30,100,Graphics.TOP|Graphics.LEFT);
                    	  }
                    }

                    // slide the previous bike out while the new one slides in
                    if(right==1 && anim)
                {
                         // Moving right, `dispx` grows by 35 per frame until 61+dispx reaches 370,
                         // which takes 9 frames (315). The frame that reaches the limit clears
                         // `anim` and draws the bike centred.
                         if(61+dispx<W+50)
                           dispx+=35;
                        else
                          {anim=false;
                           }
                }

                else if(right==0 && anim)
                {
                      // Moving left, `dispx` shrinks by 35 until 61+dispx is at or below -150,
                      // which takes 7 frames (-245). The new bike then sits at x 55 before the
                      // centred draw takes over.
                      if(61+dispx>-150)
                           dispx-=35;
                       else
                           {anim=false;
                           }
                  }


                      // `imgid-1` and `imgid+1` are in range here, because `anim` is set only when
                      // a key press has just moved `imgid` in the direction recorded in `right`.
                      if(anim && right==1)
                     {
                           g.drawImage(bike[imgid-1],61+dispx,70,Graphics.TOP|Graphics.LEFT);
                            g.drawImage(bike[imgid],-300+dispx,70,Graphics.TOP|Graphics.LEFT);
                     }
                     else if(anim && right==0){
                         g.drawImage(bike[imgid+1],61+dispx,70,Graphics.TOP|Graphics.LEFT);
                         g.drawImage(bike[imgid],300+dispx,70,Graphics.TOP|Graphics.LEFT);
                         }
                    else
                         {
                            g.drawImage(bike[imgid],w/2,70,Graphics.TOP|Graphics.HCENTER);
                         }
                   // stat bars: gradient clipped to the bike's value, then the outline
                   g.translate(40,40);
                  // The translate moves the first bar to y 160 (H-120+40), and the four bars are
                  // 15 px apart. Each gradient is clipped to this bike's width from `clipping`,
                  // and the full clip is restored before the outline is drawn over it.
                  g.setClip(120,H-120, clipping[imgid][1], 6);
                  g.drawImage(gradient,120,H-120,Graphics.TOP|Graphics.LEFT);
                  g.setClip(0,0,W ,H);
                  g.drawImage(gradient_outline,120,H-120,Graphics.TOP|Graphics.LEFT);


                  g.setClip(120,H-120+15, clipping[imgid][2], 6);
                  g.drawImage(gradient,120,H-120+15,Graphics.TOP|Graphics.LEFT);
                  g.setClip(0,0,W ,H);
                  g.drawImage(gradient_outline,120,H-120+15,Graphics.TOP|Graphics.LEFT);

                  g.setClip(120,H-120+30, clipping[imgid][3], 6);
                  g.drawImage(gradient,120,H-120+30,Graphics.TOP|Graphics.LEFT);
                  g.setClip(0,0,W ,H);
                  g.drawImage(gradient_outline,120,H-120+30,Graphics.TOP|Graphics.LEFT);

                  g.setClip(120,H-120+45, clipping[imgid][4], 6);
                  g.drawImage(gradient,120,H-120+45,Graphics.TOP|Graphics.LEFT);
                  g.setClip(0,0,W ,H);
                  g.drawImage(gradient_outline,120,H-120+45,Graphics.TOP|Graphics.LEFT);
                  // Undoes the bar offset and applies (40,-40) for the labels. Right-aligned at x
                  // 142 and starting at y 158, each label lines up with its bar row (160, 175,
                  // 190, 205).
                  g.translate(-40,-40);
                  g.translate(40,-40);

                  g.drawImage(acceleration,102,198, Graphics.TOP|Graphics.RIGHT);
                  g.drawImage(speed,102,213, Graphics.TOP|Graphics.RIGHT);
                  g.drawImage(handling,102,228, Graphics.TOP|Graphics.RIGHT);
                  g.drawImage(weight,102,243, Graphics.TOP|Graphics.RIGHT);
                  g.translate(-40,40);
                  // Back is drawn at the right soft key position. The default branch of
                  // `keyPressed` returns from this screen to the menu.
                  Fontclass.drawMenuString(g, "Back",w-35 , h-20, Graphics.TOP | Graphics.LEFT,0,Fontclass.MenuFont);
                  g.setClip(0, 0, w, h);


                }
                else if(Menupage=="levelselection")
                {
                   // Level art is centred: W/2-40 under the (40,-40) translate puts it at x 160, y
                   // 75. `mitem` is the level index 0..2.
                   g.drawImage(lev_sel_bg,W/2,H/2,Graphics.VCENTER|Graphics.HCENTER);
                   g.drawImage(mask,W/2,maskcnt,Graphics.TOP|Graphics.HCENTER);
                   g.drawImage(splash_txt2,W/2,splash_txt2Y,Graphics.TOP|Graphics.HCENTER);
                      g.translate(40,-40);
                   if(mitem==0)
                     {
                       g.drawImage(level1,W/2-40,115,Graphics.TOP|Graphics.HCENTER);
                         if(RightarrowSel)
   							{
   								g.drawImage(arrow_Rsel,w-30-60,145,Graphics.TOP|Graphics.LEFT);
   							}
   							else
   							{
   								g.drawImage(arrow_right,w-30-60,145,Graphics.TOP|Graphics.LEFT);
   							}
                     }
                   else if(mitem==1)
                   {
                         g.drawImage(level2,W/2-40,115,Graphics.TOP|Graphics.HCENTER);
                         // Levels above `RMS.varlevel` get a lock overlay. Fire refuses the same
                         // levels in `keyPressed`.
                         if(RMS.varlevel<2)
                         g.drawImage(level_locked,W/2-40,115, Graphics.TOP|Graphics.HCENTER);
                         if(LeftarrowSel)
                          {
                              g.drawImage(arrow_Lsel,-10,145,Graphics.TOP|Graphics.LEFT);
                          }
                          else
                          {
                              g.drawImage(arrow_left,-10,145,Graphics.TOP|Graphics.LEFT);
                          }
                          if(RightarrowSel)
                           {
                               g.drawImage(arrow_Rsel,w-30-60,145,Graphics.TOP|Graphics.LEFT);
                           }
                           else
                           {
                               g.drawImage(arrow_right,w-30-60,145,Graphics.TOP|Graphics.LEFT);
                           }
                  }
                   else if(mitem==2)
                   {
                       g.drawImage(level3,W/2-40,115,Graphics.TOP|Graphics.HCENTER);
                       if(RMS.varlevel<3)
                       g.drawImage(level_locked,W/2-40,115, Graphics.TOP|Graphics.HCENTER);

                       if(LeftarrowSel)
                        {
                              g.drawImage(arrow_Lsel,-10,145,Graphics.TOP|Graphics.LEFT);
                           }
						 else
                               {
                                   g.drawImage(arrow_left,-10,145,Graphics.TOP|Graphics.LEFT);
                               }
                   }
                     // Restores the origin before the Back label so it lands at the true
                     // bottom-right.
                     g.translate(-40,40);
                     g.setClip(0, 0, w, h);
                   Fontclass.drawMenuString(g, "Back",w-35 , h-20, Graphics.TOP | Graphics.LEFT,0,Fontclass.MenuFont);
                      g.setClip(0, 0, w, h);
              
                }
                else if(Menupage=="sublevelselection")
                 {
                                    // Three sublevel buttons stacked 42 px apart from y 100, each
                                    // drawn shifted up 20 by a per-row translate.
                                    int spacing = 42;
                                    int startY = 100;
                                                     try{
                                                            // The lock image is recreated on every frame of this
                                                            // screen. If loading fails, the previous value of
                                                            // `lock` stays.
                                                            lock=Image.createImage("/lock.png");
                                                               }
                                                               catch(Exception e){}

                                     g.drawImage(intro,W/2,H/2,Graphics.VCENTER|Graphics.HCENTER);
                                     g.drawImage(mask,W/2,maskcnt,Graphics.TOP|Graphics.HCENTER);
                                     g.drawImage(splash_txt2,W/2,splash_txt2Y,Graphics.TOP|Graphics.HCENTER);
                                     for(int j=0;j<sublevel.length;j++)
                                     {
                                            g.translate(0, -20);


                                            if(j==mitem)
                                            {

                                                g.drawImage(btn_sel,w/2,startY+(j*spacing),Graphics.TOP|Graphics.HCENTER);
                                             }
                                            else
                                            {
                                                g.drawImage(btn,w/2,startY+(j*spacing), Graphics.TOP|Graphics.HCENTER);
                                            }

                                            g.drawImage(sublevel[j],w/2,startY+10+(j*spacing),Graphics.TOP|Graphics.HCENTER);
                                            g.setClip(0, 0, w, h);
                                            // Uses the global sublevel number j+1+(level-1)*3, so
                                            // level 2 row 0 checks 4. A row is locked when
                                            // `RMS.varsublevel` is below that number, the same
                                            // test fire applies.
                                            if(RMS.varsublevel<(j+1+((midlet.game.level-1)*3)))
                                            g.drawImage(lock,105,startY+7+(j*spacing), Graphics.TOP|Graphics.LEFT);
                                            g.translate(0, 20);

                                            Fontclass.drawMenuString(g, "Back",w-35 , h-20, Graphics.TOP | Graphics.LEFT,0,Fontclass.MenuFont);
                                            g.setClip(0, 0, w, h);

                                     }
                                }
                 else if(Menupage=="LevelText"){

                     // Shows a briefing for the chosen level. Fire goes on to sublevel selection.
                     int i;

                    g.drawImage(intro,W/2,H/2,Graphics.VCENTER|Graphics.HCENTER);
                    g.drawImage(mask,W/2,maskcnt,Graphics.TOP|Graphics.HCENTER);
                    g.drawImage(splash_txt2,W/2,splash_txt2Y,Graphics.TOP|Graphics.HCENTER);

                  
                  
                 // Only levels 1 to 3 have text. Any other level value shows just the backgrounds.
                 if(midlet.game.level==1)
                    {

                         String[] ss={"Strap on your racing gear.","This is your first race","and the early you reach the","finish point more will be",
                                    "your score.","", " So get ready to zoom!"};
                         int startY=110;
                         int  space=15;
                         g.setColor(255, 255, 255);
                         g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,Font.SIZE_SMALL));
                         g.drawString("Level : "+midlet.game.level, W/2, 65, Graphics.TOP | Graphics.HCENTER);

                         for(i=0;i<ss.length;i++)
                         {
                             Fontclass.drawMenuString(g, ss[i], w/2, startY+space*i, Graphics.TOP | Graphics.LEFT,0,Fontclass.MenuFont);
                         }
                     }
                    else if(midlet.game.level==2)
                    {
                        String[] ss={ "That was great but it's time","for a more tougher and","curvy track.","",
                                                "Get ready to perform better!"};
                        int startY=110;
                        int  space=15;
                         g.setColor(255, 255, 255);
                         g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,Font.SIZE_SMALL));
                         g.drawString("Level : "+midlet.game.level, W/2, 65, Graphics.TOP | Graphics.HCENTER);

                         for(i=0;i<ss.length;i++)
                         {
                             Fontclass.drawMenuString(g, ss[i], w/2, startY+space*i, Graphics.TOP | Graphics.LEFT,0,Fontclass.MenuFont);
                         }

                    }
                    else if(midlet.game.level==3)
                    {
                        String[] ss={ "Stupendous!","","But now is the final round.","It's now or never, gear on!","","All the best!"};
                        int startY=110;
                        int  space=15;
                         g.setColor(255, 255, 255);
                         g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,Font.SIZE_SMALL));
                         g.drawString("Level : "+midlet.game.level, W/2, 65, Graphics.TOP | Graphics.HCENTER);

                         for(i=0;i<ss.length;i++)
                             {
                                 Fontclass.drawMenuString(g, ss[i], w/2, startY+space*i, Graphics.TOP | Graphics.LEFT,0,Fontclass.MenuFont);
                             }

                    }

                  }
            else if(Menupage=="levelchange")
                {
                    // Race-won summary with labels at x 80 and values at x 220. The music fades in
                    // here as on the intro.
                    int startY=100;
                    int x=80;
                    int X=220;
                    int  space=15;
                   

                                   g.drawImage(intro,W/2,H/2,Graphics.VCENTER|Graphics.HCENTER);
                                   g.drawImage(mask,W/2,maskcnt,Graphics.TOP|Graphics.HCENTER);
                                   g.drawImage(splash_txt2,W/2,splash_txt2Y,Graphics.TOP|Graphics.HCENTER);
                                   Fontclass.drawMenuString(g, "Race Over", w/2, h-40, Graphics.TOP | Graphics.LEFT,0,Fontclass.MenuFont);
                                   Fontclass.drawMenuString(g, "Win The Race", w/2, h-25, Graphics.TOP | Graphics.LEFT,0,Fontclass.MenuFont);


                                   // Shifts the rows up 20, so the first row lands at y 80.
                                   g.translate(0,-20);
                                   Fontclass.drawMenuString1(g, "Nitro Bonus", x, startY, Graphics.TOP | Graphics.LEFT,0,Fontclass.MenuFont);
                                   Fontclass.drawMenuString1(g, ""+midlet.game.nitroscore, X, startY, Graphics.TOP | Graphics.LEFT,0,Fontclass.MenuFont);
                                   Fontclass.drawMenuString1(g, "Checkpoint Bonus", x, startY+space, Graphics.TOP | Graphics.LEFT,0,Fontclass.MenuFont);
                                   Fontclass.drawMenuString1(g, ""+midlet.game.cpscore, X, startY+space, Graphics.TOP | Graphics.LEFT,0,Fontclass.MenuFont);
                                   Fontclass.drawMenuString1(g, "Time Bonus", x, startY+(space*2), Graphics.TOP | Graphics.LEFT,0,Fontclass.MenuFont);
                                   // The time bonus is computed for display from `countdown`, so
                                   // 12 units left shows 1200.
                                   Fontclass.drawMenuString1(g, ""+midlet.game.countdown*100, X, startY+(space*2), Graphics.TOP | Graphics.LEFT,0,Fontclass.MenuFont);
                                   Fontclass.drawMenuString1(g, "Level Bonus", x, startY+(space*3), Graphics.TOP | Graphics.LEFT,0,Fontclass.MenuFont);
                                   // The level bonus is the global sublevel number times 100. For
                                   // example, level 2, sublevel 3 gives (3+3)*100 = 600.
                                   Fontclass.drawMenuString1(g, ""+(midlet.game.sublevel+((midlet.game.level-1)*3))*100, X, startY+(space*3), Graphics.TOP | Graphics.LEFT,0,Fontclass.MenuFont);
                                   Fontclass.drawMenuString1(g, "Level Score", x, startY+(space*4), Graphics.TOP | Graphics.LEFT,0,Fontclass.MenuFont);
                                   Fontclass.drawMenuString1(g, ""+midlet.game.levelscore, X, startY+(space*4), Graphics.TOP | Graphics.LEFT,0,Fontclass.MenuFont);
                                   Fontclass.drawMenuString1(g, "Total Score", x, startY+(space*5), Graphics.TOP | Graphics.LEFT,0,Fontclass.MenuFont);
                                   Fontclass.drawMenuString1(g, ""+midlet.game.score, X, startY+(space*5), Graphics.TOP | Graphics.LEFT,0,Fontclass.MenuFont);
                                   g.translate(0,20);
                                    g.setClip(0, 0, w, h);
                                   // Counts frames on this screen. For any sublevel other than 1,
                                   // fire is accepted only once the count passes 60.
                                   midlet.game.gameovercnt++;


                }
            else if(Menupage=="levelload")
                 {
                	 
                             // Builds the next race in stages keyed to `count`, drawing a red 100
                             // px bar that grows 5 px per frame. Entry to this screen sets `count`
                             // to 0, so every multiple of 5 is hit once.
                             g.drawImage(intro,W/2,H/2,Graphics.VCENTER|Graphics.HCENTER);
                             g.drawImage(mask,W/2,maskcnt,Graphics.TOP|Graphics.HCENTER);
                             g.drawImage(splash_txt2,W/2,splash_txt2Y,Graphics.TOP|Graphics.HCENTER);

                	  // level resources are loaded step by step as the bar advances
                	  if (count >= 100 && midlet.game.load) {
                            // The display goes to the game only when the bar is full and the game
                            // thread has set `load`. `count` is reset so the next load starts
                            // empty.
                            midlet.display.setCurrent(midlet.game);
                            count=0;
                        } else if(count>=100){
                 		   // While waiting for the game thread, the bar is held full and this test
                 		   // repeats each frame.
                 		   count=100;
                        } else if(count==5){
                		   // Frame 5 starts the game's loading thread. Because `game.load` was
                		   // cleared when the sublevel was chosen, the test above waits for this
                		   // thread.
                		   new Thread(midlet.game).start();
                	   }else if(count==10){
                            midlet.op1=new Opponent(midlet,1,85,0);
                	   }else if(count == 20){
                       	// Opponent 1 is always created at frame 10. The second and third are
                       	// created only when the sublevel is above 1 and above 2 respectively, so
                       	// sublevel n races with n opponents.
                       	if(midlet.game.sublevel>1)
                       		 midlet.op2=new Opponent(midlet,2,50,2);
                	   }else if(count == 30){
                           	if(midlet.game.sublevel>2)
                           		midlet.op3=new Opponent(midlet,3,100,2);
                	   }else if(count == 40){
                           	// Frames 40, 50, 60 and 70 each build one Direction object, spread out
                           	// so each frame does a small share of the work.
                           	midlet.dir1=new Direction(midlet);
                       }else if(count == 50){
                       	midlet.dir2=new Direction(midlet);
                       }else if(count == 60){
                           	midlet.dir3=new Direction(midlet);
                       }else if(count == 70){
                              	midlet.dir4=new Direction(midlet);

                          }
                       else if(count == 80){
                    		   // Frame 80 loads the chosen level's backgrounds and selects its
                    		   // track and turn data. If any image fails, the rest, including
                    		   // `Reset`, is skipped and only a message is printed.
                    		   try{
                                  	if(midlet.game.level==1)
                                  	{

                                  	     midlet.game.sky=Image.createImage("/level1/sky.png");
                                  		midlet.game.bg1=Image.createImage("/level1/bg1.png");
                                  		midlet.game.bg2=Image.createImage("/level1/bg2.png");
                                  	         midlet.game.bg3=Image.createImage("/level1/bg3.png");
                                  	      midlet.game.track=midlet.game.track11;
                                  	      midlet.game.turn=midlet.game.turn11;
                                  	}
                                  	else if(midlet.game.level==2)
                                    {
                                  	  midlet.game.sky=Image.createImage("/level2/highway_sky.png");
                                  	midlet.game.bg1=Image.createImage("/level2/bg_1.png");
                                  	midlet.game.bg2=Image.createImage("/level2/bg_2.png");
                                  	midlet.game.bg3=Image.createImage("/level2/bg_3.png");
                                  	 midlet.game.track=midlet.game.track22;
                                  	  midlet.game.turn=midlet.game.turn22;

                                  		}
                                    	else if(midlet.game.level==3)
                                      {
                                    	  midlet.game.sky=Image.createImage("/level3/sky.png");
                                    	midlet.game.bg1=Image.createImage("/level3/bg1.png");
                                    	midlet.game.bg2=Image.createImage("/level3/bg2.png");
                                    	midlet.game.bg3=Image.createImage("/level3/bg3.png");
                                    	midlet.game.track=midlet.game.track33;
                                    	midlet.game.turn=midlet.game.turn33;

                                    		}
                                  // `Reset` runs after the new images and track are assigned to
                                  // the game.
                                  midlet.game.Reset();

                              	 }
                                   catch(Exception e){
                                        System.out.println("SUBLEVEL IMAGES NOT LOADED");

                                 	}

                       }
                     
                      g.setColor(255, 0, 0);
                 	   g.fillRect(w / 2 - 50, h - 60,count , 6);//loading bar
                       g.setColor(255, 255, 255);
                       g.drawRect(w / 2 - 50, h - 60, 100, 6);
                       // Advances the stage counter by 5 each frame, so loading takes at least 20
                       // frames plus any wait for the game thread.
                       count+=5;

                 }
                 else if(Menupage=="gameover" )
                    {
                                            // Race-lost summary with the same layout as the
                                            // race-won screen.
                                            int startY=100;
                                                int x=80;
                                                int X=220;
                                                int  space=15;
                                                
                    	                        g.drawImage(intro,W/2,H/2,Graphics.VCENTER|Graphics.HCENTER);
                        g.drawImage(mask,W/2,maskcnt,Graphics.TOP|Graphics.HCENTER);
                        g.drawImage(splash_txt2,W/2,splash_txt2Y,Graphics.TOP|Graphics.HCENTER);
                                                
                                                // A time-out shows a zero time bonus. Otherwise a
                                                // finished race shows rank and time bonus. If
                                                // neither holds, both lines are left out.
                                                if(midlet.game.countdown<=0)
                                                 {
                                                    Fontclass.drawMenuString(g, "Time's Up", w/2, h-25, Graphics.TOP | Graphics.LEFT,0,Fontclass.MenuFont);
                                                    // Drawn before the -20 translate at y 110, which is
                                                    // the same row as startY+space*2 after the shift
                                                    // (100+30-20).
                                                    Fontclass.drawMenuString1(g, "Time Bonus", x, 110, Graphics.TOP | Graphics.LEFT,0,Fontclass.MenuFont);
                                                    Fontclass.drawMenuString1(g, "0", X, 110, Graphics.TOP | Graphics.LEFT,0,Fontclass.MenuFont);
                                                  }
                                                else if(midlet.game.raceover)
                                                  {
                                                       Fontclass.drawMenuString(g, "Your Position : "+midlet.game.rank, w/2, h-25, Graphics.TOP | Graphics.LEFT,0,Fontclass.MenuFont);
                                                       Fontclass.drawMenuString1(g, "Time Bonus", x, 110, Graphics.TOP | Graphics.LEFT,0,Fontclass.MenuFont);
                                                       Fontclass.drawMenuString1(g, ""+midlet.game.countdown*100, X, 110, Graphics.TOP | Graphics.LEFT,0,Fontclass.MenuFont);
                                                  }
                                                Fontclass.drawMenuString(g, "Race Over", w/2, h-40, Graphics.TOP | Graphics.LEFT,0,Fontclass.MenuFont);
                                                    
                                                   g.translate(0,-20);
                                                   Fontclass.drawMenuString1(g, "Nitro Bonus", x, startY, Graphics.TOP | Graphics.LEFT,0,Fontclass.MenuFont);
                                                   Fontclass.drawMenuString1(g, ""+midlet.game.nitroscore, X, startY, Graphics.TOP | Graphics.LEFT,0,Fontclass.MenuFont);
                                                    
                                                    Fontclass.drawMenuString1(g, "Checkpoint Bonus", x, startY+space, Graphics.TOP | Graphics.LEFT,0,Fontclass.MenuFont);
                                                   Fontclass.drawMenuString1(g, ""+midlet.game.cpscore, X, startY+space, Graphics.TOP | Graphics.LEFT,0,Fontclass.MenuFont);
                                                   Fontclass.drawMenuString1(g, "Level Bonus", x, startY+(space*3), Graphics.TOP | Graphics.LEFT,0,Fontclass.MenuFont);
                                                   Fontclass.drawMenuString1(g, "0", X, startY+(space*3), Graphics.TOP | Graphics.LEFT,0,Fontclass.MenuFont);
                                                   Fontclass.drawMenuString1(g, "Level Score", x, startY+(space*4), Graphics.TOP | Graphics.LEFT,0,Fontclass.MenuFont);
                                                   Fontclass.drawMenuString1(g, ""+midlet.game.levelscore, X, startY+(space*4), Graphics.TOP | Graphics.LEFT,0,Fontclass.MenuFont);
                                                   Fontclass.drawMenuString1(g, "Total Score", x, startY+(space*5), Graphics.TOP | Graphics.LEFT,0,Fontclass.MenuFont);
                                                   Fontclass.drawMenuString1(g, ""+midlet.game.score, X, startY+(space*5), Graphics.TOP | Graphics.LEFT,0,Fontclass.MenuFont);
                                                   g.translate(0,20);
                                                    g.setClip(0, 0, w, h);
                                                   // Counts frames here too. Fire on this screen acts
                                                   // only after 60 frames.
                                                   midlet.game.gameovercnt++;
                   
                    }
                 else if(Menupage.equals("instruction"))
            	{
            	    // Scrolling text: each line's y is 110+i*15+stringy, and only lines between 70
            	    // and 180 are drawn.
            	    int startY=60;
            	    int startinst=110;

            	    int space=15;
            	    int i;

            	    
            	     g.drawImage(intro,W/2,H/2,Graphics.VCENTER|Graphics.HCENTER);
            	     g.drawImage(mask,W/2,maskcnt,Graphics.TOP|Graphics.HCENTER);
            	     g.drawImage(splash_txt2,W/2,splash_txt2Y,Graphics.TOP|Graphics.HCENTER);
            	     g.setColor(255, 255, 255);
            	     g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,Font.SIZE_SMALL));
            	     g.drawString("Instructions", W/2, 50, Graphics.HCENTER | Graphics.TOP);
            	     // The +20 translate moves the visible band to screen y 90..200, below the
            	     // title.
            	     g.translate(0,20);
            	     // auto-scrolling text, only lines inside the visible band are drawn
            	     for(i=0;i<instruction.length;i++)
            	     {
            	        
            	         if((startinst+stringy+i*space)>70 && (startinst+stringy+i*space)<180)
            	         Fontclass.drawMenuString(g, instruction[i], w/2, startinst+i*space+stringy, Graphics.TOP | Graphics.LEFT,0,Fontclass.MenuFont);

            	     }
            	     
            	     // Scrolls up one pixel per frame. Down and up set `press` but do not change
            	     // the speed here.
            	     stringy--;
            	    
            	     // With 20 lines (300 px), the offset wraps to 0 once it falls below -330,
            	     // after 331 frames.
            	     if((stringy+instruction.length*space)<-30)
            	     	stringy=0;
            	     g.translate(0,-20);
            	     Fontclass.drawMenuString(g, "Back",w-35 , h-20, Graphics.TOP | Graphics.LEFT,0,Fontclass.MenuFont);
            	     g.setClip(0, 0, w, h);
            	}
            	else if(Menupage.equals("topscore"))
            	{
            	     // The translate (40,-30) puts names at x 120 and scores at x 200, with the
            	     // first row at y 100 and rows 20 px apart.
            	     int startY=130;
            	     int  space=20;
            	     
            	     g.drawImage(intro,W/2,H/2,Graphics.VCENTER|Graphics.HCENTER);
            	     g.drawImage(mask,W/2,maskcnt,Graphics.TOP|Graphics.HCENTER);
            	     g.drawImage(splash_txt2,W/2,splash_txt2Y,Graphics.TOP|Graphics.HCENTER);
            	     
            	     g.setColor(255, 255, 255);
            	     g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,Font.SIZE_SMALL));
            	     g.drawString("Top Score", W/2, 60, Graphics.HCENTER | Graphics.TOP);
            	     // Reloads the name and score arrays from storage on every frame of this
            	     // screen.
            	     RMS.readscore(RMS.names,RMS.scores);
            	     
            	     g.translate(40,-30);
            	     // Shows rows for indices 0 up to `scores.length-2`.
            	     for(int j=0;j<RMS.scores.length-1;j++)
            	     {
            	         Fontclass.drawMenuString(g, ""+RMS.names[j], 80, j*space+startY, Graphics.TOP | Graphics.LEFT,0,Fontclass.MenuFont);
            	         Fontclass.drawMenuString(g, ""+RMS.scores[j], 160, j*space+startY, Graphics.TOP | Graphics.LEFT,0,Fontclass.MenuFont);
            	     }
            	     g.setClip(0, 0, w, h);
            	      g.translate(-40,30);
            	     Fontclass.drawMenuString(g, "Back",w-35 , h-20, Graphics.TOP | Graphics.LEFT,0,Fontclass.MenuFont);
            	     g.setClip(0, 0, w, h);
            	    }
                else if(Menupage.equals("wannacompete"))
               {
            	     // Score-submission prompt. The left soft key opens SubmitGlobal, and the
            	     // right one falls through to the generic return to the menu.
            	     int startY=30;
            	     int  space=20;
            	    
            	    
            	    
            	     g.drawImage(intro,W/2,H/2,Graphics.VCENTER|Graphics.HCENTER);
            	     g.drawImage(mask,W/2,maskcnt,Graphics.TOP|Graphics.HCENTER);
            	     g.drawImage(splash_txt2,W/2,splash_txt2Y,Graphics.TOP|Graphics.HCENTER);
            	     
            	     for(int j=0;j<wannacompete.length;j++)
            	     {
            	         Fontclass.drawMenuString(g, wannacompete[j],w/2, 90+j*15, Graphics.TOP | Graphics.LEFT,0,Fontclass.MenuFont);
            	     }
            	     // Yes at the left and No at the right match the left and right soft-key
            	     // branches.
            	     Fontclass.drawMenuString(g, "Yes",30 , h-20, Graphics.TOP | Graphics.LEFT,0,Fontclass.MenuFont);
            	     Fontclass.drawMenuString(g,"No" ,w-35 , h-20, Graphics.TOP | Graphics.LEFT,0,Fontclass.MenuFont);
            	     g.setClip(0, 0, w, h);


            	    }


             else if(Menupage.equals("about"))
            	{
            	     // Same scrolling scheme as the instructions. The 18 lines (270 px) wrap once
            	     // the offset falls below -300.
            	     int startinst=110;

            	     int space=15;

            	     g.drawImage(intro,W/2,H/2,Graphics.VCENTER|Graphics.HCENTER);
            	     g.drawImage(mask,W/2,maskcnt,Graphics.TOP|Graphics.HCENTER);
            	     g.drawImage(splash_txt2,W/2,splash_txt2Y,Graphics.TOP|Graphics.HCENTER);
            	     g.setColor(255, 255, 255);
            	     g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,Font.SIZE_SMALL));
            	     g.drawString("About", W/2, 50, Graphics.HCENTER | Graphics.TOP);
            	     g.translate(0,20);
            	     for(int i=0;i<about.length;i++)
                     {
                         if((startinst+stringy+i*space)>70 && (startinst+stringy+i*space)<180)
                    		  Fontclass.drawMenuString(g, about[i], w/2, startinst+i*space+stringy, Graphics.TOP | Graphics.LEFT,0,Fontclass.MenuFont);
                        }
            	     stringy--;
            	    
            	     if((stringy+about.length*space)<-30)
                     	stringy=0;
            	     g.translate(0,-20);
            	    Fontclass.drawMenuString(g, "Back",w-35 , h-20, Graphics.TOP | Graphics.LEFT,0,Fontclass.MenuFont);
            	    g.setClip(0, 0, w, h);
            	
            	}
            	else if(Menupage.equals("exit"))
            	{
            	      // Exit confirmation. The left soft key calls `destroy` and the right returns
            	      // to the menu with `mitem` reset.
            	      g.drawImage(intro,W/2,H/2,Graphics.VCENTER|Graphics.HCENTER);
            	      g.drawImage(mask,W/2,maskcnt,Graphics.TOP|Graphics.HCENTER);
                     g.drawImage(splash_txt2,W/2,splash_txt2Y,Graphics.TOP|Graphics.HCENTER);
            	     g.setColor(255, 255, 255);
            	     g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,Font.SIZE_SMALL));
            	     g.drawString("Exit", W/2, 50, Graphics.HCENTER | Graphics.TOP);
                     Fontclass.drawMenuString(g, "Do you wish to exit?",W/2 , H/2, Graphics.TOP | Graphics.LEFT,0,Fontclass.MenuFont);
                     Fontclass.drawMenuString(g, "YES",30 , H-20, Graphics.TOP | Graphics.LEFT,0,Fontclass.MenuFont);
                     Fontclass.drawMenuString(g, "NO",w-35 , h-20, Graphics.TOP | Graphics.LEFT,0,Fontclass.MenuFont);
            	}
               else if(Menupage.equals("HOF"))
           		{
                     // Global-scorecard notice. The left soft key hands the display to GetGlobal,
                     // and the right falls through to the generic return to the menu.
                     int space=15;

                     g.drawImage(intro,W/2,H/2,Graphics.VCENTER|Graphics.HCENTER);
                     g.drawImage(mask,W/2,maskcnt,Graphics.TOP|Graphics.HCENTER);
                     g.drawImage(splash_txt2,W/2,splash_txt2Y,Graphics.TOP|Graphics.HCENTER);
                     g.setColor(255, 255, 255);
                     g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,Font.SIZE_SMALL));
                     g.drawString("Global Scorecard", W/2, 50, Graphics.HCENTER | Graphics.TOP);
                     for(int i=0;i<globalscore.length;i++)
                     {
                    	 Fontclass.drawMenuString(g, globalscore[i], w/2, 100+i*space, Graphics.TOP | Graphics.LEFT,0,Fontclass.MenuFont);
                    }
                     Fontclass.drawMenuString(g, "Continue",50 , h-20, Graphics.TOP | Graphics.LEFT,0,Fontclass.MenuFont);
                     Fontclass.drawMenuString(g, "Back",w-35 , h-20, Graphics.TOP | Graphics.LEFT,0,Fontclass.MenuFont);
                    	     g.setClip(0, 0, w, h);


           		}
   }
    /**
     * Runs only while `game.sound` is on. It sets the player's volume through its VolumeControl
     * and then starts it. Because paint calls this every frame on two screens, `start` is reissued
     * each frame.
     */
    public void volumecontrol(int level) {
        if (midlet.game.sound) {
        	try{
        		// A null player or a missing VolumeControl throws here, and the catch below
        		// swallows it, so sound simply stays off.
        		volume = ((VolumeControl) intros.getControl("VolumeControl")).setLevel(level);

 			
        		intros.start();
        	}
        	
        	catch(Exception e){
        		
        	}
        }
    }

    /**
     * Dispatches first on key group (fire, right, left, down, up, soft keys) and then on
     * `Menupage`. Each group has one numeric code, one other code and a keypad digit, so one
     * handler serves several handsets.
     */
    public void keyPressed(int keycode) {
  
        switch(keycode)
        {       
        // fire / select
        case -5:
        case 5:
        case Canvas.KEY_NUM5:
    	// On the intro, fire works only after the reveal has opened to 55. The reveal does not
    	// grow until the sound prompt is answered, so fire does nothing before then.
    	if(Menupage.equals("intro"))
    	{
    		if(introcnt>=55)

    	     Menupage="menu";

    	}
    	else if(Menupage.equals("menu"))
    	{
    	    if(mitem==0)
    	    {   
                   // When the submenu's Menu option has renamed item 0, fire hands the display
                   // straight back to the running game.
                   if(mmenu[0]=="Continue Racing")
                   midlet.display.setCurrent(midlet.game);
    	           
    	            else
                	{
    	    	               // A new race starts only after the entrance is finished: the
    	    	               // counter past 30 and the sixth button at rest. The resets below
    	    	               // run either way, so bike selection opens on bike 0.
    	    	               if(BigLblcnt>30)
    	    	                     {
    	    	    	                   if(menuBtnX6<=w/2-77)
    	    	    	                     Menupage="profile";
    	    	                        }
    	    	                  load=false;
    	    	                  count=0;
                                   mitem=0;
                                   imgid=0;

                    }
       	    
    	    }
    	    else if(mitem==1)
    	    {
    	        
    	        stringy=0;
    	        Menupage="instruction";
    	        
    	    }
    	    else if(mitem==2)
    	    {
    	       // Reads the current label to decide the toggle direction, then flips the label and
    	       // `game.sound` together. Paint picks the sound image from `game.sound`.
    	       if(mmenu[mitem].equals("Sound On"))
    	        {
    	        	mmenu[mitem]="Sound Off";
    	        	midlet.game.sound=false;
    	        }
    	    else if(mmenu[mitem].equals("Sound Off"))
    	        {
    	    		mmenu[mitem]="Sound On";
    	    		midlet.game.sound=true;
    	            
    	        }
    	    
    	        
    	    }
    	    else if(mitem==3)
    	    {Menupage="topscore";
    	        
    	    }
    	    else if(mitem==4)
    	    {
		Menupage="HOF";
    		
    	        
    	        
    	    }
    	    else if(mitem==5)
    	    { 
    	    	// Resets the scroll so the about text starts from the top.
    	    	stringy=0;
    	        Menupage="about";
    	        
    	    }
    	    else if(mitem==6)
    	    {
    	        Menupage="exit";
    	    }
    	
        }
        else if(Menupage.equals("profile"))Menupage="bikeSelection";
        else if(Menupage.equals("bikeSelection") && !anim)
        {   Menupage="levelselection";
        	// Clears the slide direction on the way to level selection.
        	right=0;
        }
        else if(Menupage.equals("submenu"))
        {
              
               // Submenu choices: row 0 resumes the game canvas. Row 1 resets the game and goes
               // back to level selection with loading state cleared. Row 2 opens the menu with
               // item 0 renamed so it resumes. Row 3 asks to exit.
               if(mitem==0)
               {
            	   midlet.display.setCurrent(midlet.game);
               }
               else if(mitem==1)
               {
                   midlet.game.Reset();
                   midlet.game.gameend=0;
                   Menupage="levelselection";
                   mitem=0;
                   load=false;
                   count=0;
             }
               else if(mitem==2)
               {
                  Menupage="menu";
                  mitem=0;
                  mmenu[0]="Continue Racing";

               }
               else if(mitem==3)
               {
            	   Menupage="exit";
               }
                
        }
        else if(Menupage=="levelselection")
        {
        	
        	 // A level is playable when `RMS.varlevel` is at least its number. For example,
        	 // varlevel 2 allows levels 1 and 2. Locked levels ignore fire.
        	 if(RMS.varlevel>=(mitem+1))
             {
        		 Menupage="LevelText";
        	midlet.game.level=mitem+1;
        	mitem=0;
             }
        }
        else if(Menupage=="LevelText")
        {
        	Menupage="sublevelselection";
        }
         else if(Menupage=="sublevelselection")
                {
                        // Uses the same global sublevel number as the lock overlay. Once it
                        // passes, the score is zeroed and `game.load` is cleared so the levelload
                        // screen waits for the new loading thread.
                        if(RMS.varsublevel>=(mitem+1+((midlet.game.level-1)*3)))
                          {
                                Menupage="levelload";
                                gameentered=1;
                                midlet.game.sublevel=mitem+1;
                                count=0;
                                mitem=0;
                                midlet.game.load=false;
                                midlet.game.score=0;
                           }
                       }
         else if(Menupage=="levelchange")
              {  
        	      // After a sublevel-1 result this goes to the level briefing at once. Otherwise
        	      // it waits for more than 60 frames on the summary and then loads the next race
        	      // from stage 0.
        	      if(midlet.game.sublevel==1)
                       Menupage="LevelText";
        	      else
                        {
                        	 if(midlet.game.gameovercnt>60)
                 	        {
        
                        		Menupage="levelload";
        
                        		incr=false;
                        		count=0;
        
                 	        }
                        }
              }
        else if(Menupage=="gameover" )
        {
        	 // After 60 frames, fire renames menu item 0 and calls the game's `End`. `Menupage`
        	 // itself is not changed here.
        	 if(midlet.game.gameovercnt>60)
  	        {
            
            		mitem=0;
            		mmenu[0]="Race Again";
            		
            		midlet.game.End();
         
            }
           
        }
        else if(Menupage=="topscore")
        {

            // Both branches return to the menu. The TopScore flag is cleared only when it was set.
            if(TopScore.topscore)
            {
                         Menupage="menu";
                         TopScore.topscore=false;
                     }
                     else
                     Menupage="menu";
               
        }
        
        else if(Menupage=="instruction" || Menupage=="about")
        {
           Menupage="menu";
           
        }
        
    	   
        break;
        
      // right
      case -4:
      case 4:
      case Canvas.KEY_NUM6:
    	    // Ignored while a slide runs. `dispx` and `right` are reset even at the last bike, but
    	    // a slide starts only when `imgid` can still grow.
    	    if(Menupage.equals("bikeSelection"))
            {
                 if(!anim)
                 {
                      dispx=0;
                       right=1;
                       if(imgid<2)
                         {
                        	imgid++;
                        	anim=true;
                        	RightarrowSel=true;
                        	
                         }
                 }
                 System.out.println("IMGID="+imgid);
             }
    	    else if(Menupage.equals("levelselection"))
            {
            	 // Moving the level cursor also updates `game.level` at once, so the lock overlay
            	 // and later screens follow the selection.
            	 right=1;
                 if(mitem<2)
                 {
                   mitem++;
                   midlet.game.level=mitem+1;
                   RightarrowSel=true;
                 }
            
            
                }
      	
      	break;
      // left
      case -3:
      case 3:
      case Canvas.KEY_NUM4:
    	    if(Menupage.equals("bikeSelection"))
            {
                 if(!anim)
                 {
                      dispx=0;
                       right=0;
                       if(imgid>0)
                        {
                        	imgid--;
                            anim=true;
                            LeftarrowSel=true;
                        }
                 }
                 System.out.println("IMGID="+imgid);
             }
      	
            else if(Menupage.equals("levelselection"))
            {
                 right=0;
                 if(mitem>0)
                 {
                   mitem--;
                   midlet.game.level=mitem+1;
                   LeftarrowSel=true;
                 }
            }
      	break;
      // down
      case -2:
      case 2:
      case Canvas.KEY_NUM8:
    	  // Down wraps from the last row to 0 on the menu and submenu.
    	  if(Menupage.equals("menu"))
  	    {
              mitem++;
              if(mitem>mmenu.length-1)
              {
                  mitem=0;
         }
         }
    	  else if(Menupage.equals("submenu"))
   	    {
               mitem++;
               if(mitem>submenu.length-1)
               {
                   mitem=0;
          }
          }
          else if(Menupage=="sublevelselection")
          {
              // The sublevel cursor wraps within 0..2, and `game.sublevel` follows it as cursor+1.
              mitem++;
          if(mitem>2)
          mitem=0;
          midlet.game.sublevel=mitem+1;

          }
    	  else if(Menupage.equals("instruction") || Menupage.equals("about") )
    	{
    	    
    	    // On the scrolling pages down only records `press` as 2, and release clears it.
    	    press=2;

    	}
    	  
      	break;
      // up
      case -1:
      case 1:
      case Canvas.KEY_NUM2:
  	    if(Menupage.equals("menu"))
	    {
            mitem--;
            if(mitem<0)
            {
               mitem=mmenu.length-1;
       }
       }
  	  else if(Menupage.equals("submenu"))
	    {
              mitem--;
              if(mitem<0)
              {
                 mitem=submenu.length-1;
      }
      }
  	  else if(Menupage=="sublevelselection")
       {
           mitem--;
       if(mitem<0)
           mitem=2;

       midlet.game.sublevel=mitem+1;


      }
  	  else if(Menupage.equals("instruction") || Menupage.equals("about") )
	{
	    
	    press=1;

	}
      	
        break;

        default:
        // right soft key: "No" / back
        if(keycode==7 || keycode==Canvas.KEY_POUND || keycode==-7)
         {
        	 // Right soft key (No/Back). On the intro it only answers a pending sound prompt. The
        	 // branches below return specific screens one step back. A final test sends every
        	 // screen not named in its exclusion list to the menu, while loading, levelload,
        	 // levelchange, submenu and LevelText ignore the key.
        	 if(Menupage=="intro")
                    {
                        if(soundreq)
                                {
                                      soundreq=false;
                                      // Writes the label as well as the flag, so the later menu
                                      // toggle starts from the right state.
                                      mmenu[2]="Sound Off";
                            	      midlet.game.sound=false;
                                }
                     }

        	 else if(Menupage=="topscore")
             {
                 if(TopScore.topscore)
                 {
                              Menupage="menu";
                              TopScore.topscore=false;
                          }
                          else
                          Menupage="menu";
               }
        	 else if(Menupage=="levelselection")
             {
        	 // Backing out of level selection also resets the bike to 0 and the level cursor.
        	 Menupage="bikeSelection";
        	 imgid=0;
        	 mitem=0;
             }
        	 else if(Menupage=="sublevelselection")
             {
                 Menupage="levelselection";
                 mitem=0;
             }
      	  else if(Menupage.equals("exit"))
      	{
      	    Menupage="menu";
      	    mitem=0;
      	}
        	 else if(Menupage!="loading" && Menupage!="intro" && Menupage!="levelload" && Menupage!="levelchange" && Menupage!="submenu" && Menupage!="LevelText")
        	 Menupage="menu";
        
         }
         // left soft key: "Yes" / continue
         else if(keycode==6 || keycode==Canvas.KEY_STAR || keycode==-6)
         {
        	 // Left soft key (Yes/Continue). The intro check stands alone, and a separate chain
        	 // then handles the global scorecard, score submission and exit screens.
        	 if(Menupage=="intro" )
                     {
                         if(soundreq)
                        	 {
                 			        soundreq=false;
                                 mmenu[2]="Sound On";
                                 midlet.game.sound=true;
                        	 }
                        }
        	 if(Menupage.equals("HOF"))
             {

                 // Hands the display to a new GetGlobal screen, and this canvas stops being
                 // painted.
                 midlet.getglobal=new GetGlobal(midlet);
                 	 midlet.display.setCurrent(midlet.getglobal);
                 
             }
        	 
        	 else if(Menupage.equals("wannacompete"))
        	 {
        			 // A new SubmitGlobal screen takes over the display.
        			 midlet.submitglobal=new SubmitGlobal(midlet);
        			 midlet.display.setCurrent(midlet.submitglobal);
        	 }
        	 else if(Menupage.equals("exit"))
          	{
        		 // Confirms exit by shutting the application down.
        		 destroy();
          	    
          	   
          	    }
        	 
         }
         
         break;
         
        }
        }
    
    
    /**
     * Clears `press` when up or down is released on the scrolling pages. Releasing left or right
     * clears the arrow highlight on any screen, so the plain arrow art returns.
     */
    public void keyReleased(int keycode){

        switch(keycode)
        {
            case -1:
            case 1:
            case Canvas.KEY_NUM2:
            if(Menupage.equals("instruction") || Menupage.equals("about") )
            {
                press=0;

            }

            break;
            case -2:
            case 2:
            case Canvas.KEY_NUM8:
            if(Menupage.equals("instruction") || Menupage.equals("about") )
            { press=0;

            }
            
            break;
            case -3:
            case 3:
            case Canvas.KEY_NUM4:
             // Clears the highlight that left set on the bike or level screen.
             LeftarrowSel=false;
            break;
            case -4:
            case 4:
            case Canvas.KEY_NUM6:
        	RightarrowSel=false;
            
                break;
            

    }
    }

    /**
     * Shuts the application down in MIDP order: first the MIDlet's own `destroyApp` cleanup, then
     * `notifyDestroyed` tells the application manager it has entered the destroyed state.
     */
    void destroy()
    {
  	  midlet.destroyApp(false);
        midlet.notifyDestroyed();
    }




}
