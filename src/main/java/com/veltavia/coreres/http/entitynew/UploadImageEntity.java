package com.veltavia.coreres.http.entitynew;

/**
 *
 * This interface uploadImageEntity class
 */
public class UploadImageEntity {

    /**
     * image url
     */
    public String url;
    /**
     * image path
     */
    public String imageUrl;
    /**
     * type
     */
    public int type;
    /**
     * file size
     */
    public long fileSize;
    /**
     * isPic
     */
    public boolean isPic;
    /**
     * height
     */
    public int height;
    /**
     * width
     */
    public int width;
    public String videoUrl;

}
