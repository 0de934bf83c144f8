import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * Form that fetches the top scores on its own thread and lists them.
 */
class GetGlobal extends Form implements CommandListener,Runnable{
	XBike2_NK_320x240 midlet;
	Command cancel,back;
	Thread connect;
	private String score[][];
	private String str;
	private Alert altErr;
	HttpConnection c;
	InputStream is;
	public static final int TOP =10;
	public static final int ROW =TOP;
	public static final int COL =2;
	GetGlobal(XBike2_NK_320x240 mid){
		super("Global Scorecard");
		this.midlet=mid;
		
		cancel=new Command("Cancel",Command.CANCEL,2);
		back=new Command("Back",Command.BACK,2);

		append("Retrieving top "+TOP+" scores ... ");

		addCommand(cancel);
		setCommandListener(this);
		
		//to show error message in case we fail to connect to the score server
		altErr = new Alert("Connection Error");
		altErr.setString("Couldn't retrieve data from the server.");
		altErr.setType(AlertType.ERROR);
		altErr.setTimeout(1000);

		connect=new Thread(this);
		connect.start();
	}
	public void commandAction(Command command, Displayable disp){
		if(command==cancel || command==back){
			cancel=null;
			altErr=null;
			back=null;
			
			midlet.intro.Menupage="menu";
			midlet.intro.mitem=0;
			midlet.display.setCurrent(midlet.intro);
		}
	}
	public void run(){		
		try{
			try
			{
				// One row more than ROW is allocated, giving the parser room for a trailing field.
				score = new String[ROW+1][COL]; 
				str="";

				c = (HttpConnection)Connector.open("http://scores.example/hof/showscore.asp?game=XBikeTwo&series=240&top="+String.valueOf(TOP));
				
				is = c.openInputStream();
				c.getType();
				int len = (int)c.getLength();
				c.getResponseCode();

				// A positive length is read until all of it has arrived; a single read may return
				// fewer bytes.
				if (len > 0) 
				{ //if server provided exact content length
					/** 
					 * the complete HTTP message
					 */
					byte[] d = new byte[len];
					/**
					 * read the HTTP message
					 */
					int got = 0, n;
					while (got < len && (n = is.read(d, got, len - got)) != -1)
					{ //keep reading till the whole message has arrived
						got += n;
					}
					for (int i = 0; i < d.length; i++)
					{ //insert all into to str
						str += (char)(d[i]);
					}
				} 
				else 
				{//if server didn't provide the exact length
					int ch;
					while ((ch = is.read()) != -1)
					{ //keep reading till all has been read
						str +=  ((char)ch);
					}
				}
				// Only after parsing succeeds is Cancel swapped for Back.
				formatScore();
				removeCommand(cancel);
				addCommand(back);
			}
			catch (Exception e){
				// Cancel was pressed: the user has left this form, so no error is shown.
				if(altErr==null) return;
				midlet.intro.Menupage="menu";
				// After the alert times out, the display returns to this form, which then shows
				// the back prompt.
				midlet.display.setCurrent(altErr,this);

				while(size()>0) delete(size()-1);

				e.printStackTrace();
				removeCommand(cancel);
				addCommand(back);
				append("Press \"Back\" to go back to the Main Menu.");
			}
		}finally{
			if (is != null) {
				try	{
					is.close();
				}
				catch(Exception e){}
			}
			if (c != null) {
				try	{
					c.close();
				}
				catch(Exception e){}
			}
		}
	}
	/**
	 * Splits the reply on "~~" into rows of two fields, name then score; "a~~1~~b~~2" gives
	 * {a,1},{b,2}.
	 */
	private void formatScore(){
		try {
			delete(0);
			int i = 0;
			int j = 0;
			score[i][j] = "";
			for (int n = 0; n < str.length(); n++)
			{
				//a "~~" delimiter starts the next field
				if (str.charAt(n) == '~' && str.charAt(n + 1) == '~')
				{
					if (j == 1)
					{
						i++;
						j = 0;
					}
					else
					{
						j++;
					}
					score[i][j] = "";
					n++;
					continue;
				}
				score[i][j] = score[i][j] + str.charAt(n);
			}
			int len;
			try{while ((len = size())>0) delete(len-1);}catch(Exception e){}
			append("Top "+ROW+" scores\n");
			for (int k = 0; k < ROW; k++){
				// Empty rows and rows reading "null" are skipped, so fewer than ROW entries may be
				// listed.
				if((score[k][0].length())!=0 && !score[k][0].equals("null"))
				append("" + (k + 1) + ". " + score[k][0] + " - " + score[k][1] + "\n");
			}
		}
		// A reply with too many rows or a lone trailing '~' is an error for run() to show.
		catch (IndexOutOfBoundsException e){throw e;}
		catch (Exception e){}
	}
}
