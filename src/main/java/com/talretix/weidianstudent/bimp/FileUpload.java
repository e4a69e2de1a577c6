/*
 * Uploads a list of files as one multipart POST and returns the response body as text. post sets
 * 30-second connect and read timeouts on the request and adds each file as a part named image to a
 * CustomMultipartEntity that reports to the given listener. It then runs the request on the HTTP
 * client held by DemoApplication, blocking the calling thread until the body has been read with
 * the given charset.
 */
package com.talretix.weidianstudent.bimp;

import com.easemob.chatuidemo.DemoApplication;
import com.talretix.weidianstudent.bean.CustomMultipartEntity;
import com.loopj.android.http.AsyncHttpClient;

import internal.org.apache.http.entity.mime.content.ContentBody;
import internal.org.apache.http.entity.mime.content.FileBody;

import java.io.File;
import java.util.List;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class FileUpload {
	/** 进度条监听接口*/
	public interface ProgressListener {
		void progress(int percent);
		void cumulative(long cum);
	}
	/**
	 * Both timeouts are in milliseconds, so 30000 is 30 seconds.
	 */
	public static final int CONNECTION_TIME_OUT = 30000;
	public static final int SO_TIMEOUT = 30000;
	public static final String DEFAULT_ENCODING = "UTF-8";
	static String BOUNDARY = UUID.randomUUID().toString();
	static String MULTIPART_FROM_DATA = "multipart/form-data";
	/**
	 *
	 * @param uri 请求地址
	 * @param files 要上传的文件，可以为空
	 * @return 返回请求的响应值
	 * @throws Exception
	 */
	public static String post(String uri,List<File> files,String charset,ProgressListener listener) throws Exception {
        String content = null;
        HttpParams httpParameters = new BasicHttpParams();
      //设置连接超时和socket超时
    	HttpConnectionParams.setConnectionTimeout(httpParameters,CONNECTION_TIME_OUT);
    	HttpConnectionParams.setSoTimeout(httpParameters,SO_TIMEOUT);

    	DemoApplication.getInstance();
		AsyncHttpClient       client = DemoApplication.asyncHttpClient;
        HttpPost httpPost=new HttpPost(uri);
        httpPost.setParams(httpParameters);
            ContentBody cbFile=null;
            CustomMultipartEntity multipartEntity = new CustomMultipartEntity();

	            multipartEntity.setProgressListener(listener);
	            // Every file uses the same part name image; an empty list sends a request with no
	            // parts, and a null list throws at files.size().
	            for (int i = 0; i < files.size(); i++) {
	    			cbFile = new FileBody(files.get(i));
	    			multipartEntity.addPart("image", cbFile);
	    		}
            httpPost.setEntity(multipartEntity);
            try {
            	HttpResponse response=client.getHttpClient().execute(httpPost);
				// Decodes the response body with the caller's charset, not DEFAULT_ENCODING.
				content=EntityUtils.toString(response.getEntity(),charset);
			}  catch (Throwable e) {
	            throw e;
			}
			return content;
	}

}
