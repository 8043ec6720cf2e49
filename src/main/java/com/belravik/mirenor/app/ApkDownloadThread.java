/*
 * Downloads the update package on its own thread with an HTTP GET and writes it to the cache
 * directory under the service's file name. It reads and writes the owning UpdateService's apkFile,
 * cancelled and progress fields and reports only by posting messages to the service's
 * progressHandler: 3 when progress rises by five points or more, 2 with the file when done, and 4
 * with a text when an exception is thrown. The service must create progressHandler before starting
 * this thread, because every message goes through it.
 */
package com.belravik.mirenor.app;

import android.os.Message;

import com.belravik.mirenor.common.util.BitmapUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;

/**
* 下载更新文件
*/
class ApkDownloadThread extends Thread {
	final String url;
    final UpdateService service;
	ApkDownloadThread(UpdateService service, String url) {
		super();
        this.service=service;
		this.url = url;
	}

	@Override
	public void run() {
		try {
			HttpClient client = new DefaultHttpClient();
			HttpGet get = new HttpGet(url);
			client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, UpdateService.DEFAULT_TIMEOUT);
			client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, UpdateService.DEFAULT_TIMEOUT);
			client.getParams().setIntParameter(CoreConnectionPNames.SO_TIMEOUT, UpdateService.DEFAULT_TIMEOUT);
			HttpResponse response = client.execute(get);
			HttpEntity entity = response.getEntity();
			// When the server sends no length this is -1, so the percentage below comes out
			// negative and never triggers a progress message.
			long total = entity.getContentLength();// 文件总长度
			InputStream is = entity.getContent();
			if (is != null) {
				File rootFile = new File(BitmapUtil.CACHE_DIR);
				if (!rootFile.exists() && !rootFile.isDirectory()) {
					rootFile.mkdir();
				}
                // An earlier file of the same name is deleted first so each download starts from
                // an empty file.
                service.apkFile = new File(BitmapUtil.CACHE_DIR, UpdateService.APK_FILE_NAME);// 打开缓存文件
                if (service.apkFile.exists())
                    service.apkFile.delete();
                service.apkFile.createNewFile();
				BufferedInputStream bis = new BufferedInputStream(is);
                FileOutputStream fos = new FileOutputStream(service.apkFile);// 输出流
				BufferedOutputStream bos = new BufferedOutputStream(fos);
				long cur = 0;// 用于记录当前下载进度
				byte[] buf = new byte[1024];
				int length;
				while ((length = bis.read(buf)) != -1) {
					// Cancellation is checked before each write, so at most the chunk just read is
					// dropped.
					if (service.cancelled) {// 若取消下载则中断下载
						break;
					}
					bos.write(buf, 0, length);
					cur += length;
					// Example: with total 1,048,576, after 65,536 bytes this is 6 (6.25
					// truncated), at least 5 above a progress of 0, so message 3 is posted; after
					// 32,768 bytes it is 3 and nothing is sent.
					int tempProgress = (int) (cur / ((double) total) * 100);
					// 若进度增加5%以上，则发送刷新通知条
					if ((tempProgress - service.progress) >= 5) {
						service.progress = tempProgress;
						Message msg = service.progressHandler.obtainMessage(3, service.progress);
						service.progressHandler.sendMessage(msg);
					}
				}
				bos.flush();
				bos.close();
				fos.flush();
				fos.close();
				is.close();
				bis.close();
			}
			// A finished download hands the file to the service as message 2; a cancelled one
			// deletes the partial file instead.
			if (!service.cancelled) {
                Message msg = service.progressHandler.obtainMessage(2, service.apkFile);
                service.progressHandler.sendMessage(msg);
			} else {
                service.apkFile.delete();
            }
		} catch (ClientProtocolException e) {
			e.printStackTrace();
            Message msg = service.progressHandler.obtainMessage(4, "下载更新文件失败");
            service.progressHandler.sendMessage(msg);
		} catch (IOException e) {
			e.printStackTrace();
            Message msg = service.progressHandler.obtainMessage(4, "下载更新文件失败");
            service.progressHandler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
            Message msg = service.progressHandler.obtainMessage(4, "下载更新文件失败");
            service.progressHandler.sendMessage(msg);
		}
	}
}
