package com.mivorio.dev310659.app296444;

import android.content.ContentResolver;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/*	Handles all RSS feed entry parts */
public final class FeedEntry
{
	  String title;
	  String link;
	  String mediaLink;
	  String thumbnail;
	  String description;
	  String content;
	  String encoded;
	  private String baseUrl;
	  String channelImage;
	  private String feedBaseUrl;
	  long timestamp;
	  ContentResolver contentResolver;
	  String defaultDate;
	  String pubDate;
	  String updatedDate;
	  boolean hasDate;
	  boolean valid;
	  boolean parseFullContent = false;
	  boolean loadImages;
		

	  FeedEntry (ContentResolver resolver, long currentTime, boolean loadImg, boolean parseContent)
	  {
		loadImages = loadImg;
		contentResolver = resolver;
		timestamp = currentTime;
		parseFullContent = parseContent;
		defaultDate = DateParser.currentDate();
		reset();
		
		feedBaseUrl = "";
		channelImage = "";
	  }

	  
	  public final void reset()
	  {
		title = "";
		link = "";
		mediaLink = "";
		thumbnail = "";
		description = "";
		content = "";
		pubDate = defaultDate;
		updatedDate = "";
		encoded = "";
		baseUrl = "";
		valid = true;
		hasDate = false;
	  }

	  /*	A url holding neither http:// nor https:// is joined to the base */
	  private static boolean isRelative(String url)
	  {
		return (url.indexOf("http://") == -1) && (url.indexOf("https://") == -1);
	  }

	  public final void setField(String fieldName, String fieldValue)
	  {
		
		if (fieldName == "title")
			title = fieldValue;
		else
		if (fieldName == "link")
		{
			//keep only relative path
			if (fieldValue.startsWith("/")) 
				fieldValue = fieldValue.substring(1);
			if (fieldValue != null)
			{
				if ((baseUrl.equals("") == false) && isRelative(fieldValue))
					link = baseUrl + "/" + fieldValue;
				else
					link = fieldValue;
			}
				
			//some link characters cause trouble for webview
			link = link.replaceAll("\u0000","");
			link = link.trim();
			
		} else
		if (fieldName == "media_link")
		{
			//keep only relative path
			if (fieldValue.startsWith("/")) 
				fieldValue = fieldValue.substring(1);

			if (fieldValue != null)
			{
				if ((baseUrl.equals("") == false) && isRelative(fieldValue))
					mediaLink = baseUrl + "/" + fieldValue;
				else
					mediaLink = fieldValue;
			}
			
			//some link characters cause trouble for webview
			mediaLink = mediaLink.replaceAll("\u0000","");

		} else
		if (fieldName == "description")
		{
			if (description.equals("") == false)
				description += " ";
			description += fieldValue;
		} else
		if (fieldName == "content")
		{
			if (content.equals("") == false)
				content += " ";
			content += fieldValue;
		} else
		if (fieldName == "pubdate")
		{
			hasDate = true;
			pubDate = DateParser.formatDate(fieldValue);
		} else
		if (fieldName == "updated") 
		{
			hasDate = true;
			updatedDate = DateParser.formatDate(fieldValue);
		} else
		if (fieldName == "thumb")
		{
			thumbnail = fieldValue;
		} else
		if (fieldName == "encoded")
		{
			encoded = fieldValue;
		} else
		if (fieldName == "xmlbase")
		{
			//keep only relative path
			if (fieldValue.startsWith("/")) 
				fieldValue = fieldValue.substring(1);
			if (fieldValue.endsWith("/"))
				fieldValue = fieldValue.substring(0, fieldValue.length() - 1);
			
			if (baseUrl.equals(""))
			{
				if ((feedBaseUrl.equals("") == false) && isRelative(fieldValue))
					baseUrl = feedBaseUrl + "/" + fieldValue;
				else
					baseUrl = fieldValue;
			} else 
				baseUrl += "/" + fieldValue;
		} else
		if (fieldName == "feed_xmlbase")
		{
			int lastSlashIndex = fieldValue.lastIndexOf("/");
			if (lastSlashIndex != -1)
			{
				if (fieldValue.indexOf(".", lastSlashIndex) != -1)
					fieldValue = fieldValue.substring(0, lastSlashIndex);
			}
			
			if (fieldValue.endsWith("/"))
				fieldValue = fieldValue.substring(0, fieldValue.length() - 1);
			
			feedBaseUrl = fieldValue;
		} else
		if (fieldName == "channel_image")
		{
			channelImage = fieldValue;
		} 
	  }
	  
	  /*
	   * find thumbnail image url from html body of item, if none is set yet;
	   * returns true only if a thumbnail was found here
	   */
	  final boolean findThumbnail(String html) {
		  boolean found = false;
		  if ((thumbnail == null) || ((thumbnail != null) && (thumbnail.equals("")))) {
			Document doc = Jsoup.parse(html);
			if (doc == null) {
				doc = Jsoup.parseBodyFragment(html);
			}
			if (doc != null) {
				Element el = doc.select("img").first();
				if (el != null)
					thumbnail= el.attr("src");
			}
			if ((thumbnail != null) && (thumbnail.equals("") == false))
				found = true;
		  }
		  return found;
	  }
}
