package com.veltavia.coreres.http.entity;

/**
 * Upload result whose fields are all strings, including size and msg.
 */
public class UploadFileEntity {
    public String id;
    public String originalName;
    public String name;
    public String type;
    public String url;
    public String size;
    public String msg;

}
