/*
 * Holds app-wide static state for a game: the activity and context, a Handler, and strings for the
 * device IDs, MAC address, writeable path, app label and version. init must run first. It fills
 * these fields and builds two 40-character device IDs from telephony values and a MAC address,
 * which is kept in a file under the app's files directory. It then passes the activity to
 * SinaWeiboDelegate and starts UMeng. After that, the getters and path helpers read the stored
 * fields or the context, and ASynBrowUrl sends URL opening through the Handler that init created.
 */
package com.privelix.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.apache.http.util.EncodingUtils;

public class util{
	/**
	 * Set by init; BrowUrl, getDevice, initAppInfo and the Handler's toast all use it, so they
	 * need init to have run.
	 */
	public static Activity ac;
	/**
	 * Set by init; GetWriteablePath and GetExternalFilesDir read it.
	 */
	public static Context ctx;
	public static Handler mainHandler;
	//获取设备ID,最终转成char数组
	public static char[] getUUID(){
		// Empty until init sets it; once init finishes it is exactly 40 characters.
		return m_strDeviceID.toCharArray();	
	}
	public static char[] GetOldUDID(){
		return m_strDeviceIDOld.toCharArray();	
	}
	public static Object getMacAddr(){
		return m_strMacAddr;
	}
	static String m_strDeviceIDOld=new String();
	static String m_strDeviceID=new String();
	static String m_strMacAddr=new String();
	static String m_strWriteablePath=new String();
	static String m_strAppLabel=new String();
	static String m_strVersion=new String();
	static String m_strPackName=new String();
	 
	public static void init(Context ctx,Activity ac) throws InterruptedException {
		String macFile="/document/gamedata.arc";
		util.ac=ac;
		util.ctx=ctx;
		m_strPackName=ac.getApplication().getPackageName(); 
		try {
			// The version read here is only logged; getAppVersion returns the one initAppInfo
			// reads for a fixed package name.
			String version=ac.getPackageManager().getPackageInfo(ac.getPackageName(), 0).versionName;
			Log.d("appversion", version);
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("msg", e.getMessage());
		}
		initAppInfo();
		SinaWeiboDelegate.SetActivity(ac);
		
		// The Handler binds to the looper of the thread that calls init, so messages from
		// ASynBrowUrl run there. A what of 11 opens obj as a URL, and any other what shows obj as
		// a short toast, so obj must be a String.
		mainHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 11:
					BrowUrl((String) msg.obj);
					break;
				default:
					Toast.makeText(util.ac, (String) msg.obj, Toast.LENGTH_SHORT)
							.show();
					break;
				}
			}
		};
		
		String macAddress=null;
		TelephonyManager tm = (TelephonyManager) ac.getSystemService(Context.TELEPHONY_SERVICE);
		String strDevice=tm.getDeviceId();
		String strSoftwareVer=tm.getDeviceSoftwareVersion();
		// Worked example: a 15-character device ID and a 2-character software version give 3 × 17
		// = 51 characters, cut to the first 40 below. The loop only adds copies when the pair is
		// under 14 characters; a 10-character pair gives 30, then 40 after one pass.
		m_strDeviceIDOld= strDevice+strSoftwareVer+
				strDevice+strSoftwareVer+
				strDevice+strSoftwareVer;
		while(m_strDeviceIDOld.length()<40)
		{
			m_strDeviceIDOld+=strDevice+strSoftwareVer;
		}
		if(m_strDeviceIDOld.length()>40)
		{
			m_strDeviceIDOld=m_strDeviceIDOld.substring(0, 40);
		}
		WifiManager wifiMgr = (WifiManager) ac.getSystemService(Context.WIFI_SERVICE);
		// Retries the service lookup up to six more times, back to back with no delay.
		for(int i=0;i<6&&wifiMgr==null;i++)
		{
			wifiMgr = (WifiManager) ac.getSystemService(Context.WIFI_SERVICE);
		}
		int state=wifiMgr.getWifiState();
		// Only in the DISABLED state is wifi switched on, then polled for up to 10 × 1000 ms
		// while ENABLING. It is switched back off below.
		if(state==WifiManager.WIFI_STATE_DISABLED)
		{
			wifiMgr.setWifiEnabled(true);
			for(int i=0;i<10;i++)
			{
				if(wifiMgr.getWifiState()==WifiManager.WIFI_STATE_ENABLING)
				{
					Thread.sleep(1000);
				}
				else
				{
					break;
				}
			}
		}
		WifiInfo info=wifiMgr==null?null:wifiMgr.getConnectionInfo();
		
		// Up to six more getConnectionInfo calls, again without pause, in case the first returns
		// null.
		for(int i=0;i<6&&info==null;info=wifiMgr==null?null:wifiMgr.getConnectionInfo(),i++);
		if(info!=null)
		{
			macAddress = info.getMacAddress();
		}
		// Wifi is switched back off only when this method switched it on, so the user's earlier
		// state is restored.
		if(state==WifiManager.WIFI_STATE_DISABLED)
		{
			wifiMgr.setWifiEnabled(false);
		}
		// Provisional value, replaced below once the stored file has been checked.
		m_strMacAddr=macAddress;
		//读取或保存mac地址文件
		initWriteablePath();
		try{
			// The stored file takes priority: if it exists, its content replaces the MAC just
			// read, so the ID stays the same across runs even if wifi later reports a different
			// address or none.
			macFile=m_strWriteablePath+macFile;
			File filemac=new File(macFile);
			if(filemac.exists())
			{
				FileInputStream fin=new FileInputStream(macFile);
				int length=fin.available();
				byte[] buffer=new byte[length];
				fin.read(buffer);
				macAddress=EncodingUtils.getString(buffer, "UTF-8");
				fin.close();
			}
			else if(macAddress==null||macAddress.equals(""))
			{
				// With no file and no usable MAC, the telephony device ID is stored in its place,
				// so later runs read it back from the file.
				macAddress=strDevice;
				FileOutputStream fout=new FileOutputStream(macFile);
				fout.write(macAddress.getBytes("UTF-8"));
				fout.close();
			}else{
			
				// With a MAC and no file yet, the MAC is stored; if that write throws, a second
				// attempt uses an absolute path under /data instead of the files directory.
				try{
					FileOutputStream fout=new FileOutputStream(macFile);
					fout.write(macAddress.getBytes("UTF-8"));
					fout.close();
				}
				catch(Exception e)
				{
					e.printStackTrace();
					macFile="/data/document/gamedata.arc";
					FileOutputStream fout=new FileOutputStream(macFile);
					fout.write(macAddress.getBytes("UTF-8"));
					fout.close();
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		m_strMacAddr=macAddress;
		// Same 40-character scheme as the old ID, with the MAC (or stored value) in place of the
		// software version. A 15-character ID and a 17-character MAC give 96 characters, cut to
		// device ID, MAC and the first 8 characters of the device ID.
		m_strDeviceID= strDevice+macAddress+
						strDevice+macAddress+
						strDevice+macAddress;
				
		while(m_strDeviceID.length()<40)
		{
			m_strDeviceID+=strDevice+macAddress;
		}
		if(m_strDeviceID.length()>40)
		{
			m_strDeviceID=m_strDeviceID.substring(0, 40);
		}
		UMeng.initSDK(ac);
	}

	public static void ASynBrowUrl(String strUrl) {

		// Requires init to have created mainHandler; the URL is opened later on the handler's
		// thread, not the caller's.
		Message msg = Message.obtain();
		Log.e("JF", "ASynBrowUrl");
		msg.what = 11;
		msg.obj = strUrl;
		mainHandler.sendMessage(msg);
	}

	public static void BrowUrl(String strUrl) {
		// Implicit VIEW intent: the system picks an app that handles the URI's scheme, and it is
		// started from the stored activity.
		Intent intent = new Intent("android.intent.action.VIEW");
		intent.setData(Uri.parse(strUrl));
		ac.startActivity(intent);
	}

	/**
	 * Builds a query string in which name and localizedModel are always empty, ending e.g.
	 * "...&width=720&height=1280".
	 */
	static Object getDevice(){
		String strDevice = "" ;
		String mtype    = android.os.Build.MODEL;
		String mversion= android.os.Build.VERSION.RELEASE;

		
		WindowManager  mWindowManager =(WindowManager)ac.getSystemService(Context.WINDOW_SERVICE);
		int width = mWindowManager.getDefaultDisplay().getWidth();//手机屏幕的宽度
		int height = mWindowManager.getDefaultDisplay().getHeight();

		// The name key gets no value, so the result begins with '&', with each key followed
		// directly by its value.
		strDevice += "&name="; 
		strDevice +=("&model=");
		strDevice +=(mtype);
		strDevice +=("&localizedModel=");
		strDevice +=("&systemName=Android");
		strDevice +=("&systemVersion=");
		strDevice +=(mversion);
		strDevice +=("&width=");
		// The int is appended as decimal digits through string concatenation.
		strDevice +=(width);
		strDevice +=("&height=");
		strDevice +=(height);
		return strDevice;
	}
	//获取可写目录的路径
	public static Object GetWriteablePath(){
		//可写目录的路径
		File writeableFile=ctx.getFilesDir();
		// The app's internal files directory; initWriteablePath stores it, and init builds the MAC
		// file path from it.
		String writeablePath=writeableFile.getPath();
		Log.d("writeablePath", writeablePath);
		return writeablePath;
	}
	//判断有无标准的SD存储卡
	public static  boolean IsExistSDCard(){
		return (android.os.Environment.getExternalStorageState().equals("mounted"));
	}
	//获取标准SD存储卡的根路径
	public static Object GetExternalFilesRootDir(){
		// Returns a File when storage is mounted and an empty String otherwise, hence the Object
		// return type; callers must check which they got.
		return IsExistSDCard()?android.os.Environment.getExternalStorageDirectory():"";
	}
	//获取标准SD存储卡的可写路径
	public static Object GetExternalFilesDir(){
		if(IsExistSDCard()==false){
			return "";
		}
		//可写目录的路径
		File writeableFile=ctx.getExternalFilesDir("");
		String writeablePath=writeableFile.getPath();
		Log.d("writeablePath", writeablePath);
		return writeablePath;
	}
	//初始化可写目录信息
	public static void initWriteablePath(){
		m_strWriteablePath=(String) GetWriteablePath();
		// Creates the document subdirectory that holds init's gamedata.arc; mkdirs also creates
		// any missing parents.
		File filemac=new File(m_strWriteablePath+"/document");
		Log.d("initWriteablePath", filemac.getPath());
		if(!filemac.exists())
		{
			filemac.mkdirs();
		}
				
	}
	//初始化当前活动信息名称
	private static void initAppInfo(){
		// Queries a fixed package name rather than this app's own package. If that package isn't
		// installed, NameNotFoundException is swallowed and the label and version keep their
		// earlier values, empty before the first successful call.
		String strPkgName="org.cocos2dx.dandandao";
		try{
			PackageManager pm=ac.getPackageManager();
			PackageInfo pinfo=pm.getPackageInfo(strPkgName, PackageManager.GET_CONFIGURATIONS);
			m_strVersion=pinfo.versionName;
			ApplicationInfo appInfo=pm.getApplicationInfo(strPkgName, PackageManager.GET_ACTIVITIES);
			m_strAppLabel=pm.getApplicationLabel(appInfo).toString();
		}
		catch(PackageManager.NameNotFoundException e)
		{
			
		}
	}
	static Object getAppLabel(){
		return m_strAppLabel;
	}
	static Object getAppVersion(){
		return m_strVersion;
	}
	static Object getPackName(){
		return m_strPackName;
	}
	//删除指定路径的文件
	public static void deleteFile(String path){
		// Only schedules deletion for normal JVM exit; the file stays in place until then.
		File file=new File(path);
		//进程结束时删除
		file.deleteOnExit();
	}
	//获取sd卡剩余数据空间 单位为M
	public static long getFreeDiskSpace(){
		//判断有无标准的SD存储卡
		if (android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) { 
			File path = android.os.Environment.getExternalStorageDirectory(); 
			StatFs stat = new StatFs(path.getPath()); //这里开始计算剩余空间大小
			long blockSize = stat.getBlockSize();  
			long availableBlocks = stat.getAvailableBlocks(); 
			// Worked example: 4096-byte blocks with 262144 available give 1073741824 bytes,
			// divided twice by 1024 to 1024 MB; integer division drops any remainder.
			return availableBlocks * blockSize / 1024 / 1024; 
		} 
		// With no mounted external storage this reports 0 MB rather than an error.
		return 0; 
	}
	static void ExitGame(){
		// Ends the whole process at once with status 0, so no further activity lifecycle callbacks
		// run.
		System.exit(0);
	}
}
