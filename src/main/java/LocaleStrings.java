/*
 * Resolves a locale tag into a language and an optional country, loads every UI string through
 * StringTable by key, and exposes the strings as public fields and grouped arrays. Multi-line
 * texts are split at newline characters into arrays of lines. The yes/no, menu and enabled option
 * arrays reuse strings that were already looked up, so they must be built after those lookups.
 * wrapHelpText is called later with a font and a width, and re-splits the help pages into display
 * lines, breaking at spaces or, for Japanese and Chinese, at any character.
 */
import java.util.Vector;

import javax.microedition.lcdui.Font;

public class LocaleStrings
{
	/**
	 * True breaks lines at spaces; the constructor clears it for "ja" and "zh" so wrapHelpText
	 * breaks between any two characters.
	 */
	protected boolean wordWrap = true;
	/**
	 * Both stay null when no locale is given; country stays null when the tag has no '-'.
	 * StringTable reads both fields to pick and filter entries.
	 */
	protected String language, country;

	
	public String back = null;
	public String backDemo = null;
	public String centerKeyJump = null;
	public String disabled = null;
	public String enabled = null;
	public String help = null;
	public String keyConfig = null;
	public String legalCopy = null;
	public String legalNamco = null;
	public String legalRights = null;
	public String loading = null;
	public String menu = null;
	public String no = null;
	public String off = null;
	public String ok = null;
	public String on = null;
	public String pause = null;
	public String resume = null;
	public String round = null;
	public String quit = null;
	public String quitApp = null;
	public String scoreHigh = null;
	public String scoreSend = null;
	public String scoreSending = null;
	public String sound = null;
	public String start = null;
	public String title = null;
	public String wait = null;
	public String yes = null;
	public String about = null;
	public String version = null;

	public String vodafoneDemoTrial = null;
	public String vodafoneDemoStart = null;
	public String vodafoneDemoGetIt = null;
	public String vodafoneDemoExit = null;
	public String vodafoneDemoGetGame = null;

	/**
	 * Sizes match the key counts the constructor looks up: HelpText0..3, MessageText0..6,
	 * LoadText0..2, ConfirmText0..2. A missing key leaves its slot null.
	 */
	public String helpTexts[][] = new String[4][];
	public String messageTexts[][]= new String[7][];
	public String loadTexts[][] = new String[3][];
	public String confirmTexts[][] = new String[3][];
	public String yesNoOptions[] = null;
	public String menuOptions[] = null;
	public String enabledOptions[] = null;
	
	/**
	 * Returns null for null input. A string with no newline gives a one-element array, and a
	 * trailing newline gives a final empty string, so "a\nb\n" becomes {"a", "b", ""}.
	 */
	private String[] splitLines( String m )
	{
		if( m == null )
		{
			return null;
		}
		int nl = 0;
		int count = 1;
		while( (nl = m.indexOf( '\n', nl ) ) != -1 )
		{
			count++;
			nl++;
		}
		String[] sa = new String[ count ];
		int prev = 0;
		// Each pass takes the text up to the next newline and steps past it; the last piece is
		// taken after the loop because it has no newline after it.
		for( int c = 0; c < count - 1; c++ )
		{
			int start = prev;
			prev = m.indexOf( '\n', prev );
			sa[ c ] = m.substring( start, prev );
			prev++;
		}
		sa[ count - 1 ] = m.substring( prev );
		return sa;
	}

	
	public LocaleStrings( String locale )
	{
		if( locale != null )
		{
			// For "zh-Hant-TW", language is "zh", s is "Hant-TW", and the second '-' makes country
			// "TW". For "en-US", country is "US". The country is not lowercased, and a tag without
			// '-' is used as the language unchanged.
			int delim = locale.indexOf( '-' );
			if( delim != -1 )
			{
				language = locale.substring( 0, delim ).toLowerCase();

				String s = locale.substring( delim + 1 );
				
				int delim2 = s.indexOf( '-' );
				if( delim2 == -1 )
				{
					country = s;
				}
				else
				{
					country = s.substring( delim2 + 1 );
				}
			}
			else
			{
				language = locale;
			}
		}

		// These languages are wrapped per character instead of at spaces
		if( "ja".equals( language ) || "zh".equals( language ) )
		{
			wordWrap = false;
		}

		// load must finish before any lookup, because lookup reads the table that load fills.
		StringTable st = new StringTable( this, language );

		st.load();

		back = st.lookup( "Back" );
		backDemo = st.lookup( "BackDemo" );
		centerKeyJump = st.lookup( "CenterKeyJump" );
		disabled = st.lookup( "Disabled" );
		enabled = st.lookup( "Enabled" );
		help = st.lookup( "Help" );
		keyConfig = st.lookup( "KeyConfig" );
		legalCopy = st.lookup( "LegalCopy" );
		legalNamco = st.lookup( "LegalNamco" );
		legalRights = st.lookup( "LegalRights" );
		loading = st.lookup( "Loading" );
		menu = st.lookup( "Menu" );
		no = st.lookup( "No" );
		off = st.lookup( "Off" );
		ok = st.lookup( "Ok" );
		on = st.lookup( "On" );
		pause = st.lookup( "Pause" );
		resume = st.lookup( "Resume" );
		round = st.lookup( "Round" );
		quit = st.lookup( "Quit" );
		quitApp = st.lookup( "QuitApp" );
		scoreHigh = st.lookup( "ScoreHigh" );
		scoreSend = st.lookup( "ScoreSend" );
		scoreSending = st.lookup( "ScoreSending" );
		sound = st.lookup( "Sound" );
		start = st.lookup( "Start" );
		title = st.lookup( "Title" );
		wait = st.lookup( "Wait" );
		yes = st.lookup( "Yes" );
		about = st.lookup( "About" );
		version = st.lookup( "Version" );
		vodafoneDemoTrial = st.lookup( "VodafoneDemoTrial" );
		vodafoneDemoStart = st.lookup( "VodafoneDemoStart" );
		vodafoneDemoGetIt = st.lookup( "VodafoneDemoGetIt" );
		vodafoneDemoExit = st.lookup( "VodafoneDemoExit" );
		vodafoneDemoGetGame = st.lookup( "VodafoneDemoGetGame" );

		// Each text is stored as one value whose embedded newlines come from the file's backslash
		// continuations; splitLines turns them into line arrays.
		for( int c = 0; c < 4; c++ )
		{
			helpTexts[ c ] = splitLines( st.lookup( "HelpText" + c ) );
		}

		for( int c = 0; c < 7; c++ )
		{
			messageTexts[ c ] = splitLines( st.lookup( "MessageText" + c ) );
		}

		for( int c = 0; c < 3; c++ )
		{
			loadTexts[ c ] = splitLines( st.lookup( "LoadText" + c ) );
		}

		for( int c = 0; c < 3; c++ )
		{
			confirmTexts[ c ] = splitLines( st.lookup( "ConfirmText" + c ) );
		}

		// These arrays hold the strings looked up above, so the lookups must come first or the
		// entries would be null.
		yesNoOptions = new String[ 2 ];
		yesNoOptions[ 0 ] = yes;
		yesNoOptions[ 1 ] = no;

		menuOptions = new String[ 5 ];
		menuOptions[ 0 ] = help;
		menuOptions[ 1 ] = about;
		menuOptions[ 2 ] = keyConfig;
		menuOptions[ 3 ] = back;
		menuOptions[ 4 ] = quitApp;
		
		enabledOptions = new String[ 2 ];
		enabledOptions[ 0 ] = enabled;
		enabledOptions[ 1 ] = disabled;

		st = null;
	}


	/**
	 * Replaces each help page with a new array of lines that fit within maxWidth minus 8 pixels,
	 * measured with f. Null pages are skipped, and a "%C%" prefix is carried onto every wrapped
	 * piece of a centered line.
	 */
	public void wrapHelpText( Font f, int maxWidth )
	{
		
		for( int t = helpTexts.length - 1; t >= 0; t-- )
		{
			if( helpTexts[ t ] == null )
			{
				continue;
			}
			
			int i, spacePos;
			String line, indent;
	
			Vector v = new Vector( 0, 1 );
	
			int wrapWidth = maxWidth - 8;
			boolean endWrap, center;
	
			for( i = 0; i < helpTexts[ t ].length; i++ )
			{
				endWrap = false;
	
				line = helpTexts[ t ][ i ];
	
				// "%C%" at the start marks a centered line
				if( line.indexOf( "%C%" ) == 0 )
				{
					center = true;
					line = line.substring( "%C%".length() );
				}
				else
				{
					center = false;
				}
	
				// each leading "%I%" indents the line (and its wrapped parts) by one space
				line = line.trim();
				// Markers are read after trim, but "%C%" was checked before it, so a centered line
				// must begin with "%C%" exactly.
				indent = "";
				while( line.indexOf( "%I%" ) == 0 )
				{
					line = line.substring( "%I%".length() );
					indent += " ";
				}
	
				// The indent is counted in the measured width and is added again to each
				// continuation piece.
				line = indent + line;
	
	
				while( endWrap == false )
				{
					spacePos = -1;
	
					if( wordWrap )
					{
						// Wrapping at spaces only happens when the line is too wide and contains a
						// space; otherwise it is emitted whole.
						if( f.stringWidth( line ) > wrapWidth && line.indexOf( " " , 0 ) != -1 )
						{
							int p = 0, last = p;
							boolean endOfLine = false;
							
							while( endOfLine == false )
							{
								// last holds the index of the space found in the previous pass,
								// and p the next one. With 6-pixel characters and wrapWidth 50,
								// "aaa bbb ccc" fits up to the space at 7 ("aaa bbb" is 42), then
								// p becomes -1, so spacePos is 7.
								last = p - 1;
								p = line.indexOf( " ", p );
								
								if( p == -1 || f.stringWidth( line.substring( 0, p ) ) > wrapWidth )
								{
									endOfLine = true;
									
									// Spaces inside the indent cannot be break points. If no
									// earlier space qualifies, the break falls at the first space
									// found past the indent, even if that piece is too wide.
									if( last >= indent.length() )
									{
										spacePos = last;
									}
									else
									{
										spacePos = p;
									}
								}
								else
								{
									p++;
								}
							}
						}
					}
					else
					{
						if( f.stringWidth( line ) > wrapWidth )
						{
							int p = 0;
							boolean endOfLine = false;
							
							while( endOfLine == false )
							{
								p++;
								
								// spacePos becomes the length of the longest prefix that fits, so
								// no character is dropped at the break.
								if( p > line.length() || f.stringWidth( line.substring( 0, p ) ) > wrapWidth )
								{
									endOfLine = true;
									
									if( p > line.length() )
									{
										spacePos = -1;
									}
									else
									{
										spacePos = p - 1;
									}
								}
							}
						}
					}
	
					if( spacePos == -1 )
					{
						endWrap = true;
	
						v.addElement( ( center ) ? "%C%" + line : line );
					}
					else
					{
						v.addElement( ( center ) ? "%C%" + line.substring( 0, spacePos ) : line.substring( 0, spacePos ) );
						if( wordWrap )
						{
							// In word mode the break space itself is dropped; in character mode
							// the remainder starts at the first character that did not fit.
							line = indent + line.substring( spacePos + 1 );
						}
						else
						{
							line = indent + line.substring( spacePos );
						}
					}
				}
			}
	
			helpTexts[ t ] = new String[ v.size() ];
	
			for( i = 0; i < v.size(); i++ )
			{
				helpTexts[ t ][ i ] = (String)v.elementAt( i );
			}
	
			v = null;
			line = null;
			indent = null;
			// Drops the temporary Vector and strings before collecting, once per page.
			System.gc();
		}
	}
}
