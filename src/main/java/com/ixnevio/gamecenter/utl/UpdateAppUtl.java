/*
 * Provides file and network helpers: it reads and writes one-line marker files, copies single
 * files, streams and whole directory trees, and downloads a URL to a local file. compareVersion
 * decides whether one dotted version string is higher than another. networkError shows an alert
 * that finishes the activity. The methods share no state. Most report failures by returning false
 * or printing to stdout, while the stream copy and the download rethrow errors wrapped in a
 * generic Exception.
 */
package com.ixnevio.gamecenter.utl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;

public  class UpdateAppUtl {




	/**
	 * Returns the first line of the file, or "" when the path is not an existing regular file or
	 * reading fails; an empty file gives null, because readLine returns null at end of stream.
	 */
	public static  String readSaveVer(String filePath){

		File file=new File(filePath);
		String verString="";
		try {
			if(file.isFile()&&file.exists()){
				InputStreamReader read=new InputStreamReader(new FileInputStream(file),"UTF-8" );
				BufferedReader bufferedReader=new BufferedReader(read);
				verString=bufferedReader.readLine();
				bufferedReader.close();
				
			}
		} catch (Exception e) {
			
			System.out.println("读取文件内容出错");
		}
		return verString;
	}
	
	/**
	 * 写入版本号
	 * @param filePath_ver
	 * @param ver
	 */

	public static  void writeSaveVer(String filePath_ver,String ver) {
		// Creates missing parent directories, then replaces the whole file content with ver;
		// errors are only printed.
		File f=new File(filePath_ver);
		try {
			if(!f.getParentFile().exists()){
				f.getParentFile().mkdirs();
			}
			
			if(!f.isFile())
			f.createNewFile();

			// FileOutputStream without append truncates the file, so afterwards it holds exactly
			// ver.
			try (OutputStreamWriter outPutStreamWriter=new OutputStreamWriter(new FileOutputStream(f),"UTF-8")) {
			outPutStreamWriter.append(ver);
			outPutStreamWriter.flush();
			}
		} catch (Exception e) {
			System.out.println(e);
			System.out.println("读取文件内容出错");
		}
	}


	/**
	 * 写入升级包是否存在状态
	 * @param filePath_down
	 * @param download
	 */

	public static  void writeSaveUpdata(String filePath_down,String download) {
		// Unlike writeSaveVer, this creates no parent directories, so the write fails when they
		// are missing and the error is only printed.
		File f=new File(filePath_down);
		try {
			try (OutputStreamWriter outPutStreamWriter=new OutputStreamWriter(new FileOutputStream(f),"UTF-8")) {
			outPutStreamWriter.append(download);
			outPutStreamWriter.flush();
			}
		} catch (Exception e) {
			System.out.println("读取文件内容出错");
		}
	}
	
	


	/**

	 * 复制单个文件

	 * @param String oldPath$Name String 原文件路径+文件名 如：data/user/0/com.test/files/abc.txt

	 * @param String newPath$Name String 复制后路径+文件名 如：data/user/0/com.test/cache/abc.txt

	 * @return <code>true</code> if and only if the file was copied;

	 		<code>false</code> otherwise

	 */

	public static  boolean copyFile(String oldPath$Name, String newPath$Name, boolean purge)

		{

			// Returns false unless the source is an existing regular file.
			File oldFile = new File(oldPath$Name);
			if (!oldFile.exists()) {

				return false;

			} else if (!oldFile.isFile()) {

				return false;

			}

			
			File newFile = new File(newPath$Name);
			// purge only decides whether the old target is deleted first; FileOutputStream
			// truncates it anyway, so an existing target is overwritten either way.
			if (newFile.exists()) {

				// 如果文件存在则删除
				if(purge){
				 new File(newPath$Name).delete();
				}

			} else {

				// Parent directories are created only when the target does not exist yet.
				if (!newFile.getParentFile().exists()) {

					// 如果文件所在的目录不存在，则创建目录

					if (!newFile.getParentFile().mkdirs()) {

						return false;

					}

				}

			}

			InputStream fosfrom = null;

			OutputStream fosto = null;

			try

			{

				fosfrom = new FileInputStream(oldPath$Name);

				fosto = new FileOutputStream(newPath$Name);

				// Copies in 1 KB chunks until read returns -1.
				byte bt[] = new byte[1024];

				int c;

				while ((c = fosfrom.read(bt)) != -1)

				{

					fosto.write(bt, 0, c);

				}

			} catch (Exception ex)

			{

				// The finally block still closes both streams before false is returned.
				return false;

			} finally

			{

				try

				{

					if (fosto != null)

					{

						fosto.close();

						fosto = null;

					}

					if (fosfrom != null)

					{

						fosfrom.close();

						fosfrom = null;

					}

				} catch (IOException e)

				{

					// A failure while closing is only printed, and the method still returns true.
					e.printStackTrace();

				}

			}

			return true;

		}

		

		

		/**

		 * 复制整个目录的内容

		 * @param String oldPath String 原目录路径 如：data/user/0/com.test/files

		 * @param String newPath String 复制后路径 如：data/user/0/com.test/cache

		 * @return boolean

		 */

		public static boolean copyDirectory(String oldPath, String newPath, boolean purge)
			{

				// Returns false unless the source is an existing directory.
				File oldFile = new File(oldPath);
				
				if (!oldFile.exists()) {

					return false;

				} else if (!oldFile.isDirectory()) {

					return false;

				}

				File temp = null;

				
				// A trailing separator lets child names be appended directly: "out" becomes
				// "out/", and a child then becomes "out/a.txt".
				if (!newPath.endsWith(File.separator)) {
					newPath = newPath + File.separator;
				}

				File newFile = new File(newPath);
				
				boolean success=true;
				// An existing target stops the copy unless purge is set. File.delete removes only
				// an empty directory and its result is ignored here, so files are copied into a
				// non-empty target alongside what it already holds.
				if (newFile.exists()) {
					if(!purge){
						return false;
					}
			       // 如果文件存在则删除
					new File(newPath).delete();
					}
				else {

					System.out.println("目的目录不存在，准备创建。。。");

					if (!newFile.mkdirs()) {

						System.out.println("复制目录失败：创建目的目录失败！");

						return false;

					}

				}

				String[] files = oldFile.list();


				// Files are copied with copyFile and subdirectories recursively with the same
				// purge flag; the first failure stops the loop and makes the whole call return
				// false, leaving anything already copied in place.
				for (int i = 0; i < files.length; i++) {

					// Builds the child path with exactly one separator whether or not oldPath ends
					// with one.
					if (oldPath.endsWith(File.separator)) {

						temp = new File(oldPath + files[i]);

					} else {

						temp = new File(oldPath + File.separator + files[i]);

					}


					if (temp.isFile()) {

						success = copyFile(
								temp.getAbsolutePath(),
								newPath + temp.getName(),
								purge);
						if(!success) break;

					} else if (temp.isDirectory()) {// 如果是子文件夹

						success = copyDirectory(temp.getAbsolutePath(),
								newPath + temp.getName(), purge);
						if(!success) break;

					}

				}


				if(!success){
					return false;
				} else {
					return true;
				}
			}
		
		
		/**
		 * Writes the whole stream to newPath$Name in 16 KB chunks and closes both streams
		 * afterwards; any error is rethrown wrapped in a new Exception. The false return for an
		 * uncreatable parent directory happens before the try, so in is not closed on that path.
		 */
		public static  boolean copyFile(InputStream in, String newPath$Name, boolean purge) throws Exception
		  {


			    File newFile = new File(newPath$Name);
				if (newFile.exists()) {

					// 如果文件存在则删除
					if(purge){
					  new File(newPath$Name).delete();
					}

				} else {

					if (!newFile.getParentFile().exists()) {

						// 如果文件所在的目录不存在，则创建目录

						if (!newFile.getParentFile().mkdirs()) {

							return false;

						}

					}
				}
			  

			    OutputStream out = null;
			    try {
			      out = new FileOutputStream(newFile);
			      byte[] buffer = new byte[16 * 1024];
			      int len = 0;

			      // Stops when read returns -1 at end of stream, or 0.
			      while ((len = in.read(buffer)) > 0)
			      {

			        out.write(buffer, 0, len);

			      }

			      return true;
			    } catch (Exception e) {
			    	throw new Exception(e);

			    }
			    finally {
			        try {
			          if (out != null) out.close();
			          if(in!=null) in.close();
			        } catch (IOException e) {
			          e.printStackTrace();
			        }
			    }
		  }
		
		
		
		/**
		 * 下载文件
		 * @param url
		 * @param filename
		 * @throws Exception
		 */
		public static boolean downfile(Activity activity, String url,String filename) throws Exception
		  {

		      try {

			// An existing file is deleted first; otherwise its parent directories are created, and
			// the method returns false if that fails.
			File newFile = new File(filename);
				if (newFile.exists()) {

					// 如果文件存在则删除
					
				  new File(filename).delete();

				} else {

					if (!newFile.getParentFile().exists()) {

						// 如果文件所在的目录不存在，则创建目录

						if (!newFile.getParentFile().mkdirs()) {

							return false;

						}

					}
				}
		    	 
		        URL myURL = new URL(url);
		        
		        URLConnection conn = myURL.openConnection();
		        // Both the connect and the read time out after 10 seconds, so a stalled download
		        // surfaces as an exception.
		        conn.setConnectTimeout(10 * 1000);
		        conn.setReadTimeout(10 * 1000);
		        // try-with-resources closes both streams even when the copy fails; every failure
		        // leaves through the catch below and is rethrown wrapped.
		        try (InputStream is = conn.getInputStream();
		        		OutputStream os = new FileOutputStream(filename)) {
		        byte[] bs = new byte[2 * 1024];
		        int len;
		        while ((len = is.read(bs)) != -1) {
		          os.write(bs, 0, len);
		          
		        }
		        }
		        return true;
		      }catch (Exception e)
		      {
		    	  throw new Exception(e);
		      }
		  }
		
		
		
		//网络中断提示
		
		public static void networkError(final Activity context,String message,ErrorInterface ei){
			
			
			// Both buttons dismiss the dialog and finish the activity; setCancelable is not
			// called, so the back key can still close the dialog without finishing the activity.
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setMessage(message);
			builder.setTitle("提示");
			builder.setPositiveButton("确认",new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				   context.finish();
						
				}
						});

				builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						context.finish();
					}
						});

				AlertDialog dialog = builder.create();
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();

			
		}
		
		
		
		
		/**
		 * Returns 1 if ver1 is higher, -1 if lower and 0 if equal, comparing dot-separated parts
		 * as integers from the left.
		 */
		public  static int compareVersion(String ver1, String ver2) {  

		    if(ver1.equals(ver2)){  
		    	
		        return 0;  
		    }  
		    String[] version1Array = ver1.split("\\.");  
		    String[] version2Array = ver2.split("\\.");  
		    int index = 0;  
		    // 获取最小长度值   
		    int minLen = Math.min(version1Array.length, version2Array.length);  
		    int diff = 0;  
		    // 循环判断每位的大小   
		    try{
		     // Stops at the first differing part: "1.10" against "1.9" gives diff 10 - 9 = 1, so
		     // the method returns 1.
		     while (index < minLen  
		        && (diff = Integer.parseInt(version1Array[index])  
		        - Integer.parseInt(version2Array[index])) == 0) {  
		        index++;  
		    }  
		   // When the shared prefix is equal, extra parts count only if non-zero: "1.2.0" against
		   // "1.2" gives 0, and "1.2.1" against "1.2" gives 1.
		   if (diff == 0) { 
			   
		       for (int i = index; i < version1Array.length; i++) {  
		           if (Integer.parseInt(version1Array[i]) > 0) {  
		               return 1;  
		              }  
		        }  
		       for (int i = index; i < version2Array.length; i++) {  
		           if (Integer.parseInt(version2Array[i]) > 0) { 
		               return -1;  
		              }  
		        }  
			return 0;
		    } else {  
		        return diff > 0 ? 1 : -1;  
		       }  
		       }catch(Exception e){
		    	   e.printStackTrace();
					System.out.println(e.toString());
					if( ver1.compareTo(ver2)<0) return -1;
					else return 1;
		       }   
		 } 
	

}
