/*
 * Builds a share dialog from a ShareBean and shows it in the Context given to the constructor.
 * showShare copies the bean's text and link fields onto one OnekeyShare and marks it silent,
 * classic-themed and in dialog mode. If the bean holds a bitmap, saveBitmapToSD first writes it as
 * a JPEG under external storage, and the returned path becomes the image path. showShare prints
 * any exception thrown while it sets up or shows the dialog, and does not pass it on.
 */
package com.veltador.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 分享的第三方sdk类
 *
 */
public class ShareSDK {
	private Context mCt;
	/**
	 * Created once in the constructor and reused by every showShare call on this instance.
	 */
	private OnekeyShare oks;
	
	public ShareSDK(Context ct){
		this.mCt=ct;
		oks =new OnekeyShare();
	}
	/**
	 * 显示分享窗体
	 * @param shareInfo 分享内容
	 * @param callback 分享回调，可为null
	 */
	public void showShare(ShareBean shareInfo,PlatformActionListener callback) {
		try {
		 oks.disableSSOWhenAuthorize();
	   // title标题
		 oks.setTitle(shareInfo.getTitle());
	   // titleUrl标题链接
	   oks.setTitleUrl(shareInfo.getTitleUrl());
	   // text是分享文本
	   oks.setText(shareInfo.getText());
	   // If the bitmap cannot be saved, saveBitmapToSD returns "" and that empty path is still
	   // set.
	   if(shareInfo.getImgData()!=null){
		   // imagePath是图片的本地路径，先把bitmap保存到SDcard
		   oks.setImagePath(saveBitmapToSD(shareInfo.getImgData()));
	   }
	   // 标题作为venueName
	   oks.setVenueName(shareInfo.getTitle());
	   // 文本作为venueDescription
	   oks.setVenueDescription(shareInfo.getText());
	   // 是否直接分享
	   oks.setSilent(true);
	   oks.setTheme(OnekeyShareTheme.CLASSIC);
	 	oks.setDialogMode(true);
	 	 // url链接地址
	 		oks.setUrl(shareInfo.getUrl());
	 	// comment是对这条分享的评论
	 		oks.setComment(shareInfo.getComment());
	 	// site是分享此内容的网站名称
	 	oks.setSite(shareInfo.getSite());
	 	// siteUrl是分享此内容的网站地址
	 		oks.setSiteUrl(shareInfo.getSiteUrl());
	   	// With a null callback, no callback is set by this call.
	   	if(callback!=null)
	   		oks.setCallback(callback);
       // 启动分享GUI
	    oks.show(mCt);
		} catch (Exception e) {
			e.printStackTrace();
		}
   }
	 /*
    * bitmap保存至SDcard下面，返回保存的路径
    * */ 
    public String saveBitmapToSD(Bitmap tempBitmap)  
    {  
    	// Stays "" when the bitmap is null, external storage is not mounted or the file can't be opened.
    	String filePath="";
    	if(tempBitmap!=null){
    		FileOutputStream fout = null;
    		// 创建文件和文件夹
    		if (Environment.getExternalStorageState().equals(
    				Environment.MEDIA_MOUNTED)) {
    			String fileDir = Environment.getExternalStorageDirectory()
    					+ "/ShareImage/";
    			File destDir = new File(fileDir);
    			// File.delete succeeds only on an empty directory, so earlier images can remain;
    			// mkdirs then creates the directory if it is missing.
    			if (destDir.exists()) {
    				destDir.delete();
    			}
    			destDir.mkdirs();
    			// The name comes from the current time in milliseconds, so two saves within the
    			// same millisecond write to the same file.
    			File file = new File(fileDir, System.currentTimeMillis() + ".jpg");
    			try {
    				fout = new FileOutputStream(file);
    				// 保存bitmap图片至本地
    				tempBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fout);
    			} catch (FileNotFoundException e) {
    				e.printStackTrace();
    			}
    			try {
    				if (fout != null) {
    					fout.flush();
    					fout.close();
    				}
    			} catch (IOException e) {
    				e.printStackTrace();
    			}
    			// Set only when the file opened; stays "" when opening it failed.
    			if (fout != null)
    				filePath=Environment.getExternalStorageDirectory()+"/ShareImage/"+file.getName();
    		}
    	}
		return filePath;
    }  

}
