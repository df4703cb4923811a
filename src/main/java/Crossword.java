/*
 * Loads ten bundled word lists into one map from each lowercased, trimmed word to a string of tag
 * letters naming the lists it came from. Queries then run against that map. The constructor reads
 * every list through readDataFileB, and getInstance hands out one shared instance built on its
 * first call. The isWordInCrossword…2 checks test membership, some of them for one tag letter.
 * findPandC builds words from the letters of a string, and findWild fills '*' positions with
 * letters; both can limit hits to one list through parWL. Keys and queries pass through
 * cleanString, so lookups ignore case and outer spaces.
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.TreeSet;
import java.util.Vector;

public class Crossword {

	/**
	 * Stays null until getInstance first runs and is never reset, so the lists are read once per
	 * class load.
	 */
	private static Crossword crossword = null;
	/**
	 * Raw map from cleaned word to its tag string, e.g. "ABE"; values are always Strings, which
	 * the casts and toString calls below rely on.
	 */
	private HashMap words = new HashMap();

    public static Crossword getInstance() throws Exception {
        // The first call pays for reading all ten files, and any read error reaches the caller
        // here as an Exception.
        if (crossword == null) {
        	crossword = new Crossword();
        }
        return crossword;
    }
    

	/**
	 * Being public, calling new directly builds a separate copy and rereads every file; a missing
	 * resource gives a null URL, and openStream on it aborts construction.
	 */
	public Crossword() throws Exception {
		words = readDataFileB (
				getClass().getClassLoader().getResource("resources/mwords/crossword_a.dat"), //A
				getClass().getClassLoader().getResource("resources/mwords/crossword_b.dat"), //B
				getClass().getClassLoader().getResource("resources/mwords/ospd3.dat"), //C
				getClass().getClassLoader().getResource("resources/mwords/ospd3-4 addition.dat"), //D
				getClass().getClassLoader().getResource("resources/mwords/TWL06.dat"), //E
				getClass().getClassLoader().getResource("resources/mwords/sowpods.dat"), //F
				getClass().getClassLoader().getResource("resources/mwords/TWLO.dat"), //G
				getClass().getClassLoader().getResource("resources/mwords/oswi.dat"),//H
				getClass().getClassLoader().getResource("resources/mwords/owl-lwl.dat"),//I
				getClass().getClassLoader().getResource("resources/mwords/owl2-lwl.dat") //J
		);
	}
	/**
	 * Reads the streams in fixed order A to J, so each tag string lists its sources in that order;
	 * a word repeated within one file gets that file's tags appended again, e.g. twice in sowpods
	 * yields "FF". Example: a word in crossword_a and TWL06 ends as "AB" + "E" = "ABE".
	 */
	private HashMap readDataFileB(URL url01 ,URL url02, URL url03, URL url04, URL url05, URL url06, URL url07, URL url08, URL url09, URL url10) throws Exception {
		/*
		 *    Each word maps to the tag letters of the lists it appears in:
		 *     A => crossword_a (also tagged B)
		 *     B => crossword_b
		 *     C => ospd3 (also tagged D)
		 * 	   D => ospd3-4 addition
		 *     E => TWL06
		 *     F => sowpods
		 *     G => TWLO
		 *     H => OSWI
		 *     I => OWL-LWL
		 *     J => OWL2-LWL
		 */
		HashMap Buwords = new HashMap();
		BufferedReader br01 = new BufferedReader(new InputStreamReader(url01.openStream()));
		String str = br01.readLine();
		while (str != null ){
			String strP = cleanString(str);
			if (!Buwords.containsKey(strP))
				Buwords.put(strP,"AB");
			else
				Buwords.put(strP,Buwords.get(strP).toString()+"AB");
			str = br01.readLine();
		}
		br01.close();
		
		BufferedReader br02 = new BufferedReader(new InputStreamReader(url02.openStream()));
		str = br02.readLine();
		while (str != null ){
			String strP = cleanString(str);
			if (!Buwords.containsKey(strP))
				Buwords.put(strP,"B");
			else
				Buwords.put(strP,Buwords.get(strP).toString()+"B");
			str = br02.readLine();
		}
		br02.close();
		
		BufferedReader br03 = new BufferedReader(new InputStreamReader(url03.openStream()));
		str = br03.readLine();
		while (str != null ){
			String strP = cleanString(str);
			if (!Buwords.containsKey(strP))
				Buwords.put(strP,"CD");
			else
				Buwords.put(strP,Buwords.get(strP).toString()+"CD");
			str = br03.readLine();
		}
		br03.close();
		
		BufferedReader br04 = new BufferedReader(new InputStreamReader(url04.openStream()));
		str = br04.readLine();
		while (str != null ){
			String strP = cleanString(str);
			if (!Buwords.containsKey(strP))
				Buwords.put(strP,"D");
			else
				Buwords.put(strP,Buwords.get(strP).toString()+"D");
			str = br04.readLine();
		}
		br04.close();
		
		BufferedReader br05 = new BufferedReader(new InputStreamReader(url05.openStream()));
		str = br05.readLine();
		while (str != null ){
			String strP = cleanString(str);
			if (!Buwords.containsKey(strP))
				Buwords.put(strP,"E");
			else
				Buwords.put(strP,Buwords.get(strP).toString()+"E");
			str = br05.readLine();
		}
		br05.close();
		
		BufferedReader br06 = new BufferedReader(new InputStreamReader(url06.openStream()));
		str = br06.readLine();
		while (str != null ){
			String strP = cleanString(str);
			if (!Buwords.containsKey(strP))
				Buwords.put(strP,"F");
			else
				Buwords.put(strP,Buwords.get(strP).toString()+"F");
			str = br06.readLine();
		}
		br06.close();
		
		BufferedReader br07 = new BufferedReader(new InputStreamReader(url07.openStream()));
		str = br07.readLine();
		while (str != null ){
			String strP = cleanString(str);
			if (!Buwords.containsKey(strP))
				Buwords.put(strP,"G");
			else
				Buwords.put(strP,Buwords.get(strP).toString()+"G");
			str = br07.readLine();
		}
		br07.close();
		
		BufferedReader br08 = new BufferedReader(new InputStreamReader(url08.openStream()));
		str = br08.readLine();
		while (str != null ){
			String strP = cleanString(str);
			if (!Buwords.containsKey(strP))
				Buwords.put(strP,"H");
			else
				Buwords.put(strP,Buwords.get(strP).toString()+"H");
			str = br08.readLine();
		}
		br08.close();
		
		BufferedReader br09 = new BufferedReader(new InputStreamReader(url09.openStream()));
		str = br09.readLine();
		while (str != null ){
			String strP = cleanString(str);
			if (!Buwords.containsKey(strP))
				Buwords.put(strP,"I");
			else
				Buwords.put(strP,Buwords.get(strP).toString()+"I");
			str = br09.readLine();
		}
		br09.close();
		
		BufferedReader br10 = new BufferedReader(new InputStreamReader(url10.openStream()));
		str = br10.readLine();
		while (str != null ){
			String strP = cleanString(str);
			if (!Buwords.containsKey(strP))
				Buwords.put(strP,"J");
			else
				Buwords.put(strP,Buwords.get(strP).toString()+"J");
			str = br10.readLine();
		}
		br10.close();
		
		return Buwords;
	}
	
	public boolean isWordInCrossword2(String word){
		return words.containsKey(cleanString(word));
	}	
	public boolean isWordInCrosswordA2(String word){
		// indexOf finds the tag anywhere in the string, so tag order and repeats do not matter;
		// the word is cleaned separately for the key test and the lookup.
		return (words.containsKey(cleanString(word))&&(((String) words.get(cleanString(word))).indexOf("A") != -1));
	}	
	public boolean isWordInCrosswordB2(String word){
		// Also true for every crossword_a word, since those carry "AB"; likewise every ospd3 word
		// passes the D check.
		return (words.containsKey(cleanString(word))&&(((String) words.get(cleanString(word))).indexOf("B") != -1));
	}	
	public boolean isWordInCrosswordC2(String word){
		return (words.containsKey(cleanString(word))&&(((String) words.get(cleanString(word))).indexOf("C") != -1));
	}	
	public boolean isWordInCrosswordD2(String word){
		return (words.containsKey(cleanString(word))&&(((String) words.get(cleanString(word))).indexOf("D") != -1));
	}	
	public boolean isWordInCrosswordE2(String word){
		return (words.containsKey(cleanString(word))&&(((String) words.get(cleanString(word))).indexOf("E") != -1));
	}	
	public boolean isWordInCrosswordF2(String word){
		return (words.containsKey(cleanString(word))&&(((String) words.get(cleanString(word))).indexOf("F") != -1));
	}	
	public boolean isWordInCrosswordG2(String word){
		return (words.containsKey(cleanString(word))&&(((String) words.get(cleanString(word))).indexOf("G") != -1));
	}	
	public boolean isWordInCrosswordH2(String word){
		return (words.containsKey(cleanString(word))&&(((String) words.get(cleanString(word))).indexOf("H") != -1));
	}	
	public boolean isWordInCrosswordI2(String word){
		return (words.containsKey(cleanString(word))&&(((String) words.get(cleanString(word))).indexOf("I") != -1));
	}	
	public boolean isWordInCrosswordJ2(String word){
		return (words.containsKey(cleanString(word))&&(((String) words.get(cleanString(word))).indexOf("J") != -1));
	}		
	public String cleanString(String str){
		// Lowercases, then trims; a null argument throws NullPointerException, so every query
		// needs a non-null word.
		return str.toLowerCase().trim();
	}	
	
	/**
	 * Recursively extends prefix p with each character of c in turn and keeps the rest after it,
	 * adding every prefix that is a known word. parWL 0 accepts any list; 1 to 10 require tag
	 * letter A to J, because listTags is indexed at parWL-1.
	 */
	public HashSet runPandC(String p, String c, HashSet answer, int parWL){
		// Tags run to Z, but only A to J ever appear in the map, so parWL 11 to 26 matches
		// nothing.
		String[] listTags = new String[]{"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};
		for(int jj=0;jj<c.length();jj++){
			String newP = p+c.substring(jj,jj+1);
			// Only letters after position jj stay available, so the recursion walks ordered
			// subsequences of c: letters can be dropped but never reordered.
			String newC = c.substring(jj+1,c.length());
			// newP is always longer than p, so the single starting letter passed in by findPandC
			// is never tested on its own.
			if (words.containsKey(cleanString(newP))) {
				String wd = words.get(cleanString(newP)).toString();
				if (parWL == 0 || wd.contains(listTags[parWL-1])){	
					answer.add(cleanString(newP));
				}
			}
			// Recurses even when newP is no word, since a longer extension may be one; one call
			// makes 2^len(c) - 1 candidates in all, so long inputs grow fast.
			runPandC(newP , newC, answer, parWL);
		}
		return answer;
	}
	
	/**
	 * Tries each letter as the first and the remaining letters, in original order, as the pool.
	 * Example "tea": candidates te, tea, ta, et, eta, ea, at, ate, ae; the HashSet drops repeats
	 * caused by doubled letters.
	 */
	public TreeSet findPandC(String toFind, int parWL){
		
		HashSet answer = new HashSet();
		for(int ii=0; ii<toFind.length();ii++){
			String a= toFind.substring(ii,ii+1);
			String c= toFind.substring(0,ii)+toFind.substring(ii+1,toFind.length());
			answer = runPandC(a,c,answer,parWL);
		}
		// The input itself is dropped so only other words are reported.
		answer.remove(cleanString(toFind));
		if (answer.size()>0) {
			return new TreeSet(answer);
		}
	    // Returns null rather than an empty set when nothing matches, unlike findWild, so callers
	    // must check.
	    return null;
		
	}
	public TreeSet findWild(String toFind,  int parWL){
		 
		Vector answer = new Vector();
		toFind=toFind.toLowerCase();   
       	answer = listWild(toFind,answer, parWL);
       	return new TreeSet(answer);
	} 
		 
	/**
	 * Replaces the first '*' in FIND with each letter a to z and recurses while another '*'
	 * remains, so k stars give 26^k candidates; "c*t" tries cat to czt and keeps those in the map
	 * that pass the parWL tag test.
	 */
	public Vector listWild(String FIND, Vector answer, int parWL){
 
		
	    String[] listTags = new String[]{"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};
		String[] lStr = new String[]{"a","b","c","d","e","f","g","h","i","j","k","l","m","n","o","p","q","r","s","t","u","v","w","x","y","z"};
       	String pat= "*";
       	String candidate="";
       	for (int ii=0; ii<lStr.length;ii++){
       		// FIND must contain '*': with none, indexOf gives -1 and substring(0, -1) throws
       		// StringIndexOutOfBoundsException.
       		int iPat = FIND.indexOf(pat); 
       		candidate=FIND.substring(0,iPat)+lStr[ii]+FIND.substring(iPat+1,FIND.length());
       		
		 	if (candidate.contains(pat)){
		 		answer = listWild(candidate,answer,parWL);
		 	}
		 	else{
		 		if (words.containsKey(cleanString(candidate))) {
		 			String wd = words.get(cleanString(candidate)).toString();
		 			if (parWL == 0 || wd.contains(listTags[parWL-1]))
		 				answer.add(cleanString(candidate));
		 		}
		 	}
		 }
		 return answer;
    }
	    
	/**
	 * Ignores both arguments and returns every loaded word, sorted.
	 */
	public TreeSet findIndex(String toFind,  int parWL){
		
		return new TreeSet(words.keySet());

	}


}
