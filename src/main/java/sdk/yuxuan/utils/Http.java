/*
 * Sends one form-encoded HTTP request on its own thread and hands the response body to an IHttp
 * callback. The constructor stores its arguments and starts the thread at once. run waits delay
 * milliseconds, then sends the request and reads the body, falling back to the error stream when
 * the status makes getInputStream throw. The text goes to result, which posts the callback through
 * a Handler built with this object, so onHttp runs on the constructing thread's looper; any
 * exception posts "{}" instead.
 */
package sdk.yuxuan.utils;

import android.os.Handler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * java模拟post和get请求
 */
public class Http extends Thread
{
	public static final String CHARSET="UTF-8";

	public interface IHttp
	{
		public void onHttp(String data);
	}

	public Http(String url, String param, IHttp iHttp, int delay)
	{
		System.out.println("url：" + url);
		System.out.println("param：" + param);
		this.url = url;
		this.param = param;
		this.iHttp = iHttp;
		this.delay = delay;
		start();
	}

	private String url;
	private String param;
	private IHttp iHttp;
	private int delay;
	/**
	 * Field initializers run before the constructor body calls start(), so this Handler binds to
	 * the constructing thread.
	 */
	private Handler handler=new Handler();
	protected HttpURLConnection createConnection(URL url) throws Exception
	{
		return (HttpURLConnection) url.openConnection();
	}

	protected BufferedReader inputBuffer(InputStream is) throws Exception
	{
		return new BufferedReader(new InputStreamReader(is, CHARSET));
	}

	private static boolean POST = true;

	@Override
	public void run()
	{
		try
		{
			if (delay > 0)
				sleep(delay);
			if (!POST && param != null)
				url += ("?" + param);
			URL sendUrl = new URL(url);
			HttpURLConnection conn = createConnection(sendUrl);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			conn.setRequestMethod(POST ? "POST" : "GET");
			conn.setDoOutput(true);
			conn.setDoInput(true);
			PrintWriter out = new PrintWriter(conn.getOutputStream());
			if (POST && param != null)
			{
				out.print(new String(param.getBytes(), CHARSET));
			}
			out.flush();
			out.close();
			InputStream is = null;
			try
			{
				is = conn.getInputStream();
			} catch (IOException e)
			{
				// error responses still carry a body worth passing on
				is = conn.getErrorStream();
			} finally
			{
				BufferedReader in = inputBuffer(is);
				String data = "", s;
				try
				{
					// readLine drops line breaks, so "a\nb" arrives as "ab".
					while ((s = in.readLine()) != null)
					{
						data += s;
					}
					result(data);
				} finally
				{
					in.close();
					is.close();
				}
			}
		} catch (Exception e)
		{
			e.printStackTrace();
			// A failed request still reaches the callback, with the text "{}".
			result("{}");
		}
	}

	private void result(final String data)
	{
		handler.post(new Runnable(){
				@Override
				public void run()
				{
					iHttp.onHttp(data);
				}
			});
	}
}
