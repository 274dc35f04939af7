package com.db.android.api;

import android.content.Context;
import android.widget.ImageView;

import com.ali.fixHelper;
import com.db.android.api.bitmap.core.ImageCache;
import com.db.android.api.callback.ImageLoadCallback;

/**
 * 功能描述
 * 1.图片加载
 * 2.图片缓存
 */
public class ImageLoader {
	
	private Context mContext;
	private static ImageLoader instance;

	static {
		fixHelper.fixfunc(new int[]{3010, 3011, 3012, 3013, 3014, 3015, 3016});
	}

	public static ImageLoader getInstance(Context mContext) {

		if (instance == null) {
			synchronized (ImageLoader.class) {
				if (instance == null) {
					instance = new ImageLoader(mContext);
				}
			}
		}
		return instance;
	}
	
	public static void init(Context context){
		instance = new ImageLoader(context);
	}
	
	private ImageLoader(Context context) {
		this.mContext = context;
	}
	
	ImageCache cache;

	private native void initCache();
	
	public final native void remove(String remoteUrl);
	
	public final native void clearCache(Context context, String imgDirName);
	
	public final native void clearMemory();
	
	public final native void display(ImageView imageView, String url, ImageLoadCallback callback);
	
	private native void loadInto(ImageView iv, String url);
}
