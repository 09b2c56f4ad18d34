/*
 * Stores any object in a file named by its key, using Java serialization, and reads it back. The
 * files live in a directory that init sets from the app's private files folder. init must run
 * before any other call, because every read, write and delete builds its file from the static
 * cachePath. If a read fails for any reason, that key's file is deleted and null is returned. A
 * corrupt or outdated entry is therefore dropped, and the caller can fetch the data again and save
 * it.
 */
package com.wy.baihe.api;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ApiCacheTool {
	
	private static final String DEFAULT_PATH = "/api_cached";
	
	private static String cachePath;
	
	private long expiredTime = 0;
	
	public static void init(Context context){
		cachePath = context.getFilesDir().getAbsolutePath() + DEFAULT_PATH;
	}
	
	public static Object getResultFromCache(String key) {
        ObjectInputStream ois = null;  
        FileInputStream fis = null;
        Object object = null;  
        try {
        	// A missing key throws here and goes the same way as a corrupt file: the error is
        	// logged, the file is deleted and null is returned.
        	fis = new FileInputStream(new File(cachePath,key));
        	ois = new ObjectInputStream(fis);  
            object = ois.readObject();  
		} catch (Exception e) {
			e.printStackTrace();
			deleteCache(key);
		}finally{
			// Closing the object stream also closes the file stream under it, so fis is closed
			// directly only when the ObjectInputStream constructor failed.
			if(ois != null){
				try {
					ois.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}else if(fis != null){
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
        return object;  
    } 
	
	public static <T> T getCachedResult(String key) {
		Object obj = getResultFromCache(key);
		// This is an unchecked cast. If the stored object has another type, the ClassCastException
		// appears where the caller assigns the result, not here.
		return obj == null? null: (T)obj;
	};
	
	public static void deleteCache(String key){
		new File(cachePath,key).delete();
	}
	
	public static boolean saveResultToCache(String key,Object obj){
		ObjectOutputStream oos = null;
		try {
			// The directory is created on the first save, so reads before any save simply find no
			// file and return null.
			File dir = new File(cachePath);
			if(!dir.exists()){
				dir.mkdirs();
			}
			File file = new File(dir,key);
			oos = new ObjectOutputStream(new FileOutputStream(file));         
			oos.writeObject(obj);  
			oos.close();
			// Set to null so the finally block does not close the stream a second time after a
			// successful write.
			oos = null;
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(oos != null){
				try {
					oos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return false;
	}

}
