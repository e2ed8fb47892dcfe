/*
 * Static helpers for device identity, storage, app info and small UI actions, mostly using
 * GameActivity.getInstance() as the context. id picks the first non-empty value among the
 * telephony device ID, the subscriber ID and ANDROID_ID. If all three are empty it falls back to a
 * random UUID kept in an INSTALLATION file and cached in sID for the process. The storage helpers
 * report whether external storage is mounted and build paths under its root, while the remaining
 * methods read the version name, post an exit message, open the SMS composer and show toasts on
 * the UI thread.
 */
package com.jallatro;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.jallatro.client.MessageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

import org.velritor.lime.GameActivity;

public class Installation {
	/**
	 * Relative to the external storage root returned by getSDCardRoot.
	 */
	public static final String savePath = "xogame/installation/";
	private static final String INSTALLATION = "INSTALLATION";
	/**
	 * Cached UUID, read from the installation file at most once per process.
	 */
	private static String sID = null;
	public static Context context;

	public static boolean canWriteSDCard(){
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED); 
	}
	
	/**
	 * Creates one directory level with mkdir, so the parent must already exist; returns true only
	 * when it was created by this call, and false if it already existed, storage is not writable,
	 * or an error occurred.
	 */
	public static boolean createSDDir(String path) {  
		//用来创建相对SDCard路径的子目录   
		String sdRoot = getSDCardRoot();
		// A read-only mount gives a root here but fails canWriteSDCard, so nothing is created.
		if( sdRoot == null || !canWriteSDCard() ){
			return false;
		}
		// A relative path such as "a/b" becomes root + "a/b" plus a trailing separator.
		if(!path.startsWith(sdRoot)){      
			path = sdRoot + path;    
		}    
		if(!path.endsWith(File.separator)){     
			path += File.separator;    
		}    
		boolean res = false;       
		try {      
			File myPath = new File(path);      
			if(!myPath.exists()){      
				res = myPath.mkdir();      
			}      
		}catch(Exception e) {      
			e.printStackTrace();      
		}      
		return res;      
	} 
	
	public static void exitCount(){
		MessageManager.getInstance().postMsg("tuichu", "");
	}

	public static String getPackageName() {
		return GameActivity.getInstance().getPackageName();
	}

	/**
	 * The path ends with a separator, or is null when storage is neither mounted nor mounted
	 * read-only.
	 */
	public static String getSDCardRoot() {
		StringBuilder sb = null;
		if (isExistSDCard()) {
			sb = new StringBuilder();

			File sdcardDir = Environment.getExternalStorageDirectory();
			sb.append(sdcardDir.getAbsolutePath());
			sb.append(File.separator);

			return sb.toString();
		} else {
			return null;
		}
	}
	
	/**
	 * Returns "" when the package lookup fails.
	 */
	public static String getVersionName() {
        String versionName = "";
        try {
            PackageInfo packageInfo = GameActivity.getInstance().getPackageManager().getPackageInfo( getPackageName(), PackageManager.GET_CONFIGURATIONS );
            versionName = packageInfo.versionName;
        } catch ( Exception e ) {
            e.printStackTrace();
        }
        return versionName;
    }
	
	public static String id() {
		context = GameActivity.getInstance();
		TelephonyManager tm = (TelephonyManager) context.getSystemService( Context.TELEPHONY_SERVICE );
        String deviceId = tm.getDeviceId();
        String subscriberId = tm.getSubscriberId();
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Each fallback applies only when the current value is null or empty; a non-empty one is
        // returned at once.
        if (deviceId == null || deviceId.equals("")) { //meid为空，尝试用IMSI
        	deviceId = subscriberId;
		}
        else {
        	return deviceId;
        }
        
        if (deviceId == null || deviceId.equals("")) { //还是为空，用androidid
        	deviceId = androidId; 
		} 
        else {
        	return deviceId;
		}
        
        if (deviceId == null || deviceId.equals("")) { //还是为空，sdcard存一个
        	if (sID == null) {
        		String savePath2 = getSDCardRoot() + Installation.savePath;
        		createSDDir(savePath2);
        		
        		File installation = null;
        		try {
					// The external file is checked first, but only read if it already exists.
					installation = new File(savePath2, INSTALLATION);		
				} catch (Exception e) {
				}
				
            	// When no external file exists the internal files directory is used, so a new UUID
            	// is only ever written there by this method.
            	if (installation == null || !installation.exists()) {
            		installation = new File(context.getFilesDir(), INSTALLATION);
				}
            	try {
            		if (!installation.exists())
            			writeInstallationFile(installation);
            		sID = readInstallationFile(installation);
            	} catch (Exception e) {
            		// I/O failures surface to the caller of id as an unchecked exception.
            		throw new RuntimeException(e);
            	}
            }
            deviceId = sID;
		}
        
        return deviceId;
	}

	public static boolean isExistSDCard() {

        if (Environment.getExternalStorageState().equals(   
                // 判断sdcard是否存在   
        android.os.Environment.MEDIA_MOUNTED) ||
        Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED_READ_ONLY)      
            ){          
                return true;                                            
            }else{
            	return false;
            }
	}

	private static String readInstallationFile(File installation) throws IOException {
		RandomAccessFile f = new RandomAccessFile(installation, "r");
		// Reads the whole file; a 36-character UUID gives 36 bytes, decoded with the platform
		// default charset.
		byte[] bytes = new byte[(int) f.length()];
		f.readFully(bytes);
		f.close();
		return new String(bytes);
	}

	public static void sendSms(String number, String text) {
		// ACTION_SENDTO with an smsto URI opens a messaging app with number and body filled in;
		// the user still sends the message.
		Uri uri = Uri.parse("smsto:" + number);
		Intent it = new Intent(Intent.ACTION_SENDTO, uri);
		it.putExtra("sms_body", text);
		GameActivity.getInstance().startActivity(it);
	}

	public static void toast(final String str) {
		// Toasts must be shown on the UI thread, so this may be called from any thread.
		GameActivity.getInstance().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				Toast.makeText(GameActivity.getContext(), str, Toast.LENGTH_SHORT).show();
			}
		});
	}

	private static void writeInstallationFile(File installation) throws IOException {
		FileOutputStream out = new FileOutputStream(installation);
		// A random UUID in its 36-character text form.
		String id = UUID.randomUUID().toString();
		out.write(id.getBytes());
		out.close();
	}
}
