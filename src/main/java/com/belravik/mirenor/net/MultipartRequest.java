/*
 * Volley request that sends a multipart form built through getMultipartEntity and hands the reply
 * text to the listener. The content type and the body both use the same entity's boundary, so they
 * always match. Callers add their parts before the queue asks for the body.
 */
package com.belravik.mirenor.net;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

/**
 * A Volley request whose body is a multipart/form-data form (text fields and files); the reply
 * is read as a String.
 */
public class MultipartRequest extends Request<String> {

	private final Response.Listener<String> listener;
	/**
	 * Created with the request; this single entity supplies both the boundary and the body bytes.
	 */
	private final MultipartEntity entity = new MultipartEntity();

	public MultipartRequest(int method, String url, Response.Listener<String> listener,
			Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		this.listener = listener;
	}

	public MultipartEntity getMultipartEntity() {
		return entity;
	}

	@Override
	public String getBodyContentType() {
		// The boundary named here must be the one that separates the parts in getBody; both come
		// from the same entity.
		return "multipart/form-data; boundary=" + entity.boundary;
	}

	@Override
	public byte[] getBody() {
		return entity.toByteArray();
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		String parsed;
		try {
			// Decodes the reply with the charset from its headers; if that charset is unsupported,
			// the platform default is used instead.
			parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
		} catch (UnsupportedEncodingException e) {
			parsed = new String(response.data);
		}
		// Cache entries are built from the reply headers, so Volley caches this reply as the
		// server's headers allow.
		return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	protected void deliverResponse(String response) {
		listener.onResponse(response);
	}
}
