/*
 * Holds the content of one share as mutable fields, which ShareSDK.showShare reads and copies onto
 * its share dialog. Most string fields start as empty strings, but SiteUrl and imgData start as
 * null.
 */
package com.veltador.share;

import android.graphics.Bitmap;

public class ShareBean {
	//分享标题
	private String Title="";
	//分享标题链接
	private String TitleUrl="";
	//分享文本
	private String Text="";
	//分享图片路径
	private String ImagePath="";
	//分享链接地址
	private String Url="";
	//分享评论内容
	private String Comment="";
	//分享Site
	private String Site="";
	//分享连接地址
	private String SiteUrl;
	//分享图片
	private Bitmap imgData;
	/**
	 * showShare reads this only when it is non-null; it saves the bitmap as a JPEG and passes that
	 * file's path to the dialog as the image path.
	 */
	public Bitmap getImgData() {
		return imgData;
	}
	public void setImgData(Bitmap imgData) {
		this.imgData = imgData;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getTitleUrl() {
		return TitleUrl;
	}
	public void setTitleUrl(String titleUrl) {
		TitleUrl = titleUrl;
	}
	public String getText() {
		return Text;
	}
	public void setText(String text) {
		Text = text;
	}
	public String getImagePath() {
		return ImagePath;
	}
	public void setImagePath(String imagePath) {
		ImagePath = imagePath;
	}
	public String getUrl() {
		return Url;
	}
	public void setUrl(String url) {
		Url = url;
	}
	public String getComment() {
		return Comment;
	}
	public void setComment(String comment) {
		Comment = comment;
	}
	public String getSite() {
		return Site;
	}
	public void setSite(String site) {
		Site = site;
	}
	/**
	 * Returns null unless it has been set, because SiteUrl has no initial value.
	 */
	public String getSiteUrl() {
		return SiteUrl;
	}
	public void setSiteUrl(String siteUrl) {
		SiteUrl = siteUrl;
	}
}
