/*
 * Binds each pending post upload to a list row, showing the first media image as a thumbnail, the
 * upload progress, and a status label. The task's status decides which controls appear: the
 * progress views while it is sending, the resend and arrow buttons when it has failed. Taps on
 * resend and arrow go to the adapter's child-click listener, so the host that sets that listener
 * decides what a retry does.
 */
package com.veltavia.forum.forum.adapter;

import android.widget.ProgressBar;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.entitynew.MediaEntity;
import com.veltavia.forum.R;
import com.veltavia.forum.edits.EditsPostTask;
import com.veltavia.forum.edits.MultiTaskUploader;

import java.util.List;

import rxhttp.wrapper.entity.Progress;

public class SubmitPostAdapter extends BaseQuickAdapter<EditsPostTask, QuickViewHolder> {

    public SubmitPostAdapter() {
        super(R.layout.layout_submit_post_item);
        // Registering these ids sends taps on them to the child-click listener instead of the row
        // click.
        addChildClickViewIds(R.id.resend, R.id.arrow);
    }

    @Override
    protected void convert(QuickViewHolder holder, EditsPostTask task) {

        List<MediaEntity> media = task.getOriginalPostEntity().media;
        // Only the first media item is used, so the task must hold at least one; an empty list
        // throws here.
        String imageUrl = media.get(0).imageUrl;
        holder.setImageUrl(R.id.pic, imageUrl,
                R.drawable.ic_pic_rectangle_placeholder,
                R.drawable.ic_pic_rectangle_placeholder);

        // 进度相关
        final Progress mProgress = task.getProgress();
        final ProgressBar mProgressBar = holder.getView(R.id.progressBar);
        if (mProgress != null) {
            final int mProgressPercent = mProgress.getProgress();
            // Progress is capped for display, so a reported 100 shows as "99%" with the bar at 99.
            if (mProgressPercent >= 99) {
                mProgressBar.setProgress(99);
                holder.setText(R.id.progress, "99%");
            } else {
                holder.setText(R.id.progress, mProgressPercent + "%");
                mProgressBar.setProgress(mProgressPercent);
            }

        } else {
            // With no progress reported yet, the row shows 0%.
            holder.setText(R.id.progress, "0%");
            mProgressBar.setProgress(0);
        }

        // 2：上传中，3：上传失败
        final int status = task.getStatus();

        // The thumbnail overlay, percentage and bar are visible only while sending; any other
        // status hides all three.
        holder.setGone(R.id.picThumb, status != MultiTaskUploader.SENDING);
        holder.setGone(R.id.progress, status != MultiTaskUploader.SENDING);
        holder.setGone(R.id.progressBar, status != MultiTaskUploader.SENDING);

        // Resend and arrow are shown only for a failed task.
        holder.setGone(R.id.resend, status != MultiTaskUploader.FAILED);
        holder.setGone(R.id.arrow, status != MultiTaskUploader.FAILED);

        // Any status other than failed or sending leaves the label empty.
        String text = "";

        if (status == MultiTaskUploader.FAILED) {
            text = StringUtils.getString(R.string.str_forum_edit_upload_faild);
        } else if (status == MultiTaskUploader.SENDING) {
            text = StringUtils.getString(R.string.str_forum_edit_uploading);
        }

        holder.setText(R.id.status, text);
    }
}
