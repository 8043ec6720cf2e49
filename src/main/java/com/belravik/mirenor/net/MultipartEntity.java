package com.belravik.mirenor.net;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * The text fields and files of a multipart/form-data body, written in the order they are added.
 */
public class MultipartEntity {

	final String boundary = "----MireNor" + System.currentTimeMillis();
	private final ByteArrayOutputStream body = new ByteArrayOutputStream();

	public void addStringPart(String name, String value) {
		write("Content-Disposition: form-data; name=\"" + name + "\"\r\n\r\n" + value + "\r\n");
	}

	/** An unreadable file is left out. */
	public void addFilePart(String name, File file) {
		try {
			InputStream in = new FileInputStream(file);
			write("Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + file.getName()
					+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) {
				body.write(buf, 0, n);
			}
			in.close();
			write("\r\n");
		} catch (IOException e) {
			// 文件不可读时不上传
		}
	}

	/** Headers of a new part start with the boundary line. */
	private void write(String text) {
		String part = text.startsWith("Content-") ? "--" + boundary + "\r\n" + text : text;
		byte[] bytes = part.getBytes(Charset.forName("UTF-8"));
		body.write(bytes, 0, bytes.length);
	}

	byte[] toByteArray() {
		byte[] end = ("--" + boundary + "--\r\n").getBytes();
		ByteArrayOutputStream all = new ByteArrayOutputStream();
		all.write(body.toByteArray(), 0, body.size());
		all.write(end, 0, end.length);
		return all.toByteArray();
	}
}
