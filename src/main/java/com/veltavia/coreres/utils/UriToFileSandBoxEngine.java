package com.veltavia.coreres.utils;

import android.content.Context;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.SandboxTransformUtils;

/**
 * Copies a picked picture (a content Uri on Android 10+) into the app's sandbox, so uploads can
 * read it as a plain file. A video keeps its content Uri: the post editor turns that into its file
 * (UriUtils.uri2File), and its cover is read from it.
 */
public class UriToFileSandBoxEngine implements UriToFileTransformEngine {

    @Override
    public void onUriToFileAsyncTransform(Context context, String srcPath, String mineType, OnKeyValueResultCallbackListener call) {
        if (call != null) {
            call.onCallback(srcPath, PictureMimeType.isHasVideo(mineType) ? srcPath
                    : SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType));
        }
    }
}
