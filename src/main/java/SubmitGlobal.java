/*
 * Shows a nickname field that takes up to 10 characters. OK replaces the form's contents with a
 * submitting message that shows the nick and the game's score, and no network call is made. Cancel
 * returns to the intro menu with the first item selected.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

// dummy screen !!!
class SubmitGlobal extends Form implements CommandListener{
	XBike2_NK_320x240 midlet;
	TextField name;
	Command ok,cancel;

	SubmitGlobal(XBike2_NK_320x240 mid){
		super("Global Scorecard");
		this.midlet=mid;
		name=new TextField("Enter your nick","",10,TextField.ANY);
		
		ok=new Command("OK",Command.OK,1);
		cancel=new Command("Cancel",Command.CANCEL,2);
		
		append(name);
		addCommand(ok);
		addCommand(cancel);
		setCommandListener(this);
	}
	public void commandAction(Command command, Displayable disp){
		if(command==ok){
			// Clears the name field as well, so the OK and Cancel commands stay but there is no
			// input left.
			deleteAll();
			append("\nsubmitting your score...");
			append("\nNick "+name.getString()+"\nScore "+midlet.game.score+"\n");
		}
		if(command==cancel){
			midlet.intro.Menupage="menu";
			midlet.intro.mitem=0;
			midlet.display.setCurrent(midlet.intro);
		}
	}
}
