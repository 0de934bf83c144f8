import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws the menu, results and race text in white with the phone's bold system font.
 */
class Fontclass {
	static Font MenuFont;
	static void initFontclass(){
		MenuFont=Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
	}
	/**
	 * x is the centre of the text.
	 */
	static void drawMenuString(Graphics g,String s,int x,int y,int anchor,int n,Font font){
		// Half the width in this font comes off x, so the text centres on x: a 60-pixel string at
		// x=160 starts at 130.
		drawMenuString1(g,s,x-font.stringWidth(s)/2,y,anchor,n,font);
	}
	/**
	 * x is the left edge of the text.
	 */
	static void drawMenuString1(Graphics g,String s,int x,int y,int anchor,int n,Font font){
		g.setColor(255,255,255);
		g.setFont(font);
		g.drawString(s,x,y,anchor);
	}
}
