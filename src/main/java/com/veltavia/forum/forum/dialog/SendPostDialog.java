/*
 * Bottom-anchored, full-width dialog that asks whether the new post uses pictures or a video.
 * Choosing either one calls the ISelectPostType callback, if one is set, and then closes the
 * dialog, while cancel only closes it. The callback is read at tap time, so it has to be set
 * before the user chooses.
 */
package com.veltavia.forum.forum.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.veltavia.core.widgets.dialog.BaseDialog;
import com.veltavia.forum.R;

public class SendPostDialog extends BaseDialog implements View.OnClickListener {

    private View takePictures;
    private View takeVideo;
    private View cancel;

    /**
     * Public and also settable through setSelectPostType; while it is null, a choice only closes
     * the dialog.
     */
    public ISelectPostType selectPostType;

    public SendPostDialog(Context context) {
        super(context, R.style.BottomDialog, R.layout.layout_send_post_dialog);
    }

    @Override
    protected void initViews() {
        takePictures = findViewById(R.id.takePictures);
        takeVideo = findViewById(R.id.takeVideo);
        cancel = findViewById(R.id.cancel);

        setCancelable(true);
        setDialogGravity(Gravity.BOTTOM);
        setDialogSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void initListeners() {
        // These listeners use the views looked up in initViews, so that method has to run first.
        takePictures.setOnClickListener(this);
        takeVideo.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.takePictures) {
            if(selectPostType != null) {
                selectPostType.takePicture();
            }
            // The dialog closes whether or not a callback was set.
            dismiss();
        } else if(id == R.id.takeVideo) {
            if(selectPostType != null) {
                selectPostType.takeVideo();
            }
            dismiss();
        } else if(id == R.id.cancel) {
            dismiss();
        }
    }

    public void setSelectPostType(ISelectPostType selectPostType) {
        this.selectPostType = selectPostType;
    }

    /**
     * Implemented by the caller to react to the chosen post type.
     */
    public interface ISelectPostType {
        void takePicture();
        void takeVideo();
    }
}
