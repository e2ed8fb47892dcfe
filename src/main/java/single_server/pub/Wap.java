/*
 * Stateless static text helpers for WAP traffic. They mask phone numbers, cut a device name from a
 * user-agent, and repair or convert charsets by rereading a string's bytes under another charset.
 * They also escape text into XHTML or a one-card WML deck and decode it back, and convert bytes to
 * and from uppercase hex. The auto* converters call the plain encode/decode pairs and keep a
 * result only when it round-trips to the input.
 */
package single_server.pub;

public class Wap {
	
	/**
	 * Strips a leading "+86" or "86", then needs exactly 11 chars, keeping the first four and last
	 * four with three stars between: "+8613812345678" becomes "1381***5678". Null or any other
	 * length gives the fixed default string.
	 */
	public static String getHiddenPhoneNo(String phoneno)
	{
		String result = "\u03b4\u05aa";
		if (phoneno == null)
			result = "\u03b4\u05aa";
		else
		{
			if (phoneno.startsWith("+86"))
				phoneno = phoneno.substring(3);
			else if (phoneno.startsWith("86"))
				phoneno = phoneno.substring(2);
				
			if (phoneno.length() != 11)
				result = "\u03b4\u05aa";
			else
				result = phoneno.substring(0,4) + "***" + phoneno.substring(7, 11);
		}
			
		return result;
	}
	
	/**
	 * Returns the part before the first '/', cut shorter by an earlier '*' or space. '*' and space
	 * only count when a '/' exists, and a cut at index 0 or 1 returns the whole string. For
	 * "Mobile/v3..." the result is "Mobile".
	 */
	public static String getPhoneType(String useragent)
	{
		//Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SSSNSS42; .NET CLR 1.1.4322; .NET CLR 2.0.50727)
		//Mobile/v3*****/SNSK0215MDDEJMKginfo:Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SSSNSS42; .NET CLR 1.1.4322; .NET CLR 2.0.50727)
		
		String phonename = "\u03b4\u05aa";
		if ((useragent == null) || (useragent.equals("")))
			return phonename;
		
		int pos1 = useragent.indexOf("/");
		int pos2 = useragent.indexOf("*");
		if ((pos2>0)&&(pos2<pos1))
			pos1 = pos2;
		pos2 = useragent.indexOf(" ");
		if ((pos2 > 0)&&(pos2 < pos1))
			pos1 = pos2;
		if (pos1 > 1)
		{
			phonename = useragent.substring(0,pos1);
		}else
		{
			phonename = useragent;
		}
		
		return phonename;
	}
	/**
	 * Tries the UTF-8 repair first and the GB2312 one on its result; autoEncodeStr runs the two
	 * steps in the reverse order so it mirrors this.
	 */
	public static String autoDecodeStr(String s) 
	{
		return autoDecodeGB(autoDecodeUTF(s));
	}
	
	public static String autoEncodeStr(String s) 
	{
		return autoEncodeUTF(autoEncodeGB(s));
	}

	/**
	 * Treats each char as an ISO-8859-1 byte and decodes those bytes as UTF-8. The decoded text is
	 * kept only if encoding it again gives back the exact input; otherwise the input is returned.
	 * Null becomes an empty string.
	 */
	public static String autoDecodeUTF(String source) 
	{
		if (source == null)
			source = "";
		String decode = Wap.decodeUTF(source);
		if (!source.equals(Wap.encodeUTF(decode)))
			decode = source;
		return decode;
	}
	
	/**
	 * Opposite direction: the UTF-8 bytes are reread as ISO-8859-1, and the result is kept only
	 * when decodeUTF restores the input.
	 */
	public static String autoEncodeUTF(String source) 
	{
		if (source == null)
			source = "";
		String encode = Wap.encodeUTF(source);
		if (!source.equals(Wap.decodeUTF(encode)))
			encode = source;
		return encode;
	}

	/**
	 * 转码，UTF到其他编码
	 * @param source0
	 * @param codeout
	 * @return
	 */
	public static String encodeUTF(String source0,String codeout)
	{
		String source = source0;
		if (source == null)
			source = "";
		else
		{
			try
			{
				// An unknown charset name throws here, and the catch returns the input unchanged.
				source = new String(source.getBytes("UTF-8"),codeout);
				
			}catch(Exception e)
			{
				source = source0;
			}
		}
		return source;
	}

	public static String encodeUTF(String source0)
	{
		return Wap.encodeUTF(source0,"ISO-8859-1");
	}

	/**
	 * 转码，其他编码到UTF
	 * @param source0
	 * @param codein
	 * @return
	 */
	public static String decodeUTF(String source0,String codein)
	{
		String source = source0;
		if (source == null)
			source = "";
		else
		{
			try
			{
				// Bytes taken in codein are reread as UTF-8, with the same null and error handling
				// as encodeUTF.
				source = new String(source.getBytes(codein),"UTF-8");
				
			}catch(Exception e)
			{
				source = source0;
			}
		}
		return source;
	}

	public static String decodeUTF(String source0)
	{
		return Wap.decodeUTF(source0,"ISO-8859-1");
	}
	
	/**
	 * 转码，GB到其他编码
	 * @param source0
	 * @param codeout
	 * @return
	 */
	public static String encodeGB(String source0,String codeout)
	{
		String source = source0;
		if (source == null)
			source = "";
		else
		{
			try
			{
				// getBytes replaces chars that GB2312 cannot hold, so this result may not
				// round-trip.
				source = new String(source.getBytes("GB2312"),codeout);
				
			}catch(Exception e)
			{
				source = source0;
			}
		}
		return source;
	}

	public static String encodeGB(String source0)
	{
		return Wap.encodeGB(source0,"ISO-8859-1");
	}

	/**
	 * 转码，其他编码到GB
	 * @param source0
	 * @param codein
	 * @return
	 */
	public static String decodeGB(String source0,String codein)
	{
		String source = source0;
		if (source == null)
			source = "";
		else
		{
			try
			{
				source = new String(source.getBytes(codein),"GB2312");
				
			}catch(Exception e)
			{
				source = source0;
			}
		}
		return source;
	}

	public static String decodeGB(String source0)
	{
		return Wap.decodeGB(source0, "ISO-8859-1");
	}

	public static String autoDecodeGB(String source) 
	{
		if (source == null)
			source = "";
		// Same round-trip test as autoDecodeUTF, with GB2312 in place of UTF-8.
		String decode = Wap.decodeGB(source);
		if (!source.equals(Wap.encodeGB(decode)))
			decode = source;
		return decode;
	}
	
	public static String autoEncodeGB(String source) 
	{
		if (source == null)
			source = "";
		// Kept only when decodeGB restores the input.
		String encode = Wap.encodeGB(source);
		if (!source.equals(Wap.decodeGB(encode)))
			encode = source;
		return encode;
	}

    /**
     * 解HTML代码 ：把给定的XHTML转换成Wap1.0浏览器 Xhtml
     * @return String
     */
    public static String toXHtmlStrForClientConn(String s){
        if (s == null)
            return "";
		// '&' must be escaped first, or the '&' in "&lt;" and "&gt;" would be escaped again.
		s = PubFunc.replace(s, "&", "&amp;");
		s = PubFunc.replace(s, "<", "&lt;");
		s = PubFunc.replace(s, ">", "&gt;");
		StringBuffer b = new StringBuffer(50);
        for (int i = 0; i < s.length(); i++) {
            char ci = s.charAt(i);            
            // Chars above 255 become decimal references: char 20013 is written "&#20013;".
            if (ci > 255) {
                b.append("&#");
                b.append(String.valueOf((int) ci));
                b.append(";");               
            }else{
                b.append(ci);
            }
		}
		return b.toString();
	}
    
    public static String toWmlStringForClientConn(String s){
        StringBuffer b = new StringBuffer(500);
        b.append("<?xml version='1.0' ?>");
        b.append("<!DOCTYPE wml PUBLIC '-//WAPFORUM//DTD WML 1.1//EN' 'http://www.wapforum.org/DTD/wml_1.1.xml'>");
        b.append("<wml>");
        b.append("<head><meta http-equiv='Cache-control' content='max-age=0'/></head>");
        b.append("<card>");
        b.append("<p>");
        // A null body still yields a full deck with an empty paragraph; the body is escaped by
        // toXHtmlStrForClientConn, not toXHtmlStr.
        if (s != null) b.append(toXHtmlStrForClientConn(s));
        b.append("</p>");
        b.append("</card>");
        b.append("</wml>");
        return b.toString();
    }  
    
    /**
     * 解HTML代码 ：把给定的XHTML转换成Wap1.1手机Xhtml
     * @return String
     */
    public static String toXHtmlStr(String s){
        if (s!=null){
            // '&' is listed first so the '&' of later entities is not escaped again. '$' is
            // doubled because WML reads a single '$' as the start of a variable reference.
            String[][] toall = {
                {"&","&amp;"}, 
                {"<","&lt;"},
                {">","&gt;"},
                {"'","&apos;"},
                {"\"","&quot;"},
                {"$","$$"}};
            for (int i=0;i<toall.length;i++)
                s=PubFunc.replace(s,toall[i][0],toall[i][1]);
            StringBuffer b = new StringBuffer(50);
            for (int i = 0; i < s.length(); i++) {
                char ci = s.charAt(i);            
                // Above 127 becomes a decimal reference, so char 233 gives "&#233;". ASCII 32-127,
                // CR and LF pass through, and every other control char, such as tab, is dropped.
                if (ci > 127) {
                    b.append("&#");
                    b.append(String.valueOf((int) ci));
                    b.append(";");               
                } else if (((ci >= 32) && (ci <= 127))||(ci==13)||(ci==10))
                    b.append(ci);
            }
            return b.toString();
        }else
            return "";
    }
    

    public static String replaceAll(String s, String source, String toto) {
    	String desc = "";
    	if (s == null)
    		desc = "";
    	else
    	{
    		// Copies the text between matches, appending toto for each match and resuming just
    		// after it: ("a-b-c", "-", "+") gives "a+b+c". Null s gives an empty string.
    		int posstart = 0, posend = s.indexOf(source, posstart), len = s.length();
    		while (posend >= 0 && posstart < len) {
    			desc += s.substring(posstart, posend) + toto;
    			posstart = posend + source.length();
    			posend = s.indexOf(source, posstart);
    		}
    		if (posstart < len) //剩下的最后一部份
    			desc += s.substring(posstart, len);
    	}
    	
    	return desc;
    }

    public static String getFromChinaString(String s)
    {
		if (s == null)
			return "";
		StringBuffer b = new StringBuffer(50);
		int pos = 0;
		int pos2 = 0;
		int len = s.length();
    	String cur = "";
    	// Strings without "&#" are returned as is; a decimal reference such as "&#20013;" becomes
    	// one char.
    	if (s.indexOf("&#") < 0)
    		return s;
		while (pos < s.length()) {
			// The body between "&#" and ';' is parsed as a decimal code. A non-numeric body such
			// as "&#ab;" is appended as "ab" without its markers. With no ';' after the marker,
			// pos2 is set past the end, substring throws, nothing is appended and the scan stops.
			if (s.startsWith("&#", pos))
			{
				pos2 = s.indexOf(";",pos);
				if (pos2 < (pos + 2))
					pos2 = len + 1;
				cur = "";
				try
				{
					cur = s.substring(pos+2, pos2);
					b.append((char)Integer.parseInt(cur));
				}catch(Exception ex)
				{
					b.append(cur);
				}
				if (pos2 < 1)
					pos = len;
				else
					pos = pos2 + 1;
			}
			else
			{
				b.append(s.charAt(pos));
				pos++;
			}
		}
		
		return b.toString();

    }
    
    
    public static String getFromWmlString(String s)
    {
		if (s != null) {
			StringBuffer b = new StringBuffer(50);
			// If both "<p>" and a later "</p>" exist, only the text between them is decoded, so a
			// deck from toWmlString yields just its body.
			int pos = s.indexOf("<p>");
			int pos2 = s.indexOf("</p>");
			if ((pos > -1) && (pos2 > pos))
				s = s.substring(pos + 3, pos2);
			pos = 0;
			pos2 = 0;
			int len = s.length();
	    	String cur = "";
			while (pos < s.length()) {
				// Numeric references are decoded exactly as in getFromChinaString.
				if (s.startsWith("&#", pos))
				{
					pos2 = s.indexOf(";",pos);
					if (pos2 < (pos + 2))
						pos2 = len + 1;
					cur = "";
					try
					{
						cur = s.substring(pos+2, pos2);
						b.append((char)Integer.parseInt(cur));
					}catch(Exception ex)
					{
						b.append(cur);
					}
					if (pos2 < 1)
						pos = len;
					else
						pos = pos2 + 1;
				}
				else if (s.startsWith("&", pos)) {
					// Other entities: "amp", "lt" and "gt" become their chars, and any other name
					// is appended with its '&' but without the ';'. An '&' with no ';' after it
					// takes the rest of the text as the name and ends the scan.
					pos2 = s.indexOf(";", pos);
					if (pos2 < (pos + 2))
						pos2 = len;
					try
					{
						cur = s.substring(pos + 1, pos2);
						if (cur.equals("amp"))
							b.append('&');
						else if (cur.equals("lt"))
							b.append('<');
						else if (cur.equals("gt"))
							b.append('>');
						else
							b.append('&' + cur);
						if (pos2 < 1)
							pos = len;
						else
							pos = pos2 + 1;
					}catch(Exception ex)
					{
						return s;
					}
				} else {
					b.append(s.charAt(pos));
					pos++;
				}
			}
			s = b.toString();
		} else
			s = "";
		return s;

    }
    
    /**
     * 解HTML代码 ：把给定的XHTML转换成Wap1.1 WML
     * @return String
     */
    public static String toWmlString(String s){
        StringBuffer b = new StringBuffer(500);
        b.append("<?xml version='1.0' ?>");
        b.append("<!DOCTYPE wml PUBLIC '-//WAPFORUM//DTD WML 1.1//EN' 'http://www.wapforum.org/DTD/wml_1.1.xml'>");
        b.append("<wml>");
        b.append("<head><meta http-equiv='Cache-control' content='max-age=0'/></head>");
        b.append("<card>");
        b.append("<p>");
        if (s != null) b.append(toXHtmlStr(s));
        b.append("</p>");
        b.append("</card>");
        b.append("</wml>");
        return b.toString();
    }

    /**
     * Two chars make one byte, so "0A1F" gives {0x0A, 0x1F}. Letters must be uppercase, since
     * lowercase ones reach Integer.parseInt and throw NumberFormatException.
     */
    public static byte[] hexToByte(String hex)
    {
    	int len = hex.length()/2;
    	if ((hex.length() % 2) != 0)
    		len++;
    	byte [] bytes = new byte[len];
    	for (int i = 0; i < hex.length(); i += 2)
    	{
    		String s = hex.substring(i, i + 2);
    		bytes[i/2] = Wap.hexPairToByte(s);
    	}
    	return bytes;
    }
    
    public static String byteToHex(byte [] bytes)
    {
    	// Null or empty input gives null, not an empty string.
    	if ((bytes == null)||(bytes.length <= 0))
    		return null;
    	StringBuffer result = new StringBuffer();
    	for (int i = 0; i < bytes.length; i++)
    	{
    		result.append(Wap.byteToHexPair(bytes[i]));
    	}
    	return result.toString();
    }
    
    public static String byteToHexPair(byte value)
    {
    	// Masking after the shift removes sign extension, so byte -1 gives high nibble 15 and the
    	// pair "FF"; 0x3C gives "3C".
    	int i = (value >> 4) & 0x0f;
    	String result = "";
    	switch(i)
    	{
			case 10:
				result = "A";
				break;
			case 11:
				result = "B";
				break;
			case 12:
				result = "C";
				break;
			case 13:
				result = "D";
				break;
			case 14:
				result = "E";
				break;
			case 15:
				result = "F";
				break;
			default:
				result = Integer.toString(i);
				break;
    	}
    	
    	i = value & 0x0f;
    	switch(i)
    	{
			case 10:
				result = result + "A";
				break;
			case 11:
				result = result + "B";
				break;
			case 12:
				result = result + "C";
				break;
			case 13:
				result = result + "D";
				break;
			case 14:
				result = result + "E";
				break;
			case 15:
				result = result + "F";
				break;
			default:
				result = result + Integer.toString(i);
				break;
    	}

    	return result;
    }
    public static byte hexPairToByte(String aData)
    {
    	byte result = 0;
    	// Any length other than two gives 0.
    	if (aData.length() == 2)
    	{
        	int i = 0;

        	String s = aData.substring(0, 1);
        	if (s.equals("A"))
        		i = 10;
        	else if (s.equals("B"))
        		i = 11;
        	else if (s.equals("C"))
        		i = 12;
        	else if (s.equals("D"))
        		i = 13;
        	else if (s.equals("E"))
        		i = 14;
        	else if (s.equals("F"))
        		i = 15;
        	else
        		i = Integer.parseInt(s);
        	
        	int j = 0;
        	i = (i & 0x0f) << 4;
        	
        	s = aData.substring(1, 2);
        	if (s.equals("A"))
        		j = 10;
        	else if (s.equals("B"))
        		j = 11;
        	else if (s.equals("C"))
        		j = 12;
        	else if (s.equals("D"))
        		j = 13;
        	else if (s.equals("E"))
        		j = 14;
        	else if (s.equals("F"))
        		j = 15;
        	else
        		j = Integer.parseInt(s);
        	
        	j = j & 0x0f;
        	
        	// For "FF": i = 15 << 4 = 240, j = 15, and 240 | 15 = 255, which casts to byte -1.
        	result = (byte)(i | j);
    	}
    	
    	return result;
    }

}
