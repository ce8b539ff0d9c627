/*
 * Reads the bundled /local.txt resource as UTF-8 key=value lines into a Hashtable and answers
 * lookups with locale fallback. The constructor only opens the stream. load must run before
 * lookup, since lookup reads the table that load creates. Both read the owner's language and
 * country fields, and load skips entries suffixed for other locales.
 */
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Hashtable;

public class StringTable
{
	InputStream is;
	Reader r;
	Hashtable st;
	/**
	 * Provides language and country, which decide which suffixed keys load keeps and which names
	 * lookup tries.
	 */
	private final LocaleStrings owner;
		
	public StringTable( LocaleStrings owner, String language )
	{
		this.owner = owner;
		
		st = null;
		
		try
		{
			is = getClass().getResourceAsStream( "/local.txt" );
			// Both branches decode as UTF-8. Any failure here is ignored and leaves the reader
			// unset.
			if( "ja".equals( language ) || "zh".equals( language ) )
			{
				r = new InputStreamReader( is, "UTF-8" );
			}
			else
			{
				r = new InputStreamReader( is, "UTF-8" );
			}
		}
		catch( Exception e ){}
	}


	/**
	 * Tries "Key_lang_country", then "Key_lang", then the bare key, and returns null when none is
	 * stored. When country is null the first name ends in "_null".
	 */
	public String lookup( String key )
	{
		Object value = null;
		
		if( ( value = st.get( key + "_" + owner.language + "_" + owner.country ) ) != null )
		{
			return (String)value;
		}

		if( ( value = st.get( key + "_" + owner.language ) ) != null )
		{
			return (String)value;
		}

		if( ( value = st.get( key ) ) != null )
		{
			return (String)value;
		}		

		return (String)value;
	}

	
	public void load()
	{
		st = new Hashtable( 50 );

		int c = -1;
		
		try
		{
			StringBuffer sb = new StringBuffer();
			// Index of the last non-whitespace character in sb, or -1. Cutting sb to literalPos +
			// 1 drops trailing spaces, tabs and '\r'.
			int literalPos = -1;
			boolean ln = false;
			
			do
			{
				c = r.read();
				ln = ( c == -1 || (char)c == '\n' ) ? true : false;
				
				// a trailing backslash continues the value on the next line
				if( ln == true && literalPos >= 0 && sb.charAt( literalPos ) == '\\' )
				{
					// The backslash becomes a newline and anything after it is cut, so the next
					// line's text continues the same value.
					sb.setCharAt( literalPos, '\n' );
					sb.setLength( literalPos + 1 );
				}
				else if( ln == true )
				{
					sb.setLength( literalPos + 1 );
					
					String line = sb.toString();
					int eq;
					
					// A line without '=' is discarded. Otherwise the key and value are split at
					// the first '=' and both are trimmed.
					if( ( eq = line.indexOf( '=' ) ) == -1 )
					{
						literalPos = -1;
						sb.setLength( 0 );
					}
					else
					{
						String key = line.substring( 0, eq ).trim();
						
						int delim;
						 
						// keys with a locale suffix are kept only for the current locale
						if( ( delim = key.indexOf( '_' ) ) != -1 )
						{
							// For "Title_en_US", sub is "en_US". A two-part suffix is kept only if
							// it equals language_country, and only when a country is set. A
							// one-part suffix is kept only if it equals language.
							String sub = key.substring( delim + 1 );

							if( owner.country != null && sub.indexOf( '_', 0 ) != -1 && !sub.equals( owner.language + "_" + owner.country ) )
							{
								literalPos = -1;
								sb.setLength( 0 );
							}
							else if( sub.indexOf( '_', 0 ) == -1 && !sub.equals( owner.language ) )
							{
								literalPos = -1;
								sb.setLength( 0 );
							}
							else
							{
								String value = line.substring( eq + 1 ).trim();
														
								st.put( key , value );

								literalPos = -1;
								sb.setLength( 0 );
							}
						}
						else
						{
							String value = line.substring( eq + 1 ).trim();
							
							st.put( key, value );
							
							literalPos = -1;
							sb.setLength( 0 );
						}
					}
				}
				else
				{
					switch( (char)c )
					{
						case ' ':
						case '\r':
						case '\t':
						{
							// Whitespace at the start of a line, or right after a continuation
							// newline, is skipped; elsewhere it is kept in case text follows.
							if( sb.length() > 0 && sb.charAt( literalPos ) != '\n' )
							{
								sb.append( (char)c );
							}
						}
						break;

						case '#':
						case '!':
						{
							// comment lines are skipped up to the line end
							if( sb.length() == 0 || sb.charAt( literalPos ) == '\n' )
							{			
								// This inner read also consumes the line's '\n', so the buffer is
								// not flushed; after a continuation, the value resumes on the line
								// after the comment.
								while( ( c = r.read() ) != -1 && (char)c != '\n' )
								{
								}
							}
							else
							{
								// A '#' or '!' that is not at the start of a line is kept as
								// ordinary text.
								literalPos = sb.length();
								sb.append( (char)c );
							}
						}
						break;

						default:
						{
							literalPos = sb.length();
							sb.append( (char)c );
						}
						break;
					}
				}
			}
			while( c != -1 );

			is.close();
		}
		catch( Exception e ){}
	}
}
