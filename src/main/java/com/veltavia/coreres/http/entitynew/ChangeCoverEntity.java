/*
 * Single-field response holding the cover image value after a cover change.
 */
package com.veltavia.coreres.http.entitynew;

public class ChangeCoverEntity {
    // 返回的是 更换后背景图的文件key
    public String coverImage;
}
