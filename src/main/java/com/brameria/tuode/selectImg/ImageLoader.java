/*
 * Loads local image files into ImageViews asynchronously, with a two-level cache. displayImage
 * serves a cached bitmap through uiHandler, or queues a decode Runnable with addTask. The Looper
 * thread pollingThread takes one queued task per message via getTask and gives it to the fixed
 * thread pool; poolSemaphore, released by each finished task, limits how far ahead it runs.
 * Decoded bitmaps enter the LRU memoryCache, and bitmaps dropped from it move into the
 * soft-reference softCache. The first displayImage call must come from a thread with a Looper,
 * since uiHandler binds to it.
 */
package com.brameria.tuode.selectImg;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.util.LruCache;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

/**
 * 图片载入类
 * 提供图片异步载入Lru的缓存
 * 线程池
 * 线程控制
 * 提供两种图片加载顺序的策略
 */
public class ImageLoader {

	/**
	 * Created once by getInstance; later calls keep the first thread count and policy.
	 */
	private static ImageLoader instance;

	/**
	 * 做Lru缓存
	 */
	private LruCache<String, Bitmap> memoryCache;

	/**
	 * SoftReference Cache
	 */
	LinkedHashMap<String, SoftReference<Bitmap>> softCache = null;

	/**
	 * 线程数
	 */

	private int threadCount = 1;

	/**
	 * 队列的调度方式
	 */
	private Type schedulePolicy = Type.LIFO;

	/**
	 * 收集任务队列
	 */
	private LinkedList<Runnable> taskQueue;

	/**
	 * 线程池
	 */
	ExecutorService threadPool;

	/**
	 * 后台侦听PolingThread
	 */
	private Thread pollingThread;

	Handler poolHandler;
	/**
	 * 当前的wait的线程,控制并发
	 */
	volatile Semaphore poolSemaphore;

	Handler uiHandler;

	/**
	 * Starts with no permits and is released once poolHandler exists, so addTask can wait for it.
	 */
	volatile Semaphore handlerReady = new Semaphore(0);

	/**
	 * 队列的调度算法
	 */
	public enum Type {
		FIFO, LIFO
	}

	/**
	 * 构造器,私有
	 */
	private ImageLoader(int threadCount, Type schedulePolicy) {
		init(threadCount, schedulePolicy);

	}

	/**
	 * 初始化一些参数
	 * 
	 * @param threadCount
	 *            池中创建多少个线程
	 * @param policy
	 *            载入图片的顺序
	 */
	@SuppressLint("HandlerLeak")
	private void init(int threadCount, Type policy) {

		// 后台轮询线程
		pollingThread = new Thread() {

			@Override
			public void run() {
				Looper.prepare();
				poolHandler = new Handler() {
					public void handleMessage(Message msg) {
						// 线程池去取出一个任务去做
						threadPool.execute(getTask());
						try {
							// Acquiring after each hand-off stalls this thread once permits run
							// out, so later Runnables stay in taskQueue and are picked by the FIFO
							// or LIFO rule only when a thread frees up.
							poolSemaphore.acquire();
						} catch (InterruptedException e) {
						}
					}
				};
				// 释放一个Handler创建好的信号量
				handlerReady.release();

				Looper.loop();
			}

		};

		pollingThread.start();

		// Access-ordered map, so get also reorders entries and the eldest is the least recently
		// used; removeEldestEntry keeps at most 40 entries.
		softCache = new LinkedHashMap<String, SoftReference<Bitmap>>(40, 0.75f, true) {
			@Override
			// 缓存中多于40个成员时淘汰最旧的对象
			protected boolean removeEldestEntry(Map.Entry<String, SoftReference<Bitmap>> eldest) {
				if (size() > 40) {
					Log.v("tag", "Soft Reference limit , purge one");
					return true;
				} else
					return false;
			}

			@Override
			public SoftReference<Bitmap> put(String key, SoftReference<Bitmap> value) {
				return super.put(key, value);
			}

		};

		// 获取应用程序最大可用内存
		int maxMemory = (int) Runtime.getRuntime().maxMemory();
		// The budget is one eighth of the heap limit in bytes; for example, 64 MB of max memory
		// gives an 8 MB cache.
		int cacheSize = maxMemory / 8;

		memoryCache = new LruCache<String, Bitmap>(cacheSize) {

			@Override
			protected int sizeOf(String key, Bitmap value) {
				// Bytes per row times rows; for example, a 1000x800 ARGB_8888 bitmap counts 4000 *
				// 800 = 3,200,000 bytes.
				return value.getRowBytes() * value.getHeight();
			}

			@Override
			protected void entryRemoved(boolean evicted, String key, Bitmap oldValue, Bitmap newValue) {

				synchronized (softCache) {
					// Runs for evictions and replacements alike, so a bitmap leaving the LRU cache
					// stays reachable through a soft reference until it is collected or the
					// 40-entry limit drops it.
					softCache.put(key, new SoftReference<Bitmap>(oldValue));
				}

			}

		};

		// 创建线程池
		threadPool = Executors.newFixedThreadPool(threadCount);

		poolSemaphore = new Semaphore(threadCount);

		taskQueue = new LinkedList<Runnable>();

		// 给载入图的顺序赋值
		this.schedulePolicy = policy == null ? Type.LIFO : policy;

	}

	/**
	 * 从LruCache中获取一张图片,如果不存在就返回Null
	 * 
	 * @param key
	 * @return
	 */
	private Bitmap getBitmapFromCache(String key) {

		// Checks the strong LRU cache first, then the soft cache; a soft entry whose bitmap was
		// collected is removed and null is returned.
		synchronized (memoryCache) {
			Bitmap bitmap = memoryCache.get(key);
			if (bitmap != null)
				return bitmap;
		}

		// 软引用缓存
		synchronized (softCache) {

			// Locked even for reads, because get on an access-ordered map changes its order.
			SoftReference<Bitmap> prediction = softCache.get(key);
			if (prediction != null) {

				Bitmap predictionBitmap = prediction.get();
				if (predictionBitmap != null) {
					return predictionBitmap;
				} else {
					// 已被回收则清除
					softCache.remove(key);
				}
			}

		}

		return null;
	}

	/**
	 * 从路径中读取图片
	 * 
	 * @param path
	 * @return
	 */
	private Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
		Bitmap bitmap = null;

		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
		// allocated.
		BitmapFactory.decodeFile(path, options);

		// Calculate inSampleSize
		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		options.inInputShareable = true;
		options.inPurgeable = true;

		try {
			// An out-of-memory error during the real decode is caught, leaving bitmap null.
			bitmap = BitmapFactory.decodeFile(path, options);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	/**
	 * 计算图片采样率
	 * 
	 * @param options
	 * @param reqWidth
	 * @param reqHeight
	 * @return
	 */
	private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		/** 已缩放几倍 */
		int inSampleSize = 1;
		/** 原始图片高宽 */
		int width = options.outWidth;
		int height = options.outHeight;
		// Scales only when both sides exceed the request. For example, 4000x3000 for a 1000x1000
		// request gives ratios 4 and 3, and taking the larger, 4, makes both sides fit.
		if (width > reqWidth && height > reqHeight) {
			int widthRatio = Math.round((float) width / reqWidth);
			int heightRatio = Math.round((float) height / reqHeight);
			inSampleSize = Math.max(widthRatio, heightRatio);

		}
		return inSampleSize;

	}

	/**
	 * 获得要加载到的imageview的大小
	 */
	private ImageSize getImageViewSize(ImageView iv) {

		ImageSize imageSize = new ImageSize(this);

		DisplayMetrics dm = iv.getContext().getResources().getDisplayMetrics();

		LayoutParams params = iv.getLayoutParams();

		// Each side falls back in turn: measured size, then layout param, then the ImageView max
		// field, then screen size. WRAP_CONTENT and MATCH_PARENT are negative, so they fall
		// through.
		int width = params.width == LayoutParams.WRAP_CONTENT ? 0 : iv.getWidth();

		// 业务，如果设置为wrap_content，那么width就是0
		if (width <= 0) {
			width = params.width;
		}

		// 如果没有赋值，那么取最大值
		if (width <= 0) {
			width = getImageViewFieldValue(iv, "mMaxWidth");
		}
		if (width <= 0) {
			width = dm.widthPixels;
		}

		int height = params.height == LayoutParams.WRAP_CONTENT ? 0 : iv.getHeight();

		if (height <= 0) {
			height = params.height;
		}

		if (height <= 0) {
			height = getImageViewFieldValue(iv, "mMaxHeight");
		}
		if (height <= 0) {
			height = dm.heightPixels;
		}
		imageSize.width = width;
		imageSize.height = height;
		return imageSize;

	}

	/**
	 * 显示一张加载图片
	 * 
	 * @param url
	 * @param imageView
	 */
	public void displayImage(final String url, final ImageView imageView) {

		// 设置tag
		imageView.setTag(url);

		// 初始化进程间交互
		if (uiHandler == null) {
			uiHandler = new Handler() {
				public void handleMessage(Message msg) {
					// 获得图片，为imageview设置图片
					ImageTask task = (ImageTask) msg.obj;
					// 通过tag取出ImageView 判读是否是同一张图片
					if (task.view.getTag().toString().equals(task.url)) {
						task.view.setImageBitmap(task.bitmap);
					}
				}
			};
		}
		// 通过Path在缓存中找到Bitmap
		Bitmap bitmap = getBitmapFromCache(url);

		if (bitmap != null) {
			ImageTask imageTask = new ImageTask(this);
			imageTask.bitmap = bitmap;
			imageTask.view = imageView;
			imageTask.url = url;

			Message msg = Message.obtain();
			msg.obj = imageTask;
			uiHandler.sendMessage(msg);
		} else {
			// 缓存中没有图片,从Disk中去名
			// 去之前，在任务队列里添加一个任务
			addTask(new Runnable() {

				@Override
				public void run() {
					// 加载图片,将图片压缩成和imageView一样的大小
					ImageSize imageSize = getImageViewSize(imageView);
					int reqWidth = imageSize.width;
					int reqHeight = imageSize.height;

					Bitmap bitmap = decodeSampledBitmap(url, reqWidth, reqHeight);

					// 将图片加入到缓存
					addBitmapToCache(url, bitmap);
					ImageTask imageTask = new ImageTask(ImageLoader.this);
					// Reads back through the cache, so a failed decode sends a null bitmap.
					imageTask.bitmap = getBitmapFromCache(url);
					imageTask.view = imageView;
					imageTask.url = url;

					Message msg = Message.obtain();
					msg.obj = imageTask;
					uiHandler.sendMessage(msg);

					// Returns the permit the polling thread may be waiting on.
					poolSemaphore.release();
				}

			});

		}

	}

	/**
	 * 将图片加入到缓存
	 * 
	 * @param path
	 * @param bitmap
	 */
	private void addBitmapToCache(String path, Bitmap bitmap) {
		// Stores only if neither cache already has the path and the bitmap is non-null.
		if (getBitmapFromCache(path) == null) {
			if (bitmap != null) {
				synchronized (memoryCache) {
					memoryCache.put(path, bitmap);
				}
			}

		}

	}

	/**
	 * 反射图片属性
	 * 
	 * @param object
	 * @param filedName
	 * @return
	 */
	private static int getImageViewFieldValue(Object object, String filedName) {
		int value = 0;
		try {
			Field field = ImageView.class.getDeclaredField(filedName);
			field.setAccessible(true);
			int fieldValue = (Integer) field.get(object);
			// Only values strictly between 0 and Integer.MAX_VALUE are used; otherwise, or on any
			// reflection failure, 0 is returned and the caller falls back to screen size.
			if (fieldValue > 0 && fieldValue < Integer.MAX_VALUE) {
				value = fieldValue;

				Log.e("TAG", value + "");
			}
		} catch (Exception e) {
		}
		return value;

	}

	/**
	 * 任务慢队列中去取出一个方法
	 * 
	 * @return
	 */
	final synchronized Runnable getTask() {
		// Both this and addTask lock the loader, so taskQueue is never touched by two threads at
		// once.
		if (schedulePolicy == Type.FIFO)
			return taskQueue.removeFirst();
		else if (schedulePolicy == Type.LIFO)
			return taskQueue.removeLast();
		return null;
	}

	private synchronized void addTask(Runnable runnable) {
		// Blocks until the polling thread has created poolHandler, which happens asynchronously
		// after start.
		try {
			// 请求一个信号量，保证后台队列可用
			if (poolHandler == null)
				handlerReady.acquire();
		} catch (InterruptedException e) {
		}
		// Each added task is matched by exactly one message, so getTask never finds the queue
		// empty.
		taskQueue.add(runnable);
		poolHandler.sendEmptyMessage(0x110);

	}

	/**
	 * 获得一个单例
	 * 
	 * @return
	 */
	public static ImageLoader getInstance(int threadCount, Type policy) {
		if (instance == null) {
			synchronized (ImageLoader.class) {
				if (instance == null) {

					instance = new ImageLoader(threadCount, policy);

				}
			}
		}
		return instance;

	}

}
