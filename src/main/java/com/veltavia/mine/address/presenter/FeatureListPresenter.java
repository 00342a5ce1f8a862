/*
 * Shows Places autocomplete predictions in an XPopup attached to the view that FeatureListView
 * supplies, and passes the picked prediction on to a listener. setList stores the list in a shared
 * field. It then either shows or refreshes the popup when the list has items, or closes it when
 * the list is empty. The popup and its PopupListView are built lazily and dropped on dismiss, so a
 * later setList builds fresh ones. Rows are filled from the onShow callback, which reads that
 * shared field. A tap notifies the outer listener first and then closes the popup.
 */
package com.veltavia.mine.address.presenter;

import android.content.Context;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.util.List;

public class FeatureListPresenter {
    private Context mContext;
    private FeatureListView mFeatureListView;
    private BasePopupView mBasePopupView;
    private PopupListView mPopupListView;
    private OnSelectedListener mOnSelectedListener;
    private List<AutocompletePrediction> mAutocompletePredictions;

    public FeatureListPresenter(Context context, FeatureListView featureListView) {
        mContext = context;
        mFeatureListView = featureListView;
    }

    /**
     * Builds the popup only when none exists. Because it is destroyed on dismiss and onDismiss
     * clears the field, each show after a dismissal gets a new PopupListView and a new adapter.
     */
    private BasePopupView getBasePopupView() {
        if (mBasePopupView == null) {
            mPopupListView = new PopupListView(mContext);
            mPopupListView.setOnSelectedListener(new OnSelectedListener() {
                @Override
                public void onSelected(AutocompletePrediction prediction) {
                    if (mOnSelectedListener != null) {
                        mOnSelectedListener.onSelected(prediction);
                    }

                    // Closes only after notifying, so the listener sees the selection while the
                    // popup is still up.
                    if (mBasePopupView != null && mBasePopupView.isShow()) {
                        mBasePopupView.dismiss();
                    }
                }
            });


            mBasePopupView = new XPopup.Builder(mContext)
                    .isDestroyOnDismiss(true)
                    .atView(mFeatureListView.getFeatureTagView())
                    .popupWidth(SizeUtils.dp2px(362))
                    .dismissOnTouchOutside(true)
                    .isViewMode(true)
                    .isRequestFocus(false)
                    .isTouchThrough(false)
                    .hasShadowBg(false)
                    .popupPosition(PopupPosition.Right)
                    .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView popupView) {
                            super.onShow(popupView);
                            // Rows are pushed here rather than at build time because PopupListView
                            // creates its adapter in onCreate, and its setList ignores lists sent
                            // before that.
                            if (mPopupListView != null) {
                                mPopupListView.setList(mAutocompletePredictions);
                            }
                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            super.onDismiss(popupView);
                            // Clearing the reference makes isShowing return false and makes the
                            // next getBasePopupView build a new popup.
                            mBasePopupView = null;
                        }
                    })
                    .asCustom(mPopupListView);
        }
        return mBasePopupView;
    }

    public void setList(List<AutocompletePrediction> list) {
        mAutocompletePredictions = list;
        if (CollectionUtils.isNotEmpty(list)) {
            BasePopupView basePopupView = getBasePopupView();
            if (basePopupView.isDismiss()) {
                basePopupView.show();
            } else {
                // When the popup is already visible, this reruns the onShow callback directly,
                // which pushes the new list into the rows without showing the popup again.
                basePopupView.popupInfo.xPopupCallback.onShow(basePopupView);
            }
        } else {
            // A null or empty list closes the popup if it is visible.
            BasePopupView basePopupView = getBasePopupView();
            if (basePopupView != null && basePopupView.isShow()) {
                basePopupView.dismiss();
            }
        }
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        mOnSelectedListener = onSelectedListener;
    }

    /**
     * True only while a popup exists and reports itself shown.
     */
    public boolean isShowing() {
        return mBasePopupView != null && mBasePopupView.isShow();
    }
}
