/*
 * Wraps a native face detector behind a small session API. init loads the native libraries,
 * registers a hashed key, and creates a detector handle and a result buffer. The setters and both
 * findFaces methods work through those handles, and release frees them and saves usage counters.
 * While the handles are zero, detection returns null. The bitmap variant keeps its input and its
 * faces, so getImageByteArray and getResultJsonString can read them afterwards.
 */
package com.talvolio.api;

import android.content.Context;
import android.graphics.Bitmap;

import org.json.JSONArray;

public class FaceDetecter {

	public static class Face{
		public int trackingID;
		public float left, top, right, bottom;
		/**
		 * The coordinates are fractions of the image size: getResultJsonString multiplies them by
		 * the bitmap's width and height.
		 */
		public void initial(int tID, float l, float t, float r, float b) {
			trackingID = tID;
			left = l;
			top = t;
			right = r;
			bottom = b;
		}
	}

	private Face[] faceinfo;
	private Bitmap bitmap;
	/**
	 * These are native handles, and 0 means not created or already released. Both findFaces
	 * methods check for 0 before calling into native code.
	 */
	private int mDTHandle;
	private int mDTResult;
	/**
	 * Chooses which counter pair Logger increments on each detection.
	 */
	private boolean isTracking = false;

	private String apikey;
	private String logkey = "YOUR_LOG_KEY";
	private String apisecret = "YOUR_API_SECRET";

	private Logger mLogger = new Logger();

	/**
	 * 在视频检测开始前，请首先调用此Api，请调用时输入api_key
	 * @return true or false
	 */
	public boolean init(Context context, String key)
	{
		apikey = key;

		// The libraries must be loaded before any Native call in this method.
		System.loadLibrary("faceppapi");
		System.loadLibrary("offlineapi");
		// Utils.MD5 is applied three times to the key before it is passed to native init.
		String md5 = Utils.MD5(Utils.MD5(Utils.MD5(apikey)));

		// A nonzero status means failure, and it leaves both handles unset.
		if(Native.init(context, md5) != 0)
		{
			return false;
		}

		mLogger.syncLog(context);

		mDTHandle = Native.createDTHandle();
		if(mDTHandle == 0)
		{
			return false;
		}
		mDTResult = Native.createDTResult();
		if(mDTResult == 0)
		{
			// The handle was created, so it is freed here even though creating the result failed.
			Native.release(context, mDTHandle, mDTResult);
			return false;
		}

		return true;
	}
	/**
	 * 在结束视频检测后，请调用此Api，以结束此次会话，释放资源，保存本次调用信息
	 * @return true or false
	 */
	public boolean release(Context context)
	{
		Native.release(context, mDTHandle, mDTResult);
		mLogger.saveLog(context);
		// Zeroing the handles makes later detection calls return null instead of using freed
		// handles.
		mDTHandle = 0;
		mDTResult = 0;
		return true;
	}

	/**
	 * 视频检测使用true，图片检测使用false
	 */
	public int setTrackingMode(boolean arg)
	{
		isTracking = arg;
		return Native.setTrackingMode(mDTHandle, arg);
	}
	/**
	 * 设置最小人脸尺寸
	 */
	public int setMinFaceSize(int arg)
	{
		return Native.setMinFaceSize(mDTHandle, arg);
	}
	/**
	 * 设置识别精准度与速度的侧重
	 */
	public int setHighAccuracy(boolean arg)
	{
		return Native.setHighAccuracy(mDTHandle, arg);
	}

	/**
	 * 检测视频中的人脸
	 * @param nv21 相机预览自带的nv21数据
	 * @param imageWidth camera.params.width
	 * @param imageHeight camera.params.height
	 * @return 检测到的人脸，错误时返回null
	 */
	public Face[] findFaces(byte[] nv21, final int imageWidth, final int imageHeight){
		if(mDTHandle == 0 || mDTResult == 0)
			return null;
		float[] ret = Native.detectFaceFromGraybyte(mDTHandle, mDTResult, nv21, imageWidth, imageHeight);
		mLogger.updateCount(isTracking,true);
		// The native result holds five floats per face: left, top, right, bottom, then the
		// tracking id. For example, 10 floats give 2 faces, and the second face's id is ret[9]. A
		// length that is not a multiple of 5 yields null.
		if(ret != null && ret.length % 5 == 0){
			Face[] faces = new Face[ret.length/5];
			for (int i = 0; i < faces.length; i++) {
				Face face = new Face();
				face.initial((int)ret[i*5+4], ret[i*5], ret[i*5+1], ret[i*5+2],ret[i*5+3]);
				faces[i] = face;
			}
			return faces;
		}
		return null;
	}

	/**
	 * 初始化bitmap，必须
	 * @return 返回以准备好的人脸信息
	 */
    public Face[] findFaces(Bitmap bmp){

		// Clearing this first means a failed detection leaves no stale faces for
		// getResultJsonString.
		faceinfo = null;

		// The bitmap is stored even when the handles are zero, so getImageByteArray still works.
		bitmap = bmp;

		if(mDTHandle == 0 || mDTResult == 0)
		{
			return null;
		}


		float[] ret = Native.detectFaceFromBitmap(mDTHandle, mDTResult, bmp);
		mLogger.updateCount(isTracking,true);

		if(ret != null && ret.length % 5 == 0){
			faceinfo = new Face[ret.length/5];
			for (int i = 0; i < faceinfo.length; i++) {
				Face face = new Face();
				face.initial((int)ret[i*5+4], ret[i*5], ret[i*5+1], ret[i*5+2],ret[i*5+3]);
				faceinfo[i] = face;
			}
		}
		return faceinfo;
	}

	/**
	 * 将bitmap缩放到最长边不超过600
	 * @return 返回bitmap的字节数组
	 */
	public byte[] getImageByteArray(){
		if(bitmap == null)
			return null;
		float scale = 1;
		float maxSize = 600;
		int imageWidth = bitmap.getWidth();
		int imageHeight = bitmap.getHeight();
		float value = imageWidth > imageHeight ? imageWidth : imageHeight;
		// Example: 1200x800 gives a scale of 2, and the bitmap becomes 600x400. A 500x300 image
		// gives a scale below 1 and is kept as is. The field is replaced, so getResultJsonString
		// then uses the scaled size, which still fits because faces are stored as fractions.
		scale = value / maxSize;

		if(scale > 1){
			bitmap = Bitmap.createScaledBitmap(bitmap, (int)(imageWidth / scale), (int)(imageHeight / scale), true);
		}
		return Utils.getByteArrayFromBitmap(bitmap);
	}


	/**
	 * 返回检测到的人脸信息,进行绘制
	 * @return 返回检测到的人脸信息,返回json格式数组，格式为:[[x1,y1,width1,height1],[x2,y2,width2,height2]......]
	 */
	public String getResultJsonString(){
		if(bitmap == null || faceinfo == null)
			return null;
		int imageWidth = bitmap.getWidth();
		int imageHeight = bitmap.getHeight();
		JSONArray jObjectArray = new JSONArray();
		for (Face face : faceinfo) {
			JSONArray element = new JSONArray();
			//将百分比转化为像素点
			element.put((int)(face.left * imageWidth));
			element.put((int)(face.top * imageHeight));
			element.put((int)((face.right - face.left) * imageWidth));
			element.put((int)((face.bottom - face.top) * imageHeight));
			jObjectArray.put(element);
		}
		return jObjectArray.toString();
	}

	private class Logger{

		private int mDTotalCount;
		private int mDSuccessCount;
		private int mSTtotalCount;
		private int mSSuccessCount;


		/**
		 * log　收集工具
		 */
		void updateCount(boolean isTracking, boolean isSuccess){
			// The D counters record tracking-mode calls and the S counters record the other calls.
			if (isTracking){
				mDTotalCount ++;
				mDSuccessCount += isSuccess ? 1 : 0;
			}else{
				mSTtotalCount ++;
				mSSuccessCount += isSuccess ? 1 : 0;
			}
		}

		void saveLog(Context context){
			Utils.saveLog(context, mDTotalCount, mDSuccessCount, mSTtotalCount, mSSuccessCount);
		}

		void	syncLog(Context context){
			// Reads the enclosing detector's logkey and apisecret fields.
			Utils.syncLog(context, logkey, apisecret);
		}
	}
}
