/*
 * Runs a camera preview inside a PictureSelectorActivity and keeps one capture button in
 * captureContainer that matches the camera state: a photo shutter, a start-recording button, or a
 * stop button with a running timer while recording. onResume reads the mode from the activity,
 * applies it, opens the camera and registers for mode changes; onPause closes the camera and
 * unregisters. Camera callbacks swap the button (open picks it by mode, recording start and end
 * switch between the two video buttons, close clears it). Finished photos and videos are passed to
 * TakeMediaActivity. mCaptureTimeLayout is shared between the recording-button builder and the
 * recording callbacks.
 */
package com.veltavia.coreres.widgets.picture.fragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.PathUtils;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.luck.picture.lib.utils.DateUtils;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Mode;
import com.veltavia.core.base.BaseFragment;
import com.veltavia.coreres.BR;
import com.veltavia.coreres.R;
import com.veltavia.coreres.databinding.FragmentCameraBinding;
import com.veltavia.coreres.utils.SnowFlakeUtils;
import com.veltavia.coreres.widgets.picture.PictureSelectorActivity;
import com.veltavia.coreres.widgets.picture.fragments.vm.CameraVM;
import com.veltavia.coreres.widgets.picture.share.PictureToggleModeListener;
import com.veltavia.coreres.widgets.picture.takeMedia.CaptureTimeLayout;
import com.veltavia.coreres.widgets.picture.takeMedia.CaptureTimeListener;
import com.veltavia.coreres.widgets.picture.takeMedia.TakeMediaActivity;

import java.io.File;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class CameraFragment extends BaseFragment<FragmentCameraBinding, CameraVM> implements PictureToggleModeListener {

    public static CameraFragment newInstance() {
        return new CameraFragment();
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_camera;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        ClickUtils.applySingleDebouncing(binding.changeFacing, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.cameraView.toggleFacing();
            }
        });
        // Binds the camera view to the fragment's view lifecycle rather than the fragment's own,
        // because the fragment can outlive its view.
        binding.cameraView.setLifecycleOwner(getViewLifecycleOwner());
        binding.cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onCameraOpened(@NonNull CameraOptions options) {
                super.onCameraOpened(options);
                // Every button setter first empties captureContainer, so rebuilding here after
                // onResume has already built a button still leaves exactly one button.
                if (binding.cameraView.getMode() == Mode.VIDEO) {
                    setTakeVideoStartBtn();
                } else {
                    setTakePictureBtn();
                }
            }

            @Override
            public void onCameraClosed() {
                super.onCameraClosed();
                // With the camera closed no capture button is shown; the next onCameraOpened or
                // onResume builds one again.
                binding.captureContainer.removeAllViews();
            }

            @Override
            public void onPictureTaken(@NonNull PictureResult result) {
                super.onPictureTaken(result);
                TakeMediaActivity.takePictureSuccess(requireActivity(), result);
            }

            @Override
            public void onVideoTaken(@NonNull VideoResult result) {
                super.onVideoTaken(result);
                TakeMediaActivity.takeVideoSuccess(requireActivity(), result);
            }

            @Override
            public void onVideoRecordingStart() {
                super.onVideoRecordingStart();
                // setTakeVideoStartingBtn creates a fresh mCaptureTimeLayout, so the null check
                // below finds that new instance and starts its timer.
                setTakeVideoStartingBtn();
                if (mCaptureTimeLayout != null) {
                    mCaptureTimeLayout.recordingStart();
                }
            }

            @Override
            public void onVideoRecordingEnd() {
                super.onVideoRecordingEnd();
                // The start button replaces the recording view, but mCaptureTimeLayout keeps
                // pointing at the removed timer layout, which is told here that recording has
                // ended.
                setTakeVideoStartBtn();
                if (mCaptureTimeLayout != null) {
                    mCaptureTimeLayout.recordingEnd();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Casting here means the host activity must be a PictureSelectorActivity, or this throws
        // ClassCastException.
        final PictureSelectorActivity activity = (PictureSelectorActivity) requireActivity();
        // 注册状态改变监听
        activity.registerToggleModeListener(this);
        final Mode mode = activity.getMode();
        // The mode is applied before open() so the camera starts in the mode the activity asks
        // for.
        binding.cameraView.setMode(mode);
        binding.cameraView.open();
        // The button is built right away as well as in onCameraOpened, so a button is shown before
        // the camera finishes opening.
        if (mode == Mode.VIDEO) {
            setTakeVideoStartBtn();
        } else {
            setTakePictureBtn();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 关闭相机并取消监听
        binding.cameraView.close();
        ((PictureSelectorActivity) requireActivity()).removeToggleModeListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.cameraView.destroy();
    }

    @Override
    public void onToggleMode() {
        final PictureSelectorActivity activity = (PictureSelectorActivity) requireActivity();
        binding.cameraView.setMode(activity.getMode());
    }

    /**
     * Video idle state: a 68dp ring with a 35dp bottom margin, and the duration text is hidden.
     */
    private void setTakeVideoStartBtn() {
        // 移除所有
        binding.captureContainer.removeAllViews();
        // 开始录制
        View view = createTakeVideoStartView();
        binding.captureContainer.addView(view);
        // Assumes captureContainer sits inside a LinearLayout. The params are edited in place, and
        // the addView just above already requests a layout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.captureContainer.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, AutoSizeUtils.dp2px(requireContext(), 35));
        binding.duration.setVisibility(View.GONE);
    }

    /**
     * Recording state: the 120dp stop view gets a 9dp margin, so its centre stays at the same
     * height as the 68dp idle ring (9 + 60 = 35 + 34 = 69dp from the bottom).
     */
    private void setTakeVideoStartingBtn() {
        // 移除所有
        binding.captureContainer.removeAllViews();
        // 视频录制中
        View view = createTakeVideoStartingView();
        binding.captureContainer.addView(view);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.captureContainer.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, AutoSizeUtils.dp2px(requireContext(), 9));
        binding.duration.setVisibility(View.VISIBLE);
    }

    private void setTakePictureBtn() {
        // 移除所有
        binding.captureContainer.removeAllViews();
        // 拍照
        View view = createTakePictureView();
        binding.captureContainer.addView(view);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.captureContainer.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, AutoSizeUtils.dp2px(requireContext(), 35));
        binding.duration.setVisibility(View.GONE);
    }

    /**
     * Builds a 68dp transparent ring with a 2dp white stroke around a centred 60dp white disc. A
     * 50dp radius is more than half of either size, so both shapes draw as full circles.
     */
    private View createTakePictureView() {
        // 白色圆点
        ShapeFrameLayout centerCircle = new ShapeFrameLayout(requireContext());
        FrameLayout.LayoutParams centerCircleParams = new FrameLayout.LayoutParams(
                AutoSizeUtils.dp2px(requireContext(), 60),
                AutoSizeUtils.dp2px(requireContext(), 60));
        centerCircleParams.gravity = Gravity.CENTER;
        centerCircle.setLayoutParams(centerCircleParams);
        centerCircle.getShapeDrawableBuilder()
                .setRadius(AutoSizeUtils.dp2px(requireContext(), 50))
                .setSolidColor(ColorUtils.getColor(R.color.c_white))
                .intoBackground();

        // 白色圆环
        ShapeFrameLayout outsideView = new ShapeFrameLayout(requireContext());
        FrameLayout.LayoutParams outsideViewParams = new FrameLayout.LayoutParams(
                AutoSizeUtils.dp2px(requireContext(), 68),
                AutoSizeUtils.dp2px(requireContext(), 68));
        outsideViewParams.gravity = Gravity.CENTER;
        outsideView.setLayoutParams(outsideViewParams);
        outsideView.getShapeDrawableBuilder()
                .setRadius(AutoSizeUtils.dp2px(requireContext(), 50))
                .setStrokeWidth(AutoSizeUtils.dp2px(requireContext(), 2))
                .setStrokeColor(ColorUtils.getColor(R.color.c_white))
                .setSolidColor(ColorUtils.getColor(R.color.c_transparent))
                .intoBackground();

        ClickUtils.applySingleDebouncing(outsideView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 拍照
                if ((binding.cameraView.getMode() == Mode.PICTURE) && !binding.cameraView.isTakingPicture()) {
                    binding.cameraView.takePictureSnapshot();
                }
            }
        });

        outsideView.addView(centerCircle);

        return outsideView;
    }

    /**
     * Same 68dp ring as the photo shutter, but with a red inner disc; tapping it starts recording.
     */
    private View createTakeVideoStartView() {
        // 红色圆点
        ShapeFrameLayout centerCircle = new ShapeFrameLayout(requireContext());
        FrameLayout.LayoutParams centerCircleParams = new FrameLayout.LayoutParams(
                AutoSizeUtils.dp2px(requireContext(), 60),
                AutoSizeUtils.dp2px(requireContext(), 60));
        centerCircleParams.gravity = Gravity.CENTER;
        centerCircle.setLayoutParams(centerCircleParams);
        centerCircle.getShapeDrawableBuilder()
                .setRadius(AutoSizeUtils.dp2px(requireContext(), 50))
                .setSolidColor(ColorUtils.getColor(R.color.c_red))
                .intoBackground();

        // 白色圆环
        ShapeFrameLayout outsideView = new ShapeFrameLayout(requireContext());
        FrameLayout.LayoutParams outsideViewParams = new FrameLayout.LayoutParams(
                AutoSizeUtils.dp2px(requireContext(), 68),
                AutoSizeUtils.dp2px(requireContext(), 68));
        outsideViewParams.gravity = Gravity.CENTER;
        outsideView.setLayoutParams(outsideViewParams);
        outsideView.getShapeDrawableBuilder()
                .setRadius(AutoSizeUtils.dp2px(requireContext(), 50))
                .setStrokeWidth(AutoSizeUtils.dp2px(requireContext(), 2))
                .setStrokeColor(ColorUtils.getColor(R.color.c_white))
                .setSolidColor(ColorUtils.getColor(R.color.c_transparent))
                .intoBackground();

        ClickUtils.applySingleDebouncing(outsideView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 视频
                if ((binding.cameraView.getMode() == Mode.VIDEO) && !binding.cameraView.isTakingVideo()) {
                    // Each recording gets a new file in the app's internal files directory, named
                    // with a random string plus ".mp4".
                    final String dir = PathUtils.getInternalAppFilesPath();
                    final String name = SnowFlakeUtils.getRandomStr() + ".mp4";
                    // 最长计时1分钟
                    binding.cameraView.takeVideoSnapshot(new File(dir, name), 60 * 1000);
                }
            }
        });

        outsideView.addView(centerCircle);

        return outsideView;
    }

    // 计时中样式
    private CaptureTimeLayout mCaptureTimeLayout;

    /**
     * Builds a 120dp translucent disc that holds a 40dp white circle with a 15dp red square inside
     * it (2dp corners), with a 120dp CaptureTimeLayout on top. Tapping the disc stops recording.
     */
    private View createTakeVideoStartingView() {
        // 红色圆点，(数值，15dp/2dp)
        ShapeFrameLayout centerCircle = new ShapeFrameLayout(requireContext());
        FrameLayout.LayoutParams centerCircleParams = new FrameLayout.LayoutParams(
                AutoSizeUtils.dp2px(requireContext(), 15),
                AutoSizeUtils.dp2px(requireContext(), 15));
        centerCircleParams.gravity = Gravity.CENTER;
        centerCircle.setLayoutParams(centerCircleParams);
        centerCircle.getShapeDrawableBuilder()
                .setRadius(AutoSizeUtils.dp2px(requireContext(), 2))
                .setSolidColor(ColorUtils.getColor(R.color.c_red))
                .intoBackground();

        // 白色圆点(数值，40dp/50dp)
        ShapeFrameLayout whiteCircle = new ShapeFrameLayout(requireContext());
        FrameLayout.LayoutParams whiteCircleParams = new FrameLayout.LayoutParams(
                AutoSizeUtils.dp2px(requireContext(), 40),
                AutoSizeUtils.dp2px(requireContext(), 40));
        whiteCircleParams.gravity = Gravity.CENTER;
        whiteCircle.setLayoutParams(whiteCircleParams);
        whiteCircle.getShapeDrawableBuilder()
                .setRadius(AutoSizeUtils.dp2px(requireContext(), 50))
                .setSolidColor(ColorUtils.getColor(R.color.c_white))
                .intoBackground();
        whiteCircle.addView(centerCircle);

        // 半透明外圈
        ShapeFrameLayout centerView = new ShapeFrameLayout(requireContext());
        FrameLayout.LayoutParams centerViewParams = new FrameLayout.LayoutParams(
                AutoSizeUtils.dp2px(requireContext(), 120),
                AutoSizeUtils.dp2px(requireContext(), 120));
        centerViewParams.gravity = Gravity.CENTER;
        centerView.setLayoutParams(centerViewParams);
        centerView.getShapeDrawableBuilder()
                .setRadius(AutoSizeUtils.dp2px(requireContext(), 80))
                .setSolidColor(ColorUtils.getColor(R.color.c_4DFFFFFF))
                .intoBackground();
        // 停止录制
        ClickUtils.applySingleDebouncing(centerView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 视频
                if ((binding.cameraView.getMode() == Mode.VIDEO) && binding.cameraView.isTakingVideo()) {
                    binding.cameraView.stopVideo();
                }
            }
        });

        // Any earlier timer layout is ended and dropped first, so only the newest one gets
        // recordingStart from the callback.
        if (mCaptureTimeLayout != null) {
            mCaptureTimeLayout.recordingEnd();
            mCaptureTimeLayout = null;
        }
        mCaptureTimeLayout = new CaptureTimeLayout(requireContext());
        FrameLayout.LayoutParams captureTimeLayoutParams = new FrameLayout.LayoutParams(
                AutoSizeUtils.dp2px(requireContext(), 120),
                AutoSizeUtils.dp2px(requireContext(), 120));
        captureTimeLayoutParams.gravity = Gravity.CENTER;
        mCaptureTimeLayout.setLayoutParams(captureTimeLayoutParams);
        // The timer reports elapsed milliseconds, which are formatted into the duration label that
        // the recording state makes visible.
        mCaptureTimeLayout.setCaptureTimeListener(new CaptureTimeListener() {
            @Override
            public void changeTime(long timeMillis) {
                // 设置正常计时
                binding.duration.setText(DateUtils.formatDurationTime(timeMillis));
            }
        });

        // Add order sets drawing order: the white circle first, then the timer overlay drawn above
        // it at the same 120dp size.
        centerView.addView(whiteCircle);
        centerView.addView(mCaptureTimeLayout);
        return centerView;
    }

}
