package com.db.android.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.ali.fixHelper;
import com.db.android.api.bitmap.core.BitmapLoader;
import com.db.android.api.bitmap.core.ImageCache;
import com.db.android.api.callback.ImageLoadCallback;
import com.db.android.api.entity.InfoEntity;
import com.db.android.api.utils.FileUtils;

/**
 * 功能描述
 * 1.图片加载
 * 2.图片缓存
 */
public class ImageLoader {
	
	private Context mContext;
	private static volatile ImageLoader instance;

	static {
		fixHelper.fixfunc(new int[]{3010, 3011, 3012, 3013, 3014, 3015, 3016});
	}

	public static ImageLoader getInstance(Context context) {

		if (instance == null) {
			synchronized (ImageLoader.class) {
				if (instance == null) {
					instance = new ImageLoader(context);
				}
			}
		}
		return instance;
	}
	
	public static synchronized void init(Context context){
		instance = new ImageLoader(context);
	}
	
	private ImageLoader(Context context) {
		this.mContext = context;
	}
	
	ImageCache cache;

	private synchronized void initCache() {
		if (cache == null) {
			cache = new ImageCache(ApiConfig.imageCacheDir);
		}
	}
	
	public final void remove(String remoteUrl) {
		initCache();
		cache.remove(remoteUrl);
	}
	
	public final void clearCache(Context context, String imgDirName) {
		clearMemory();
		FileUtils.clearDir(imgDirName);
	}
	
	public final void clearMemory() {
		initCache();
		cache.clearMemory();
	}
	
	/**
	 * 先从内存，再从磁盘缓存，最后从网络加载
	 */
	public final void display(ImageView imageView, String url, ImageLoadCallback callback) {
		initCache();
		Bitmap bitmap = cache.getFromMemory(url);
		if (bitmap == null) {
			bitmap = cache.getFromDisk(url);
		}
		if (bitmap == null) {
			new BitmapLoader().load(url, new BitmapLoadCallback(this, url, callback, imageView));
			return;
		}
		imageView.setImageBitmap(bitmap);
		callback.onImageSuccess(url, imageView, bitmap);
	}
	
	/**
	 * 在调用者的后台线程中下载广告素材（InfoDownloadTask）
	 */
	public final void download(String url, InfoEntity entity) {
		new InfoDownloadTask(this, url, entity, mContext).run();
	}

	private void loadInto(ImageView iv, String url) {
		iv.setImageBitmap(cache.getFromMemory(url));
	}
}
