package com.prisavex.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Request that will process the http response as a Bitmap
 * This Request is for use with http request(GET)
 * @see Request
 */
public class ImageRequest extends Request<Bitmap> {
	
	/**
	 * Only the three-argument constructor sets this; every other constructor leaves it null.
	 */
	private ImageView targetIV;
	
	/**
	 * @param url
	 * @param callback {@link HttpCallback}. Server should response with a bitmap
	 */
	public ImageRequest(String url, HttpCallback<Bitmap> callback) {
		super(Method.GET, url, callback);
	}

    public ImageRequest(String url, HttpCallback<Bitmap> callback,
                        ImageView target, Credential credential) {
		super(Method.GET, url, callback);
	}
    
    public ImageRequest(String url, HttpCallback<Bitmap> callback,
                        ImageView target) {
		super(url, callback);
		this.targetIV = target;
	}
	
	public ImageView getTargetImageView() {
		return this.targetIV;
	}

	@Override
	public Bitmap parseResponse(InputStream response) throws IOException{	
		// BitmapFactory returns null for data it cannot decode, so the callback may receive null.
		return BitmapFactory.decodeStream(response);
	}
}
