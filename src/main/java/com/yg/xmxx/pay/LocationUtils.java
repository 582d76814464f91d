/*
 * Static helpers that probe the device's network location. getNetIp downloads a public page and
 * extracts the address inside brackets. isNetIpInRegion fetches a city lookup reply and checks it
 * for four region names, answering true whenever it cannot tell. getDefaultGatewayIp starts a su
 * process and drains its output. The network methods block on HTTP, which Android refuses on its
 * main thread, so callers need a worker thread.
 */
package com.yg.xmxx.pay;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class LocationUtils {
	
	/**
	 * Output lines are read until the stream ends and are then discarded. Both exit paths return
	 * null, and an exception is printed instead of being thrown.
	 */
	public static String getDefaultGatewayIp() throws Exception{
	    try {
	           Process process = Runtime.getRuntime().exec("su");
	           // su reads commands from its input until it ends, so the input is closed at once.
	           process.getOutputStream().close();
	           BufferedReader output = new BufferedReader(new InputStreamReader(process.getInputStream()));
	           String line = output.readLine();
	           while (line != null)
	           {
	               line = output.readLine();
	           }
	          return null;
	    } catch (Exception e)
	    {
	        System.out.println(e.toString());
	    }
	    return null;
	}
	
    /**
     * Reads the page as GB2312. Returns the text between the first '[' and the first ']' after it
     * only when the marker phrase is present. Returns "" on a non-200 reply, a missing marker or
     * bracket pair, or an IO error.
     */
    public static  String getNetIp(){
        URL infoUrl = null;
        InputStream inStream = null;
        HttpURLConnection httpConnection = null;
        try {
                infoUrl = new URL("http://ip168.com/");
                URLConnection connection = infoUrl.openConnection();
                httpConnection = (HttpURLConnection)connection;
                // getResponseCode sends the request, and any other code than 200 falls through to
                // return "".
                int responseCode = httpConnection.getResponseCode();
                if(responseCode == HttpURLConnection.HTTP_OK){
                        inStream = httpConnection.getInputStream();
                        // GB2312 decoding is needed for the Chinese marker phrase to match.
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inStream, "gb2312"));
                        StringBuilder strber = new StringBuilder();
                        String line = null;
                        while ((line = reader.readLine()) != null)
                               strber.append(line + "\n");
                       inStream.close();

                         //从反馈的结果中提取出IP地址  
                       String webContent = strber.toString();
                     boolean isfind = webContent.contains("您的IP地址是");
                     if(isfind){//是否返回成功  
                              // Example: for "x[ab]" the '[' is at 1, so startIP is 2, the ']' is
                              // at 4, and "ab" is returned. With no '[', startIP becomes 0 and ""
                              // is returned.
                              int startIP = webContent.indexOf("[") + 1;  
                               int endIP = webContent.indexOf("]", startIP); 
                               return startIP > 0 && endIP >= 0 ? webContent.substring(startIP, endIP) : "";  
                    } else {  
                               return "";  
                     }

                }
      } catch (MalformedURLException e) {
            e.printStackTrace();
     } catch (IOException e) {
             e.printStackTrace();
     }  
      return "";  
    }
	
    /**
     * 判断ip是否在北京、上海、天津或河北,可以用来判断是否满足ip区域。
     *
     * @return 不在这些地区时返回false,其余情况(包括请求失败)返回true
     */
    public static boolean isNetIpInRegion() {
        // Starting at true means a non-200 reply or any thrown error still reports in region.
        boolean inRegion = true;
        try {
            URL infoUrl = new URL("http://pv.sohu.com/cityjson?ie=utf-8");
            URLConnection connection = infoUrl.openConnection();
            HttpURLConnection httpConnection = (HttpURLConnection) connection;
            int responseCode = httpConnection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream inStream = httpConnection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(inStream, "utf-8"));
                StringBuilder strber = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null)
                    strber.append(line + "\n");
                String ipLine = strber.toString();
                // The whole raw reply is logged under the tag zngy.
                Log.i("zngy", ipLine);
                // This is a plain substring test over the whole reply, so a name anywhere in it
                // counts, not only in the city field.
                if (ipLine.contains("北京") || ipLine.contains("上海") || ipLine.contains("天津") || ipLine.contains("河北"))
                    inRegion = true;
                else
                    inRegion = false;
                inStream.close();
                httpConnection.disconnect();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
        return inRegion;
    }

}
