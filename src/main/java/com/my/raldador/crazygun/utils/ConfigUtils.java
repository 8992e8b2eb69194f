/*
 * Wraps Android SharedPreferences files behind typed get and set calls, with one shared instance
 * per file name. The static getConfig methods look up a process-wide map keyed by the upper-cased
 * name. They construct a new instance only the first time a name is seen, and the constructor
 * opens the preferences file through the activity's context. Each setter writes one key and
 * commits at once, and each getter returns the stored value or the caller's default.
 */
package com.my.raldador.crazygun.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

import org.cocos2dx.javascript.AppActivity;

public class ConfigUtils {

	//配置文件
	private SharedPreferences m_File = null;
    //配置文件列表
	private static HashMap<String, ConfigUtils> S_CONFIGS = new HashMap<String, ConfigUtils>();


    //取默认配置文件
	public static ConfigUtils getConfig()
	{
		return getConfig(AppActivity.getContext().getPackageName());
	}
	
	//取指定文件
	public static ConfigUtils getConfig(String m_Name)
	{
		// Names that differ only in case share one entry, so asking for "Game" and then "GAME"
		// returns the instance opened on the file named "Game" both times; a null name throws
		// NullPointerException here.
		if(S_CONFIGS.containsKey(m_Name.toUpperCase()))
		{
			return S_CONFIGS.get(m_Name.toUpperCase());
		}
		ConfigUtils cfg = new ConfigUtils(m_Name);
		S_CONFIGS.put(m_Name.toUpperCase(), cfg);
		return cfg;
	}
	
	//读配置文件
	public ConfigUtils(String m_Name)
	{
		//创建配置
		m_File = AppActivity.getContext().getSharedPreferences(m_Name, Context.MODE_PRIVATE);
	}

	// 保存值到配置文件
	public void setProperty(String key, String nValue) {
		SharedPreferences.Editor editor = m_File.edit();
		editor.putString(key, nValue);
		// commit writes synchronously, so the value is already on disk when this method returns;
		// the other setters follow the same pattern.
		editor.commit();
	}

	// 保存值到配置文件
	public void setProperty(String key, boolean nValue) {
		SharedPreferences.Editor editor = m_File.edit();
		editor.putBoolean(key, nValue);
		editor.commit();
	}

	// 保存值到配置文件
	public void setProperty(String key, int nValue) {
		SharedPreferences.Editor editor = m_File.edit();
		editor.putInt(key, nValue);
		editor.commit();
	}


    public void setProperty(String key, long nValue) {
        SharedPreferences.Editor editor = m_File.edit();
        editor.putLong(key, nValue);
        editor.commit();
    }

    public void setProperty(String key, float nValue) {
        SharedPreferences.Editor editor = m_File.edit();
        editor.putFloat(key, nValue);
        editor.commit();
    }

    // 取值
	public String getPropertyAsString(String key, String def) {
		return m_File.getString(key, def);
	}
	
	
	// 取值
	public boolean getPropertyAsBool(String key, boolean def) {
		return m_File.getBoolean(key, def);
	}
	
	
	// 取值
	public int getPropertyAsInt(String key, int def) {
		return m_File.getInt(key, def);
	}

    // 取值
    public long getPropertyAsLong(String key, long def) {
        return m_File.getLong(key, def);
    }

    // 取值
    public float getPropertyAsFloat(String key, float def) {
        return m_File.getFloat(key, def);
    }
	
}
