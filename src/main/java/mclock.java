/*
 * Processing sketch showing a clock as a stack of cards that slide upward. Each minute change or
 * mouse release adds a card at the bottom with time, date and the latest exchange between two
 * Eliza bots fed each other's replies. Every existing card is then given another card height of
 * lift, which draw eases out frame by frame until cards leave the top.
 */
import codeanticode.eliza.Eliza;

import java.util.ArrayList;

import processing.core.PApplet;
import processing.core.PFont;

public class mclock extends PApplet {

	/**
	 * Encodes time as hour*100+minute, so 14:05 becomes 1405 and any minute change alters it.
	 */
	int currenttime=hour()*100+minute();
	ArrayList boards=new ArrayList();
	PFont font;
	PFont fontsmall;
	String response;
	String oldresponse;

	Eliza eliza1;
	Eliza eliza2;
	
	public void settings() {
		size(450, 500,"processing.opengl.PGraphicsOpenGL");
	}

	public void setup() {
		frameRate(20);

		size(450, 500,"processing.opengl.PGraphicsOpenGL");
		hint(ENABLE_NATIVE_FONTS);				

		font = loadFont("Helvetica-Bold-72.vlw");     
		fontsmall= loadFont("HelveticaNeue-12.vlw"); 

		eliza1 = new Eliza(this);
		eliza2 = new Eliza(this);
		
		eliza1.readScript("script.txt");
		eliza2.readScript("script.txt");
		
		
		oldresponse="Hello";
		response=eliza1.processInput(oldresponse);
		
		
	}

	public void draw() {
		background(255);
		fill(80);
		
		if (boards.size()==0) {
			update();
		}
		
		
		if (currenttime!=hour()*100+minute()) {
			update();
		}

		for (int i=0; i<boards.size(); i++) {
			board thisboard=(board)boards.get(i);
			thisboard.step();
			if (thisboard.y+thisboard.theight<0) {
				// Decrementing i keeps the loop from skipping the card that shifts into the
				// removed slot.
				boards.remove(i);
				i--;
			}
		}
	}

	public void update() {
		currenttime=hour()*100+minute();

		
		String labtime=str(hour())+' '+str(minute());  
		String labtext=str(day())+' '+str(month())+ ' '+str(year()); 

		boards.add(new board(labtime,labtext,oldresponse,response,100,height));					
		// The card shows the current pair before the bots trade the next replies.
		oldresponse=eliza2.processInput(response);
		response=eliza1.processInput(oldresponse);
		
		for (int i=0; i<boards.size(); i++) {
			board thisboard=(board)boards.get(i);
			thisboard.refill();
		}
	}


	public void mouseReleased() {
		update();
	}
	
	public static void main(String args[]) {
		PApplet.main(new String[] { "mclock" });
	}   


	class board {

		String labtime;
		String labtext;
		String labtext2;
		String labtext3;
		int theight;
		float container;  
		float y;

		public void refill() {
			// Adds 100 per update; step then moves a twentieth of what remains, so 100 gives 5,
			// then 4.75.
			container+=theight;
		}


		public void step() {
			float amount=container/20;
			container=container-amount;
			y=y-amount;
			drawboard();
		}


		public void drawboard() {
			// Gray rises with distance climbed: black at y=height, lighter higher up.
			stroke((height-y)/2);
			strokeWeight(2);
			line(0,y,width,y);
			fill((height-y)/2);
			noStroke();
			textFont(font, 52);
			text(labtime,5,y+70);
			textFont(fontsmall, 10);
			text(labtext,150,y+42);
			text("T: " + labtext2,150,y+56);
			text("K: " + labtext3,150,y+70);
		}


		board(String labtime,String labtext,String labtext2,String labtext3,int theight,int y) {
			this.labtime=labtime;
			this.labtext=labtext;
			this.labtext2=labtext2;
			this.labtext3=labtext3;
			this.theight=theight;
			this.container=0;
			this.y=y;
		}   
	}

}
