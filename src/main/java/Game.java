/*
 * Runs one race of a pseudo-3D motorbike game on a fixed 320x240 canvas. run() loads every sprite,
 * recolouring the bike images through ImageColorMap, and then sets load. Each paint() call is one
 * frame: it updates steering, speed, track progress, roadside objects, the block or nitro pickup,
 * the opponents held on midlet and the countdown, then draws them all, using gc as the frame
 * counter for every-other-frame effects. Key handlers set flags and the steering string press,
 * which the next paint() reads, or switch to the in-game submenu. Reset() returns the shared
 * fields to race-start values, and End() routes to the menu or the top-score screen.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * run() is only the image loader; all per-frame updating and drawing happens inside paint(), so
 * the whole game state lives in the fields below.
 */
public class Game extends Canvas implements Runnable,Const {

    XBike2_NK_320x240 midlet;
    /**
     * Fixed at 320 and 240 in the constructor rather than read from the canvas, and every screen
     * position below is computed from them, so changing them moves the whole layout.
     */
    int w,h;
    int score=0;
    Image sky,signal,signal_lights,distance_bar,dist_indicator,timer_pannel,nitroanim[]=new Image[3];
    Image paused;
    /**
     * chid indexes nitroanim and is capped at 2 by blocknitrodraw; signalX and signalY place the
     * start signal, which paint() slides down before the race.
     */
    int signalY,signalX,chid;
    /**
     * frame cycles from 5 down to 1 (speedcontrol wraps it) and picks which shade each road band
     * gets; roadcnt counts frames for the horizon drift; introcnt times the signal's slide.
     */
    int bgboostx,bgx1,bgx2,bgx3,frame,roadcnt,introcnt,roadytimer,roadwtimer,targetroady,targetroadw,
    digitshift=0,Objgencnt=0,px1,py1,pw1,ph1;
    /**
     * False means paint() rolls a new roadside object type into Objgencnt; it stays true until any
     * of the five object motion methods wraps its counter and clears it.
     */
    boolean objgenFlag;
    Image bin,bin1;
    int binx,biny;
    boolean binvisible;
    String bindir="";
    /**
     * bx1, by1, bw1 and bh1 select a sub-rectangle of the bin sheet for the current stage: bindraw
     * clips to bw1 by bh1 and offsets the image by bx1, by1 so only that part shows. ptimer counts
     * frames where a bin was chosen but could not spawn.
     */
    int dustbincnt,bx1,by1,bw1,bh1,ptimer;
    String lightdir="";
    Image light,llight1,llight2,llight3,llight4,llight5,rlight1,rlight2,rlight3,rlight4,rlight5;
    boolean lightvisible;
    int lightcnt,lightgen,lightx,lighty;
    int routecnt,routegen,routex,routey;
    String routedir="";
    boolean routevisible;
    Image route,route1,route2,route3,route4,route5,route6;
    Image rock,rock1,rock2,rock3,rock4;
    String rockdir="";
    boolean rockvisible;
    /**
     * TreeH lifts the rock sprite above roady and is set per sublevel in rockdraw; lightshift is 0
     * or 25 and moves street lights toward the road.
     */
    int rockcnt,rockgen,rockx,rocky,rocks,TreeH,lightshift;
    /**
     * Nine speed lines drawn by booster at top speed; slvisible takes 0, 1 or 2 at random and only
     * lines holding 1 are drawn.
     */
    int slx[]=new int[9];
    int sly[]=new int[9];
    int slvisible[]=new int[9];
    Image hoarding,hoarding1,hoarding2,hoarding3,hoarding4,hoarding5,hoarding6,hoarding7,hoarding8,hoarding9,hoarding10;
    int hoardingcnt,hoardinggen,hoardingx,hoardingy;
    boolean hoardingvisible;
    String hoardingdir="";
    /**
     * Either 1 or 2; hoardingmotion uses it to choose hoarding1..5 or hoarding6..10 and flips it
     * after each hoarding.
     */
    int hoardingset=1;
    /**
     * Direction of the horizon drift in paint(): false moves roady up one row per frame, true
     * moves it back down slowly.
     */
    boolean up;
    /**
     * Palettes handed to ImageColorMap. They are static, so newcolor keeps its value from an
     * earlier race when imgid matches none of the three cases in run().
     */
    static int newcolor[];
    static int currentcolor[];
   /**
    * Seven colours per bike palette, index-aligned across the three arrays; run() always registers
    * greenBike as the source colours.
    */
   static int greenBike[] = { 4037392, 4831763, 5361685, 5825046, 6613541,
						3044620, 7728188 };
   static int blueBike[] = { 2625691, 3216314, 3610064, 3806946, 4728298,
						1969269, 5979372 };
   static int yellowBike[] = { 10192144, 12230675, 13677333, 14860566, 15387429,
						7693324, 15519804 };

    /**
     * count is the speed-stage counter read by speedcontrol; path is the road shape for segment no
     * (0 straight, 1 and 2 curving opposite ways); tempx is progress within the segment; timer
     * gates pathselection; countdown is the clock in ticks of 10 frames; gameovercnt delays the
     * end-of-race screen.
     */
    int gameend=0,level,sublevel,count,limit,path,gc,
    roadx,roady,roadw,timer,no,playercnt,panx,bgx,leftcnt,
    rightcnt,random,sign,tempx,turnx,pos,tuncnt,blockx,
    blocky,blockcnt,tyremovey,boosttimer,boostcnt,countdown,
    gameovercnt;
    int blevel,needlex,needley,
    distance,rank,needlepos,rsg,kmph,gauge,cpscore,levelscore;
    int nitroscore,bnsel;
    /**
     * Per-segment tables of 23 entries indexed by no: track gives the path value for the segment
     * and turn gives how far tempx climbs before it turns back.
     */
    int track[],turn[];
    /**
     * Each of these pairs has the 23 entries that track and turn are sized for; the track values
     * are 0, 1 or 2.
     */
    int track11[]={0,1,2,0,1,0,2,1,0,0,1,0,0,2,0,2,0,1,0,2,0,0,1};
    int turn11[]={250,25,100,75,220,100,150,125,200,150,125,125,100,250,75,175,125,150,100,75,25,125,275};
    int track22[]={0,2,0,0,1,0,1,0,1,0,1,0,2,0,2,0,2,0,2,0,2,0,1};
    int turn22[] ={250,250,75,100,220,100,125,150,200,125,125,150,100,25,75,150,175,125,100,75,25,125,275};
    int track33[]={0,1,2,0,0,1,0,2,0,2,1,0,2,0,1,2,0,1,0,0,0,2,1};
    int turn33[] ={250,100,25,220,75,150,100,200,125,125,150,100,250,125,175,75,150,125,75,100,125,25,275};

    boolean pause;
    boolean sound;
    boolean load,startrace,startbike,speedflag,topspeedflag,brake,turn1,turn2,
    cycle,tyremark,offroad1,offroad2,tunnel,blockhit,turnboard,boost,
    nitrohit,boostavail,sel,bgc,bgl,bgr,checked,raceover,
    winner;
    /**
     * Only ever set to the literals "", "left" or "right" and compared with ==, which matches
     * because identical string literals are the same interned object; the same rule holds for
     * every *dir string, so a string built at run time here would match no branch.
     */
    String press="";
    String blockdir="";
    Image bg1,bgmount,bg2,bg3,bg4;
    Image player,p1,p2,p3,p4,p5,p6,p7,pstand,f_p2,f_p3,f_p4,f_p5,f_p6,f_p7,lookback,f_lookback,win,
    tun1,tun2,tun3,tun4,tun5,tun6,tun7,tun8,tun9,tun10,block,block1,block2,block3,block4,shadow1,
    shadow2,f_shadow2,nitro,nitro1,nitro2,nitro3,nitro4,unit,unitnitrodeactive,unitnitro,boost1,cp,cp1,
    cp2,cp3,cp4,cp5,cp6,cp7,cp8,cp9,zero,one,two,three,four,five,six,seven,eight,nine,arrowturn,
    f_arrowturn,mph;
    /**
     * Every random choice uses Math.abs(ran.nextInt()%n), which yields 0..n-1 because the
     * remainder's magnitude is always below n.
     */
    Random ran=new Random();

    /**
     * Sets the values the first race needs; Reset() repeats most of them for later races, while
     * level and sublevel start at 1 only here.
     */
    Game(XBike2_NK_320x240 midlet)
    {
	this.midlet=midlet;
	w=320;
	h=240;
	// Allocated with 23 zeroed entries; pathselection reads track[no] and turn[no] for no in
	// 0..22.
	track=new int[23];
	turn=new int[23];
	// speedcontrol decrements this before testing it, so 18 leaves two frames (17 and 16) in the
	// first speed stage before count drops into the 8..15 stage.
	count=18;

	path=0;
	boosttimer=20;
	bgboostx=0;bgx=0;bgx1=0;bgx2=0;bgx3=0;frame=1;
	chid=0;
	// 160-39 = 121.
	signalX=w/2-39;
	signalY=0;
	introcnt=0;
	roadx=1;
	// roady is the screen row of the road's far edge; targetroady of 110 is the turning point of
	// the horizon drift in paint().
	roady=140;
	roadw=90;
	targetroady=roady-30;
	for(int i=0;i<9;i++){
		slx[i]=0;
		sly[i]=0;
		slvisible[i]=0;
	}
	// panx is the sideways scroll of the road under the bike; -30 starts with the road shifted
	// left.
	panx=-30;
	// 40 ticks; drawnumber takes one tick on every 10th frame, so this is 400 frames before
	// checkpoints add more.
	countdown=40;
	tunnel=true;
	// Start-signal stage: 3, 2 and 1 each show a light, and falling below 1 starts the race.
	rsg=3;
	level=1;
	sublevel=1;
	// Block/nitro roll range: 2 of the 20 outcomes start a pickup.
	bnsel=20;
    }

    /**
     * Loads every image into fields. All loading shares one try block, so a failing image leaves
     * it and every later image null, prints the exception, and load is still set.
     */
    public void run()
    {
	try
	{
		signal=Image.createImage("/signal.png");
		signal_lights=Image.createImage("/signal_lights.png");
    		distance_bar=Image.createImage("/distance_bar.png");
    		dist_indicator=Image.createImage("/dist_indicator.png");
    		timer_pannel=Image.createImage("/timer_pannel.png");
		paused=Image.createImage("/paused.png");
                // Sublevels 1 and 2 share the light sprites. Sublevel 3 uses street lights, which
                // lightdraw shifts 25px toward the road through lightshift.
                if(sublevel==1 || sublevel==2)
		{
			llight1=Image.createImage("/roadObjects/light1_f.png");
			llight2=Image.createImage("/roadObjects/light2_f.png");
			llight3=Image.createImage("/roadObjects/light3_f.png");
			llight4=Image.createImage("/roadObjects/light4_f.png");
			llight5=Image.createImage("/roadObjects/light5_f.png");

			rlight1=Image.createImage("/roadObjects/light1.png");
			rlight2=Image.createImage("/roadObjects/light2.png");
			rlight3=Image.createImage("/roadObjects/light3.png");
			rlight4=Image.createImage("/roadObjects/light4.png");
			rlight5=Image.createImage("/roadObjects/light5.png");
                        lightshift=0;
		}
                else if(sublevel==3)
		{
			llight1=Image.createImage("/roadObjects/street_light5_f.png");
			llight2=Image.createImage("/roadObjects/street_light4_f.png");
			llight3=Image.createImage("/roadObjects/street_light3_f.png");
			llight4=Image.createImage("/roadObjects/street_light2_f.png");
			llight5=Image.createImage("/roadObjects/street_light1_f.png");

			rlight1=Image.createImage("/roadObjects/street_light5.png");
			rlight2=Image.createImage("/roadObjects/street_light4.png");
			rlight3=Image.createImage("/roadObjects/street_light3.png");
			rlight4=Image.createImage("/roadObjects/street_light2.png");
			rlight5=Image.createImage("/roadObjects/street_light1.png");
                        lightshift=25;
		}
                route1=Image.createImage("/roadObjects/r1.png");
                route2=Image.createImage("/roadObjects/r2.png");
                route3=Image.createImage("/roadObjects/r3.png");
                route4=Image.createImage("/roadObjects/r4.png");

                // Sublevel 2 uses the Hoarding1 set and all other sublevels use Hoarding3.
                // hoarding6 to hoarding10 are shared and alternate with them through hoardingset.
                if(sublevel==2){
                hoarding1=Image.createImage("/roadObjects/Hoarding1_4.png");
		hoarding2=Image.createImage("/roadObjects/Hoarding1_3.png");
		hoarding3=Image.createImage("/roadObjects/Hoarding1_2.png");
                hoarding4=Image.createImage("/roadObjects/Hoarding1_1.png");
                hoarding5=Image.createImage("/roadObjects/Hoarding1_0.png");
                }else{
                hoarding1=Image.createImage("/roadObjects/Hoarding3_4.png");
		hoarding2=Image.createImage("/roadObjects/Hoarding3_3.png");
		hoarding3=Image.createImage("/roadObjects/Hoarding3_2.png");
                hoarding4=Image.createImage("/roadObjects/Hoarding3_1.png");
                hoarding5=Image.createImage("/roadObjects/Hoarding3_0.png");
                }
                hoarding6=Image.createImage("/roadObjects/Hoarding2_4.png");
                hoarding7=Image.createImage("/roadObjects/Hoarding2_3.png");
                hoarding8=Image.createImage("/roadObjects/Hoarding2_2.png");
                hoarding9=Image.createImage("/roadObjects/Hoarding2_1.png");
                hoarding10=Image.createImage("/roadObjects/Hoarding2_0.png");

                if(sublevel==1||sublevel==3){
                    rock1=Image.createImage("/roadObjects/tree_8.png");
                    rock2=Image.createImage("/roadObjects/tree_7.png");
                    rock3=Image.createImage("/roadObjects/tree_6.png");
                    rock4=Image.createImage("/roadObjects/tree_5.png");
                }else if(sublevel==2){
                    rock1=Image.createImage("/roadObjects/1.png");
                    rock2=Image.createImage("/roadObjects/2.png");
                    rock3=Image.createImage("/roadObjects/3.png");
                    rock4=Image.createImage("/roadObjects/4.png");
                }
                bin1=Image.createImage("/roadObjects/tree_1.png");
		// Builds the names nitroanim0.png to nitroanim2.png for the nitro pickup's animation
		// frames.
		for (int i = 0; i < 3; i++) {
			String imageName = "/nitroanim" + i + ".png";
                        nitroanim[i]=Image.createImage(imageName);
                }
		tun1=Image.createImage("/tun1.png");
		tun2=Image.createImage("/tun2.png");
		tun3=Image.createImage("/tun3.png");
		tun4=Image.createImage("/tun4.png");
		tun5=Image.createImage("/tun5.png");
		tun6=Image.createImage("/tun6.png");
		tun7=Image.createImage("/tun7.png");
		tun8=Image.createImage("/tun8.png");
		tun9=Image.createImage("/tun9.png");
		tun10=Image.createImage("/tun10.png");

		// The bike, look-back and win images below load through this map; midlet.intro.imgid 0
		// picks yellowBike, 1 greenBike and 2 blueBike as the replacement palette.
		ImageColorMap map = new ImageColorMap();
		if (midlet.intro.imgid==0)
		{
			newcolor = yellowBike;
		}
		else if (midlet.intro.imgid==1)
		{
			newcolor = greenBike;
		}
		else if (midlet.intro.imgid==2)
		{
			newcolor = blueBike;
		}
		// greenBike is always the source palette, so choosing the green bike registers the same
		// array twice.
		currentcolor = greenBike;
		map.registerMap(currentcolor, newcolor, false);
		p1 = map.loadImage("/bike1.png");
		p2 = map.loadImage("/bike2.png");
		p3 = map.loadImage("/bike3.png");
		p4 = map.loadImage("/bike4.png");
		p5 = map.loadImage("/bike5.png");
		p6 = map.loadImage("/bike6.png");
		p7 = map.loadImage("/bike7.png");
		pstand = map.loadImage("/bike_stand.png");
		f_p2 = map.loadImage("/f_bike2.png");
		f_p3 = map.loadImage("/f_bike3.png");
		f_p4 = map.loadImage("/f_bike4.png");
		f_p5 = map.loadImage("/f_bike5.png");
		f_p6 = map.loadImage("/f_bike6.png");
		f_p7 = map.loadImage("/f_bike7.png");

		lookback=map.loadImage("/lookback.png");
		f_lookback=map.loadImage("/f_lookback.png");
		win=map.loadImage("/win.png");
		cp1=Image.createImage("/check1.png");
		cp2=Image.createImage("/check2.png");
		cp3=Image.createImage("/check3.png");
		cp4=Image.createImage("/check4.png");
		cp5=Image.createImage("/check5.png");
		cp6=Image.createImage("/check6.png");
		cp7=Image.createImage("/check7.png");
		cp8=Image.createImage("/check8.png");
		cp9=Image.createImage("/check9.png");
		zero=Image.createImage("/0.png");
		one=Image.createImage("/1.png");
		two=Image.createImage("/2.png");
		three=Image.createImage("/3.png");
		four=Image.createImage("/4.png");
		five=Image.createImage("/5.png");
		six=Image.createImage("/6.png");
		seven=Image.createImage("/7.png");
		eight=Image.createImage("/8.png");
		nine=Image.createImage("/9.png");
		nitro1=Image.createImage("/unitnitro4.png");
		nitro2=Image.createImage("/unitnitro3.png");
		nitro3=Image.createImage("/unitnitro2.png");
		nitro4=Image.createImage("/unitnitro1.png");
		block1=Image.createImage("/block1.png");
		block2=Image.createImage("/block2.png");
		block3=Image.createImage("/block2a.png");
		block4=Image.createImage("/block3.png");
		unitnitrodeactive=Image.createImage("/unitnitrodeactive.png");
		unitnitro=Image.createImage("/unitnitro.png");
		arrowturn=Image.createImage("/arrow.png");
		shadow1=Image.createImage("/shado1.png");
		shadow2=Image.createImage("/shado2.png");
		f_shadow2=Image.createImage("/f_shado2.png");
		unit=Image.createImage("/unit.png");
		boost1=Image.createImage("/nitro1.png");
		mph=Image.createImage("/mph.png");

		// Start-of-race sprites for each moving element; the motion methods swap these as objects
		// approach.
		player=p1;
		block=block1;
                rock=rock1;
                bin=bin1;
                light=llight1;
                hoarding=hoarding1;
		nitro=nitro1;
		cp=cp1;

	}
	catch(Exception ex)
	{
		System.out.println("Game Images Not Loaded "+ex);
	}

	// Set after the catch, so it is true even if a load failed.
	load=true;
    }

    public void showNotify()
    {
    }

    /**
     * Moves the bin through a 12-step approach in four bands of three steps; each band drifts it
     * sideways faster and crops a larger part of the bin sheet. The counter rule matches the other
     * motion methods: +2 per call while boosting, +1 normally, and during a block hit +1 only on
     * even frames. The counter runs on every call whether or not a bin is visible, so a bin can
     * only spawn in the frame right after the counter wraps to 0.
     */
    public void dustbinmotion(){
        // The wrap also clears objgenFlag, so paint() rolls a new object type next frame. Case 0
        // of the switch still runs after the reset, moving binx and biny once more; bingenerate
        // zeroes them again before the bin is shown.
        if(dustbincnt>=12){
            dustbincnt=0;
            binx=0;biny=0;
            binvisible=false;
            bin=bin1;
            objgenFlag=false;
        }else if(boost && !blockhit){
            dustbincnt +=2;
        }else if (!blockhit || (blockhit && gc%2==0)) {
            dustbincnt++;
        }
        // Left bins move to lower x and right bins to higher x; biny grows 5 per step in every
        // band.
        switch(dustbincnt){
            case 0:
            case 1:
            case 2:bin=bin1;
            if(bindir=="left"){
                binx-=3;
                bx1=148;by1=58;bw1=17;bh1=32;
            }else{
                binx+=3;
                bx1=148;by1=58;bw1=17;bh1=32;
            }
            biny+=5;
            break;
            case 3:
            case 4:
            case 5:bin=bin1;
            if(bindir=="left"){
                binx-=6;
                bx1=100;by1=46;bw1=23;bh1=44;
            }else{
                binx+=6;
                bx1=100;by1=46;bw1=23;bh1=44;
            }
            biny+=5;
            break;
            case 6:
            case 7:
            case 8:bin=bin1;
            if(bindir=="left"){
                binx-=8;
                bx1=51;by1=31;bw1=30;bh1=59;
            }else{
                binx+=8;
                bx1=51;by1=31;bw1=30;bh1=59;
            }
            biny+=5;
            break;
            case 9:
            case 10:
            case 11:bin=bin1;
            if(bindir=="left"){
                binx-=8;
                bx1=0;by1=0;bw1=45;bh1=90;
            }else{
                binx+=8;
                bx1=0;by1=0;bw1=45;bh1=90;
            }
            biny+=5;
            break;
        }
    }
    /**
     * Starts a bin: random side, counter set to 1 so paint() cannot start another until the
     * counter wraps, and ptimer reset so the next bin again waits 20 qualifying frames.
     */
    public void bingenerate(){
        switch(Math.abs(ran.nextInt()%2)){
            case 0:bindir="left";
            break;
            case 1:bindir="right";
            break;
        }
        binvisible=true;
        dustbincnt++;
        bin=bin1;
        binx=0;biny=0;ptimer=0;
    }

    /**
     * Places the bin against the road's left or right edge, shifted by panx and, on curves, by
     * roadx+turnx. Example, path 0, roadw 90, panx -30, first band (bw1 17), binx -3: left clip x
     * = 160-45-34-3-30 = 48. The right side adds 2*binx, so right bins drift twice as far per
     * step. Each branch ends by restoring the full-screen clip.
     */
    public void bindraw(Graphics g){
     if(bindir=="left"){
         if(path==0){
          g.setClip((w/2-(roadw/2))-(2*bw1)+binx+panx,(roady-25)+biny,bw1,bh1);
          g.drawImage(bin,(((w/2-(roadw/2))-(2*bw1)+binx+panx)-bx1),((roady-25)+biny)-by1,g.TOP|g.LEFT);
          g.setClip(0,0,w,h);
         }else{
              g.setClip((w/2-(roadw/2)+roadx+turnx)-(2*bw1)+binx+panx,(roady-25)+biny,bw1,bh1);
          g.drawImage(bin,((((w/2-(roadw/2))+roadx+turnx)-(2*bw1)+binx+panx)-bx1),((roady-25)+biny)-by1,g.TOP|g.LEFT);
          g.setClip(0,0,w,h);
         }
        }else{
         if(path==0){
             g.setClip((w/2+(roadw/2)+(2*binx)+panx),((roady-25)+biny),bw1,bh1);
              g.drawImage(bin,(((w/2+(roadw/2))+(2*binx)+panx)-bx1),((roady-25)+biny)-by1,g.TOP|g.LEFT);
              g.setClip(0,0,w,h);
         }else{
              g.setClip((w/2+(roadw/2)+roadx+turnx)+(2*binx)+panx,((roady-25)+biny),bw1,bh1);
              g.drawImage(bin,(((w/2+(roadw/2)+roadx+turnx)+(2*binx)+panx)-bx1),((roady-25)+biny)-by1,g.TOP|g.LEFT);
              g.setClip(0,0,w,h);
         }
        }
    }
    /**
     * Like bingenerate, but also picks the first sprite for the chosen side, since left lights use
     * llight1..5 and right lights rlight1..5.
     */
    public void lightgenerate(){
        switch(Math.abs(ran.nextInt()%2)){
            case 0:lightdir="left";light=llight1;
                break;
            case 1:lightdir="right";light=rlight1;
                break;
        }
        lightvisible=true;
        lightcnt++;
        lightx=0;lighty=0;
    }

    /**
     * Light lifecycle over 16 steps in five bands, each with a larger sprite and a faster sideways
     * drift. On reset, lightgen is set to 3, which is never 1, so a spawn needs a fresh roll in
     * paint().
     */
    public void lightmotion(){
        if(lightcnt>=16){
            lightcnt=0;
            lightx=0;lighty=0;
            lightvisible=false;
            light=llight1;
            lightgen=3;
            objgenFlag=false;
        }else if(boost && !blockhit){
            lightcnt +=2;
        }else if (!blockhit || (blockhit && gc%2==0)) {
            lightcnt++;
        }
        // From step 9 the left light drifts faster than the right one (10 against 9, then 20
        // against 10 px per step), and lighty climbs 1 per step from the second band onward.
        switch(lightcnt){
            case 0:
            case 1:
            case 2:
                if(lightdir=="left"){lightx-=2;light=llight1;}
                else{lightx+=2;light=rlight1;}
                break;
            case 3:
            case 4:
            case 5:
                if(lightdir=="left"){lightx-=3;light=llight2;}
                else{lightx+=3;light=rlight2;}
                lighty+=1;
                break;
            case 6:
            case 7:
            case 8:
                if(lightdir=="left"){lightx-=5;light=llight3;}
                else{lightx+=5;light=rlight3;}
                lighty+=1;
                break;
            case 9:
            case 10:
            case 11:
                if(lightdir=="left"){lightx-=10;light=llight4;}
                else{lightx+=9;light=rlight4;}
                lighty+=1;
                break;
            case 12:
            case 13:
            case 14:
            case 15:
                if(lightdir=="left"){lightx-=20;light=llight5;}
                else{lightx+=10;light=rlight5;}
                lighty+=1;
                break;
        }
    }

    /**
     * The left position starts four sprite widths outside the road edge and the right position
     * three widths. Both then move by lightx. lightshift moves street lights 25px in toward the
     * road.
     */
    public void lightdraw(Graphics g){
        if(lightdir=="left"){
            if(path==0){
                // Example, path 0, roadw 90, panx -30, lightx -2, lightshift 0, sprite width W: x
                // = 115-4W-2-30 = 83-4W. Curves add roadx+turnx to the road edge.
                g.drawImage(light,(w/2-(roadw/2))-light.getWidth()-(light.getWidth())-(2*light.getWidth())+lightx+panx+lightshift,(roady-30)+lighty,g.TOP|g.LEFT);
            }else{
                g.drawImage(light,((w/2-(roadw/2))+roadx+turnx)-light.getWidth()-(light.getWidth())-(2*light.getWidth())+lightx+panx+lightshift,(roady-30)+lighty,g.TOP|g.LEFT);
            }
        }else{
            if(path==0){
                g.drawImage(light,(w/2+(roadw/2)+(light.getWidth())+(2*light.getWidth()))+lightx+panx-lightshift,(roady-30)+lighty,g.TOP|g.LEFT);
            }else{
                g.drawImage(light,((w/2+(roadw/2)+roadx+turnx)+(light.getWidth())+(2*light.getWidth()))+lightx+panx-lightshift,(roady-30)+lighty,g.TOP|g.LEFT);
            }
        }
    }

    /**
     * One roll picks the rock's side; a second, separate 0/1 roll is stored in rocks.
     */
    public void rockgenerate(){
        int random1=Math.abs(ran.nextInt()%2);
        rocks=Math.abs(ran.nextInt()%2);
        switch(random1){
            case 0:rockdir="left";
                break;
            case 1:rockdir="right";
                break;
        }
        rockvisible=true;
        rockcnt++;
        rock=rock1;
        rockx=0;rocky=0;
    }

    /**
     * 12-step approach in four bands; each band switches to the next of rock1..rock4 and raises
     * the sideways and downward step (2 and 3, then 6 and 5, then 7 and 7, then 10 and 9 px).
     * Unlike lights and routes, the wrap sets no rockgen, so a rock starts whenever type 0 is
     * rolled and the counter is at 0.
     */
    public void rockmotion(){
        if(rockcnt>=12){
            rockcnt=0;
            rockx=0;rocky=0;
            rockvisible=false;
            rock=rock1;
            objgenFlag=false;
        }else if(boost && !blockhit){
            rockcnt +=2;
        }else if (!blockhit || (blockhit && gc%2==0)) {
            rockcnt++;
        }
        switch(rockcnt){
            case 0:
            case 1:
            case 2:rock=rock1;
                if(rockdir=="left"){rockx-=2;}
                else{rockx+=2;}
                rocky+=3;
                break;
            case 3:
            case 4:
            case 5:rock=rock2;
                if(rockdir=="left"){rockx-=6;}
                else{rockx+=6;}
                rocky+=5;
                break;
            case 6:
            case 7:
            case 8:rock=rock3;
                if(rockdir=="left"){rockx-=7;}
                else{rockx+=7;}
                rocky+=7;
                break;
            case 9:
            case 10:
            case 11:rock=rock4;
                if(rockdir=="left"){rockx-=10;}
                else{rockx+=10;}
                rocky+=9;
                break;
        }
    }

    /**
     * TreeH is only assigned for sublevels 1 and 2, so sublevel 3 keeps the previous value, which
     * Reset() sets to 0. Left rocks sit three sprite widths outside the road's left edge, right
     * rocks two widths outside the right edge.
     */
    public void rockdraw(Graphics g){
        if(sublevel==1){TreeH=13;}
        else if(sublevel==2){TreeH=24;}
        if(rockdir=="left"){
            if(path==0){
                g.drawImage(rock,(w/2-(roadw/2))-rock.getWidth()-(rock.getWidth())-(rock.getWidth())+rockx+panx,(roady-TreeH)+rocky,g.TOP|g.LEFT);
            }else{
                g.drawImage(rock,((w/2-(roadw/2))-rock.getWidth()+roadx+turnx)-rock.getWidth()-(rock.getWidth())+rockx+panx,(roady-TreeH)+rocky,g.TOP|g.LEFT);
            }
        }else{
            if(path==0){
                g.drawImage(rock,(w/2+(roadw/2)+(rock.getWidth())+(rock.getWidth()))+rockx+panx,(roady-TreeH)+rocky,g.TOP|g.LEFT);
            }else{
                g.drawImage(rock,((w/2+(roadw/2)+roadx+turnx)+(rock.getWidth())+(rock.getWidth()))+rockx+panx,(roady-TreeH)+rocky,g.TOP|g.LEFT);
            }
        }
    }
    /**
     * Same pattern as bingenerate, starting the sign at route1.
     */
    public void routegenerate(){
        switch(Math.abs(ran.nextInt()%2)){
            case 0:routedir="left";
                break;
            case 1:routedir="right";
                break;
        }
        routevisible=true;
        routecnt++;
        route=route1;
        routex=0;routey=0;
    }

    /**
     * routegen=3 works the same way as lightgen: a fresh 1-in-2 roll is needed before the next sign
     * appears.
     */
    public void routemotion(){
        if(routecnt>=12){
            routecnt=0;
            routex=0;routey=0;
            routevisible=false;
            route=route1;
            routegen=3;
            objgenFlag=false;
        }else if(boost && !blockhit){
            routecnt +=2;
        }else if (!blockhit || (blockhit && gc%2==0)) {
            routecnt++;
        }
        // Bands of three steps pick route1..route4 and drift 3, 8, 10 and then 15 px sideways per
        // step, while routey grows 4, 8, 10 and 10.
        switch(routecnt){
            case 0:
            case 1:
            case 2:route=route1;
                if(routedir=="left"){routex-=3;}
                else{routex+=3;}
                routey+=4;
                break;
            case 3:
            case 4:
            case 5:route=route2;
                if(routedir=="left"){routex-=8;}
                else{routex+=8;}
                routey+=8;
                break;
            case 6:
            case 7:
            case 8:route=route3;
                if(routedir=="left"){routex-=10;}
                else{routex+=10;}
                routey+=10;
                break;
            case 9:
            case 10:
            case 11:route=route4;
                if(routedir=="left"){routex-=15;}
                else{routex+=15;}
                routey+=10;
                break;
        }
    }

    /**
     * Left signs start one and a half sprite widths outside the left edge (3*width/2 in integer
     * maths), right signs half a width outside the right edge.
     */
    public void routedraw(Graphics g){
        if(routedir=="left"){
            if(path==0){
                g.drawImage(route,(w/2-(roadw/2))-(3*route.getWidth()/2)+routex+panx,(roady-23)+routey,g.TOP|g.LEFT);
            }else{
                g.drawImage(route,(((w/2-(roadw/2))-(3*route.getWidth()/2))+roadx+turnx)+routex+panx,(roady-23)+routey,g.TOP|g.LEFT);
            }
        }else{
            if(path==0){
                g.drawImage(route,(w/2+(roadw/2)+(route.getWidth()/2))+routex+panx,(roady-23)+routey,g.TOP|g.LEFT);
            }else{
                g.drawImage(route,((w/2+(roadw/2))+roadx+turnx)+(route.getWidth()/2)+routex+panx,(roady-23)+routey,g.TOP|g.LEFT);
            }
        }
    }
    /**
     * Hoardings. The sprite set in use depends on hoardingset (see hoardingmotion).
     */
    public void hoardinggenerate(){
        // Only picks the side and starts the counter; hoardingmotion chooses the sprite on each
        // step from hoardingset.
        switch(Math.abs(ran.nextInt()%2)){
            case 0:hoardingdir="left";
                break;
            case 1:hoardingdir="right";
                break;
        }
        // Prints hoardingset to the console on every spawn.
        System.out.println(hoardingset);
        hoardingvisible=true;
        hoardingcnt++;
        hoardingx=0;hoardingy=0;
    }

    /**
     * Hoarding lifecycle over 15 steps. hoardingset flips between 1 and 2 each time one finishes, so
     * the two hoarding sets alternate.
     */
    public void hoardingmotion(){
        // Unlike the other objects, paint() calls this on every frame when not braking rather than
        // only on even frames below top speed, so hoardings approach at the full rate.
        if(hoardingcnt>=15){
            hoardingcnt=0;
            hoardingx=0;hoardingy=0;
            hoardingvisible=false;
            hoarding=hoarding1;
            hoardinggen=3;
            objgenFlag=false;
            if(hoardingset==1)hoardingset=2;
            else if(hoardingset==2)hoardingset=1;
        }else if(boost && !blockhit){
            hoardingcnt +=2;
        }else if (!blockhit || (blockhit && gc%2==0)) {
            hoardingcnt++;
        }
        // Sideways drift is 5 px per step for the first nine steps and 8 px after; hoardingy grows
        // 4 per step, then 6 in the last band.
        switch(hoardingcnt){
            case 0:
            case 1:
            case 2:
                if(hoardingset==1){hoarding=hoarding1;}else{hoarding=hoarding6;}
                if(hoardingdir=="left"){hoardingx-=5;}
                else{hoardingx+=5;}
                hoardingy+=4;
                break;
            case 3:
            case 4:
            case 5:
                if(hoardingset==1){hoarding=hoarding2;}else{hoarding=hoarding7;}
                if(hoardingdir=="left"){hoardingx-=5;}
                else{hoardingx+=5;}
                hoardingy+=4;
                break;
            case 6:
            case 7:
            case 8:
                if(hoardingset==1){hoarding=hoarding3;}else{hoarding=hoarding8;}
                if(hoardingdir=="left"){hoardingx-=5;}
                else{hoardingx+=5;}
                hoardingy+=4;
                break;
            case 9:
            case 10:
            case 11:
                if(hoardingset==1){hoarding=hoarding4;}else{hoarding=hoarding9;}
                if(hoardingdir=="left"){hoardingx-=8;}
                else{hoardingx+=8;}
                hoardingy+=4;
                break;
            case 12:
            case 13:
            case 14:
                if(hoardingset==1){hoarding=hoarding5;}else{hoarding=hoarding10;}
                if(hoardingdir=="left"){hoardingx-=8;}
                else{hoardingx+=8;}
                hoardingy+=6;
                break;
        }
    }

    /**
     * Anchored by the bottom corner nearest the road: BOTTOM|RIGHT on the left side and
     * BOTTOM|LEFT on the right, so the sign grows away from the road edge while its base follows
     * roady+hoardingy.
     */
    public void hoardingdraw(Graphics g){
        if(hoardingdir=="left"){
            if(path==0){
                g.drawImage(hoarding,(w/2-(roadw/2))+hoardingx+panx,(roady)+hoardingy,g.BOTTOM|g.RIGHT);
            }else{
                g.drawImage(hoarding,((w/2-(roadw/2))+roadx+turnx)+hoardingx+panx,(roady)+hoardingy,g.BOTTOM|g.RIGHT);
            }
        }else{
            if(path==0){
                g.drawImage(hoarding,(w/2+(roadw/2))+hoardingx+panx,(roady)+hoardingy,g.BOTTOM|g.LEFT);
            }else{
                g.drawImage(hoarding,((w/2+(roadw/2))+roadx+turnx)+hoardingx+panx,(roady)+hoardingy,g.BOTTOM|g.LEFT);
            }
        }
    }

    /**
     * One frame. Order matters: sound and steering update first, then the background, path
     * progress and speed, then the road (which also lets opponents draw row by row), roadside
     * objects, opponents in rank order, the tunnel, the bike and the HUD, and finally the
     * end-of-race and start-signal logic. While paused only the overlay is drawn and no state
     * moves.
     */
    public void paint(Graphics g)
    {

	if(!pause)
	{
            // gauge is set before anything else, so it reacts to last frame's off-road, hit and
            // boost state.
            soundcontrol();

	    userbikemotion();

            // Counts every unpaused frame; only used to slow the horizon's downward return.
            roadcnt++;

	    // Horizon drift while riding normally. Example from roady 140: it falls one row a frame
	    // and after 31 frames reaches 109, below targetroady 110, so up turns on; then it moves
	    // down one row every ninth frame until it passes 160 and turns back.
	    if(startbike && !raceover && !offroad1 && !offroad2 && !blockhit){
		if(up!=true){
			if(roady<targetroady){
				up=true;
			}else{
				roady--;
			}
		}else if(up){
			if(roady>targetroady+50){
				up=false;
			}else{
				if(roadcnt%9==0)
					roady++;
			}
		}
	    }
	    // Background first so every later draw lands over it.
	    bgdraw(g);

	    gc++;

	    // One timer tick per frame; speedcontrol adds more by speed stage, and pathselection
	    // spends it 10 at a time.
	    if(startbike && !raceover)
		timer++;

		if(!raceover)
		pathselection();

	    if(startbike)
		speedcontrol();

	    // offroad1 is true when the strip from x 0 to the left verge covers the bike. With roadw
	    // 90 the verge ends at 71+panx and the bike's right edge is 160+P/2 for sprite width P, so
	    // it triggers once panx >= 89+P/2. Each flag is only recomputed while the other is false,
	    // so the two are never true together.
	    if(!offroad2){
		offroad1=colRect(g,0,w/2-player.getWidth()/2,w/2-44-roadw/2+panx,player.getWidth());
            }
	    // offroad2 uses the right verge at 249+panx; the tested strip always ends at 240, so it
	    // triggers once 249+panx <= 160-P/2, that is panx <= -89-P/2.
	    if(!offroad1){
		offroad2=colRect(g,w/2+44+roadw/2+panx,w/2-player.getWidth()/2,(240)-(w/2+44+roadw/2+panx),player.getWidth());
            }

	    // Leaving the road at top speed drops the bike back to the first speed stage (count 16)
	    // and zeroes shiftx and avoidx on each opponent present in this sublevel.
	    if(topspeedflag && (offroad1 || offroad2)) {
		topspeedflag=false;
                count=16;

                midlet.op1.shiftx=0;midlet.op1.avoidx=0;
                if(sublevel>1){midlet.op2.shiftx=0;midlet.op2.avoidx=0;}
                if(sublevel>2){midlet.op3.shiftx=0;midlet.op3.avoidx=0;}
            }

	    // roadx is reloaded from tempx every frame because roaddraw halves it row by row; turnx,
	    // pos and the turn flags also restart so the curve shape is rebuilt each frame.
	    roadx=tempx;
	    turnx=0;
	    pos=0;
	    turn1=false;
	    turn2=false;
	    tyremark=false;

	    // Advances the checkpoint tunnel animation every frame at top speed and every other frame
	    // below it, never while braking; boosting adds 2. At 38 it stops and tunnel goes true,
	    // which hides the tunnel in tunneldraw.
	    if(startbike && (topspeedflag || (!topspeedflag && gc%2==0)) && !brake){
		if(tuncnt>=38){tuncnt=38;tunnel=true;checked=false;}
		else if(boost && !blockhit){
                        tuncnt += 2;
                    }else if(!blockhit){
                        tuncnt++;
                    }
	    }

	    // Relative standing: opcnt falls while the player boosts at top speed, and rises while the
	    // player is below top speed or has finished without winning; at plain top speed it holds.
	    // op2 falls only on even frames and op3 rises only on even frames, so the opponents drift
	    // at different rates.
	    if(startrace){
		if(boost && topspeedflag){
		    midlet.op1.opcnt--;
		    if(gc%2==0 && sublevel>1)midlet.op2.opcnt--;
		    if(sublevel>2)midlet.op3.opcnt--;
		}else if (!topspeedflag || (raceover && winner != true)) {
		    midlet.op1.opcnt++;
		    if(sublevel >1)midlet.op2.opcnt++;
		    if(gc%2==0 && sublevel>2)midlet.op3.opcnt++;
		}
	    }

	    // Opponent progress for the distance bar: with opcnt above 12 and the player below top
	    // speed, op1 gains a unit every 24 frames (op2 every 16, op3 every 32); with opcnt 1..11
	    // it copies the player's distance. opcnt values 0 and 12 leave distance unchanged here.
	    if(midlet.op1.opcnt > 12 && !topspeedflag && gc%24==0){
                midlet.op1.distance++;
            }else if(midlet.op1.opcnt >0 && midlet.op1.opcnt<12){
                midlet.op1.distance=distance;
            }

	    if(sublevel>1){
                if(midlet.op2.opcnt > 12 && !topspeedflag && gc%16==0){
                    midlet.op2.distance++;
                }else if(midlet.op2.opcnt >0 && midlet.op2.opcnt<12){
                    midlet.op2.distance=distance;
                }
            }
            if(sublevel>2){
                if(midlet.op3.opcnt > 12 && !topspeedflag && gc%32==0){
                    midlet.op3.distance++;
                }else if(midlet.op3.opcnt >0 && midlet.op3.opcnt<12){
                    midlet.op3.distance=distance;
                }
            }
	    roaddraw(g);

	    // Opponent checks run only for opponents present in this sublevel: op1 always, op2 from
	    // sublevel 2 and op3 from sublevel 3; paint() uses the same gating throughout.
	    if(midlet.op1.level==1){
		midlet.op1.uopcoldet(g);
	    }
	    if(midlet.op1.visible){
		midlet.op1.opblockcoldet(g);
	    }

            if(sublevel>1){
            if(midlet.op2.level==1){
		midlet.op2.uopcoldet(g);
	    }
	    if(midlet.op2.visible){
		midlet.op2.opblockcoldet(g);
	    }
            }
	    if(sublevel>2){
            if(midlet.op3.level==1){
		midlet.op3.uopcoldet(g);
	    }
	    if(midlet.op3.visible){
		midlet.op3.opblockcoldet(g);
	    }
            }
	    // New objects and pickups start only while the bike is moving and not recovering from a
	    // block hit.
	    if(startbike && !blockhit){
		// With no pickup active, sign is rerolled in 0..bnsel-1 each frame; 1 starts a block and 2
		// a nitro, so the chance is 2 in 20 per frame on level 1 and 2 in 10 on levels 2 and 3
		// after Reset().
		if (blockcnt==0 && !sel) {
		    sign=Math.abs(ran.nextInt()%bnsel);

			if(sign==1 || sign==2)
			    blocknitrosel();
		}
                // Once a type is chosen it is kept until a motion method wraps its counter and
                // clears objgenFlag; each type then still has its own spawn condition.
                if(objgenFlag==false)
                    Objgencnt=Math.abs(ran.nextInt()%5);

                if(Objgencnt==0){
                    objgenFlag=true;
                    if(rockcnt == 0 && !rockvisible)
                        rockgenerate();
                }else if(Objgencnt==1){
                    objgenFlag=true;
                    // Routes need their counter at 0 plus a second 1-in-2 roll; lights below use
                    // the same extra roll.
                    if (routecnt== 0 && !routevisible){
                        routegen = Math.abs(ran.nextInt() %2);
                        if(routegen==1)
                            routegenerate();
                    }
                }else if(Objgencnt==2){
                    objgenFlag=true;
                    // A bin also needs ptimer at 20 or more, counted in frames where this type was
                    // chosen but no bin could spawn.
                    if (dustbincnt== 0 && !binvisible && ptimer>=20){
                        bingenerate();
                    }else
                        ptimer++;
                }else if(Objgencnt==3){
                    objgenFlag=true;
                    if (hoardingcnt== 0 && !hoardingvisible){
                        // hoardinggen is rolled but not checked, so a hoarding spawns every time
                        // this type comes up.
                        hoardinggen = Math.abs(ran.nextInt() %7);
                        hoardinggenerate();
                    }
                }else if(Objgencnt==4){
                    objgenFlag=true;
                    if(lightcnt == 0 && !lightvisible){
                        lightgen = Math.abs(ran.nextInt() %2);
                        if(lightgen==1)
                            lightgenerate();
                    }
                }
                // Pickup motion follows the same rate rule as the roadside objects: every frame at
                // top speed, even frames below it, none while braking.
                if(! brake && (sign==1 || sign==2) && (topspeedflag || (!topspeedflag && gc%2==0)))
                    blocknitromotion();

		if(!offroad1 && !offroad2 && !raceover)
                    blocknitrocoldet(g);
                if(!brake && (topspeedflag || (!topspeedflag && gc%2==0)))
		        lightmotion();
                if(!brake && (topspeedflag || (!topspeedflag && gc%2==0)))
		        rockmotion();
                if(!brake && (topspeedflag || (!topspeedflag && gc%2==0)))
		        routemotion();
                // Hoardings are the one object stepped on every frame regardless of speed.
                if(!brake)
		        hoardingmotion();
                 if(!brake && (topspeedflag || (!topspeedflag && gc%2==0)))
		        dustbinmotion();
                }

	    // The pickup is drawn 40 px right of its stored coordinates; blocknitrocoldet adds its own
	    // offsets instead of using this translate.
	    if(sel){
                g.translate(40,0);
		blocknitrodraw(g);
                g.translate(-40,0);
            }
	    // Later draws cover earlier ones, so hoardings land over lights, bins, rocks and route
	    // signs.
	    if(routevisible)
		routedraw(g);
            if(rockvisible)
		rockdraw(g);
            if(binvisible)
		bindraw(g);
            if(lightvisible)
		lightdraw(g);
             if(hoardingvisible)
		hoardingdraw(g);
	    g.setClip(0,0,w,h);
            // Only opponents with opcnt in 0..11 are drawn; with two or three opponents the
            // drawing order comes from opranksort.
            if(sublevel > 2){
            opranksort(g,midlet.op1.opcnt,midlet.op2.opcnt,midlet.op3.opcnt);
            }else if(sublevel > 1){
            opranksort(g,midlet.op1.opcnt,midlet.op2.opcnt);
            }
            else{
            if(midlet.op1.opcnt>=0 && midlet.op1.opcnt<12){
	    midlet.op1.opdraw(g);
            }
            }

	    g.setClip(0,0,w,h);
	    // On the straight the tunnel is drawn once here; on curves roaddraw draws it between road
	    // rows.
	    if(path==0){
		tunneldraw(g,0,0);
            }
	    // Direction boards appear in sequence: each after the first is drawn only once the
	    // previous board's arrowcnt reaches 6, and on a straight segment a board is drawn only
	    // while its arrowcnt is above 0.
	    if(turnboard && tunnel){
		if(track[no]!=0 || midlet.dir1.arrowcnt>0)
		midlet.dir1.dirdraw(g);
		if((track[no]!=0 || midlet.dir2.arrowcnt>0) && midlet.dir1.arrowcnt >=6) {
		    midlet.dir2.dirdraw(g);
		}
		if((track[no]!=0 || midlet.dir3.arrowcnt>0) && midlet.dir2.arrowcnt >=6){
		    midlet.dir3.dirdraw(g);
		}
		if((track[no]!=0 || midlet.dir4.arrowcnt>0) && midlet.dir3.arrowcnt >=6){
		    midlet.dir4.dirdraw(g);
		}
	    }
	    playermotion(g);
	    // booster's flame coordinates are written for a frame moved 112 px down.
	    g.translate(0,112);
	    if(boost && !raceover)
		booster(g);
	    g.translate(0,-112);
	    g.drawImage(unit,w/2,h+8,g.BOTTOM|g.HCENTER);

	    g.setClip(0,0,w,h);
	    // While boosting the readout is fixed at 180 instead of kmph.
	    if(boost && !raceover){
		Fontclass.drawMenuString(g,"180",w-114,h-13,g.TOP|g.LEFT,0,Fontclass.MenuFont);
	    }else{
		Fontclass.drawMenuString(g,""+kmph,w-114,h-13,g.TOP|g.LEFT,0,Fontclass.MenuFont);
	    }
	    g.setClip(0,0,w,h);
	    g.drawImage(mph,w-105,h-12,g.TOP|g.LEFT);
	    g.setClip(0,0,w,h);
	    needlemotion();
	    g.setColor(0xFF0000);
	    g.translate(125,0);
	    // The needle runs from (285, 238) to (267+needlex, 238+needley). Example: needlepos 8
	    // gives needlex 21 and needley -12, so the tip is at (288, 226).
	    g.drawLine(w/2, h-2,w/2-18+needlex,h-2+needley);
	    g.translate(-125,0);

	    if(startrace)
		g.drawImage(distance_bar,40,30,g.TOP|g.LEFT);
	    // distance ends at 46 (two units per segment over 23 segments), so the indicator travels
	    // from x 40 to x 86.
	    if(startrace)
		g.drawImage(dist_indicator,40+distance,30,g.BOTTOM|g.LEFT);
	    nitroanimation(g);
	    // Rank is frozen once the race ends so the final placing stays on screen; it is shown over
	    // sublevel+1 riders, for example 2/3.
	    if(!raceover)
	    rank=ranking();
	    g.setClip(0,0,w,h);
	    Fontclass.drawMenuString(g,""+rank+"/"+(sublevel+1),70,h-13,g.TOP|g.LEFT,0,Fontclass.MenuFont);
	    g.setClip(0,0,w,h);

	    if(startrace){
		g.drawImage(timer_pannel,w/2,0,g.TOP|g.HCENTER);
		// Drawing the clock is also what makes it tick, so countdown only runs while startrace is
		// true.
		drawnumber(g,countdown,1);
		// Zero images pad the three-digit field at x 136, 155 and 175. Example: countdown 45 draws
		// '4' at 155, '5' at 174 and a zero at 136; at 0 no digit is drawn and the three zeros
		// remain.
		if(countdown<=99){g.drawImage(zero,136,16,g.TOP|g.LEFT);
		if(countdown<=9)g.drawImage(zero,155,16,g.TOP|g.LEFT);}
		if(countdown<=0)g.drawImage(zero,175,16,g.TOP|g.LEFT);
	    }
	    // Time ran out: the bike stops, and only on the frame gameovercnt reaches 51, about 50
	    // frames later, are the nitro and checkpoint points added to score and the game-over menu
	    // shown.
	    if(countdown<=0){
		gameovercnt++;
		startbike=false;
		raceover=true;
		topspeedflag=false;
		brake=true;
		blockhit=false;
		if(gameovercnt>50 && gameovercnt<=51){
		    levelscore=nitroscore+cpscore;
                    score +=levelscore;
		    midlet.intro.Menupage="gameover";
		    midlet.display.setCurrent(midlet.intro);
		}
	    }else if(winner){
		// A win advances the stage on frame 51 of the ending: sublevel runs 1..3 within level
		// 1..3, and after level 3 sublevel 3 both stay at 3 and game over is shown.
		gameovercnt++;
		if(gameovercnt>50 && gameovercnt<=51){
		    sublevel++;
                    if(sublevel>3){
                        level++;
                            if(level>3){
                                level=3;sublevel=3;
                                midlet.intro.Menupage="gameover";
                            }
                            else{
                                sublevel=1;
                                midlet.intro.Menupage="levelchange";
                            }
                    }else{
                    midlet.intro.Menupage="levelchange";
                    }
		    // Stored progress is the stage number sublevel+(level-1)*3, for example level 2
		    // sublevel 1 is 4; each stored value is only raised, never lowered, before
		    // savelevel().
		    if(RMS.varsublevel<=sublevel+(level-1)*3)
			RMS.varsublevel=sublevel+(level-1)*3;
		    if(RMS.varlevel<=level)
			RMS.varlevel=level;
		    RMS.savelevel();
		    // The score uses the already-advanced stage. Example: nitroscore 200, cpscore 1500,
		    // countdown 12 and new stage 4 give 200+1500+1200+400 = 3300.
		    levelscore=nitroscore+cpscore+countdown*100+(sublevel+(level-1)*3)*100;
                    score +=levelscore;
		    midlet.display.setCurrent(midlet.intro);
		}
		blockhit=false;
	    }else if(raceover){
		// Finished but not first: the score later keeps the time bonus but gets no stage bonus.
		gameovercnt++;
		blockhit=false;
		topspeedflag=false;
		// If brake is on, starting count at 8 means the braking branch of speedcontrol stops the
		// bike on its next increment.
		if(count<2)
		    count=8;
		if(gameovercnt>50 && gameovercnt<=51){
		    levelscore=nitroscore+cpscore+countdown*100;
                    score +=levelscore;
		    midlet.intro.Menupage="gameover";
		    midlet.display.setCurrent(midlet.intro);
		}
	        }
	    // While tempx runs back down (cycle), a preview arrow for the next segment is cut from the
	    // arrowturn sheet through a 53x51 clip: offset 106 for track value 1, 53 for 2, nothing
	    // for 0.
	    if(cycle && no+1<23){
		if(track[no+1]==1){
		    g.setClip((w/2)-27,50,53,51);
		    g.drawImage(arrowturn,(w/2)-27-106,50,g.TOP|g.LEFT);
		    g.setClip(0,0,w,h);
		}else if(track[no+1]==2){
		    g.setClip((w/2)-27,50,53,51);
		    g.drawImage(arrowturn,(w/2)-27-53,50,g.TOP|g.LEFT);
		    g.setClip(0,0,w,h);
		}

	    }
	    // Start sequence: the signal slides down 6 px per frame for 16 frames, then shows the
	    // light for rsg 3, 2 or 1, cut from signal_lights at offset 0, 24 or 47 through an 18x18
	    // clip. rsg drops on every 15th frame, and the race starts when it falls below 1.
	    if(!startrace){
		g.drawImage(signal,signalX,signalY,g.BOTTOM|g.LEFT);
		if(introcnt>=96){
		    if(rsg==1){
			g.setClip(signalX+8+24+24,signalY-22,18,18);
			g.drawImage(signal_lights,(signalX+8+24+24)-47,(signalY-22),g.TOP|g.LEFT);
		        g.setClip(0,0,w,h);
		    } else if(rsg==2){
			g.setClip(signalX+8+24,signalY-22,18,18);
			g.drawImage(signal_lights,(signalX+8+24)-24,(signalY-22),g.TOP|g.LEFT);
		        g.setClip(0,0,w,h);
		    } else if(rsg==3){
			g.setClip(signalX+8,signalY-22,18,18);
			g.drawImage(signal_lights,signalX+8,(signalY-22),g.TOP|g.LEFT);
		        g.setClip(0,0,w,h);
		    } else{
			signalY-=30;
		    }
		    if(gc%15==0)rsg--;
		    if(rsg<1){startrace=true;}
		}else{
		    introcnt+=6;
		    signalY+=6;
		}
	    }
	}else{
		    // Paused: the intro's player is stopped with any exception ignored, and only the
		    // overlay is drawn, so no counter moves.
		    try{
			midlet.intro.intros.stop();
		    }catch(Exception e){}
		g.drawImage(midlet.intro.btn_sel,w/2,h/2, g.TOP | g.HCENTER);
		g.drawImage(paused,w/2,h/2+10,g.TOP|g.HCENTER);
		g.setClip(0, 0, w, h);
	    }
    }

    /**
     * Ranks the three opponents by opcnt, largest first, then draws them in rank order so lower
     * ranks paint over higher ones. Ties go to the later branch, so equal op1cnt and op2cnt rank
     * op2 ahead. Example: counts 5, 9, 2 give op2 rank 1, op1 rank 2 and op3 rank 3, drawn in that
     * order.
     */
    public void opranksort(Graphics g,int op1cnt, int op2cnt,int op3cnt){
       if (op1cnt>op2cnt){
          if (op1cnt>op3cnt)
          {
              midlet.op1.rank=1;
              if (op2cnt>op3cnt)
              {
                midlet.op2.rank=2;
                midlet.op3.rank=3;
              } else {
                midlet.op2.rank=3;
                midlet.op3.rank=2;
              }
          }else {
              midlet.op3.rank=1;
              midlet.op1.rank=2;
              midlet.op2.rank=3;
          }
       }else{
           if (op2cnt>op3cnt){
              midlet.op2.rank=1;
              if (op1cnt>op3cnt)
              {
                  midlet.op1.rank=2;
                  midlet.op3.rank=3;
              } else{
                  midlet.op1.rank=3;
                  midlet.op3.rank=2;
              }
          } else{
              midlet.op3.rank=1;
              midlet.op2.rank=2;
              midlet.op1.rank=3;
          }
       }
       // Three passes, one per rank; each opponent is drawn only on its own rank's pass and only
       // while its opcnt is 0..11.
       for(int i=0;i<3;i++){
           g.setClip(0,0,w,h);
           if (midlet.op1.rank==i+1 && midlet.op1.opcnt>=0 && midlet.op1.opcnt<12 ) {
	       midlet.op1.opdraw(g);
           }
           g.setClip(0,0,w,h);
           if (midlet.op2.rank==i+1 && midlet.op2.opcnt>=0 && midlet.op2.opcnt<12 ) {
	       midlet.op2.opdraw(g);
           }
           g.setClip(0,0,w,h);
           if (midlet.op3.rank==i+1 && midlet.op3.opcnt>=0 && midlet.op3.opcnt<12 ) {
	       midlet.op3.opdraw(g);
           }
           g.setClip(0,0,w,h);
       }
    }
    /**
     * Two-opponent version; equal counts rank op2 first.
     */
    public void opranksort(Graphics g,int op1cnt, int op2cnt){
       if (op1cnt>op2cnt){
          midlet.op1.rank=1;
          midlet.op2.rank=2;
        }else {
          midlet.op1.rank=2;
          midlet.op2.rank=1;
        }
       for(int i=0;i<2;i++){
        g.setClip(0,0,w,h);
        if (midlet.op1.rank==i+1 && midlet.op1.opcnt>=0 && midlet.op1.opcnt<12 ) {
	    midlet.op1.opdraw(g);
        }
        g.setClip(0,0,w,h);
        if (midlet.op2.rank==i+1 && midlet.op2.opcnt>=0 && midlet.op2.opcnt<12 ) {
	    midlet.op2.opdraw(g);
        }
        g.setClip(0,0,w,h);
       }
    }

    /**
     * speedflag flips the road between its two colour sets. Toggling it more often makes the road
     * look faster, and frame-- scrolls the stripe pattern. Below top speed, count falls once per
     * frame through stages that speed up. Each starts at: >=16, 8, 4, 2, 1. Below 1, top speed is
     * reached and count is set to 1. From the start value of 18 that takes 18 frames. A block hit
     * sets count to 32, which adds 16 frames at the first stage, and blockhit clears at 15. When
     * braking, count rises every other frame instead, and past 8 the bike stops.
     */
    public void speedcontrol()
    {

	if(topspeedflag){
		// Boosted top speed toggles speedflag every frame and scrolls the stripes every 4th frame;
		// unboosted, speedflag is false one frame in three and the stripes scroll every 6th frame.
		if(boost){
		    if(gc%2==0){
			speedflag=false;
		    }else speedflag=true;
		    if(gc%4==0 && !blockhit)
			frame--;
		    tyremovey+=16;
		}else{
		    if(gc%3==0){speedflag=false;}
		    else speedflag=true;
		    if(gc%6==0 && !blockhit)
			frame--;
		    tyremovey+=8;
		}
		// Together with paint()'s own tick this is 8 per frame; pathselection shows how that is
		// spent.
		timer+=7;
	}
	else
	{
	    if(!topspeedflag && !brake){
		count--;
		if(count>=16){
		    speedflag=true;
		    timer++;
		    if(!blockhit && gc%2==0) frame--;
		    if(boost)
			tyremovey+=4;
		    else
			tyremovey+=2;
		}
		else if(count>=8){
		    blockhit=false;
		    speedflag=false;
		    timer+=2;
		    if(boost)
			tyremovey+=4;
		    else
			tyremovey+=2;
		}
		else if(count>=4){
		    speedflag=true;
		    timer+=3;
		    if(!blockhit && gc%2==0) frame--;
		    if(boost)
			tyremovey+=8;
		    else
			tyremovey+=4;
		}
		else if(count>=2){
		    speedflag=false;
		    timer+=4;
		    if(boost)
			tyremovey+=8;
		    else
			tyremovey+=4;
		}
		else if(count >=1){
		    speedflag=true;
		    timer+=5;
		    if(!blockhit && gc%2==0) frame--;
		    if(boost)
			tyremovey+=12;
		    else
			tyremovey+=6;
		}
		else{
		    count=1;
		    topspeedflag=true;
		    timer+=6;
		    if(boost)
			tyremovey+=12;
		    else
			tyremovey+=6;
			}
	    }
	    else if(brake){

			if(gc%2==0)count++;
			if(count<=1){
				speedflag=true;
			}
			else if(count<=2){
				speedflag=false;
			}
			else if(count<=4){
				speedflag=true;
			}
			else if(count<=8){
				speedflag=false;
			}
			else{
				speedflag=true;
				startbike=false;
			}

	    }
	}
	// Keeps frame in 1..5 for roaddraw: decrementing from 1 wraps to 5.
	if(frame<1) frame=5;
    }

    /**
     * needlepos is moved one step per frame toward a band: 7–8 at top speed, 10–11 with boost
     * there, 4–5 below it, and down to 0 when braking. At the top of a band it flickers between
     * the two values. Then kmph creeps by 2 toward that position's cap, so the readout lags the
     * needle.
     */
    public void needlemotion(){
	if(brake){
	    if(needlepos>0)
		needlepos--;
	}else{
	    if(startbike){
		if(topspeedflag && !boost){
		    if(needlepos<7)
			needlepos++;
		    else if(needlepos>8)
			needlepos--;
		    else if(gc%2==0) needlepos=8; else  needlepos=7;
		}else if(!topspeedflag){
		    if(needlepos<4)
			needlepos++;
		    else if(needlepos>5)
			needlepos--;
		    else if(gc%2==0) needlepos=5; else  needlepos=4;
		}else if(boost){
		    if(needlepos<10)
			needlepos++;
		    else if(gc%2==0) needlepos=11; else  needlepos=10;
		}
	    }
	}
	// Each position sets the needle tip and a speed cap; kmph moves 2 toward the cap and then
	// alternates around it. Example, position 7 with cap 120: 118, 120, 122, 120, 122. At position
	// 0 it falls by 2 to 0, and since kmph starts at 0 and only moves by 2 it lands on 0 exactly.
	switch(needlepos){
	    case 0:needlex=0;needley=0;
		    if(kmph>0)kmph-=2;
		    else kmph=0;
		    break;
	    case 1:needlex=3;needley=-3;
		   if(kmph>20)kmph-=2;
		   else kmph+=2;
		   break;
	    case 2:needlex=6;needley=-6;
		   if(kmph>40)kmph-=2;
		   else kmph+=2;
		   break;
	    case 3:needlex=9;needley=-9;
		   if(kmph>60)kmph-=2;
		   else kmph+=2;
		   break;
	    case 4:needlex=12;needley=-12;
		   if(kmph>80)kmph-=2;
		   else kmph+=2;
		   break;
	    case 5:needlex=13;needley=-15;
		   if(kmph>80)kmph-=2;
		   else kmph+=2;
		   break;
	    case 6:needlex=16;needley=-14;
		   if(kmph>100)kmph-=2;
		   else kmph+=2;
		   break;
	    case 7:needlex=19;needley=-13;
		   if(kmph>120)kmph-=2;
		   else kmph+=2;
		   break;
	    case 8:needlex=21;needley=-12;
		   if(kmph>120)kmph-=2;
		   else kmph+=2;
		   break;
	    case 9:needlex=23;needley=-11;
		   if(kmph>140)kmph-=2;
		   else kmph+=2;
		   break;
	    case 10:needlex=26;needley=-10;
		    if(kmph>160)kmph-=2;
		    else kmph+=2;
		    break;
	    case 11:needlex=28;needley=-9;
		    if(kmph>160)kmph-=2;
		    else kmph+=2;
		    break;
	}
    }
    /**
     * Rank is 1 plus the number of active opponents with opcnt above 0. Example: sublevel 3 with
     * opcnts 4, -2 and 7 gives rank 3.
     */
    public int ranking(){
       int rank=1;
       if(midlet.op1.opcnt>0)rank++;
       if(sublevel>1 && midlet.op2.opcnt>0)rank++;
       if(sublevel>2 && midlet.op3.opcnt>0)rank++;
       return rank;
    }
    /**
     * gauge feeds midlet.intro.volumecontrol each frame. A block hit drains it by 4 and restarts
     * it at 10 at zero; boost adds 4 up to 100; normal riding settles around 75; off road or after
     * the race it counts down and, once it reaches 0, cycles 10 down to 1.
     */
    public void soundcontrol(){

	if(!offroad1 && !offroad2 && !raceover){
	    if(blockhit){
		gauge-=4;
		if(gauge<=0) gauge=10;
	    }else if(boost){
		gauge+=4;
		if(gauge>=100) gauge=100;
	    }else{
		if(gauge <75){gauge++;}
		else{gauge--;}
	    }
	}else{
	    gauge--;
	    if(gauge<=0) gauge=10;
	}
	midlet.intro.volumecontrol(gauge);
    }
    /**
     * Turns the steering input into lean (playercnt, -12..12) and road scroll (panx).
     */
    public void userbikemotion(){
	// No key held: lean returns toward 0 by 1 per frame, or 2 while boosting. A lean of 1 steps by
	// 1 and a lean of -1 snaps to 0, so boosting never overshoots past upright.
	if(press==""){
	    if(playercnt>0){
		if(boost && playercnt!=1)
		    playercnt-=2;
		else playercnt--;
	    }else if (playercnt<0 && playercnt !=-1) {
		if(boost)
		    playercnt+=2;
		else
		    playercnt++;
	    }
	    else playercnt=0;
	}else if (startbike) {
	    // Holding left ramps the scroll: leftcnt 1 to 8 gives panx +1, +2, +4, +4, +6, +8, +8,
	    // +10, then leftcnt is held at 9 for +10 per frame. Boosting adds 4 to leftcnt per frame
	    // and so reaches the top step sooner.
	    if(press=="left"){
		if(boost){
		    leftcnt+=4;
		    playercnt-=2;
		}else{
		    leftcnt++;
		    playercnt--;
		}
		if(playercnt<=-12) playercnt=-12;
		// No scroll or parallax once off the left side, so the bike cannot go further out, though
		// the lean still changes.
		if(!offroad1){
		    if(leftcnt<=1){
			panx+=1;
		    }
		    else if(leftcnt<=2){
			panx+=2;
		    }
		    else if(leftcnt<=4){
			panx+=4;
		    }
		    else if(leftcnt<=5){
			panx+=6;
		    }
		    else if(leftcnt <= 7){
			panx+=8;
		    }
		    else{
			panx+=10;
			leftcnt = 9;
		    }
		    // Parallax: the four background offsets move 1 every 4 frames, 1 every 2 frames, 1 per
		    // frame and 2 per frame, each clamped to ±120.
		    if(gc%4==0){
				bgx+=1;
				if(bgx>=120)bgx = 120;
			    }
		    if(gc%2==0){
				bgx1+=1;
				if(bgx1>=120)bgx1=120;
			    }
			bgx2+=1;
			if(bgx2>=120)bgx2=120;

			bgx3+=2;
			if(bgx3>=120)bgx3=120;
		}

	    }else if(press=="right"){

		if(boost){
		    rightcnt+=4;
		    playercnt+=2;
		}else{
		    rightcnt++;
		    playercnt++;
		}
		if(playercnt>=12) playercnt = 12;
		// Mirror of the left case, with panx and the background offsets decreasing.
		if(!offroad2){
		    if(rightcnt<=1){
			panx-=1;
		    }
		    else if(rightcnt<=2){
			panx-=2;
		    }
		    else if(rightcnt<=4){
			panx-=4;
		    }
		    else if(rightcnt<=5){
			panx-=6;
		    }
		    else if(rightcnt <= 7){
			panx-=8;
		    }
		    else{
			panx-=10;
			rightcnt = 9;
		    }
		    if(gc%4==0){
				bgx-=1;
				if(bgx<=-120)bgx=-120;
			    }
		    if(gc%2==0){
				bgx1-=1;
				if(bgx1<=-120)bgx1=-120;
			    }
			bgx2-=1;
			if(bgx2<=-120)bgx2=-120;

			bgx3-=2;
			if(bgx3<=-120)bgx3=-120;

		}
	    }

	}
    }
    /**
     * Picks the bike sprite from the lean, then draws shadow, bike, win overlay and tyre marks.
     */
    public void playermotion(Graphics g){
	if(countdown>0 && startbike){
	    // Lean bands of 2: 1..2 is p2 up to 11..12 is p7, and -1..-2 is f_p2 down to -11..-12 is
	    // f_p7. Before the start or after time runs out the stand sprite is used.
	    if(playercnt==0){player=p1;
	    }
	    else if((playercnt>0) && (playercnt<=2)){player=p2;
	    }else if(playercnt>2 && playercnt<=4){player=p3;
	    }else if(playercnt>4 && playercnt<=6){player=p4;
	    }else if(playercnt>6 && playercnt<=8){player=p5;
	    }else if(playercnt>8 && playercnt<=10){player=p6;
	    }else if(playercnt>10&& playercnt<=12){player=p7;
	    }
	    else if((playercnt>=-2) && (playercnt < 0)){
		    player=f_p2;

	    }else if(playercnt>=-4 && playercnt <-2){
		    player=f_p3;
	    }else if(playercnt >=-6 && playercnt < -4){
		    player=f_p4;
	    }else if(playercnt >=-8 && playercnt < -6){
		    player=f_p5;
	    }else if(playercnt >=-10 && playercnt <-8){
		    player=f_p6;
	    }else if(playercnt >=-12 && playercnt <-10){
		    player=f_p7;
	    }



	    // For lean 1..10 the clip keeps only x from 160-lean onward, for -1..-10 only x up to
	    // 160-lean; it stays in force through the shadow draw.
	    if((playercnt >0) && (playercnt <= 10)){
		g.setClip(w/2-playercnt,0,w/2,h);
	    }else if ((playercnt<0) && (playercnt >=-10)){
		g.setClip(0,0,w/2-playercnt,h);
	    }

	}else{
	    player=pstand;
	}
	// During a block hit the shadow and bike are drawn on even frames only, so they blink.
	if (!blockhit || (blockhit && gc%2==0)) {
	    if(playercnt==0)
		g.drawImage(shadow1,w/2,h-36,g.TOP|g.HCENTER);
	    else if(playercnt>0){
		g.drawImage(shadow2,w/2+playercnt/2,h-56,g.TOP|g.HCENTER);
	    }else if(playercnt <0)
		g.drawImage(f_shadow2,w/2+playercnt/2,h-56,g.TOP|g.HCENTER);
	}

	g.setClip(0,0,w,h);
        if (!blockhit || (blockhit && gc%2==0)) {
            // The look-back pose shows while upright, not winning and not in last place, and only
            // while tempx is in 26..74 or 126..174; the bike is then clipped to its own bottom
            // band so the pose shows above it.
            if(startbike && player==p1 && !winner && rank<sublevel+1){
            if(((tempx>25)&&(tempx<75)))
            {
                g.drawImage(lookback,w/2,h-player.getHeight()-24,g.TOP|g.HCENTER);
                g.setClip(0, h-player.getHeight(), w, player.getHeight());
            }
            else if(((tempx>125)&&(tempx<175)))
            {
            g.drawImage(f_lookback,w/2,h-player.getHeight()-24,g.TOP|g.HCENTER);
            g.setClip(0, h-player.getHeight(), w, player.getHeight());
            }
        }
        // The bike's top sits its height plus 25 px above the screen bottom, centred horizontally.
        g.drawImage(player,w/2,h-player.getHeight()-25,g.TOP|g.HCENTER);
	if(startbike && player==p1 && (((tempx>25)&&(tempx<75)) || ((tempx>125)&&(tempx<175))) && !winner && rank<sublevel+1)
	    {
		g.setClip(0, 0, w, h);
	    }
        }
	if(winner && player==p1)
	    g.drawImage(win,w/2-1,h-player.getHeight()-33,g.TOP|g.HCENTER );
	// A short tyre-mark line is offset by tyremovey, which speedcontrol advances; it wraps at 20
	// when upright and at 14 when leaning past 10 either way.
	g.setColor(83,99,82);
	if(countdown>0){
	    if(playercnt==0){
		g.drawLine(w/2,h-53+tyremovey,w/2,h-55+tyremovey);
		if(tyremovey>=20)
		    tyremovey=0;
	    }
	    else if(playercnt>10){
		g.drawLine(w/2-player.getWidth()/2+10+tyremovey,h-28-tyremovey,w/2-player.getWidth()/2+12+tyremovey,h-30-tyremovey);
		if(tyremovey>=14)
		    tyremovey=0;
	    }
	    else if(playercnt <-10){
		g.drawLine(w/2+player.getWidth()/2-10-tyremovey,h-28-tyremovey,w/2+player.getWidth()/2-12-tyremovey,h-30-tyremovey);
		if(tyremovey>=14)
		    tyremovey=0;
	    }

    }
    }

    /**
     * Draws the sky and three layers for the current level, each with its own parallax offset from
     * userbikemotion plus bgboostx.
     */
    public void bgdraw(Graphics g){

	// At boosted top speed bgboostx alternates +2 and -2 each frame, shaking the background.
	if(topspeedflag && boost && !raceover){
	    if(gc%2==0)
		bgboostx+=2;
	    else
		bgboostx-=2;
	}

	switch(level)
	{
	    case 1:g.drawImage(sky,(w/2)+bgx+bgboostx,0,g.TOP|g.HCENTER);
		   g.drawImage(bg1,(w/2)+bgx1+bgboostx,21,g.TOP|g.HCENTER);
		   g.drawImage(bg2,(w/2)+bgx2+bgboostx,49,g.TOP|g.HCENTER);
		   g.drawImage(bg3,(w/2)+bgx3+bgboostx,100,g.TOP|g.HCENTER);
		   break;
	    case 2:g.drawImage(sky,(w/2)+bgx+bgboostx,0,g.TOP|g.HCENTER);
		   g.drawImage(bg1,(w/2)+bgx1+bgboostx,30,g.TOP|g.HCENTER);
		   g.drawImage(bg2,(w/2)+bgx2+bgboostx,15,g.TOP|g.HCENTER);
		   g.drawImage(bg3,(w/2)+bgx3+bgboostx,145,g.TOP|g.HCENTER);
		   break;
	    case 3:g.drawImage(sky,(w/2)+bgx+bgboostx,-35,g.TOP|g.HCENTER);
		   g.drawImage(bg1,(w/2)+bgx1+bgboostx,20,g.TOP|g.HCENTER);
		   g.drawImage(bg2,(w/2)+bgx2+bgboostx,32,g.TOP|g.HCENTER);
		   g.drawImage(bg3,(w/2)+bgx3+bgboostx,120,g.TOP|g.HCENTER);
		   break;
	}

    }

    /**
     * Moves through the track. Each spend of 10 timer units moves tempx by 10 (20 while boosting)
     * up to turn[no] and then back down to 0, and each turning point adds one to distance, so a
     * segment is worth 2 and all 23 segments 46. At top speed timer gains 8 a frame, so from 0 the
     * spend happens on frame 3 and then every second frame.
     */
    public void pathselection()
    {

	if(timer>=10)
	{
		timer=0;
		if(cycle)
		{
		    if(boost)tempx-=20;
		    else tempx-=10;
		}
		else
		{
		    if(boost)tempx+=20;
		    else tempx+=10;
		}
		// Top of the segment: start counting back, and reset any direction board that finished its
		// run (arrowcnt 13 or more), turning the boards on once dir1 has finished.
		if(tempx>=turn[no])
		{
		    cycle=true;
		    distance++;
		    midlet.op1.distance++;
                    if(sublevel>1)midlet.op2.distance++;
                    if(sublevel>2)midlet.op3.distance++;
		    if(midlet.dir1.arrowcnt >= 13){
			midlet.dir1.arrowcnt=0;
			midlet.dir1.arrowx=0;
			midlet.dir1.arrowy=0;
			midlet.dir1.arrow=Direction.arr1;
			midlet.dir1.visible=false;
		        turnboard=true;
		    }

		    if(turnboard){
			if(midlet.dir2.arrowcnt >= 13){
			    midlet.dir2.arrowcnt=0;
			    midlet.dir2.arrowx=0;
			    midlet.dir2.arrowy=0;
			    midlet.dir2.arrow=Direction.arr1;
			    midlet.dir2.visible=false;
			}

			if(midlet.dir3.arrowcnt >= 13){
			    midlet.dir3.arrowcnt=0;
			    midlet.dir3.arrowx=0;
			    midlet.dir3.arrowy=0;
			    midlet.dir3.arrow=Direction.arr1;
			    midlet.dir3.visible=false;
			}
			if(midlet.dir4.arrowcnt >= 13){
			    midlet.dir4.arrowcnt=0;
			    midlet.dir4.arrowx=0;
			    midlet.dir4.arrowy=0;
			    midlet.dir4.arrow=Direction.arr1;
			    midlet.dir4.visible=false;
			}

		    }
		}
		else if(tempx<=0)
		{
		    // The boards turn off only when all four have finished.
		    cycle=false;
		    distance++;
		    midlet.op1.distance++;
                    if(sublevel>1)midlet.op2.distance++;
                    if(sublevel>2)midlet.op3.distance++;
		    if(midlet.dir1.arrowcnt >= 13 && midlet.dir2.arrowcnt >= 13 && midlet.dir3.arrowcnt >= 13 && midlet.dir4.arrowcnt >= 13){

			turnboard=false;
		    }
		    tempx=0;
		    no++;

		    // After segment 22 the race ends; the win needs rank 1 as computed on the previous
		    // frame.
		    if(no>=23)
		    {
			    no=0;
			    distance=46;
			    tuncnt=0;
			    tunnel=false;
			    checked=true;
			    raceover=true;
			if(rank==1){
				    winner=true;
				}
		    }
		   // Checkpoint segments restart the tunnel animation and award 500; tunneldraw later adds
		   // 40 to countdown once per checkpoint, guarded by checked.
		   if((level==1 ||level==2)&&(no==3 || no==9 || no==17)||(level==3 && (no==4 ||no==10 || no ==17)) ){
			tuncnt=0;
			tunnel=false;
			checked=false;
                        cpscore +=500;
		    }
		    // Road shape for the new segment; roadx follows tempx up from 0 again.
		    path=track[no];
		}
	}
    }

    /**
     * Draws the road rows from the horizon down and lets each opponent draw at its row. In MIDP a
     * drawRect with height 1 covers two pixel rows, which is why curve rows step by 2 and the
     * straight paints its surface only on even rows. The full-width strip from roadstrip is the
     * road surface; the verge rectangles then cover everything outside the road edges.
     */
    public void roaddraw(Graphics g)
    {
	if(path==0)
	{
	    // Straight road: 217 rows (h-23), each of which also gives the opponents an opmotion call.
	    for(int i=0;i<h-23;i++)
	    {
		// speedflag swaps which rows get the lighter verge shade and which carry the lane
		// markings, so toggling it every frame or two makes the markings appear to move.
		if(!speedflag)
		{
		    // Rows outside these bands form one set and rows inside form the other; the bands
		    // widen down the screen, from 2 rows near the horizon to 14 near row 190, for
		    // perspective.
		    if(i!=0 && (i<2 || i>3) && (i<6 || i>8) && (i<12 || i>15) && (i<20 || i>24) && (i<30 || i>35) &&
		       (i<42 || i>48) && (i<56 || i>63) && (i<72 || i>80) && (i<90 || i>99) && (i<110 || i>120) &&
		       (i<132 || i>143) && (i<156 || i>168) && (i<181 || i>194)) {
			if(i%2 ==0){

                            // Each group of rows gets a strip shade from frame shifted by a fixed
                            // offset, so as frame counts down the shades step from group to group.
                            switch(i){
		                case 4:  case 10:  case 122: case 124:
			                case 126: case 128: case 130:{
                                        switch(frame){
				            case 1: roadstrip(g,2,i);    break;
				            case 2: roadstrip(g,3,i);    break;
				            case 3: roadstrip(g,4,i);    break;
				    	    case 4: roadstrip(g,5,i);    break;
				            case 5: roadstrip(g,1,i);    break;
    				        }
                                        break;
                                }

				case 16: case 18: case 26: case 28:
		    		case 144: case 146: case 148: case 150:
				case 152: case 154: {
                                        switch(frame){
				            case 1:roadstrip(g,3,i);     break;
                		            case 2:roadstrip(g,4,i);     break;
				    	    case 3:roadstrip(g,5,i);     break;
				            case 4:roadstrip(g,1,i);     break;
				    	    case 5:roadstrip(g,2,i);     break;
    				        }
                                        break;
                                }
				case 36: case 38: case 40: case 50: case 52: case 54:
				case 170: case 172: case 174: case 176: case 178:{
                                        switch(frame){
				            case 1:roadstrip(g,4,i);     break;
				    	    case 2:roadstrip(g,5,i);     break;
				            case 3:roadstrip(g,1,i);     break;
				            case 4:roadstrip(g,2,i);     break;
                        		    case 5:roadstrip(g,3,i);     break;
    				        }
                                        break;
                                }
				case 64: case 66: case 68: case 70: case 82: case 84: case 86:
				case 88: {
                                        switch(frame){
				           case 1:roadstrip(g,5,i);     break;
				    	   case 2:roadstrip(g,1,i);     break;
				           case 3:roadstrip(g,2,i);     break;
				           case 4:roadstrip(g,3,i);     break;
				           case 5:roadstrip(g,4,i);     break;
    				        }
                                        break;
                                }
				case 100:case 102: case 104: case 106: case 108: {
                                        switch(frame){
				           case 1:roadstrip(g,1,i);     break;
				           case 2:roadstrip(g,2,i);     break;
				           case 3:roadstrip(g,3,i);     break;
				           case 4:roadstrip(g,4,i);     break;
				           case 5:roadstrip(g,5,i);     break;
    				        }
                                        break;
                                }
			    }
			    if(sublevel==1)
		    	        g.setColor(91,60,63);
			    else if(sublevel==2)
			        g.setColor(220,196,160);
			    else if(sublevel==3)
			        g.setColor(64,64,64);
		    	    // Left verge from x 0 to the road's left edge, which moves left about 1.05 px
		    	    // per row. Example row 40, panx -30: width 160-40-45-30-2-1 = 42.
		    	    g.drawRect(0,roady+i,(w/2-i-roadw/2+panx-i/20-1),1);
		    	    // Right verge from the road's right edge: row 40, panx -30 gives x
		    	    // 160+40+45-30+2-3 = 214 and width 160-36-45+30-1 = 108, running past the
		    	    // screen edge.
		    	    g.drawRect((w/2+i+roadw/2+panx+2-(2*i/25)),roady+i,(w/2-(9*i/10)-roadw/2-panx-1),1);
			}
		    }
		    else
		    {
			if(i%2 ==0){

                            switch(i){
				case 0: case 2: case 110: case 112:
				case 114: case 116: case 118: case 120: {
                                        // frame 5 also draws strip 6, which keeps the current colour
                                        switch(frame){
				           case 1:roadstrip(g,1,i);     break;
				           case 2:roadstrip(g,2,i);     break;
				           case 3:roadstrip(g,3,i);     break;
				           case 4:roadstrip(g,4,i);     break;
				           case 5:roadstrip(g,5,i);
				           case 6:roadstrip(g,6,i);     break;
    				        }
                                        break;
                                }
				case 6: case 8: case 12: case 14: case 132:
				case 134: case 136: case 138: case 140: case 142: {
                                        switch(frame){
				            case 1:roadstrip(g,2,i);     break;
				            case 2:roadstrip(g,3,i);     break;
				            case 3:roadstrip(g,4,i);     break;
				            case 4:roadstrip(g,5,i);     break;
				            case 5:roadstrip(g,1,i);
				            case 6:roadstrip(g,6,i);     break;
    				        }
                                        break;
                                }
				case 20: case 22: case 24: case 30: case 32: case 34:
				case 156: case 158: case 160: case 162: case 164: case 166:
				case 168: {
                                        switch(frame){
				            case 1:roadstrip(g,3,i);     break;
                		            case 2:roadstrip(g,4,i);     break;
				    	    case 3:roadstrip(g,5,i);     break;
				            case 4:roadstrip(g,1,i);     break;
				    	    case 5:roadstrip(g,2,i);     break;
    				        }
                                        break;
                                }
				case 42: case 44: case 46: case 48: case 56: case 58: case 60: case 62:
				case 181: case 183: case 185: case 187: case 189: case 191: case 193: {
                                        switch(frame){
				            case 1:roadstrip(g,4,i);     break;
				    	    case 2:roadstrip(g,5,i);     break;
				            case 3:roadstrip(g,1,i);     break;
				            case 4:roadstrip(g,2,i);     break;
                        		    case 5:roadstrip(g,3,i);     break;
    				        }
                                        break;
                                }
				case 72: case 74: case 76: case 78: case 80:
				case 90: case 92: case 94: case 96: case 98: {
                                        switch(frame){
				           case 1:roadstrip(g,5,i);     break;
				    	   case 2:roadstrip(g,1,i);     break;
				           case 3:roadstrip(g,2,i);     break;
				           case 4:roadstrip(g,3,i);     break;
				           case 5:roadstrip(g,4,i);     break;
    				        }
                                        break;
                                }
			    }
			    if(sublevel==1)
		    	        g.setColor(72,41,44);
			    else if(sublevel==2)
			        g.setColor(184,156,113);
			    else if(sublevel==3)
			        g.setColor(97,97,97);
		    	    g.drawRect(0,roady+i,(w/2-i-roadw/2+panx-i/20-1),1);
		    	    g.drawRect((w/2+roadw/2+panx+i+1),roady+i,(w/2-(9*i/10)-roadw/2-panx-1),1);
			}

                    		    // Marking shade brightens toward the bike: rows up to 46, up to
                    		    // 92, then white.
                    		    if(i<=(46))
                                        g.setColor(153,153,153);
                                    else if(i<=(46*2))
                                        g.setColor(204,204,204);
                                    else
                                        g.setColor(0xffffff);

					// Marking width grows one pixel per 50 rows. Example row 100 with panx -30:
					// wid 3, and the centre line sits at (320-60-15-1)/2 = 122.
					int wid = 1+i/50;

                                    //left island
					g.drawRect((w/2-roadw/2+panx)-21*i/20-1,roady+i,wid+1,1);
                                    //hori line
					g.drawRect(((w+(2*panx)-3*i/20-1)/2),roady+i,wid,1);
                                    //right island
					g.drawRect((w/2+(i)+roadw/2+panx-(i/10)),roady+i,wid+1,1);
		    }
		}
		else if(speedflag)
		{
		    if(i!=0 && (i<2 || i>3) && (i<6 || i>8) && (i<12 || i>15) && (i<20 || i>24) && (i<30 || i>35) &&
		       (i<42 || i>48) && (i<56 || i>63) && (i<72 || i>80) && (i<90 || i>99) && (i<110 || i>120) &&
		       (i<132 || i>143) && (i<156 || i>168) && (i<181 || i>194)) {

			if(i%2 ==0){

                            switch(i){
		                case 4:case 10:case 122:
			        case 124: case 126:case 128:
			        case 130:{
                                        switch(frame){
				            case 1:roadstrip(g,2,i);     break;
				            case 2:roadstrip(g,3,i);     break;
				            case 3:roadstrip(g,4,i);     break;
				            case 4:roadstrip(g,5,i);     break;
				            case 5:roadstrip(g,1,i);     break;
    				        }
                                        break;
                                }

				case 16:
				case 18:
				case 26:
				case 28:
		    		case 144:
				case 146:
				case 148:
				case 150:
				case 152:
				case 154:
						{
                                        switch(frame){
				            case 1:roadstrip(g,3,i);     break;
                		            case 2:roadstrip(g,4,i);     break;
				    	    case 3:roadstrip(g,5,i);     break;
				            case 4:roadstrip(g,1,i);     break;
				    	    case 5:roadstrip(g,2,i);     break;
    				        }
                                        break;
                                }

				case 36: case 38: case 40: case 50: case 52: case 54:
				case 170: case 172: case 174: case 176: case 178:{
                                        switch(frame){
				            case 1:roadstrip(g,4,i);     break;
				    	    case 2:roadstrip(g,5,i);     break;
				            case 3:roadstrip(g,1,i);     break;
				            case 4:roadstrip(g,2,i);     break;
                        		    case 5:roadstrip(g,3,i);     break;
    				        }
                                        break;
                                }
				case 64: case 66: case 68: case 70: case 82: case 84: case 86:
				case 88: {
                                        switch(frame){
				           case 1:roadstrip(g,5,i);     break;
				    	   case 2:roadstrip(g,1,i);     break;
				           case 3:roadstrip(g,2,i);     break;
				           case 4:roadstrip(g,3,i);     break;
				           case 5:roadstrip(g,4,i);     break;
    				        }
                                        break;
                                }
				case 100:case 102: case 104: case 106: case 108: {
                                        switch(frame){
				           case 1:roadstrip(g,1,i);     break;
				           case 2:roadstrip(g,2,i);     break;
				           case 3:roadstrip(g,3,i);     break;
				           case 4:roadstrip(g,4,i);     break;
				           case 5:roadstrip(g,5,i);     break;
    				        }
                                        break;
                                }
			}
                        if(sublevel==1)
		     	    g.setColor(72,41,44);
			else if(sublevel==2)
			    g.setColor(184,156,113);
			else if(sublevel==3)
			    g.setColor(97,97,97);
		    	g.drawRect(0,roady+i,(w/2-i-roadw/2+panx-i/20-1),1);
		    	g.drawRect((w/2+i+roadw/2+panx+2-(2*i/25)),roady+i,(w/2-(9*i/10)-roadw/2-panx-1),1);


                    		    if(i<=(46))
                                        g.setColor(153,153,153);
                                    else if(i<=(46*2))
                                        g.setColor(204,204,204);
                                    else
                                        g.setColor(0xffffff);

					int wid = 1+i/50;

                                    //left island
					g.drawRect((w/2-roadw/2+panx)-21*i/20-1,roady+i,wid+1,1);
                                    //hori line
					g.drawRect(((w+(2*panx)-3*i/20-1)/2),roady+i,wid,1);
                                    //right island
					g.drawRect((w/2+(i)+roadw/2+panx-(i/10)),roady+i,wid+1,1);
			}
		    }
		    else if(i%2 ==0)
		    {
                            switch(i){
				case 0: case 2: case 110: case 112:
				case 114: case 116: case 118: case 120: {
                                        // frame 5 also draws strip 6, which keeps the current colour
                                        switch(frame){
				           case 1:roadstrip(g,1,i);     break;
				           case 2:roadstrip(g,2,i);     break;
				           case 3:roadstrip(g,3,i);     break;
				           case 4:roadstrip(g,4,i);     break;
				           case 5:roadstrip(g,5,i);
				           case 6:roadstrip(g,6,i);     break;
    				        }
                                        break;
                                }
				case 6: case 8: case 12: case 14: case 132:
				case 134: case 136: case 138: case 140: case 142: {
                                        switch(frame){
				            case 1:roadstrip(g,2,i);     break;
				            case 2:roadstrip(g,3,i);     break;
				            case 3:roadstrip(g,4,i);     break;
				            case 4:roadstrip(g,5,i);     break;
				            case 5:roadstrip(g,1,i);
				            case 6:roadstrip(g,6,i);     break;
    				        }
                                        break;
                                }
				case 20: case 22: case 24: case 30: case 32: case 34:
				case 156: case 158: case 160: case 162: case 164: case 166:
				case 168: {
                                        switch(frame){
				            case 1:roadstrip(g,3,i);     break;
                		            case 2:roadstrip(g,4,i);     break;
				    	    case 3:roadstrip(g,5,i);     break;
				            case 4:roadstrip(g,1,i);     break;
				    	    case 5:roadstrip(g,2,i);     break;
    				        }
                                        break;
                                }
				case 42: case 44: case 46: case 48: case 56: case 58: case 60: case 62:
				case 181: case 183: case 185: case 187: case 189: case 191: case 193: {
                                        switch(frame){
				            case 1:roadstrip(g,4,i);     break;
				    	    case 2:roadstrip(g,5,i);     break;
				            case 3:roadstrip(g,1,i);     break;
				            case 4:roadstrip(g,2,i);     break;
                        		    case 5:roadstrip(g,3,i);     break;
    				        }
                                        break;
                                }
				case 72: case 74: case 76: case 78: case 80:
				case 90: case 92: case 94: case 96: case 98: {
                                        switch(frame){
				           case 1:roadstrip(g,5,i);     break;
				    	   case 2:roadstrip(g,1,i);     break;
				           case 3:roadstrip(g,2,i);     break;
				           case 4:roadstrip(g,3,i);     break;
				           case 5:roadstrip(g,4,i);     break;
    				        }
                                        break;
                                }
			    }
			    if(sublevel==1)
		    	        g.setColor(91,60,63);
			    else if(sublevel==2)
			        g.setColor(220,196,160);
			    else if(sublevel==3)
			        g.setColor(64,64,64);
		    	    g.drawRect(0,roady+i,(w/2-i-roadw/2+panx-i/20-1),1);
		    	    g.drawRect((w/2+roadw/2+panx+i+1),roady+i,(w/2-(9*i/10)-roadw/2-panx-1),1);
		    }
		}

		// Opponents get every row so they can draw at their own depth between road rows.
		midlet.op1.opmotion(g,i);
                if(sublevel>1)
	        midlet.op2.opmotion(g,i);
                if(sublevel>2)
		midlet.op3.opmotion(g,i);
	    }
	}
	else
	{
	    // Curved road: rows step by 2. Edges shift by roadx+turnx for path 1 and by turnx-roadx
	    // for path 2, and roadx is halved at fixed rows further down, so the shift is largest at
	    // the horizon and shrinks toward the bike.
	    for(int i=0;i<h-23;i+=2)
	    {
		if(!speedflag)
		{
		    if(i!=0 && (i<2 || i>3) && (i<6 || i>8) && (i<12 || i>15) && (i<20 || i>24) && (i<30 || i>35) &&
		       (i<42 || i>48) && (i<56 || i>63) && (i<72 || i>80) && (i<90 || i>99) && (i<110 || i>120) &&
		       (i<132 || i>143) && (i<156 || i>168) && (i<181 || i>194)) {

                            switch(i){
		                case 4: case 10: case 122:
			        case 124: case 126: case 128:
			        case 130:{
                                        switch(frame){
				            case 1:roadstrip(g,2,i);     break;
				            case 2:roadstrip(g,3,i);     break;
				            case 3:roadstrip(g,4,i);     break;
				            case 4:roadstrip(g,5,i);     break;
				            case 5:roadstrip(g,1,i);     break;
    				        }
                                        break;
                                }

				case 16: case 18: case 26: case 28:
		    		case 144: case 146: case 148: case 150:
				case 152: case 154: {
                                        switch(frame){
				            case 1:roadstrip(g,3,i);     break;
                		            case 2:roadstrip(g,4,i);     break;
				    	    case 3:roadstrip(g,5,i);     break;
				            case 4:roadstrip(g,1,i);     break;
				    	    case 5:roadstrip(g,2,i);     break;
    				        }
                                        break;
                                }
				case 36: case 38: case 40: case 50: case 52: case 54:
				case 170: case 172: case 174: case 176: case 178:{
                                        switch(frame){
				            case 1:roadstrip(g,4,i);     break;
				    	    case 2:roadstrip(g,5,i);     break;
				            case 3:roadstrip(g,1,i);     break;
				            case 4:roadstrip(g,2,i);     break;
                        		    case 5:roadstrip(g,3,i);     break;
    				        }
                                        break;
                                }
				case 64: case 66: case 68: case 70: case 82: case 84: case 86:
				case 88: {
                                        switch(frame){
				           case 1:roadstrip(g,5,i);     break;
				    	   case 2:roadstrip(g,1,i);     break;
				           case 3:roadstrip(g,2,i);     break;
				           case 4:roadstrip(g,3,i);     break;
				           case 5:roadstrip(g,4,i);     break;
    				        }
                                        break;
                                }
				case 100:case 102: case 104: case 106: case 108: {
                                        switch(frame){
				           case 1:roadstrip(g,1,i);     break;
				           case 2:roadstrip(g,2,i);     break;
				           case 3:roadstrip(g,3,i);     break;
				           case 4:roadstrip(g,4,i);     break;
				           case 5:roadstrip(g,5,i);     break;
    				        }
                                        break;
                                }
			}
			if(sublevel==1)
		    	    g.setColor(91,60,63);
			else if(sublevel==2)
			    g.setColor(220,196,160);
			else if(sublevel==3)
		    	    g.setColor(64,64,64);
                        if(path==1){
                            g.drawRect(0,roady+i,(w/2-i-roadw/2+roadx+turnx+panx-i/20-1),1);
                            g.drawRect((w/2+roadw/2+roadx+turnx+panx+(97*i/100)+2),roady+i,(w/2-roadw/2-roadx-turnx-panx-97*i/100-2),1);
                        }
			else if(path==2){
                            g.drawRect(0,roady+i,(w/2-i-roadw/2-roadx+turnx+panx-i/20-1),1);
                            g.drawRect((w/2+roadw/2-roadx+turnx+panx+(97*i/100)+2),roady+i,(w/2-roadw/2+roadx-turnx-panx-97*i/100-2),1);
                        }
		    }
		    else
		    {
                            switch(i){
				case 0: case 2: case 110: case 112:
				case 114: case 116: case 118: case 120: {
                                        switch(frame){
				           case 1:roadstrip(g,1,i);     break;
				           case 2:roadstrip(g,2,i);     break;
				           case 3:roadstrip(g,3,i);     break;
				           case 4:roadstrip(g,4,i);     break;
				           case 5:roadstrip(g,5,i);     break;
    				        }
                                        break;
                                }
				case 6: case 8: case 12: case 14: case 132:
				case 134: case 136: case 138: case 140: case 142: {
                                        switch(frame){
				            case 1:roadstrip(g,2,i);     break;
				            case 2:roadstrip(g,3,i);     break;
				            case 3:roadstrip(g,4,i);     break;
				            case 4:roadstrip(g,5,i);     break;
				            case 5:roadstrip(g,1,i);     break;
    				        }
                                        break;
                                }
				case 20: case 22: case 24: case 30: case 32: case 34:
				case 156: case 158: case 160: case 162: case 164: case 166:
				case 168: {
                                        switch(frame){
				            case 1:roadstrip(g,3,i);     break;
                		            case 2:roadstrip(g,4,i);     break;
				    	    case 3:roadstrip(g,5,i);     break;
				            case 4:roadstrip(g,1,i);     break;
				    	    case 5:roadstrip(g,2,i);     break;
    				        }
                                        break;
                                }
				case 42: case 44: case 46: case 48: case 56: case 58: case 60: case 62:
				case 181: case 183: case 185: case 187: case 189: case 191: case 193: {
                                        switch(frame){
				            case 1:roadstrip(g,4,i);     break;
				    	    case 2:roadstrip(g,5,i);     break;
				            case 3:roadstrip(g,1,i);     break;
				            case 4:roadstrip(g,2,i);     break;
                        		    case 5:roadstrip(g,3,i);     break;
    				        }
                                        break;
                                }
				case 72: case 74: case 76: case 78: case 80:
				case 90: case 92: case 94: case 96: case 98: {
                                        switch(frame){
				           case 1:roadstrip(g,5,i);     break;
				    	   case 2:roadstrip(g,1,i);     break;
				           case 3:roadstrip(g,2,i);     break;
				           case 4:roadstrip(g,3,i);     break;
				           case 5:roadstrip(g,4,i);     break;
    				        }
                                        break;
                                }
			    }
			if(sublevel==1)
		    	    g.setColor(72,41,44);
			else if(sublevel==2)
			    g.setColor(184,156,113);
			else if(sublevel==3)
		    	    g.setColor(97,97,97);
                         if(path==1){
           	             g.drawRect(0,roady+i,(w/2-i-roadw/2+roadx+turnx+panx-i/20-1),1);
                             g.drawRect((w/2+roadw/2+roadx+turnx+panx+(97*i/100)+2),roady+i,(w/2-roadw/2-roadx-turnx-panx-97*i/100-2),1);

                    		    if(i<=(46))
                                        g.setColor(153,153,153);
                                    else if(i<=(46*2))
                                        g.setColor(204,204,204);
                                    else
                                        g.setColor(0xffffff);

					int wid = 1+i/50;

                                    //left island
					g.drawRect((w/2-i-roadw/2+roadx+turnx+panx-i/20-1),roady+i,wid+1,1);
                                    //hori line
					g.drawRect(((w+(2*roadx)+(2*turnx)+(2*panx)-3*i/20-1)/2),roady+i,wid,1);
                                    //right island
					g.drawRect((w/2+(i)+roadw/2+roadx+turnx+panx-(i/10)),roady+i,wid+1,1);
                                    }
			else if(path==2){
                            g.drawRect(0,roady+i,(w/2-i-roadw/2-roadx+turnx+panx-i/20-1),1);
                            g.drawRect((w/2+roadw/2-roadx+turnx+panx+(97*i/100)+2),roady+i,(w/2-roadw/2+roadx-turnx-panx-97*i/100-2),1);

                    		    if(i<=(46))
                                        g.setColor(153,153,153);
                                    else if(i<=(46*2))
                                        g.setColor(204,204,204);
                                    else
                                        g.setColor(0xffffff);

					int wid = 1+i/50;

                                    //left island
					g.drawRect((w/2-i-roadw/2-roadx+turnx+panx-i/20-1),roady+i,wid+1,1);
                                    //hori line
					g.drawRect(((w-(2*roadx)+(2*turnx)+(2*panx)-3*i/20-1)/2),roady+i,wid,1);
                                    //right island
					g.drawRect((w/2+(i)+roadw/2-roadx+turnx+panx-(i/10)),roady+i,wid+1,1);
                            }
		    }
		}
		else if(i!=0 && (i<2 || i>3) && (i<6 || i>8) && (i<12 || i>15) && (i<20 || i>24) && (i<30 || i>35) &&
		       (i<42 || i>48) && (i<56 || i>63) && (i<72 || i>80) && (i<90 || i>99) && (i<110 || i>120) &&
		       (i<132 || i>143))
		{
                    switch(i){
		        case 4: case 10:  case 122:
			case 124: case 126: case 128:
			case 130:{
                                switch(frame){
				    case 1:roadstrip(g,2,i);     break;
				    case 2:roadstrip(g,3,i);     break;
				    case 3:roadstrip(g,4,i);     break;
				    case 4:roadstrip(g,5,i);     break;
				    case 5:roadstrip(g,1,i);     break;
    				}
                                break;
                        }

			case 16: case 18: case 26: case 28:
		        case 144: case 146: case 148: case 150:
			case 152: case 154:{
                                switch(frame){
				    case 1:roadstrip(g,3,i);     break;
                		    case 2:roadstrip(g,4,i);     break;
				    case 3:roadstrip(g,5,i);     break;
				    case 4:roadstrip(g,1,i);     break;
				    case 5:roadstrip(g,2,i);     break;
    				}
                                break;
                        }
			case 36: case 38: case 40: case 50: case 52: case 54:
			case 170: case 172: case 174: case 176: case 178:{
                                switch(frame){
				    case 1:roadstrip(g,4,i);     break;
				    case 2:roadstrip(g,5,i);     break;
				    case 3:roadstrip(g,1,i);     break;
				    case 4:roadstrip(g,2,i);     break;
                        	    case 5:roadstrip(g,3,i);     break;
    				}
                                break;
                        }
			case 64: case 66: case 68: case 70: case 82: case 84:
			case 86: case 88: {
                                switch(frame){
				    case 1:roadstrip(g,5,i);     break;
				    case 2:roadstrip(g,1,i);     break;
				    case 3:roadstrip(g,2,i);     break;
				    case 4:roadstrip(g,3,i);     break;
				    case 5:roadstrip(g,4,i);     break;
    				}
                                break;
                        }
			case 100:case 102: case 104: case 106: case 108: {
                                switch(frame){
				    case 1:roadstrip(g,1,i);     break;
				    case 2:roadstrip(g,2,i);     break;
				    case 3:roadstrip(g,3,i);     break;
				    case 4:roadstrip(g,4,i);     break;
				    case 5:roadstrip(g,5,i);     break;
    				}
                                break;
                        }
			}
			if(sublevel==1)
		    	    g.setColor(72,41,44);
			else if(sublevel==2)
			    g.setColor(184,156,113);
			else if(sublevel==3)
		    	    g.setColor(97,97,97);
                         if(path==1){
           	             g.drawRect(0,roady+i,(w/2-i-roadw/2+roadx+turnx+panx-i/20-1),1);
                             g.drawRect((w/2+roadw/2+roadx+turnx+panx+(97*i/100)+2),roady+i,(w/2-roadw/2-roadx-turnx-panx-97*i/100-2),1);

                    		    if(i<=(46))
                                        g.setColor(153,153,153);
                                    else if(i<=(46*2))
                                        g.setColor(204,204,204);
                                    else
                                        g.setColor(0xffffff);

					int wid = 1+i/50;

                                    //left island
					g.drawRect((w/2-i-roadw/2+roadx+turnx+panx-i/20-1),roady+i,wid+1,1);
                                    //hori line
					g.drawRect(((w+(2*roadx)+(2*turnx)+(2*panx)-3*i/20-1)/2),roady+i,wid,1);
                                    //right island
					g.drawRect((w/2+(i)+roadw/2+roadx+turnx+panx-(i/10)),roady+i,wid+1,1);
                                    }
			else if(path==2){
                            g.drawRect(0,roady+i,(w/2-i-roadw/2-roadx+turnx+panx-i/20-1),1);
                            g.drawRect((w/2+roadw/2-roadx+turnx+panx+(97*i/100)+2),roady+i,(w/2-roadw/2+roadx-turnx-panx-97*i/100-2),1);

                    		    if(i<=(46))
                                        g.setColor(153,153,153);
                                    else if(i<=(46*2))
                                        g.setColor(204,204,204);
                                    else
                                        g.setColor(0xffffff);

					int wid = 1+i/50;

                                    //left island
					g.drawRect((w/2-i-roadw/2-roadx+turnx+panx-i/20-1),roady+i,wid+1,1);
                                    //hori line
					g.drawRect(((w-(2*roadx)+(2*turnx)+(2*panx)-3*i/20-1)/2),roady+i,wid,1);
                                    //right island
					g.drawRect((w/2+(i)+roadw/2-roadx+turnx+panx-(i/10)),roady+i,wid+1,1);
                            }
		}
		else
		{
                    switch(i){
			case 0: case 2: case 110: case 112:
			case 114: case 116: case 118: case 120: {
                                switch(frame){
				    case 1:roadstrip(g,1,i);     break;
				    case 2:roadstrip(g,2,i);     break;
				    case 3:roadstrip(g,3,i);     break;
				    case 4:roadstrip(g,4,i);     break;
				    case 5:roadstrip(g,5,i);     break;
    				}
                                break;
                        }
			case 6: case 8: case 12: case 14: case 132:
			case 134: case 136: case 138: case 140: case 142: {
                                switch(frame){
				    case 1:roadstrip(g,2,i);     break;
				    case 2:roadstrip(g,3,i);     break;
				    case 3:roadstrip(g,4,i);     break;
				    case 4:roadstrip(g,5,i);     break;
				    case 5:roadstrip(g,1,i);     break;
    				}
                                break;
                        }
			case 20: case 22: case 24: case 30: case 32: case 34:
			case 156: case 158: case 160: case 162: case 164: case 166:
			case 168: {
                                switch(frame){
				    case 1:roadstrip(g,3,i);     break;
                		    case 2:roadstrip(g,4,i);     break;
				    case 3:roadstrip(g,5,i);     break;
				    case 4:roadstrip(g,1,i);     break;
				    case 5:roadstrip(g,2,i);     break;
    				}
                                break;
                        }
			case 42: case 44: case 46: case 48: case 56: case 58: case 60: case 62:
			case 181: case 183: case 185: case 187: case 189: case 191: case 193: {
                                switch(frame){
				    case 1:roadstrip(g,4,i);     break;
				    case 2:roadstrip(g,5,i);     break;
				    case 3:roadstrip(g,1,i);     break;
				    case 4:roadstrip(g,2,i);     break;
                        	    case 5:roadstrip(g,3,i);     break;
    				}
                                break;
                        }
			case 72: case 74: case 76: case 78: case 80:
			case 90: case 92: case 94: case 96: case 98: {
                                switch(frame){
				    case 1:roadstrip(g,5,i);     break;
				    case 2:roadstrip(g,1,i);     break;
				    case 3:roadstrip(g,2,i);     break;
				    case 4:roadstrip(g,3,i);     break;
				    case 5:roadstrip(g,4,i);     break;
    				}
                                break;
                        }
		    }
			if(sublevel==1)
		    	    g.setColor(91,60,63);
			else if(sublevel==2)
			    g.setColor(220,196,160);
			else if(sublevel==3)
		    	    g.setColor(64,64,64);
                        if(path==1){
                            g.drawRect(0,roady+i,(w/2-i-roadw/2+roadx+turnx+panx-i/20-1),1);
                            g.drawRect((w/2+roadw/2+roadx+turnx+panx+(97*i/100)+2),roady+i,(w/2-roadw/2-roadx-turnx-panx-97*i/100-2),1);
                        }
			else if(path==2){
                            g.drawRect(0,roady+i,(w/2-i-roadw/2-roadx+turnx+panx-i/20-1),1);
                            g.drawRect((w/2+roadw/2-roadx+turnx+panx+(97*i/100)+2),roady+i,(w/2-roadw/2+roadx-turnx-panx-97*i/100-2),1);
                        }
		}
			// The tunnel is offered every row so tunneldraw can draw it at its own depth; path 2
			// mirrors the shift.
			if(path==1)tunneldraw(g,roadx,i);
			else if(path==2)tunneldraw(g,-roadx,i);
				midlet.op1.opmotion(g,i);
                if(sublevel>1)
		        midlet.op2.opmotion(g,i);
                if(sublevel>2)
				midlet.op3.opmotion(g,i);

		// Curves push the road under the bike by 7 px of panx a frame (path 1 adds, path 2
		// subtracts) unless the bike is already off that side, so the player has to steer against
		// it.
		if(i==0 && !raceover)
		{
		    if(path==1 && !offroad1)
			panx+=7;
		    else if(path==2 && !offroad2)
			panx-=7;
		}

		// At these rows roadx is halved until it reaches 0, recording the row as pos; from then
		// turnx steps -1 per listed row until its size passes limit/2, then steps back +1. Example
		// tempx 100: roadx goes 50, 25, 12, 6, 3, 1, 0 at row 22 (pos 7, limit 10), then turnx is
		// -1 at row 28 down to -6 at row 78, and back up to -2 by row 136.
		if(i==0 || i==2 || i==4 || i==6 || i==10 || i==16 || i==22 || i==28 || i==36 || i==46 || i==56 || i==66 || i==78 || i==92 || i==106
		   || i==120 || i==136)
		{
		    if(!turn1)
		    {
			roadx/=2;
			switch(i)
			{
			    case 0:pos=1;break;
			    case 2:pos=2;break;
			    case 4:pos=3;break;
			    case 6:pos=4;break;
			    case 10:pos=5;break;
			    case 16:pos=6;break;
			    case 22:pos=7;break;
			    case 28:pos=8;break;
			    case 36:pos=9;break;
			    case 46:pos=10;break;
			    case 56:pos=11;break;
			    case 66:pos=12;break;
			    case 78:pos=13;break;
			    case 92:pos=14;break;
			    case 106:pos=15;break;
			    case 120:pos=16;break;
			    case 136:pos=17;break;
			    case 154:pos=18;break;
			    case 172:pos=19;break;
			    case 192:pos=20;break;
			}
		    }
		    if(turn1)
		    {
			if(Math.abs(turnx) <= limit/2 && !turn2)
			    turnx--;
			else
			{
			    turnx++;
			    turn2=true;
			}
		    }
		    else if(roadx==0)
		    {
			turn1=true;
			limit=17-pos;
		    }
		}
	    }
	}
    }

    /**
     * Sets the surface shade for strips 1..5 (1 and 5 darkest, 3 lightest, the same on every
     * level) and draws a full-width row; strip 6 or any other value leaves the current colour.
     */
    public void roadstrip(Graphics g,int strip,int y)
    {

	switch(level)
	{
	    case 1:switch(strip)
		   {
		       case 1:
		       case 5:g.setColor(46,45,65);     break;
		       case 2:
		       case 4:g.setColor(49,48,68);     break;
		       case 3:g.setColor(52,51,71);     break;
		   }
		   break;
	    case 2:switch(strip)
		   {
		       case 1:
		       case 5:g.setColor(46,45,65);     break;
		       case 2:
		       case 4:g.setColor(49,48,68);     break;
		       case 3:g.setColor(52,51,71);     break;
		   }
		   break;
	    case 3:switch(strip)
		   {
		       case 1:
		       case 5:g.setColor(46,45,65);     break;
		       case 2:
		       case 4:g.setColor(49,48,68);     break;
		       case 3:g.setColor(52,51,71);     break;
		   }
		   break;
	}

	g.drawRect(0,roady+y,w,1);
    }

    /**
     * Draws the checkpoint tunnel and banner at the stage given by tuncnt, nine stages two units
     * apart, each larger and higher than the last. Nothing draws while tunnel is true. Every
     * tunnel image is shifted 40 px right, while the banners are centred on the road without that
     * shift.
     */
    public void tunneldraw(Graphics g,int shiftX,int row)
    {

	int shift=40;
        if(!tunnel){
	// Straight road: draw the current stage directly, with stages at tuncnt < 2, < 4 and so on up
	// to < 20; above that nothing shows until tuncnt reaches 38.
	if(path==0){
	if(tuncnt<2){g.drawImage(tun9,(66+panx+shiftX+turnx+shift),roady-16,g.TOP|g.LEFT);
	}else if(tuncnt<4) {g.drawImage(tun8,(59+panx+shiftX+turnx+shift),(roady-16),g.TOP|g.LEFT);
			    g.drawImage(cp1,w/2+panx+shiftX+turnx,roady-16,g.TOP|g.HCENTER);
	}else if(tuncnt<6){g.drawImage(tun7,(53+panx+shiftX+turnx+shift),(roady-16),g.TOP|g.LEFT);
			    g.drawImage(cp2,w/2+panx+shiftX+turnx,roady-16,g.TOP|g.HCENTER);
	}else if(tuncnt<8){g.drawImage(tun6,(44+panx+shiftX+turnx+shift),(roady-16),g.TOP|g.LEFT);
			    g.drawImage(cp3,w/2+panx+shiftX+turnx,roady-16,g.TOP|g.HCENTER);
	}else if(tuncnt<10){g.drawImage(tun5,(33+panx+shiftX+turnx+shift),(roady-25),g.TOP|g.LEFT);
			     g.drawImage(cp4,w/2+panx+shiftX+turnx,roady-25,g.TOP|g.HCENTER);
	}else if(tuncnt<12){g.drawImage(tun4,(21+panx+shiftX+turnx+shift),(roady-33),g.TOP|g.LEFT);
			     g.drawImage(cp5,w/2+panx+shiftX+turnx,roady-33,g.TOP|g.HCENTER);
	}else if(tuncnt<14){g.drawImage(tun3,(11+panx+shiftX+turnx+shift),(roady-40),g.TOP|g.LEFT);
			     g.drawImage(cp6,w/2+panx+shiftX+turnx,roady-40,g.TOP|g.HCENTER);
	}else if(tuncnt<16){g.drawImage(tun2,(-15+panx+shiftX+turnx+shift),(roady-50),g.TOP|g.LEFT);
			     g.drawImage(cp7,w/2+panx+shiftX+turnx,roady-50,g.TOP|g.HCENTER);
	}else if(tuncnt<18){
		// Reaching the last two stages adds 40 ticks to countdown once per checkpoint, guarded by
		// checked; after the race ends without a win, these stages set brake.
		if(!raceover && !checked)
		{
		    countdown+=40;
		    checked=true;
		}
		if(raceover && !winner){
		    brake=true;
		}
			    g.drawImage(tun1,(-28+panx+shiftX+turnx+shift),(roady-65),g.TOP|g.LEFT);
			    g.drawImage(cp8,w/2+panx+shiftX+turnx,roady-65,g.TOP|g.HCENTER);
	}else if(tuncnt<20){
	    if(!raceover && !checked)
		{
		    countdown+=40;
		    checked=true;
		}
	    if(raceover && !winner){
		    brake=true;
	    }
			    g.drawImage(tun10,(-42+panx+shiftX+turnx+shift),(roady-80),g.TOP|g.LEFT);
			    g.drawImage(cp9,w/2+panx+shiftX+turnx,roady-80,g.TOP|g.HCENTER);
	}


    }
    else{
    // Curves: each stage draws only when roaddraw reaches its row (2, 6, 12, 18, 26, 36, 50, 64,
    // 72, 80), so road rows drawn after it paint over any part lying on them. Stage ranges here
    // include their upper bound, so tuncnt 2 shows tun9 on a curve but tun8 on the straight.
    if((row==2) && (tuncnt<=2)){g.drawImage(tun9,(66+panx+shiftX+turnx+shift),roady,g.TOP|g.LEFT);
    }else if((row==6) && (tuncnt>2) && (tuncnt <=4)){ g.drawImage(tun8,(59+panx+shiftX+turnx+shift),(roady-5),g.TOP|g.LEFT);
			    g.drawImage(cp1,w/2+panx+shiftX+turnx,roady-5,g.TOP|g.HCENTER);
    }else if((row==12) && (tuncnt>4) && (tuncnt <=6)){g.drawImage(tun7,(53+panx+shiftX+turnx+shift),(roady-10),g.TOP|g.LEFT);
			    g.drawImage(cp2,w/2+panx+shiftX+turnx,roady-10,g.TOP|g.HCENTER);
    }else if((row==18) && (tuncnt>6) && (tuncnt <=8)){g.drawImage(tun6,(44+panx+shiftX+turnx+shift),(roady-15),g.TOP|g.LEFT);
			    g.drawImage(cp3,w/2+panx+shiftX+turnx,roady-15,g.TOP|g.HCENTER);
    }else if((row==26) && (tuncnt>8) && (tuncnt <=10)){g.drawImage(tun5,(33+panx+shiftX+turnx+shift),(roady-25),g.TOP|g.LEFT);
			     g.drawImage(cp4,w/2+panx+shiftX+turnx,roady-25,g.TOP|g.HCENTER);
    }else if((row==36) && (tuncnt>10) && (tuncnt <=12)){g.drawImage(tun4,(21+panx+shiftX+turnx+shift),(roady-33),g.TOP|g.LEFT);
			     g.drawImage(cp5,w/2+panx+shiftX+turnx,roady-33,g.TOP|g.HCENTER);
    }else if((row==50) && (tuncnt>12) && (tuncnt <=14)){g.drawImage(tun3,(11+panx+shiftX+turnx+shift),(roady-40),g.TOP|g.LEFT);
			     g.drawImage(cp6,w/2+panx+shiftX+turnx,roady-40,g.TOP|g.HCENTER);
    }else if((row==64) && (tuncnt>14) && (tuncnt <=16)){g.drawImage(tun2,(-15+panx+shiftX+turnx+shift),(roady-50),g.TOP|g.LEFT);
			     g.drawImage(cp7,w/2+panx+shiftX+turnx,roady-50,g.TOP|g.HCENTER);
    }else if((row==72) && (tuncnt>16) && (tuncnt <=18)){
	if(!raceover && !checked)
	{
	    countdown+=40;
	    checked=true;
	}
			    g.drawImage(tun1,(-28+panx+shiftX+turnx+shift),(roady-65),g.TOP|g.LEFT);
			    g.drawImage(cp8,w/2+panx+shiftX+turnx,roady-65,g.TOP|g.HCENTER);
    }else if((row==80) && (tuncnt>18) && (tuncnt <=20)){
	if(!raceover && !checked)
	{
	    countdown+=40;
	    checked=true;
	}			    g.drawImage(tun10,(-42+panx+shiftX+turnx+shift),(roady-80),g.TOP|g.LEFT);
			    g.drawImage(cp9,w/2+panx+shiftX+turnx,roady-80,g.TOP|g.HCENTER);
    }
    }
    }
    }

    /**
     * Starts a pickup: random side, sel on, blockcnt 1. A block (sign 1) starts at block1 with
     * blevel 0, a nitro (sign 2) at nitro1.
     */
    public void blocknitrosel()
    {

	random=Math.abs(ran.nextInt()%2);

	if(random==0)
	{
	    blockdir="left";
	}
	else
	{
	    blockdir="right";
	}

	sel=true;
	blockcnt++;

	if(sign==1){
	    block=block1;
	    blevel=0;
	}
	else if(sign==2){
	    nitro=nitro1;
	}
	blockx=0;
	blocky=0;
    }

    /**
     * Moves the pickup through 16 steps: the bands below 4, 8, 10 and 16 swap to the next sprite
     * and speed up (2 and 4, 4 and 6, 5 and 7, 7 and 9 px per step sideways and down). For a block
     * each band also sets pw1, ph1 and blevel from 4 down to 1 for the hit test.
     */
    public void blocknitromotion()
    {

	// At 16 or more everything resets, sel clears so paint() can roll again, and sign becomes 3 so
	// paint() stops calling this; the collision code sets blockcnt to 25 to end a block at once.
	if(blockcnt>=16)
	{
		blockcnt=0;
		blockx=0;
		blocky=0;
		chid=0;
		block=block1;
		nitro=nitro1;
		nitrohit=false;
		sel=false;
		sign=3;
		blevel=0;

	}
	else if(boost && !blockhit){
	    blockcnt +=2;
	}else if (!blockhit || (blockhit && gc%2==0)) {
	    blockcnt++;
	}


	if(blockcnt<4)
	{
		if(sign==1){
		block=block1;
		px1=92;
		py1=5;
		pw1=7;
		ph1=3;
		blevel=4;
	}
	else if(sign==2)
	{
	    nitro=nitro1;

	}

	    if(blockdir=="left")blockx-=2;
	    else blockx+=2;
	    blocky+=4;
	}
	else if(blockcnt<8)
	{
		        if(sign==1){
            block=block2;
            px1=73;py1=4;pw1=15;ph1=4;blevel=3;
	}
	else if(sign==2)
	{
	    nitro=nitro2;

	}

	    if(blockdir=="left")blockx-=4;
	    else blockx+=4;
	    blocky+=6;
	}
	else if(blockcnt<10)
	{

	    if(sign==1){
            block=block3;
            px1=47;
            py1=3;
            pw1=20;
            ph1=5;
            blevel=2;
	}
	else if(sign==2)
	{
	    nitro=nitro3;
	}

	    if(blockdir=="left")blockx-=5;
	    else blockx+=5;
	    blocky+=7;
	}
	else if(blockcnt<16)
	{
		        if(sign==1){
            block=block4;
            px1=0;py1=0;pw1=40;ph1=10;blevel=1;
	}
	else if(sign==2)
	{
	    nitro=nitro4;

	}
	    if(blockdir=="left")blockx-=7;
	    else blockx+=7;
	    blocky+=9;
	}
    }

    public void blocknitrocoldet(Graphics g)
    {
	// Blocks can hit only on steps 7..16. The block box is at x 136+blockx+panx on the left or
	// 198+blockx+panx on the right, y roady+blocky+block height-36, size pw1-20 by ph1, tested
	// against the bike's sprite box; in the last band that is 20 by 10.
	if(sign==1)
	{
	    if(blockcnt>6 && blockcnt<17)
	    {
		if(!blockhit && blockdir=="left"){
		    blockhit=chkrect(g,w/2-player.getWidth()/2,h-player.getHeight()-25,player.getWidth(),player.getHeight(),86+blockx+panx+50,roady+blocky+block.getHeight()+4-40,pw1-20,ph1);
               }
		if(!blockhit && blockdir=="right")
		    blockhit=chkrect(g,w/2-player.getWidth()/2,h-player.getHeight()-25,player.getWidth(),player.getHeight(),148+blockx+panx+50,roady+blocky+block.getHeight()+4-40,pw1-20,ph1);
	    }
	    // A hit sends count to 32, the slow start of the speed stages, and ends the block on its
	    // next step by pushing blockcnt to 25.
	    if(blockhit)
	    {
		count=32;
		topspeedflag=false;
		System.out.println("BLOCK COLLIDED");
		blockcnt=25;

	    }
	}
	else if(sign==2)
	{
	    // Nitro can be taken on steps 3..17 with a 17x17 box on the left or 37x17 on the right;
	    // the first hit adds 100 to nitroscore, and nitrohit then stops further tests.
	    if(blockcnt>=3 && blockcnt<18)
	    {
		if(!nitrohit && blockdir=="left"){
			nitrohit=chkrect(g,w/2-player.getWidth()/2,h-player.getHeight()-25,player.getWidth(),player.getHeight(),86+blockx+panx+40,roady+blocky-20,17,17);
               if(nitrohit)nitroscore +=100;
                            }
		if(!nitrohit && blockdir=="right"){
		    nitrohit=chkrect(g,w/2-player.getWidth()/2,h-player.getHeight()-25,player.getWidth(),player.getHeight(),200+blockx+panx-10,roady+blocky-20,37,17);
               if(nitrohit)nitroscore +=100;

                }
	    }
	    // While nitrohit stays true this runs on each call, resetting boostcnt to 0 until the
	    // pickup's lifecycle ends.
	    if(nitrohit)
	    {
		System.out.println("NITRO COLLIDED");
		boostavail=true;
		boostcnt=0;
	    }
	}

    }

    public void blocknitrodraw(Graphics g)
    {

	// Blocks blink on odd frames during a hit. A taken nitro shows nitroanim 20 px higher; chid is
	// incremented before the draw, so from 0 the frames shown are 1 and then 2 held.
	if(sign==1){
	    if(!blockhit || (blockhit && gc%2==0)){
		if(blockdir=="left")
		    g.drawImage(block,86+blockx+panx,roady-11+blocky,g.TOP|g.LEFT);
		else
		    g.drawImage(block,142+blockx+panx,roady-11+blocky,g.TOP|g.LEFT);
	    }
	}else if(sign==2){
		    if(blockdir=="left"){
			if(nitrohit==true){
			chid++;
			if(chid>2){chid=2;}
			g.drawImage(nitroanim[chid],86+blockx+panx,roady-19+blocky-20,g.TOP|g.LEFT);
			}
			else{
			    g.drawImage(nitro,86+blockx+panx,roady-19+blocky,g.TOP|g.LEFT);}
		    }else{
			if(nitrohit==true){
			    chid++;
		    if(chid>2){chid=2;}
			g.drawImage(nitroanim[chid],142+blockx+panx,roady-19+blocky-20,g.TOP|g.LEFT);
					}
			else{
				g.drawImage(nitro,142+blockx+panx,roady-19+blocky,g.TOP|g.LEFT);}
		    	}
	}
    }
    /**
     * The nitro icon blinks on even frames while a boost is available and shows the inactive image
     * otherwise.
     */
    public void nitroanimation(Graphics g){
	if(boostavail && gc%2==0){
	        g.drawImage(unitnitro,35,h-20,g.TOP|g.LEFT);
	}else{
		g.drawImage(unitnitrodeactive,35,h-20,g.TOP|g.LEFT);
	}
    }
    /**
     * Draws flames and speed lines and times the boost. Flame positions are set only for p1, p3,
     * p5 and p7, per lean side, and flames are drawn on even frames for those sprites only;
     * paint()'s translate adds 112 to every y.
     */
    public void booster(Graphics g)
    {

	int bx1=0,by1=0,bx2=0,by2=0;

	if(player==p1){
	    bx1=68;
	    by1=146;
	    bx2=89;
	    by2=146;
	}
	else if(player==p3){
	    if (playercnt>0)
	    {
	    bx1=68;
	    by1=146;
	    bx2=90;
	    by2=152;
	    }
	    else{
	    bx1=68;
	    by1=154;
	    bx2=91;
	    by2=146;
	    }
	}
	else if(player==p5){
	    if (playercnt>0)
	    {
	    bx1=74;
	    by1=149;
	    bx2=95;
	    by2=157;
	    }
	    else{
	    bx1=74;
	    by1=157;
	    bx2=92;
	    by2=152;
	    }
	}
	else if(player==p7){
	    if (playercnt>0)
	    {
	    bx1=72;
	    by1=153;
	    bx2=89;
	    by2=159;
	    }
	    else{
	    bx1=68;
	    by1=159;
	    bx2=86;
	    by2=153;
	    }
	}
	if((gc%2==0)&&((player==p1)||(player==p3)||(player==p5)||(player==p7)))
	{
	    g.drawImage(boost1,bx1+32,by1,g.TOP|g.LEFT);
	    g.drawImage(boost1,bx2+32,by2,g.TOP|g.LEFT);
	}
	// boostcnt rises every 4th frame, so a boost lasts until boostcnt passes boosttimer (20),
	// about 84 frames, then boost and boostavail both clear.
	if(gc%4==0)
	    boostcnt++;
	if(boostcnt>boosttimer)
	{
	    boost=false;
	    boostavail=false;
	    boostcnt=0;
	}
	// Speed lines at top speed, drawn 40 px higher. Each moves 40 px right and 30 px down a frame;
	// when x reaches 320 or the line is hidden it restarts at (80, 30) with a new 0..2 roll, and
	// only 1 draws. From 80 it takes six frames (120 to 320) to restart.
	if(topspeedflag)
	{
	    int y=200;
	    g.setColor(0xffffff);
	    g.translate(0,-40);
	    if(slvisible[0]==1)
		g.drawLine(w/2,y/2-sly[0],w/2,y/4-sly[0]);
	    if(slvisible[2]==1)
		g.drawLine(w/2-slx[2],y/2,w/4-slx[2],y/2);
	    if(slvisible[3]==1)
		g.drawLine(w/2+slx[3],y/2,3*w/4+slx[3],y/2);
	    if(slvisible[4]==1)
		g.drawLine(w/2-slx[4],y/2-sly[4],w/4-slx[4],y/4-sly[4]);
	    if(slvisible[5]==1)
		g.drawLine(w/2-slx[5],y/2+sly[5],w/4-slx[5],3*y/4+sly[5]);
	    if(slvisible[6]==1)
		g.drawLine(w/2+slx[6],y/2+sly[6],3*w/4+slx[6],3*y/4+sly[6]);
	    if(slvisible[7]==1)
		g.drawLine(w/2+slx[7],y/2-sly[7],3*w/4+slx[7],y/4-sly[7]);
	    if(slvisible[8]==1)
		g.drawLine(5*w/8-slx[8],5*y/8+sly[8],3*w/8-slx[8],7*y/8+sly[8]);
	    if(slvisible[1]==1)
		g.drawLine(w/2+slx[1],5*y/8+sly[1],3*w/4+slx[1],7*y/8+sly[1]);
	    g.translate(0,40);
	    for(int i=0;i<9;i++)
	    {
		slx[i]+=w/8;
		sly[i]+=h/8;
		if(slx[i]>=w || slvisible[i]==0)
		{
			slx[i]=w/4;
			sly[i]=h/8;
			slvisible[i]=Math.abs(ran.nextInt()%3);
		}
	    }
	}
    }

    /**
     * Draws val digit by digit. The mode 1 is the countdown clock: it blinks on odd frames when
     * below 10 and ticks one second every 10 frames. Example: val=45 → 2 digits, j starts at 1, so
     * '5' goes at j=1 and '4' at j=0.
     */
    public void drawnumber(Graphics g,int val,int mode)
    {
	int j=0,digits=0,half,temp;

	temp=val;

	// && binds before ||, so mode 2 always draws.
	if(mode==1 && (countdown>=10 || (countdown <10 && countdown>0 && gc%2==0)) || mode==2)
	{
		// Counts digits: 45 gives 2. In mode 1, half-1 equals digits/2, the position index of the
		// units digit.
		while(val>9) { val /= 10; digits++; }

		digits++;

		half=digits/2;
		half++;

		if(mode==1) digits=half-1;

		val=temp;

		if(mode==1) j=digits;

		while(val > 9)
		{
		drawdigit(g,val % 10,j,mode);
		val /= 10;
		    if(mode==1)
			j--;
		    else if(mode==2)
			j++;
		}

		drawdigit(g,val,j,mode);
	}

	// Ticks on frames where gc is a multiple of 10, whether or not the digits were drawn this
	// frame.
	if(mode==1 && gc%10==0)countdown--;
    }

    /**
     * Digit x position is w/2 + j*19 - digitshift. Example: j=1, countdown 45: 160+19-5 = 174.
     * Below 10, digitshift=-13 moves the single digit right.
     */
    public void drawdigit(Graphics g,int digit, int j,int mode)
    {

	// The shift depends on countdown, not on the digit value passed in.
	if(countdown <=9)digitshift=-13;
	else digitshift=5;

	if(mode==1){
	switch(digit)
	{
	    case 0:g.drawImage(zero,w/2+j*19-digitshift,16,g.TOP|g.LEFT);    break;
	    case 1:g.drawImage(one,w/2+j*19-digitshift,16,g.TOP|g.LEFT);     break;
	    case 2:g.drawImage(two,w/2+j*19-digitshift,16,g.TOP|g.LEFT);    break;
	    case 3:g.drawImage(three,w/2+j*19-digitshift,16,g.TOP|g.LEFT);    break;
	    case 4:g.drawImage(four,w/2+j*19-digitshift,16,g.TOP|g.LEFT);     break;
	    case 5:g.drawImage(five,w/2+j*19-digitshift,16,g.TOP|g.LEFT);     break;
	    case 6:g.drawImage(six,w/2+j*19-digitshift,16,g.TOP|g.LEFT);      break;
	    case 7:g.drawImage(seven,w/2+j*19-digitshift,16,g.TOP|g.LEFT);    break;
	    case 8:g.drawImage(eight,w/2+j*19-digitshift,16,g.TOP|g.LEFT);    break;
	    case 9:g.drawImage(nine,w/2+j*19-digitshift,16,g.TOP|g.LEFT);    break;
	}
	}
    }

    /**
     * True when the span rectX..rectX+a fully contains x..x+b; paint() uses it for the off-road
     * tests.
     */
    public boolean colRect(Graphics g,int rectX,int x,int a,int b)
    {
	boolean hit=false;

	if(rectX<=x && rectX+a>=x+b) hit=true;

	return hit;
    }

    /**
     * One-axis overlap test: true when the span rectX..rectX+a contains x, x+b or the midpoint
     * x+b/2.
     */
    public boolean chkRect(Graphics g,int rectX,int a,int x,int b)
    {
	boolean hit=false;

	if(rectX<=x && rectX+a>=x) hit=true;
	else if(rectX<=x+b && rectX+a>=x+b) hit=true;
	else if(rectX<=x+b/2 && rectX+a>=x+b/2) hit=true;

	return hit;
    }
    /**
     * True when a corner (top-left, top-right, bottom-right or bottom-left) or the centre of the
     * second box lies strictly inside the first; touching edges do not count. Example: box one at
     * (0,0) 10x10 and box two at (9,9) 5x5 gives true, since (9,9) is inside.
     */
    public boolean chkrect(Graphics g,int x1,int y1,int w1,int h1,int x2,int y2,int w2,int h2){
	return ((x2>x1 && x2<x1+w1) && (y2>y1 && y2<y1+h1)) ||
	((x2+w2>x1 && x2+w2<x1+w1) && (y2>y1 && y2<y1+h1)) || ((x2+w2>x1 && x2+w2<x1+w1) && (y2+h2>y1 && y2+h2<y1+h1)) ||
	((x2>x1 && x2<x1+w1) && (y2+h2>y1 && y2+h2<y1+h1)) || ((x2+w2/2>x1 && x2+w2/2<x1+w1) && (y2+h2/2>y1 && y2+h2/2<y1+h1));
    }
    /**
     * Returns the per-race state to start values. level, sublevel, score, pause and sound are left
     * alone, so score accumulates across stages. bnsel of 20 on level 1 and 10 on levels 2 and 3
     * doubles the pickup chance later.
     */
    public void Reset()
    {

	count=18;

	gc=0;

        hoardingset=1;

	signalY=0;
	introcnt=0;
	bgboostx=0;bgx=0;bgx1=0;bgx2=0;bgx3=0;frame=1;
	chid=0;
	roadx=1;
	roady=140;
	roadw=90;
	targetroady=roady-30;
        objgenFlag=false;
        Objgencnt=0;
        for(int i=0;i<9;i++){
		slx[i]=0;
		sly[i]=0;
		slvisible[i]=0;
	}
        lightdir="";
        binx=0;biny=0;binvisible=false;bindir="";dustbincnt=0;bx1=0;by1=0;bw1=0;bh1=0;ptimer=0;
        lightvisible=false;lightcnt=0;lightgen=0;lightx=0;lighty=0;
        rockdir="";rockvisible=false;rockcnt=0;rockgen=0;rockx=0;rocky=0;rocks=0;TreeH=0;
        hoardingcnt=0;hoardinggen=0;hoardingx=0;hoardingy=0;hoardingvisible=false;hoardingdir="";
        routecnt=0;routegen=0;routex=0;routey=0;routedir="";routevisible=false;

	path=0;
	timer=0;
	no=0;
	playercnt=0;
	panx=-30;
	leftcnt=0;
	rightcnt=0;
	random=0;
	sign=0;
	tempx=0;
	turnx=0;
	pos=0;
	tuncnt=0;
	blockx=0;
	blocky=0;
	blockcnt=0;
	tyremovey=0;
	boostcnt=0;
	blevel=0;
	needlex=0;
	needley=0;
	kmph=0;
	distance=0;
	rank=0;
	needlepos=0;
	countdown=40;
	gameovercnt=0;
        boosttimer=20;
	rsg=3;
	gauge=0;
	nitroscore=0;
	cpscore=0;
	levelscore=0;
        if(level==1){
                bnsel=20;
                }
                else if(level==2 || level==3){
                bnsel=10;
                }
	tunnel=true;

	startrace=false;
	startbike=false;
	speedflag=false;
	topspeedflag=false;
	brake=false;
	turn1=false;
	turn2=false;
	tyremark=false;
	cycle=false;
	offroad1=false;
	offroad2=false;
	blockhit=false;
	turnboard=false;
	boost=false;
	nitrohit=false;
	boostavail=false;
	sel=false;
	bgc=false;
	bgl=false;
	bgr=false;
	checked=false;
	raceover=false;
	winner=false;
	press="";
	blockdir="";

    }

    /**
     * If score is not above any of the five stored scores the menu is shown; otherwise a new
     * TopScore screen is created and shown.
     */
    public void End()
    {
	gameend=1;
	RMS.readscore(RMS.names,RMS.scores);
	// The stored table is read first so the comparison uses the saved scores.
	if((score<=RMS.scores[0] && score<=RMS.scores[1] && score<=RMS.scores[2] && score<=RMS.scores[3] && score<=RMS.scores[4]))
	{
	    midlet.intro.Menupage="menu";
	    midlet.display.setCurrent(midlet.intro);
	}
	else
	{
	    midlet.topscore =new TopScore(midlet);
	    midlet.display.setCurrent(midlet.topscore);
	}
     }

    /**
     * Each action accepts the named Canvas key plus alternative numeric codes.
     */
    public void keyPressed(int keyCode)
    {
	switch(keyCode)
	{
	    // Boost only starts when a nitro has been collected and the race is still on.
	    case Canvas.KEY_NUM5: case 5: case -5:if(!raceover && boostavail)
					{
					boost=true;
					}break;


	    // Steering is taken only after the bike has started; otherwise press is cleared.
	    case Canvas.KEY_NUM4: case 3:
	    case -3:if(!raceover && startbike)press="left";
		    else press="";break;

	    case Canvas.KEY_NUM6: case 4: case -4:if(!raceover && startbike)press="right";
		    else press="";break;
	    // Starts the bike once the start signal has set startrace.
	    case Canvas.KEY_NUM2: case 1: case -1:if(startrace && !raceover)
		    {
			startbike=true;
		    }break;

		// Toggles pause; paint() then skips every update.
		case Canvas.KEY_POUND:case -7:
		case 7:if(!pause)
		       { pause=true;}
			else if(pause)
			 {
			     pause=false;
			 }
			break;
		// Opens the in-game submenu unless paused, relabelling its first entry.
		case -6:
		case Canvas.KEY_STAR:
		case 6:
		if (!pause) {
                                    midlet.intro.mitem=0;
                                    midlet.intro.Menupage="submenu";
                                    midlet.display.setCurrent(midlet.intro);
				    midlet.intro.mmenu[0]="Continue Racing";
			}
			break;
	}

    }

    /**
     * Releasing the boost key ends a boost early and returns the speed lines to their start point;
     * releasing a steering key clears press and its ramp counter, so the next press starts from
     * the smallest step.
     */
    public void keyReleased(int keyCode)
    {
	switch(keyCode)
	{
	    case Canvas.KEY_NUM5: case 5: case -5:
				if(boost){
				   boost=false;
				for(int i=0;i<9;i++){
				    slx[i]=w/4;
				    sly[i]=h/8;
				}
				}
		break;

	    case Canvas.KEY_NUM4: case 3: case -3:
				press="";
				leftcnt=0;

	    break;
	    case Canvas.KEY_NUM6: case 4: case -4:
				press="";
				rightcnt=0;

	    break;

	}

    }
}
