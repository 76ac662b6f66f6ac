/*
 * Caches the last key and its UTF-8 bytes in static fields; a different key passed to Encode
 * replaces both before use.
 */
package sdk.yuxuan.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;

/**
 * 请求加密：文本的UTF-8字节依次与密钥字节异或，再以Base64输出
 */
public class Encode
{
	private static final Charset UTF8 = Charset.forName(Http.CHARSET);
	private static String key;
	private static byte[] keyBytes;

	public static void init(String key)
	{
		Encode.key = key;
		keyBytes = key.getBytes(UTF8);
	}

	public static String Encode(String text, String key)
	{
		if (!key.equals(Encode.key))
			init(key);
		byte[] bytes = text.getBytes(UTF8);
		for (int i = 0; i < bytes.length; i++)
			bytes[i] ^= keyBytes[i % keyBytes.length];
		return Base64.encodeToString(bytes, Base64.NO_WRAP);
	}

	public static String URLEncode(String text)
	{
		try
		{
			return URLEncoder.encode(text, Http.CHARSET);
		} catch (UnsupportedEncodingException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
