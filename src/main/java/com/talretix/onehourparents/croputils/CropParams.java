package com.talretix.onehourparents.croputils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public class CropParams {

    public static final String OUTPUT_FORMAT = Bitmap.CompressFormat.JPEG.toString();

    public static final String CROP_TYPE = "image/*";
    public static final int DEFAULT_OUTPUT = 300;
    public static final int DEFAULT_ASPECT = 1;
    public static final int DEFAULT_COMPRESS_QUALITY = 90;
    public static final int DEFAULT_COMPRESS_WIDTH = 640;
    public static final int DEFAULT_COMPRESS_HEIGHT = 854;

    public Context context;

    /* The type of the output as a MIME type
     * 输出图像文件的类型*/
    public String type;

    /* The format of the output image
     * 输出图像的格式*/
    public String outputFormat;

    /* "true" if the crop should crop the image, anything else for no crop
     * 是否剪裁图片*/
    public String crop;

    /**
     * "true" to preserve the scale of the original image after cropping
     * and scale up the cropped image if needed to fit the output
     * "false" to scale the original image to fit the proportions of the
     * specified output size.
     * true：剪裁后保持原图比例，根据需求放大图片。
     * false：按照指定输出尺寸保持原图比例
     */
    public boolean scale;

    /* "true" to return the bitmap
     * 是否以bitmap返回剪裁结果*/
    public boolean returnData;

    /* "true" to bypass the camera face-detection. Useful for eg. pictures of text
     * 是否禁用识别人脸*/
    public boolean noFaceDetection;

    /* "true" If the scaling should only happen when the output size is smaller than the original size
     * 当输出尺寸小于原图大小，是否需要放大输出图片*/
    public boolean scaleUpIfNeeded;

    public boolean enable;

    //控制图片是否压缩
    public boolean compress;

    public int compressQuality;
    public int compressWidth;
    public int compressHeight;


    public boolean rotateToCorrectDirection;

    /**
     * 接收图片的uri
     */
    public Uri uri;


    /**
     * The amount of aspect of the final cropping
     * 剪裁结果图片的宽占比
     */
    public int aspectX;

    /**
     * The amount of aspect of the final cropping
     * 剪裁结果图片的高占比
     */
    public int aspectY;

    /**
     * The size of output bitmap (1/100) pixels.
     * If "0" then uses original image size
     * 剪裁结果图片的宽
     */
    public int outputX;

    /**
     * The size of output bitmap (1/100) pixels.
     * If "0" then uses original image size
     * 剪裁结果图片的高
     */
    public int outputY;

    public CropParams(Context context) {
        this.context = context;

        this.type = CROP_TYPE;
        this.outputFormat = OUTPUT_FORMAT;
        this.crop = "true";
        this.scale = true;
        this.returnData = false;
        this.noFaceDetection = true;
        this.scaleUpIfNeeded = true;
        this.enable = true;
        this.rotateToCorrectDirection = false;
        this.compress = false;

        compressQuality = DEFAULT_COMPRESS_QUALITY;
        compressWidth = DEFAULT_COMPRESS_WIDTH;
        compressHeight = DEFAULT_COMPRESS_HEIGHT;


        this.aspectX = DEFAULT_ASPECT;
        this.aspectY = DEFAULT_ASPECT;
        this.outputX = DEFAULT_OUTPUT;
        this.outputY = DEFAULT_OUTPUT;

        refreshUri();
    }

    /**
     * @param enableCrop     是否启用剪裁功能
     * @param enableCompress 是否启用压缩功能
     */
    public CropParams(Context context, boolean enableCrop, boolean enableCompress) {
        this(context);
        this.enable = enableCrop;
        this.compress = enableCompress;
    }




    public void refreshUri() {
        uri = CropHelper.generateUri();
    }
}
