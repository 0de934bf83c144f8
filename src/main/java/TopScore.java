import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/**
 * Name entry for a new top score; OK stores the name and score, then asks whether to submit it.
 */
class TopScore extends Form implements CommandListener{
	static boolean topscore;
	XBike2_NK_320x240 midlet;
	TextField name;
	Command ok;

	TopScore(XBike2_NK_320x240 mid){
		super("Top Score");
		this.midlet=mid;
		name=new TextField("Enter your name","",10,TextField.ANY);

		ok=new Command("OK",Command.OK,1);

		append(name);
		addCommand(ok);
		setCommandListener(this);
	}
	public void commandAction(Command command, Displayable disp){
		if(command==ok){
			// The stored entries are sorted, so the last one, which the Top Score page does not
			// show, is the lowest.
			RMS.names[RMS.names.length-1]=name.getString();
			// The score goes in the same slot as the name, keeping the two arrays paired by index.
			RMS.scores[RMS.scores.length-1]=midlet.game.score;
			// The stored list comes back in descending order, so the new entry moves to its rank:
			// TopScoreTest's 300 lands second.
			RMS.savescore(RMS.names,RMS.scores);
			topscore=true;
			midlet.intro.Menupage="wannacompete";
			midlet.display.setCurrent(midlet.intro);
		}
	}
}
