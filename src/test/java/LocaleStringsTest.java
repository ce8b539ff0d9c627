/*
 * Checks LocaleStrings against its locale fixtures on MicroEmulator's headless device: which
 * entries a locale picks, how the file format yields nulls and kept text, and how wrapHelpText
 * splits help texts at spaces or per character. StringTable is loaded directly to see which locale
 * keys survive.
 */
import javax.microedition.lcdui.Font;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

public class LocaleStringsTest
{
	/**
	 * Runs once before all tests, so Font.getDefaultFont works in each one.
	 */
	@BeforeClass
	public static void startDevice()
	{
		// Font needs MicroEmulator's device, set up as its launcher does
		org.microemu.app.Headless.main( new String[ 0 ] );
	}


	@Test
	public void localeEntriesWinOverPlainKeys()
	{
		LocaleStrings ls = new LocaleStrings( "en-GB" );

		assertEquals( "British", ls.title );
		// yes takes the en-GB entry while no falls back to the plain key, so fallback is per key.
		assertEquals( "Yeah", ls.yes );
		assertEquals( "No", ls.no );
		assertArrayEquals( new String[] { "Yeah", "No" }, ls.yesNoOptions );
		assertArrayEquals( new String[] { "one", "two" }, ls.loadTexts[ 0 ] );
	}


	@Test
	public void fileFormat()
	{
		LocaleStrings ls = new LocaleStrings( "en-GB" );

		assertNull( ls.quit );
		assertNull( ls.pause );
		assertEquals( "Go back", ls.back );
		assertEquals( "Menu # kept", ls.menu );

		StringTable st = new StringTable( ls, ls.language );
		st.load();
		// Only keys for the asked locale are kept; en_US and fr entries are dropped.
		assertTrue( st.st.containsKey( "Title_en_GB" ) );
		assertFalse( st.st.containsKey( "Title_en_US" ) );
		assertFalse( st.st.containsKey( "Title_fr" ) );
	}


	@Test
	public void nullLocaleGetsPlainStrings()
	{
		LocaleStrings ls = new LocaleStrings( null );

		assertEquals( "Plain", ls.title );
		assertEquals( "Yes", ls.yes );
	}


	/**
	 * The timeout stops a wrap loop that never ends from hanging the build.
	 */
	@Test( timeout = 10000 )
	public void wrapsAtSpacesKeepingCentreAndIndent()
	{
		LocaleStrings ls = new LocaleStrings( "en" );
		Font f = Font.getDefaultFont();
		// The test expects each line to fit within maxWidth minus 8, so "  indented words that"
		// just fits on one line.
		int maxWidth = f.stringWidth( "  indented words that" ) + 8;

		ls.wrapHelpText( f, maxWidth );

		String[] wrapped = ls.helpTexts[ 0 ];
		int centred = 0;
		// Centred lines carry a "%C%" prefix, counted here and stripped before width checks.
		while( wrapped[ centred ].startsWith( "%C%" ) )
		{
			centred++;
		}
		assertTrue( centred >= 2 );
		assertTrue( wrapped.length - centred >= 3 );
		String words = "";
		for( int i = 0; i < wrapped.length; i++ )
		{
			String line = ( i < centred ) ? wrapped[ i ].substring( 3 ) : wrapped[ i ];
			// Every indented line keeps its two-space indent; the last line is the plain text.
			if( i >= centred && i < wrapped.length - 1 )
			{
				assertTrue( line, line.startsWith( "  " ) );
			}
			assertTrue( line, f.stringWidth( line ) <= maxWidth - 8 );
			words += line.trim() + " ";
		}
		assertEquals( "centred words that are long enough to wrap more than once "
			+ "indented words that are long enough to wrap more than once plain ", words );

		// an indented first word wider than the width gets a line of its own
		ls = new LocaleStrings( "en" );
		// Width minus the 8 margin is one pixel short of "  indented", yet it still gets its own
		// line.
		ls.wrapHelpText( f, f.stringWidth( "  indented" ) + 7 );
		wrapped = ls.helpTexts[ 0 ];
		int indented = 0;
		while( wrapped[ indented ].startsWith( "%C%" ) )
		{
			indented++;
		}
		assertEquals( "  indented", wrapped[ indented ] );
		assertEquals( "plain", wrapped[ wrapped.length - 1 ] );
	}


	@Test
	public void japaneseWrapsPerCharacter()
	{
		LocaleStrings ls = new LocaleStrings( "ja" );
		String text = ls.helpTexts[ 1 ][ 0 ];
		Font f = Font.getDefaultFont();
		// The Japanese text is wrapped per character, so joining the lines must give it back
		// unchanged.
		int maxWidth = f.stringWidth( text.substring( 0, 7 ) ) + 8;

		ls.wrapHelpText( f, maxWidth );

		String joined = "";
		for( int i = 0; i < ls.helpTexts[ 1 ].length; i++ )
		{
			assertTrue( f.stringWidth( ls.helpTexts[ 1 ][ i ] ) <= maxWidth - 8 );
			joined += ls.helpTexts[ 1 ][ i ];
		}
		assertTrue( ls.helpTexts[ 1 ].length >= 3 );
		assertEquals( text, joined );
	}
}
