/*
 * Shares a fixed web page to WeChat and then reports the share to a server. The first call to
 * share creates and registers the SDK handle on the single static instance, and decides once
 * whether to post to the timeline or to a chat session. Later calls reuse both. Each call builds a
 * page message with a 96x96 thumbnail made from the app icon, sends it, and starts a thread that
 * calls the report URL. The override a logs and registers the instance with GameActivity.
 */
package com.brivira.game.ddz2.wxapi;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;

import com.brivira.game.ddz2.R;
import com.jallatro.pay.PayConfig;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.platformtools.Util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

import org.velritor.lime.GameActivity;

public final class WXShare extends org.velritor.a.a 
{	
	static WXShare instance=new WXShare();
	/**
	 * Starts true but is overwritten on the first share, so its initial value never reaches a
	 * request.
	 */
	static boolean timelineSupported = true; 
	
	private IWXAPI api;
	boolean initialized=false;
	

	public WXShare()
	{
		
	}
	
	/**
	 * Reads the whole response as UTF-8 and joins the lines with no separator, so line breaks are
	 * dropped. On any exception it prints the trace and returns whatever was read before the
	 * failure, which may be an empty string.
	 */
	public static String readUrl(String urlString)
	{
		
		BufferedReader reader = null;  
	    StringBuffer sb = new StringBuffer();   
		try
		{  
		    URL url = new URL(urlString);  
		    reader = new BufferedReader(new InputStreamReader(  url.openStream(), "UTF-8")); 
		    String line = null;   
		    while ((line = reader.readLine()) != null) 
		    {   
		    	sb.append(line);  
		    }   
		} 
		catch (Exception e) 
		{  
			e.printStackTrace();
		}
		finally
		{  
			if (reader != null)
			  try { reader.close(); } catch(IOException e) {}
		}   
	    return sb.toString();   
	}
	
	public static void share()
	{
		// The check-then-set on initialized means the SDK handle is created and registered only on
		// the first call.
		if(!instance.initialized)
		{
			Log.v("WXExtension", "分享功能初始化");
			instance.api = WXAPIFactory.createWXAPI(GameActivity.getContext(), "YOUR_WECHAT_APP_ID");
			instance.api.registerApp("YOUR_WECHAT_APP_ID");

			// The support check runs only once; the cached timelineSupported value then picks the
			// scene for every later share.
			if(instance.api.getWXAppSupportAPI() >= 553779201) //判断api版本号，看是否支持timeline  
				timelineSupported = true;
			else 
				timelineSupported = false;
			
			instance.initialized = true;
		}
		
		Log.v("WXExtension", "分享功能");

		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = "http://203.0.113.1:85/wxpage/index.jsp";
		WXMediaMessage msg = new WXMediaMessage(webpage); 
		msg.title = "分享送金币";
		msg.description = "指尖上的快乐，天天领免费金币！";
		
		Bitmap thumb = BitmapFactory.decodeResource(GameActivity.getContext().getResources(), R.drawable.icon); 
		int width = thumb.getWidth();
		int height = thumb.getHeight();
		Matrix matrix = new Matrix();
		// Scales each axis separately to 96 pixels and ignores aspect ratio. A 192x144 icon gets
		// factors 0.5 and about 0.667, which gives 96x96.
		matrix.postScale(96f/width, 96f/height);
		Bitmap thumbBmp = Bitmap.createBitmap(thumb, 0, 0, width, height, matrix, true);
		msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
		
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// A tag based on the current time gives requests sent in different milliseconds distinct
		// transaction values.
		req.transaction = "webpage"+System.currentTimeMillis(); 
		req.message = msg; 
		
		req.scene = timelineSupported ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession; 
		instance.api.sendReq(req);
		
		// The report URL is the configured prefix with WXEntryActivity.userId appended. It is
		// started right after sendReq, without waiting for any share response.
		String url=new PayConfig(GameActivity.getContext()).getShareReportUrl()+WXEntryActivity.userId;
		new ShareReportThread(url).start();
	}
	
	@Override
	public final void a()
	{
		Log.v("WXExtension", "分享功能onCreate");
		GameActivity.registerExtension(this);
	}
}
