// Stand-in for the codeanticode ELIZA Processing library, which no package registry serves:
// answers from a script of key:, decomp: and reasmb: lines.
package codeanticode.eliza;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import processing.core.PApplet;

public class Eliza {

	PApplet parent;
	ArrayList<decomp> decomps=new ArrayList<>();

	public Eliza(PApplet parent) {
		this.parent=parent;
	}

	public void readScript(String file) {
		String key="";
		for (String line : parent.loadStrings(file)) {
			String[] part=line.trim().split(": ", 2);
			if (part[0].equals("key")) key=part[1];
			if (part[0].equals("decomp")) decomps.add(new decomp(key,part[1]));
			if (part[0].equals("reasmb")) decomps.get(decomps.size()-1).replies.add(part[1]);
		}
	}

	public String processInput(String input) {
		String text=" "+input.toLowerCase().replaceAll("[^a-z0-9 ]", "")+" ";
		// First the keys whose word is in the input, in the script's order; then xnone.
		for (int pass=0; pass<2; pass++) {
			for (decomp d : decomps) {
				Matcher m=d.pattern.matcher(text);
				if ((pass==0 ? text.contains(" "+d.key+" ") : d.key.equals("xnone")) && m.matches()) {
					String reply=d.replies.get(d.next++%d.replies.size());
					for (int i=1; i<=m.groupCount(); i++) reply=reply.replace("("+i+")", m.group(i).trim());
					return reply;
				}
			}
		}
		return "";
	}


	class decomp {

		String key;
		Pattern pattern;
		ArrayList<String> replies=new ArrayList<>();
		int next;

		decomp(String key,String pattern) {
			this.key=key;
			this.pattern=Pattern.compile(pattern.replace("*", "(.*)"));
		}
	}
}
