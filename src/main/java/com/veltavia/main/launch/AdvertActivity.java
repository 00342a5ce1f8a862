/*
 * Splash-advert screen. It rebuilds an advert from the JSON string passed in AdvertParams, loads
 * its picture, and runs a four-second countdown shown on a skip label. Clicking the picture,
 * tapping skip, or the timer finishing or cancelling each leads to startMainActivity, which closes
 * this screen once the main view arrives. Only the picture click also routes to the advert's own
 * target. The lifecycle callbacks pause, resume, stop and reset the shared timer.
 */
package com.veltavia.main.launch;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.coreres.http.entitynew.ResponseAdvertEntity;
import com.veltavia.coreres.utils.RouterUtils;
import com.veltavia.coreres.widgets.countdowntimer.CountDownTimerSupport;
import com.veltavia.coreres.widgets.countdowntimer.OnCountDownTimerListener;
import com.veltavia.coreres.widgets.countdowntimer.TimerState;
import com.veltavia.main.BR;
import com.veltavia.main.R;
import com.veltavia.main.databinding.ActivityAdvertBinding;
import com.veltavia.main.launch.vm.AdvertVm;
import com.veltavia.mainservice.MainServiceProvider;
import com.veltavia.mainservice.params.AdvertParams;

@Route(path = "/main/advert")
public class AdvertActivity extends BaseActivity<ActivityAdvertBinding, AdvertVm> {

    /**
     * Created in initCountDownAdvert. Lifecycle methods check it for null because they can run
     * before initData creates it.
     */
    private CountDownTimerSupport mCountDownTimer;

    @Autowired(name = "/main/advert")
    public AdvertParams advertParams;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_advert;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // Fills advertParams from the intent through the generated injector. initAdvert reads
        // advertJsonStr from it, so this must happen before initData.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        super.initData();
        initAdvert();
        initCountDownAdvert();
    }

    /**
     * 广告
     */
    private void initAdvert() {
        // advertJsonStr is produced in LaunchActivity by JSON.toJSONString of the same entity
        // type, and is parsed back here with fastjson.
        final ResponseAdvertEntity splashAdvert = JSONObject.parseObject(advertParams.advertJsonStr, ResponseAdvertEntity.class);
        // DiskCacheStrategy.RESOURCE keeps the decoded, transformed image on disk rather than the
        // original download.
        Glide.with(this).load(splashAdvert.pic).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(binding.splashPic);
        binding.splashPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCountDownTimer.reset();
                // Passing the advert, instead of null, makes the arrival callback route to the
                // advert's target as well.
                startMainActivity(splashAdvert);
            }
        });
    }

    /**
     * 倒计时广告
     */
    private void initCountDownAdvert() {
        final String skipStr = StringUtils.getString(R.string.str_splash_skip);
        // The starting label shows 3, which matches the first tick value computed below (4000 /
        // 1000 - 1).
        binding.skip.setText(StringUtils.format(skipStr, 3L));
        binding.skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCountDownTimer.reset();
                startMainActivity(null);
            }
        });
        // The total is 4000 ms, ticking every 1000 ms.
        mCountDownTimer = new CountDownTimerSupport(1000 * 4, 1000);
        mCountDownTimer.setOnCountDownTimerListener(new OnCountDownTimerListener() {
            @Override
            public void onTick(long l) {
                // The timer is stopped on the tick where 1000 ms remain, rather than waiting for
                // zero. The label is still updated on that tick: l = 1000 gives 1000 / 1000 - 1 =
                // 0, and l = 3000 gives 2.
                if (l == 1000) {
                    mCountDownTimer.stop();
                }
                binding.skip.setText(StringUtils.format(skipStr, l / 1000 - 1));
            }

            @Override
            public void onFinish() {
                // Finishing and cancelling both continue to the main view without an advert.
                startMainActivity(null);
            }

            @Override
            public void onCancel() {
                startMainActivity(null);
            }
        });
    }

    /**
     * 开始MainActivity
     */
    private void startMainActivity(final ResponseAdvertEntity splashAdvert) {
        // The activity is finished only on arrival, so it stays visible until the main view has
        // actually been reached.
        MainServiceProvider.INSTANCE.startMainView(this, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                // Only the picture click passes a non-null advert.
                if (splashAdvert != null) {
                    //点击广告跳转
                    RouterUtils.router(splashAdvert, "", "category_list");
                }
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mCountDownTimer != null) {
            // A finished timer is started over, and a paused one continues from where it stopped.
            // Any other state is left as it is.
            if (mCountDownTimer.getTimerState() == TimerState.FINISH) {
                mCountDownTimer.start();
            } else if (mCountDownTimer.getTimerState() == TimerState.PAUSE) {
                mCountDownTimer.resume();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mCountDownTimer != null) {
            // Pausing here is paired with the PAUSE branch in onResume.
            mCountDownTimer.pause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mCountDownTimer != null) {
            // After stop, the timer state is no longer PAUSE, so onResume only restarts it if the
            // state has become FINISH.
            mCountDownTimer.stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCountDownTimer != null) {
            // Resets the timer when the screen is destroyed.
            mCountDownTimer.reset();
        }
    }
}
