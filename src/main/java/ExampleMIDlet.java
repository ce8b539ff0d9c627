import javax.microedition.lcdui.Font;
import javax.microedition.midlet.MIDlet;

/**
 * The library's example: does with LocaleStrings what the game's MIDlet does,
 * and prints the strings. It runs in MicroEmulator, see README.md.
 */
public class ExampleMIDlet extends MIDlet
{
	protected void startApp()
	{
		// The property may be null; LocaleStrings then falls back to the plain strings.
		LocaleStrings ls = new LocaleStrings( System.getProperty( "microedition.locale" ) );

		System.out.println( ls.title + " - " + ls.legalCopy + " " + ls.legalNamco + " " + ls.legalRights );
		System.out.println( ls.menu + ":" );
		for( int c = 0; c < ls.menuOptions.length; c++ )
		{
			System.out.println( "  " + ls.menuOptions[ c ] );
		}

		int width = 176;
		// Wrapping rewrites helpTexts into lines that fit 176 pixels, so it has to run before they
		// are printed.
		ls.wrapHelpText( Font.getDefaultFont(), width );
		System.out.println( ls.help + " (" + width + " pixels wide):" );
		for( int t = 0; t < ls.helpTexts.length; t++ )
		{
			for( int i = 0; i < ls.helpTexts[ t ].length; i++ )
			{
				System.out.println( "  " + ls.helpTexts[ t ][ i ] );
			}
		}

		notifyDestroyed();
	}

	protected void pauseApp()
	{
	}

	protected void destroyApp( boolean unconditional )
	{
	}
}
