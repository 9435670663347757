/*
 * Drives one running mclock sketch through JUnit tests that share its board list and run in name
 * order. start waits until the current second is at most 45, launches the sketch and polls until
 * the first board exists. waitFor polls a condition every 50 ms and fails once 600 polls (about 30
 * s) have passed. addBoard runs an action and waits until the last board is a different object;
 * tick triggers this by resetting currenttime.
 */
import static org.junit.Assert.*;
import static processing.core.PApplet.*;

import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import processing.event.MouseEvent;

// One sketch, started as main() does; the tests run on it in name order.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class mclockTest {

	static mclock s=new mclock();

	@BeforeClass
	public static void start() throws Exception {
		while (second()>45) Thread.sleep(500);
		runSketch(new String[] { "mclock" }, s);
		waitFor(() -> s.boards.size()>0);
	}

	static void waitFor(BooleanSupplier done) throws Exception {
		for (int i=0; !done.getAsBoolean(); i++) {
			assertTrue(i<600);
			Thread.sleep(50);
		}
	}

	static mclock.board board(int i) {
		return (mclock.board)s.boards.get(i);
	}

	static mclock.board addBoard(Runnable how) throws Exception {
		// Compared by identity, so a new board is seen even when old ones are dropped and the
		// count stays the same.
		Object last=board(s.boards.size()-1);
		how.run();
		waitFor(() -> board(s.boards.size()-1)!=last);
		return board(s.boards.size()-1);
	}

	static void tick() throws Exception {
		// -1 never equals hour()*100+minute(), which minuteTickAddsBoard expects currenttime to
		// hold again afterwards.
		addBoard(() -> s.currenttime=-1);
	}

	@Test
	public void bootShowsTimeDateAndHello() {
		assertEquals(hour()+" "+minute(), board(0).labtime);
		assertEquals(day()+" "+month()+" "+year(), board(0).labtext);
		assertEquals("Hello", board(0).labtext2);
	}

	@Test
	public void conversationFollowsScript() throws Exception {
		assertEquals("Hello. What do you dream about?", board(0).labtext3);
		while (s.boards.size()<7) tick();
		assertEquals("Clocks. Why?", board(1).labtext2);
		// Replies take turns, and (2) carries what the second * matched.
		assertEquals("I think about clocks. Hello?", board(6).labtext2);
	}

	@Test
	public void minuteTickAddsBoard() throws Exception {
		tick();
		assertEquals(hour()*100+minute(), s.currenttime);
	}

	@Test
	public void mouseReleaseAddsBoard() throws Exception {
		while (second()>55) Thread.sleep(500);
		// Not the next minute's board.
		assertEquals(hour()+" "+minute(), addBoard(() -> s.postEvent(new MouseEvent(null, 0, MouseEvent.RELEASE, 0, 0, 0, LEFT, 1))).labtime);
	}

	@Test
	public void scrollingEasesUpAndDropsBoards() throws Exception {
		mclock.board last=board(s.boards.size()-1);
		waitFor(() -> last.container<0.5);
		float y=last.y;
		tick();
		waitFor(() -> last.container<0.5);
		// After the tick settles, the earlier last board sits 100 pixels higher, within 0.5.
		assertEquals(y-100, last.y, 0.5);
		waitFor(() -> s.boards.size()==6);
	}
}
