/*
 * Checks the stored top scores and the global scorecard. The record store returns the six entries
 * from high to low. The scorecard asks a local HTTP server for the top ten and lists each
 * name~~score pair as a numbered line. An unreachable server shows an alert and then a prompt to
 * go back.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.StringItem;

import org.junit.After;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class ScoreboardTest extends Phone {
	HttpServer server;
	String query;

	@After
	public void stopServer() {
		if (server!=null) server.stop(0);
	}

	void proxyTo(int port) {
		System.setProperty("http.proxyHost","127.0.0.1");
		System.setProperty("http.proxyPort",String.valueOf(port));
	}

	String text(int item) {
		return ((StringItem)m.getglobal.get(item)).getText();
	}

	void openGlobalScorecard() {
		toMenu();
		openItem(4);
		assertTrue(page("HOF"));
		press(LEFT_SOFT);
		// The request may already have failed, so either the form or an alert can be current.
		assertTrue(m.display.getCurrent()==m.getglobal || m.display.getCurrent() instanceof Alert);
	}

	@Test
	public void topScoreListsTheStoredFiveInOrder() {
		toMenu();
		RMS.savescore(new String[]{"U","T","S","R","Q","P"},new int[]{10,20,50,100,200,500});
		openItem(3);
		// The page reads the store into RMS.names and RMS.scores, so the arrays are compared only
		// once P has arrived.
		waitFor("the stored scores",() -> "P".equals(RMS.names[0]));
		assertArrayEquals(new String[]{"P","Q","R","S","T","U"},RMS.names);
		assertArrayEquals(new int[]{500,200,100,50,20,10},RMS.scores);
		press(RIGHT_SOFT);
		assertTrue(page("menu"));
	}

	@Test
	public void globalScorecardListsTheServersTopTen() throws Exception {
		server=HttpServer.create(new InetSocketAddress("127.0.0.1",0),0);
		server.createContext("/hof/showscore.asp",exchange -> {
			query=exchange.getRequestURI().getQuery();
			byte[] body="ann~~900~~bob~~700~~cy~~300".getBytes(StandardCharsets.ISO_8859_1);
			exchange.sendResponseHeaders(200,body.length);
			// The body arrives in two pieces, as it may over a network.
			try (OutputStream out=exchange.getResponseBody()) {
				out.write(body,0,10);
				out.flush();
				sleep(300);
				out.write(body,10,body.length-10);
			}
		});
		server.start();
		proxyTo(server.getAddress().getPort());

		openGlobalScorecard();
		// Four items: a heading and one line for each of the three pairs.
		waitFor("the list",() -> m.getglobal.size()==4);
		assertEquals("game=XBikeTwo&series=240&top=10",query);
		assertEquals("Top 10 scores\n",text(0));
		assertEquals("1. ann - 900\n",text(1));
		assertEquals("2. bob - 700\n",text(2));
		assertEquals("3. cy - 300\n",text(3));
		command(m.getglobal.back,m.getglobal);
		assertTrue(page("menu"));
	}

	@Test
	public void anUnreachableServerShowsTheErrorThenPressBack() throws Exception {
		int closed;
		// Binding port 0 and then closing the socket leaves a free port on which nothing listens,
		// so the connection is refused.
		try (ServerSocket socket=new ServerSocket(0)) {
			closed=socket.getLocalPort();
		}
		proxyTo(closed);

		openGlobalScorecard();
		waitFor("the error",() -> m.display.getCurrent() instanceof Alert);
		waitFor("the back prompt",() -> m.getglobal.size()==1
				&& "Press \"Back\" to go back to the Main Menu.".equals(text(0)));
		command(m.getglobal.back,m.getglobal);
		assertTrue(page("menu"));
	}
}
