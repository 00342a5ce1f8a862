/*
 * Drives the growth points screen: it asks the model for the member level and for pages of
 * records, and reports each outcome straight to the layout it was given. Every subscription is
 * passed to addSubscribe along with the others. The member level is kept in mUc.mMemberLevelEvent,
 * and showRule reads its popup title and text from that last value, so the level request should
 * finish before the popup opens.
 */
package com.veltavia.mine.member.growthpoints.vm

import android.text.Html
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.drake.statelayout.StateLayout
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.veltavia.core.base.BaseViewModel
import com.veltavia.core.bus.event.SingleLiveEvent
import com.veltavia.coreres.http.ResponseObserver
import com.veltavia.coreres.http.base.PageList
import com.veltavia.coreres.http.entitynew.GrowthPointsDetailEntity
import com.veltavia.coreres.http.entitynew.MemberLevelEntity
import com.veltavia.coreres.widgets.paging.PagingStateRefreshLayout
import com.veltavia.mine.R
import com.veltavia.mine.member.growthpoints.model.GrowthPointsModel
import io.reactivex.rxjava3.disposables.Disposable

class GrowthPointsVM : BaseViewModel() {

    var mModel = GrowthPointsModel()

    var mUc = UIChangeObservable()

    class UIChangeObservable {
        var mMemberLevelEvent: SingleLiveEvent<MemberLevelEntity> = SingleLiveEvent()
    }

    /**
     * On success the level is posted before the content is shown; on failure nothing is posted and
     * the layout switches to its error view.
     */
    fun requestMemberLevel (stateLayout: StateLayout) {
        mModel.requestMemberLevel(object : ResponseObserver<MemberLevelEntity>(){
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addSubscribe(d)
            }

            override fun onSuccess(data: MemberLevelEntity) {
                mUc.mMemberLevelEvent.value = data
                stateLayout.showContent()
            }

            override fun onFailed(code: Int, message: String?) {
                stateLayout.showError()
            }
        })
    }

    fun requestGrowthPointsList (pagingStateRefreshLayout: PagingStateRefreshLayout) {
        // The page number comes from the paging layout's index, so which page is fetched is
        // decided by that layout, not here.
        mModel.requestGrowthPointsList(pagingStateRefreshLayout.index,object : ResponseObserver<PageList<GrowthPointsDetailEntity>>(){
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addSubscribe(d)
            }

            override fun onSuccess(data: PageList<GrowthPointsDetailEntity>) {
                // The cast to MutableList<Nothing> only matches the type addData takes; the page's
                // records are passed on as they are.
                pagingStateRefreshLayout.addData(data.list as MutableList<Nothing>)
            }

            override fun onFailed(code: Int, message: String?) {
                pagingStateRefreshLayout.showError()
            }
        })
    }

    fun showRule () {
        // The popup is built on whatever activity is on top at call time, not on a context held by
        // this view model.
        val context = ActivityUtils.getTopActivity()
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .isLightStatusBar(true)
            .asCustom(object : BottomPopupView(context){
                override fun getImplLayoutId(): Int {
                    return R.layout.layout_growth_points_rule_dialog
                }

                override fun onCreate() {
                    super.onCreate()
                    findViewById<ImageView>(R.id.close).setOnClickListener { dismiss() }
                    // If no level has arrived yet, model is null: the content becomes an empty
                    // string and the title null.
                    val model = mUc.mMemberLevelEvent.value
                    val title = findViewById<TextView>(R.id.title)
                    findViewById<TextView>(R.id.content).text = Html.fromHtml(model?.contextText ?: "")
                    title.text = model?.contextTitle
                }
            })
            .show()

    }
}
