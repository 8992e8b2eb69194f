/*
 * Produces a stable per-device ID and keeps it in two places: the default preferences file and a
 * hidden file under external or internal storage. getDeviceId first calls readDeviceID, which
 * tries the preferences entry and then the file. Only when both are empty does it build a new ID
 * from the IMEI and MAC address, or from a random UUID, then hash it to lowercase MD5 hex and save
 * it to both stores. On API 23 and above, a missing runtime permission makes the IMEI or file read
 * come back empty and sends a permission request with code 321 instead.
 */
package com.my.raldador.crazygun.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.util.UUID;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * 设备
 *
 */
public class DeviceUtils {

    /**
	 * 本地设备文件名称
     * 如果不知请不要随意更改，
     * 防止修改后同一设备产生多个合局号
	 */
	private static final String DEVICES_FILE_NAME = ".DEVICES";
	/**
	 * 本地设备文件目录
	 */
	private static final String CACHE_IMAGE_DIR = "aray/cache/syfs_devices";

	/**
	 * 获取设备唯一ID
	 */
	public static String getDeviceId(Context ctx) {
		String deviceId = readDeviceID(ctx);
		StringBuffer sbDeviceID = new StringBuffer();

		// Only a null or empty stored ID triggers generation; a stored value is returned as it is,
		// without hashing again.
		if (null == deviceId || "".equals(deviceId)) {
			
			//获取IMEI信息
			try {
				sbDeviceID.append(getIMIEStatus(ctx));
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			//获取MAC信息
			try {
				// A MAC such as 0A:1B:2C becomes 0A1B2C; any exception here, including a
				// NullPointerException when no address was read, is caught so the ID can still be
				// built from the IMEI alone.
				sbDeviceID.append(getLocalMac(ctx).replace(":", ""));
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			if (sbDeviceID.length() <= 0) {
				sbDeviceID.append(UUID.randomUUID().toString().replace("-", ""));
			}

			// Hashing turns any raw input into a fixed 32-character lowercase hex ID.
			deviceId = getMD5(sbDeviceID.toString(), false);

            if (sbDeviceID.length() > 0) {
				// Storing the ID in both places lets readDeviceID find it next time, from the file
				// if the preferences entry is gone.
				ConfigUtils.getConfig().setProperty("deviceId_syfs", deviceId);
				saveDeviceID(deviceId, ctx);
            }
		}

		return deviceId;
	}

	/**
	 * 读取本地设备配置文件
	 */
	public static String readDeviceID(Context ctx) {
		String deviceId;

		deviceId = ConfigUtils.getConfig().getPropertyAsString("deviceId_syfs", "");
		Log.d("GetDeviceId", "result = " + deviceId);
		if (!"".equals(deviceId)) return deviceId;

        File mFile = getDevicesDir(ctx);
        StringBuffer sb = new StringBuffer();

		try {
			// When no file exists, the method returns empty and getDeviceId generates a new ID.
			if (mFile.exists()) {

				
				String[] PERMISSIONS_STORAGE = new String[]{
						Manifest.permission.READ_PHONE_STATE,
						Manifest.permission.READ_EXTERNAL_STORAGE,
						Manifest.permission.WRITE_EXTERNAL_STORAGE
				};
				
				//判断是否为6.0，需要动态申请权限
				if (Build.VERSION.SDK_INT < 23){
					FileInputStream fis = new FileInputStream(mFile);
					InputStreamReader fr = new InputStreamReader(fis, "UTF-8");
					BufferedReader reader = new BufferedReader(fr);
					int ch;
					// Reads one char at a time until the end of the stream, so the whole file
					// content becomes the ID.
					while ((ch = reader.read()) > -1) {
						sb.append((char) ch);
					}
					reader.close();
				}else {

					int REQUEST_EXTERNAL_STORAGE = ContextCompat.checkSelfPermission(AppActivity.getContext(), PERMISSIONS_STORAGE[1]);



					// Reading the file needs the storage grant alone. Without it this only requests the
					// grants and returns empty; the result arrives asynchronously and is not awaited here.
					if (REQUEST_EXTERNAL_STORAGE!=PackageManager.PERMISSION_GRANTED) {

						ActivityCompat.requestPermissions((Cocos2dxActivity)AppActivity.getContext(), PERMISSIONS_STORAGE, 321);

					} else {
						FileInputStream fis = new FileInputStream(mFile);
						InputStreamReader fr = new InputStreamReader(fis, "UTF-8");
						BufferedReader reader = new BufferedReader(fr);

						int ch;
						while ((ch = reader.read()) > -1) {
							sb.append((char) ch);
						}
						reader.close();
					}


				}
				
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Copies the file content, or an empty string if nothing was read, into preferences; an
		// empty value counts as absent on the next call, so the file is tried again then.
		ConfigUtils.getConfig().setProperty("deviceId_syfs", sb.toString());

		return sb.toString();
	}

	/**
	 * 获取IMEI
	 */
	private static String getIMIEStatus(Context ctx) {
		TelephonyManager tm = (TelephonyManager) ctx.getSystemService(
				Context.TELEPHONY_SERVICE);
		String deviceId = "";

		String[] PERMISSIONS_STORAGE = new String[]{
				Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_PHONE_STATE
		};
		//判断是否为6.0，需要动态申请权限
		if (Build.VERSION.SDK_INT >= 23){
			int REQUEST_EXTERNAL_STORAGE = ContextCompat.checkSelfPermission(AppActivity.getContext(), PERMISSIONS_STORAGE[0]);
			int REQUEST_PHONE_STATE = ContextCompat.checkSelfPermission(AppActivity.getContext(), PERMISSIONS_STORAGE[1]);
			// Both grants are required; if either is missing, the request is sent and this call
			// returns an empty IMEI.
			if (REQUEST_EXTERNAL_STORAGE != PackageManager.PERMISSION_GRANTED || REQUEST_PHONE_STATE != PackageManager.PERMISSION_GRANTED){
				// 权限还没有授予，需要在这里写申请权限的代码
				ActivityCompat.requestPermissions(((Cocos2dxActivity) AppActivity.getContext()), PERMISSIONS_STORAGE, 321);

			}else {
				// 权限已经被授予，在这里直接写要执行的相应方法即可
				deviceId = tm.getDeviceId();

			}
		}else {
			deviceId = tm.getDeviceId();

		}

		return deviceId;
	}

	/**
	 * 根据Andriod的系统获得Mac地址
	 *
	 * @return MAC地址
	 */
	private static String getLocalMac(Context ctx) {
		StringBuffer macAddress = new StringBuffer();
		String mac = null;

		try {
			// Prefers eth1 and falls back to wlan0; when neither interface exists, an empty string
			// is returned.
			NetworkInterface networkInterface = NetworkInterface.getByName("eth1");
			if (networkInterface == null) {
				networkInterface = NetworkInterface.getByName("wlan0");
			}
			if (networkInterface == null) {
				return "";
			}
			byte[] hwAddress = networkInterface.getHardwareAddress();
			for (byte b : hwAddress) {
				// Each byte becomes two uppercase hex digits and a colon, so bytes 0x0A and 0xFF
				// give 0A:FF: before the trailing colon is removed.
				macAddress.append(String.format("%02X:", b));
			}
			
			if (macAddress.length() > 0) {
				macAddress.deleteCharAt(macAddress.length() - 1);
			}
			mac = macAddress.toString();
		} catch (SocketException e) {
			e.printStackTrace();
		}


		return mac;
	}
	

	/**
	 * 保存设备ID
	 */
	public static void saveDeviceID(String deviceID, Context ctx) {

		File mFile = getDevicesDir(ctx);

		FileOutputStream fos;
		try {
			// Overwrites any existing file; I/O failures are only logged, which leaves the
			// preferences copy as the only store.
			fos = new FileOutputStream(mFile);
			OutputStreamWriter osw = new OutputStreamWriter(fos, "UTF-8");
			osw.write(deviceID);
			osw.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * MD5加密
	 */
	public static String getMD5(String strObj,boolean UpperCase) {
		String resultString = "";
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			// getBytes uses the platform default charset; on any failure, the empty string is
			// returned.
			resultString = bytesToHex(digest.digest(strObj.getBytes()),UpperCase);
		} catch (Exception e) {
			e.printStackTrace();
		}
        return resultString;
    }

    /**
     * 字节转十六进制字符串
     */
    public static  String bytesToHex(byte[] bytes,boolean UpperCase) {
        StringBuffer md5str = new StringBuffer();
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            // Java bytes are signed, so adding 256 maps negative values into 0 to 255; byte -1
            // becomes 255 and prints as ff.
            digital = bytes[i];

            if (digital < 0) {
                digital += 256;
            }
            // Pads single-digit values, so 5 prints as 05 and every byte yields exactly two
            // characters.
            if (digital < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digital));
        }
        if (UpperCase){
            return md5str.toString().toUpperCase();
        }
        return md5str.toString().toLowerCase();
    }

	/**
	 * 返回保存设备ID的文件
	 */
	private static File getDevicesDir(Context ctx) {
		File mFile;
		/**
		 * 获取SD卡状态
         * 如果不知请不要随意更改，
         * 防止修改后同一设备产生多个合局号
		 */
		String filePath = Environment.getExternalStorageState();
		/**
		 * 如果SD卡存在
		 */
		if (filePath.equals(android.os.Environment.MEDIA_MOUNTED)) {
			//获取/syfs_devices
			File cacheDir = new File(Environment.getExternalStorageDirectory(),
					CACHE_IMAGE_DIR);
			//如果没有/syfs_devices这个目录则创建目录
			if (!cacheDir.exists()) {
				cacheDir.mkdirs();
			}
            //获取并返回/syfs_devices/.DEVICES
			mFile = new File(cacheDir, DEVICES_FILE_NAME);
		} else {/**
		 * 没有SD卡
		 */

			File cacheDir = new File(ctx.getFilesDir(), CACHE_IMAGE_DIR);

			if (!cacheDir.exists()) {
				cacheDir.mkdirs();
			}

			mFile = new File(cacheDir, DEVICES_FILE_NAME);
		}
		return mFile;
	}
}
